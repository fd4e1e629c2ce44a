/*
 * Displays MediaWrapper rows in a horizontal list and diffs each submitted list through
 * DIFF_CALLBACK, with stable ids turned on. Edit mode is one flag shared by the whole adapter.
 * setEditMode stores that flag and sends PAYLOAD_EDIT to every row, so the payload overload of
 * onBindViewHolder only updates each holder's edit state and skips a full bind.
 */
package org.android.mateapp.ui.downloads.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import org.android.R
import org.android.mateapp.ui.medialibrary.MediaListener
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.medialibrary.OpenSeriesListener

class MediaHorizontalViewAdapter(
    private val mediaListener: MediaListener,
    private val openSeriesListener: OpenSeriesListener? = null
) :
    ListAdapter<MediaWrapper, MediaHorizontalViewHolder>(DIFF_CALLBACK) {

    private var editMode: Boolean = false
    private val PAYLOAD_EDIT = 1

    init {
        setHasStableIds(true)
    }

    /**
     * Series rows use media.id as their id and all other rows use fileId, so a series row and a
     * file row with the same number would have the same stable id.
     */
    override fun getItemId(position: Int) =
        getItem(position).run { if (type == MediaWrapper.Type.SERIES) media.id else fileId }.toLong()

    override fun submitList(list: List<MediaWrapper>?) {
        // A copy is submitted because ListAdapter skips diffing when it gets the same list
        // instance again, so a list changed in place would not update; a null list passes through
        // and clears the adapter.
        super.submitList(list?.let(::ArrayList))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHorizontalViewHolder {
        return MediaHorizontalViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_media_horizontal_view, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MediaHorizontalViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, mediaListener, openSeriesListener, editMode)

    }

    override fun onBindViewHolder(
        holder: MediaHorizontalViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, and the super call sends it to the
        // two-argument onBindViewHolder.
        if (payloads.isNotEmpty()) {
            // only the first payload is inspected
            if (payloads[0] == PAYLOAD_EDIT) {
                holder.updateEditMode(editMode)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }


    /**
     * Switches edit mode and rebinds all items with the edit payload.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // The range is 0 until itemCount, so an empty list rebinds nothing; rows bound later still
        // pick up the flag through bind.
        notifyItemRangeChanged(0, itemCount, PAYLOAD_EDIT)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<MediaWrapper> =
            object : DiffUtil.ItemCallback<MediaWrapper>() {
                override fun areItemsTheSame(oldItem: MediaWrapper, newItem: MediaWrapper): Boolean {
                    // Series rows all carry fileId -1, so their media id tells them apart.
                    return oldItem.fileId == newItem.fileId && oldItem.media.id == newItem.media.id
                }

                override fun areContentsTheSame(
                    oldItem: MediaWrapper,
                    newItem: MediaWrapper
                ): Boolean {
                    // Only fileId and downloadStatus are compared, so a change to any other field
                    // leaves the row as it is.
                    return oldItem.fileId == newItem.fileId &&
                            oldItem.downloadStatus == newItem.downloadStatus
                }
            }
    }
}
