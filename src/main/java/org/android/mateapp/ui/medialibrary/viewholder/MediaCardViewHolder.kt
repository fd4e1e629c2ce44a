/*
 * Holds one media card in a RecyclerView: create inflates the card, optionally forcing its width,
 * and bind loads the cover thumbnail and routes taps on it to the listener.
 */
package org.android.mateapp.ui.medialibrary.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import org.android.R
import org.android.databinding.ItemMediaCardBinding
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.media.image.ImageLoader
import org.android.mateapp.ui.medialibrary.MediaListener
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.koin.core.KoinComponent
import org.koin.core.inject

class MediaCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {
    /**
     * Koin resolves this lazily on first use, so the holder needs no constructor argument for it.
     */
    private val imageLoader: ImageLoader by inject()

    private val binding = ItemMediaCardBinding.bind(itemView)

    var coverImage: RoundedImageView = binding.image

    fun bind(mediaWrapper: MediaWrapper, mediaListener: MediaListener) {
        imageLoader.loadThumbnail(mediaWrapper.media.cover, coverImage)
        // The click listener is replaced on each bind, so a recycled holder opens the wrapper it
        // currently shows.
        coverImage.setThrottleClickListener {
            mediaListener.openDetails(mediaWrapper)
        }
    }

    companion object {
        fun create(parent: ViewGroup, width: Int? = null): MediaCardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_media_card, parent, false)
            // A null width keeps the layout's own width.
            width?.let { view.layoutParams?.width = it }
            return MediaCardViewHolder(view)
        }
    }
}
