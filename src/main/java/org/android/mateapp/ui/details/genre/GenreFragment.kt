/*
 * Shows a paged grid of media for one genre, whose id and title come from the fragment arguments.
 * initUI logs the genre view, asks GenreViewModel to load page one, and wires up the grid, the
 * scroll listener and the toolbar. setupObservers pushes each posted page set into
 * MediaGridAdapter. Tapping a card opens its media details. Reaching the bottom asks the view
 * model for the next page, and the view model ignores that call while a load is running or when no
 * pages remain.
 */
package org.android.mateapp.ui.details.genre

import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.fragment_genre.*

import org.android.R
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.extensions.args
import org.android.mateapp.extensions.getListSpanCount
import org.android.mateapp.extensions.observe
import org.android.mateapp.extensions.openMediaDetails
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.medialibrary.SimpleMediaListener
import org.android.mateapp.utils.Constants
import org.android.mateapp.utils.analytics.Analytics

class GenreFragment : ViewModelFragment<GenreViewModel>(GenreViewModel::class, R.layout.fragment_genre) {

    private val listener = object : SimpleMediaListener() {

        override fun openDetails(mediaWrapper: MediaWrapper) {
            openMediaDetails(mediaWrapper)
        }

        override fun favoriteMedia(mediaWrapper: MediaWrapper) {
        }
    }

    private val genreAdapter by lazy {
        MediaGridAdapter(listener)
    }

    private val genreId by args<Int>(Constants.BundleKeys.GENRE_ID, "Must include genre id in arguments")
    private val genreTitle by args<String>(Constants.BundleKeys.GENRE_TITLE, "Must include genre title in arguments")

    override fun initUI(view: View) {
        Analytics.mixPanelSubLog(genreTitle,Constants.GENRE_DETAIL)
        viewModel.setup(genreId)
        rvList.adapter = genreAdapter
        rvList.layoutManager = GridLayoutManager(context, requireActivity().getListSpanCount())
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Fires only on downward scrolls (dy > 0) once the list cannot scroll any further
                // down; upward scrolls at the end never trigger a load.
                if (dy > 0 && !rvList.canScrollVertically(1)) {
                    viewModel.getMoreMedia()
                }
            }
        })

        appBarLayout.findViewById<Toolbar>(R.id.toolbar).setupToolbar(
            menu = R.menu.menu,
            navigationIcon = R.drawable.ic_left_arrow,
            titleString = genreTitle
        )
    }

    override fun setupObservers() {
        observe(viewModel.mediaList) {
            // The adapter copies this list before diffing, so posting the same helper again still
            // updates the grid.
            genreAdapter.submitList(it.allData)
        }
    }
}
