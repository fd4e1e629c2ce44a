/*
 * Shows a header banner for the first media item of a genre, with its cover, tags and buttons to
 * play, see details and add to a list. Koin supplies the ImageLoader, which is resolved when it is
 * first used. create inflates the header layout. bind fills the views and sends each tap to the
 * MediaListener, passing the same media item each time.
 */
package org.android.mateapp.ui.medialibrary.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.android.R
import org.android.databinding.ItemMediaHeaderBinding
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.data.models.Genre
import org.android.mateapp.media.image.ImageLoader
import org.android.mateapp.ui.medialibrary.MediaListener
import org.koin.core.KoinComponent
import org.koin.core.inject

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {

    /**
     * The inject() delegate resolves the loader from Koin on first access, not when the holder is
     * built.
     */
    private val imageLoader: ImageLoader by inject()

    private val binding = ItemMediaHeaderBinding.bind(itemView)
    var cover: ImageView = binding.cover
    var genreText: TextView = binding.tvGenres
    var infoButton: TextView = binding.btnInfo
    var btnAddToList: TextView = binding.btnAddToList
    var playButton: Button = binding.btnPlay

    fun bind(genre: Genre, mediaListener: MediaListener) {
        // An empty genre returns before anything is set, so a recycled holder keeps the text,
        // image and listeners from its previous bind.
        if (genre.movies.allData.isEmpty()) return
        // Only the first item of the genre is featured; the rest are ignored here.
        val mediaWrapper = genre.movies.allData[0]
        genreText.text = mediaWrapper.media.tags
        imageLoader.loadThumbnail(mediaWrapper.media.cover, cover)
        playButton.setThrottleClickListener {
            mediaListener.play(mediaWrapper)
        }
        infoButton.setThrottleClickListener {
            mediaListener.openDetails(mediaWrapper)
        }
        btnAddToList.setThrottleClickListener {
            mediaListener.favoriteMedia(mediaWrapper)
        }
        // Tapping the cover calls openMedia, while the info button calls openDetails for the same
        // item.
        cover.setThrottleClickListener {
            mediaListener.openMedia(mediaWrapper)
        }
    }

    companion object {
        fun create(parent: ViewGroup): HeaderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return HeaderViewHolder(inflater.inflate(R.layout.item_media_header, parent, false))
        }
    }
}
