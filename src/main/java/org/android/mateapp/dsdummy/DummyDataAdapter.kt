/*
 * Shows dummy movies in a RecyclerView, one row each, with title, description, duration, rating
 * and a banner image. Rows are inflated once in onCreateViewHolder and refilled per position in
 * onBindViewHolder.
 */
package org.android.mateapp.dsdummy

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import org.android.databinding.ItemDummyDataBinding
import org.android.mateapp.data.models.DummyMovieModel

/**
 * Shows one row per DummyMovieModel. The list is the caller's own, refilled in place, so the
 * caller notifies after changing it.
 */
class DummyDataAdapter(private val movies: ArrayList<DummyMovieModel>) :
    RecyclerView.Adapter<DummyDataAdapter.DummyDataViewHolder>() {

    inner class DummyDataViewHolder(val binding: ItemDummyDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DummyDataViewHolder {
        /**
         * attachToParent is false because RecyclerView attaches the row itself. parent only
         * supplies the layout params.
         */
        return DummyDataViewHolder(
            ItemDummyDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return movies.size
    }

    override fun onBindViewHolder(holder: DummyDataViewHolder, position: Int) {
        val item = movies[position]

        holder.binding.tvDummyTitle.text = item.title
        holder.binding.tvDummyDesc.text = item.description
        holder.binding.tvDummyDuration.text = item.duration
        holder.binding.tvDummyRating.text = item.rating
        // Loading into the view replaces any earlier request still pending for it, so a recycled
        // row does not end up showing the previous item's banner.
        Glide.with(holder.binding.itemDummyImage.context).load(item.bannerUrl)
            .into(holder.binding.itemDummyImage)
    }
}
