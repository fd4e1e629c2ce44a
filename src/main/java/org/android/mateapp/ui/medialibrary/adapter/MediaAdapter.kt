/*
 * Drives the vertical media library feed, one row per Genre item, and diffs rows by genre id.
 * getItemViewType sorts each position into a FeedType, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder binds by holder class. Genre and continue-watching rows hold nested
 * horizontal lists. These lists share one recycled view pool and get their scroll position back
 * from scrollStates, which onViewRecycled fills under the row's stable genre id.
 */
package org.android.mateapp.ui.medialibrary.adapter

import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.android.mateapp.data.models.Genre
import org.android.mateapp.ui.medialibrary.MediaListener
import org.android.mateapp.ui.medialibrary.RemoveWatchDetailsListener
import org.android.mateapp.ui.medialibrary.adapter.MediaElement.Type
import org.android.mateapp.ui.medialibrary.viewholder.BannerViewHolder
import org.android.mateapp.ui.medialibrary.viewholder.DynamicAdViewHolder
import org.android.mateapp.ui.medialibrary.viewholder.GenreViewHolder
import org.android.mateapp.ui.medialibrary.viewholder.HeaderViewHolder

class MediaAdapter(
    private val mediaListener: MediaListener,
    private val removeListener: RemoveWatchDetailsListener
) :
    ListAdapter<Genre, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * One pool is shared by every nested list, so card views that scroll off in one row can be
     * reused in another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Holds the saved layout state of each row's nested list, keyed by genre id, and overwrites it
     * each time that row's holder is recycled.
     */
    private val scrollStates = mutableMapOf<Int, Parcelable?>()

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Genre>() {
            override fun areItemsTheSame(oldItem: Genre, newItem: Genre): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Genre, newItem: Genre): Boolean {
                // Contents match only when both the equality check and the movies lists agree, so
                // a row whose movies changed is rebound.
                return oldItem == newItem && oldItem.movies == newItem.movies
            }

        }
    }

    init {
        setHasStableIds(true)
    }


    override fun getItemId(position: Int): Long {
        return getItem(position).id.toLong()
    }

    /**
     * Gives the same id as getItemId, as an Int, so the key read in onBindViewHolder matches the
     * one onViewRecycled stores: genre id 7 is saved and restored under key 7.
     */
    private fun getSectionID(position: Int): Int {
        val item = getItem(position)
        return item.id
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // The nested list's scroll state is saved before the holder is handed to another row, under
        // the row's stable id, as the row may already be gone from the list.
        if (holder is GenreViewHolder) {
            val sectionID = holder.itemId.toInt()
            scrollStates[sectionID] = holder.genreList.layoutManager?.onSaveInstanceState()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == FeedType.HEADER.ordinal -> {
                HeaderViewHolder.create(parent)
            }
            viewType == FeedType.GENRE.ordinal -> {
                // Genre and continue-watching rows both use GenreViewHolder, and the Type passed
                // in picks the card kind its inner list shows.
                GenreViewHolder.create(parent, Type.MEDIA)
            }
            viewType == FeedType.CONTINUE_WATCHING.ordinal -> {
                GenreViewHolder.create(parent,Type.CONTINUE_WATCHING)

            }
            viewType == FeedType.NATIVE_AD.ordinal -> {
                DynamicAdViewHolder.create(parent)
            }
            viewType == FeedType.BANNER.ordinal -> {
                BannerViewHolder.create(parent)
            }
            else -> {
                throw Exception("Unknown view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bind(getItem(position), mediaListener)

        } else if (holder is GenreViewHolder) {
            holder.bind(getItem(position), mediaListener,viewPool = viewPool,removeListener)
            // Runs after bind and uses the state saved when this row was last recycled; a row that
            // was never recycled gets null.
            holder.setListState(scrollStates[getSectionID(position)])
        } else if (holder is DynamicAdViewHolder){
            holder.bind(getItem(position))
        }else if (holder is BannerViewHolder){
            holder.bind(getItem(position),mediaListener)
        }
    }

    // The first row is the header; other special rows are recognised by a sentinel id,
    // an attached native ad or the banner name.
    override fun getItemViewType(position: Int): Int {
        // The checks run in order, so position 0 is always the header whatever its item, and a
        // continue-watching id wins over an attached ad or the banner name.
        return when {
            position == 0 -> {
                FeedType.HEADER
            }
            getItem(position).id == Genre.CONTINUE_WATCHING_ID -> {
                FeedType.CONTINUE_WATCHING
            }
            getItem(position).getNativeAd != null -> {
                FeedType.NATIVE_AD
            }
            getItem(position).name == "BANNER_ID" -> {
                FeedType.BANNER
            }
            else -> {
                FeedType.GENRE
            }
        }.ordinal
    }


}
