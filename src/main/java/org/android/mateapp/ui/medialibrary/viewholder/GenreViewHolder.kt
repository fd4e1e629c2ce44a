/*
 * Shows one genre as a titled horizontal row of media items, built from the genre's name, id and
 * item list. create inflates the row layout, and bind fills the title and builds a new
 * HorizontalListAdapter for the genre's items. bind also attaches a view pool supplied by the
 * caller, so several rows can share it. setListState either restores a saved horizontal scroll
 * position or resets the row to its first item. The genre with id CONTINUE_WATCHING_ID hides its
 * "view more" link and ignores clicks on it.
 */
package org.android.mateapp.ui.medialibrary.viewholder

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.android.R
import org.android.databinding.ItemCategoryListBinding
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.data.models.Genre
import org.android.mateapp.ui.medialibrary.MediaListener
import org.android.mateapp.ui.medialibrary.RemoveWatchDetailsListener
import org.android.mateapp.ui.medialibrary.adapter.HorizontalListAdapter
import org.android.mateapp.ui.medialibrary.adapter.MediaElement

open class GenreViewHolder(itemView: View, open val mediaElement: MediaElement.Type) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Views are looked up once when the holder is built and reused each time it is rebound to
     * another genre.
     */
    val binding = ItemCategoryListBinding.bind(itemView)
    val genreTitle: TextView = binding.tvGenreTitle
    val genreList: RecyclerView = binding.rvList
    val viewMore: TextView = binding.tvViewMore

    fun bind(
        genre: Genre,
        mediaListener: MediaListener,
        viewPool: RecyclerView.RecycledViewPool,
        removeWatchDetailsListener: RemoveWatchDetailsListener? = null,
    ) {
        genreTitle.text = genre.name
        // A genre whose id is CONTINUE_WATCHING_ID gets no "view more" link.
        viewMore.isVisible = genre.id != Genre.CONTINUE_WATCHING_ID

        genreList.setHasFixedSize(true)
        // Every bind makes a fresh adapter, so a recycled row never shows the previous genre's
        // items; the adapter is given this holder's mediaElement type.
        val genreAdapter = HorizontalListAdapter(
            mediaElement,
            mediaListener,
            removeWatchDetailsListener,
        )
        genreAdapter.submitList(genre.movies.allData)
        genreList.adapter = genreAdapter
        // A shared pool lets item views scrolled out of one row be reused by another row.
        genreList.setRecycledViewPool(viewPool)

        viewMore.setThrottleClickListener {
            // Repeats the visibility check, so a click never opens a genre with id
            // CONTINUE_WATCHING_ID.
            if (genre.id != Genre.CONTINUE_WATCHING_ID) {
                mediaListener.openGenre(genre)
            }
        }
    }

    fun setListState(state: Parcelable?) {
        // A null state means no saved position, so the row goes back to position 0 instead of
        // keeping the offset from a genre it showed before; with no layout manager set, neither
        // branch does anything.
        if (state != null) {
            genreList.layoutManager?.onRestoreInstanceState(state)
        } else {
            genreList.layoutManager?.scrollToPosition(0)
        }
    }

    companion object {
        fun create(parent: ViewGroup, mediaElement: MediaElement.Type): GenreViewHolder {
            // Inflating with attachToRoot false leaves attaching the view to the RecyclerView.
            val inflater = LayoutInflater.from(parent.context)
            return GenreViewHolder(
                inflater.inflate(R.layout.item_category_list, parent, false),
                mediaElement
            )
        }
    }
}
