/*
 * Adapts a list of Media to card view holders for the genre grid, wrapping each item in a
 * MediaWrapper on bind and forwarding clicks to the given MediaListener. The diff treats two items
 * as the same item, and as unchanged, whenever their ids match.
 */
package org.android.mateapp.ui.details.genre

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import org.android.mateapp.data.models.Media
import org.android.mateapp.ui.medialibrary.MediaListener
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.medialibrary.viewholder.MediaCardViewHolder

class MediaGridAdapter(
    private val mediaListener: MediaListener
) : ListAdapter<Media, MediaCardViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Because contents are also compared by id, the diff does not rebind a media whose other
         * fields change while its id stays the same.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Media>() {
            override fun areItemsTheSame(oldItem: Media, newItem: Media) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Media, newItem: Media) = oldItem.id == newItem.id
        }
    }

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The stable id is the item's hashCode widened to Long.
        return getItem(position).hashCode().toLong()
    }

    /***
     * This workaround prevent to modify list by reference and get an
     * unstable list when [ListAdapter] calculates the DiffUtils
     */
    override fun submitList(list: List<Media>?) {
        super.submitList(list?.let { ArrayList(it) })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = MediaCardViewHolder.create(parent, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onBindViewHolder(holder: MediaCardViewHolder, position: Int) {
        val media = MediaWrapper.from(getItem(position))
        holder.bind(media, mediaListener)
    }
}
