/*
 * Lists the rows of a TrackOverrideList and lets the user pick one. The selection lives only in
 * the passed list's selectedPosition, which a tap rewrites. The owning dialog therefore reads the
 * choice through selectedTrack, with no callback.
 */
package org.android.mateapp.ui.videoplayer

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.android.R

class TrackSelectionAdapter(private val itemList: TrackOverrideList) : RecyclerView.Adapter<TrackSelectionAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.overrideList.size
    }

    val selectedTrack: TrackOverride? get() = itemList.selectedTrack

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_track_selection, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, listPosition: Int) {
        holder.bind(itemList.overrideList[listPosition].name, itemList.selectedPosition == listPosition)
        // Example: with row 1 selected, a tap on row 3 redraws row 1 as unselected, sets
        // selectedPosition to 3, and redraws row 3 with the checkmark. bindingAdapterPosition
        // gives the row's position at tap time, not the captured listPosition.
        holder.itemView.setOnClickListener {
            val currentSelected = itemList.selectedPosition
            if (currentSelected >= 0) {
                notifyItemChanged(currentSelected)
            }
            itemList.selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(itemList.selectedPosition)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvSelection)
        var checkmark: View = itemView.findViewById(R.id.checkmark)

        fun bind(title: String, isSelected: Boolean) {
            tvTitle.text = title
            tvTitle.isSelected = isSelected
            tvTitle.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            // INVISIBLE rather than GONE keeps the checkmark's space, so the titles stay aligned
            // across rows.
            checkmark.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }
}
