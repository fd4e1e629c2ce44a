/*
 * Shows the user's favourite media in a grid. initUI starts the load, attaches the adapter with a
 * GridLayoutManager whose span count comes from the activity, and sets up the toolbar. The loaded
 * list does not come back from getMedia: it reaches the adapter through the mediaList observer in
 * setupObservers. Tapping an item opens its details, and the favourite action does nothing on this
 * screen.
 */
package org.android.mateapp.ui.favorite

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import android.view.View

import org.android.R
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.extensions.getListSpanCount
import org.android.mateapp.extensions.observe
import org.android.mateapp.extensions.openMediaDetails
import org.android.mateapp.ui.details.genre.MediaGridAdapter
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.medialibrary.SimpleMediaListener

class FavoriteFragment :
    ViewModelFragment<FavoriteViewModel>(FavoriteViewModel::class, R.layout.fragment_genre) {
    private val listener = object : SimpleMediaListener() {
        override fun openDetails(mediaWrapper: MediaWrapper) {
            openMediaDetails(mediaWrapper)
        }

        override fun favoriteMedia(mediaWrapper: MediaWrapper) {

        }
    }

    /**
     * The adapter is created lazily, once per fragment, so initUI and the observer both use the
     * same instance.
     */
    private val favoriteAdapter: MediaGridAdapter by lazy {
        MediaGridAdapter(listener)
    }

    override fun initUI(view: View) {
        // The load runs asynchronously, and its result arrives later through mediaList.
        viewModel.getMedia() // refresh the list

        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = favoriteAdapter
        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager =
            GridLayoutManager(context, requireActivity().getListSpanCount())
        setupToolbar(
            requireView().findViewById<View>(R.id.appBarLayout).findViewById<Toolbar>(R.id.toolbar),
            R.string.title_favourite,
            R.menu.simple_menu
        )
    }

    override fun setupObservers() = with(viewModel) {
        observe(mediaList) {
            favoriteAdapter.submitList(it)
        }

    }
}
