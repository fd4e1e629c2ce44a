/*
 * Shows a horizontal row of media cards from a list of MediaWrapper items, with ListAdapter
 * diffing the list. The constructor's type picks the card for every item. getItemViewType returns
 * that type's ordinal, onCreateViewHolder maps the ordinal to a media or continue-watching holder,
 * and onBindViewHolder binds by holder class. Only continue-watching cards get the remove
 * listener.
 */
package org.android.mateapp.ui.medialibrary.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.android.mateapp.ui.medialibrary.MediaListener
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.medialibrary.RemoveWatchDetailsListener
import org.android.mateapp.ui.medialibrary.adapter.MediaElement.Type
import org.android.mateapp.ui.medialibrary.viewholder.ContinueWatchingCardViewHolder
import org.android.mateapp.ui.medialibrary.viewholder.MediaCardViewHolder

class HorizontalListAdapter(
    val type: MediaElement.Type = Type.MEDIA,
    val mediaListener: MediaListener,
    val removeListener: RemoveWatchDetailsListener? = null
): ListAdapter<MediaWrapper, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MediaWrapper>() {
            override fun areItemsTheSame(oldItem: MediaWrapper, newItem: MediaWrapper): Boolean {
                // A change in download status counts as a different item, so DiffUtil removes and
                // reinserts the card instead of rebinding it in place.
                return oldItem.fileId == newItem.fileId && oldItem.downloadStatus == newItem.downloadStatus
            }

            override fun areContentsTheSame(oldItem: MediaWrapper, newItem: MediaWrapper): Boolean {
                // Watch progress and media data count too, so a card shows its current progress.
                return oldItem == newItem
            }

        }
    }


    init {
        // With stable ids on, each item's media id must be unique within the list shown.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).media.id.toLong()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when(viewType) {

                Type.MEDIA.ordinal -> {
                    MediaCardViewHolder.create(parent)
                }
                Type.CONTINUE_WATCHING.ordinal -> {
                    ContinueWatchingCardViewHolder.create(parent)

                }
                else -> {
                    throw Exception("Unknown view type")
                }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaCardViewHolder) {
            holder.bind(getItem(position), mediaListener)

        } else if (holder is ContinueWatchingCardViewHolder) {
            holder.bind(getItem(position), mediaListener,removeListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same view type, so one adapter never mixes card kinds; for
        // example, CONTINUE_WATCHING gives 1 for all items.
        return type.ordinal
    }



}
