/*
 * Shows the detail screen for one TV show taken from the fragment arguments, fills its text fields
 * and lists the show's files as episode rows. initUI hands the media to TvShowDetailViewModel,
 * which loads the episode list and favorite flag off the main thread. setupObservers then pushes
 * those LiveData values into the adapter and the favorite button icon.
 */
package org.android.mateapp.ui.details.tvshow

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.fragment_tv_show_detail.*
import org.android.R
import org.android.mateapp.common.SpacingDecoration
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.extensions.args
import org.android.mateapp.extensions.observe
import org.android.mateapp.extensions.openYoutubeUrl
import org.android.mateapp.extensions.playMedia
import org.android.mateapp.ui.downloads.adapter.MediaHorizontalViewAdapter
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.medialibrary.SimpleMediaListener
import org.android.mateapp.utils.Constants

class TvShowDetailFragment : ViewModelFragment<TvShowDetailViewModel>(
    TvShowDetailViewModel::class,
    R.layout.fragment_tv_show_detail
) {

    /**
     * Episode rows call back here; play starts playback directly, while download goes through the
     * view model so its membership check applies.
     */
    private val listener = object : SimpleMediaListener() {
        override fun play(mediaWrapper: MediaWrapper) {
            playMedia(mediaWrapper)
        }

        override fun downloadMedia(mediaWrapper: MediaWrapper) {
            this@TvShowDetailFragment.viewModel.downloadMedia(mediaWrapper)
        }

        override fun favoriteMedia(mediaWrapper: MediaWrapper) {
        }
    }

    /**
     * One adapter shared by the RecyclerView and the mediaList observer, which replaces its rows
     * through submitList.
     */
    private var adapter: MediaHorizontalViewAdapter = MediaHorizontalViewAdapter(listener)

    /**
     * Read lazily from the arguments bundle; the fragment must be created with this key, or the
     * given message is reported.
     */
    private val mediaWrapper: MediaWrapper by args(Constants.BundleKeys.MEDIA_WRAPPER, "Must include media in arguments")

    override fun initUI(view: View) {
        // Has to come before any button click, because the view model stores this wrapper in a
        // lateinit field that updateFavorite reads.
        viewModel.setup(mediaWrapper)
        val tvShow = mediaWrapper.media
        tvTitle.text = tvShow.title
        tvYear.text = tvShow.released
        tvQuality.text = tvShow.quality
        tvImdb.text = "IMDB: ${tvShow.imdb}"
        tvTags.text = tvShow.tags
        tvDescription.text = tvShow.description

        btnPlay.setThrottleClickListener {
            playMedia(mediaWrapper)
        }
        btnAddToList.setThrottleClickListener {
            viewModel.updateFavorite()
        }

        btnPlayTrailer.setThrottleClickListener {
            context?.openYoutubeUrl(tvShow.trailer)
        }
        rvEpisodes.adapter = adapter
        rvEpisodes.addItemDecoration(SpacingDecoration(requireContext(), RecyclerView.VERTICAL))
        // With no item animator, each list resubmitted after a download-status change updates rows
        // in place without change animations.
        rvEpisodes.itemAnimator = null
        viewModel.setupMediaList(tvShow)

        val toolbar: Toolbar = appBarLayout.findViewById(R.id.toolbar)

        setupToolbar(toolbar, menu = R.menu.menu, navigationIcon = R.drawable.ic_left_arrow)
    }

    override fun setupObservers() {
        observe(viewModel.mediaList) {
            adapter.submitList(it)
        }
        observe(viewModel.isFavorite) { isFavorite ->
            setIsFavorite(isFavorite)
        }
    }

    /**
     * Only the top drawable changes: a check mark for a favorite, the add icon otherwise; the
     * zeros leave the other three slots empty.
     */
    private fun setIsFavorite(isFavorite: Boolean) {
        if (isFavorite) {
            btnAddToList.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                R.drawable.ic_check,
                0,
                0
            )
        } else {
            btnAddToList.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                R.drawable.ic_add_24dp,
                0,
                0
            )
        }

    }
}
