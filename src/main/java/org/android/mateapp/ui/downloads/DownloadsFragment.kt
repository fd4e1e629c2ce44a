/*
 * Shows downloaded media: either every top-level item, or the downloaded episodes of one series
 * when a series id arrives in the arguments. initUI passes that id to DownloadsViewModel.setup and
 * wires the list and toolbar. setupObservers then feeds each list the view model posts into the
 * adapter, and mirrors the edit-mode flag into the toolbar icon and the adapter. Item taps go
 * either through the local listener, which plays or opens media, or through this fragment's
 * OpenSeriesListener callback.
 */
package org.android.mateapp.ui.downloads

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.fragment_downloads.*
import org.android.R
import org.android.mateapp.common.SpacingDecoration
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.extensions.args
import org.android.mateapp.extensions.observe
import org.android.mateapp.extensions.openMediaView
import org.android.mateapp.extensions.playMedia
import org.android.mateapp.ui.downloads.adapter.MediaHorizontalViewAdapter
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.medialibrary.OpenSeriesListener
import org.android.mateapp.ui.medialibrary.SimpleMediaListener
import org.android.mateapp.utils.Constants
import org.android.mateapp.utils.analytics.Analytics

class DownloadsFragment : ViewModelFragment<DownloadsViewModel>(
    DownloadsViewModel::class,
    R.layout.fragment_downloads
),
    OpenSeriesListener {

    /**
     * Null when no MEDIA_ID argument was passed; a null here makes the view model build the
     * all-downloads list instead of one series' episodes.
     */
    private val seriesId: Int? by args(Constants.BundleKeys.MEDIA_ID)

    private val listener = object : SimpleMediaListener() {
        override fun play(mediaWrapper: MediaWrapper) {
            playMedia(mediaWrapper)
        }

        override fun openMedia(mediaWrapper: MediaWrapper) {
            openMediaView(mediaWrapper)
        }

        // Favoriting is a no-op on this screen.
        override fun favoriteMedia(mediaWrapper: MediaWrapper) = Unit
    }

    /**
     * The adapter gets the listener for play and open, and this fragment as its
     * OpenSeriesListener.
     */
    private var downloadAdapter = MediaHorizontalViewAdapter(listener, this)

    override fun initUI(view: View) {
        Analytics.mixPanelLog(Constants.DOWNLOAD)
        viewModel.setup(seriesId)
        // In series mode the empty-state text refers to episodes.
        if (seriesId != null)
            tvNoDownloads.text = "No downloaded episodes"
        rvDownloads.adapter = downloadAdapter
        rvDownloads.addItemDecoration(SpacingDecoration(requireContext(), RecyclerView.VERTICAL))
        // With no animator, the list replacements posted on every download change are redrawn
        // without item animations.
        rvDownloads.itemAnimator = null

        setupToolbar(
            appBarLayout.findViewById<Toolbar>(R.id.toolbar),
            R.string.title_downloads,
            R.menu.downloads_menu
        ) { item ->
            if (item.itemId == R.id.menu_edit) {
                // Only flips the flag; the icon swap and the adapter update happen in the
                // isInEditMode observer.
                viewModel.toggleEditMode()
            }
            // Every menu item click is reported as handled, including items other than menu_edit.
            true
        }
    }

    override fun setupObservers() {
        observe(viewModel.downloadedMedia) {
            downloadAdapter.submitList(it)
            // An empty list shows the noDownloads view; any other list hides it.
            noDownloads.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        observe(viewModel.isInEditMode) { editMode ->
            appBarLayout.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_edit)
                .setIcon(if (editMode) R.drawable.ic_check else R.drawable.ic_edit)
            downloadAdapter.setEditMode(editMode)
        }
    }

    /**
     * Reached from the adapter through OpenSeriesListener; it opens the same media view as the
     * listener's openMedia.
     */
    override fun open(mediaWrapper: MediaWrapper) {
        openMediaView(mediaWrapper)
    }
}
