/*
 * Shows search results in a grid and sends queries to SearchViewModel, whose paged mediaList is
 * handed whole to the grid adapter. Each text change and editor action sets the query, and
 * scrolling to the bottom asks for the next page. Tapping an item opens its details.
 */
package org.android.mateapp.ui.search

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.fragment_search.*
import org.android.R
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.extensions.getListSpanCount
import org.android.mateapp.extensions.observe
import org.android.mateapp.extensions.observeTextChange
import org.android.mateapp.extensions.openMediaDetails
import org.android.mateapp.ui.details.genre.MediaGridAdapter
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.medialibrary.SimpleMediaListener
import org.android.mateapp.utils.Constants

class SearchFragment : ViewModelFragment<SearchViewModel>(
        SearchViewModel::class,
        R.layout.fragment_search
) {
    private val listener = object : SimpleMediaListener() {
        override fun openDetails(mediaWrapper: MediaWrapper) {
            this@SearchFragment.openMediaDetails(mediaWrapper)
        }
    }

    /**
     * Lazy so it is built on first use in initUI, after listener exists.
     */
    private val resultsAdapter by lazy { MediaGridAdapter(listener) }

    override fun initUI(view: View) {
        with(rvResults) {
            adapter = resultsAdapter
            layoutManager = GridLayoutManager(context, requireActivity().getListSpanCount())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Load the next page once the list is scrolled to the bottom
                    recyclerView?.let {
                        // Only a downward scroll that cannot go further counts, and only when at
                        // least one full search page is shown, so a result list shorter than one
                        // page never requests more.
                        if (dy > 0) {
                            if (!rvResults.canScrollVertically(1)) {
                                if (resultsAdapter.itemCount >= Constants.PageSize.SEARCH) {
                                    viewModel.getMoreMedia()
                                }
                            }
                        }
                    }
                }
            })
        }
        // An empty text still updates the stored query, but the view model starts no search for
        // it.
        search.observeTextChange {
            viewModel.setQuery(it)
        }

        search.setOnEditorActionListener { v, actionId, event ->
            viewModel.setQuery(search.text.toString())
            // Returning false leaves the editor action to its default handling.
            false
        }

        appBarLayout.findViewById<Toolbar>(R.id.toolbar).setupToolbar(R.string.title_search, R.menu.simple_menu)
    }

    override fun setupObservers() {
        // allData holds every page loaded so far, so the adapter gets the full list each time.
        observe(viewModel.mediaList) { mediaList ->
            mediaList?.let { it ->
                resultsAdapter.submitList(it.allData)
            }
        }

    }

}
