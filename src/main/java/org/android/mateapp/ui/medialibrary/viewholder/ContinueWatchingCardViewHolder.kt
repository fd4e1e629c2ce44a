/*
 * Shows one continue-watching card with a cover thumbnail, a format label for series, a progress
 * bar, and buttons for details, play and removal. The companion factory builds the holder and can
 * override the card width. bind fills the views from a MediaWrapper and sends each button press to
 * the MediaListener or to the optional remove listener. The image loader comes from Koin and is
 * resolved lazily, on first use.
 */
package org.android.mateapp.ui.medialibrary.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView

import org.android.R
import org.android.databinding.ItemContinueWatchingCardBinding
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.data.db.entities.setupOnProgress
import org.android.mateapp.extensions.increaseTouchArea
import org.android.mateapp.media.image.ImageLoader
import org.android.mateapp.ui.medialibrary.MediaListener
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.medialibrary.RemoveWatchDetailsListener
import org.koin.core.KoinComponent
import org.koin.core.inject

class ContinueWatchingCardViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    KoinComponent {

    private val imageLoader by inject<ImageLoader>()

    private val binding: ItemContinueWatchingCardBinding =
        ItemContinueWatchingCardBinding.bind(itemView)

    var coverImage: RoundedImageView = binding.image
    var info: ImageView = binding.btnInfo
    var play: ImageView = binding.btnPlay
    var title: TextView = binding.tvMediaTitle
    var playProgress: ProgressBar = binding.playProgress
    var remove: ImageView = binding.btnRemove
    fun bind(
        mediaWrapper: MediaWrapper,
        mediaListener: MediaListener,
        removeListener: RemoveWatchDetailsListener?,
    ) {
        imageLoader.loadThumbnail(mediaWrapper.media.cover, coverImage)
        // Series show the format of the file being watched
        title.text =
            if (mediaWrapper.media.isSeries) {
                // The label comes from the file whose id matches the wrapper's fileId. If no file
                // matches, or the match has no format, the title is blank.
                mediaWrapper.media.files.find { it.id == mediaWrapper.fileId }?.format.orEmpty()
            } else {
                ""
            }

        // Without a watch status the bar is hidden, so a reused card shows no earlier progress.
        mediaWrapper.watchStatus?.setupOnProgress(playProgress) ?: run { playProgress.visibility = View.GONE }

        info.setThrottleClickListener {
            mediaListener.openDetails(mediaWrapper)
        }
        info.increaseTouchArea()
        play.setThrottleClickListener {
            mediaListener.play(mediaWrapper)
        }

        remove.setThrottleClickListener {
            // With no remove listener the button still takes clicks but does nothing. The listener
            // gets only the file id, not the whole wrapper.
            removeListener?.remove(mediaWrapper.fileId)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            width: Int? = null,
        ): ContinueWatchingCardViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_continue_watching_card, parent, false)

            // A null width keeps the width from the layout XML. layoutParams is usually present
            // here because inflating against a parent generates params for it even though the view
            // is not attached.
            width?.let {
                view.layoutParams?.width = it
            }

            return ContinueWatchingCardViewHolder(view)
        }
    }
}
