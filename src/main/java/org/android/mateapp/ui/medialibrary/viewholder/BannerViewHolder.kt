/*
 * Shows a genre's banner image in a list row and passes taps on it to a media listener. The
 * companion factory inflates the row layout, then bind loads the banner URL through Glide,
 * choosing GIF decoding by the URL's ending, and wires the click.
 */
package org.android.mateapp.ui.medialibrary.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import org.android.R
import org.android.databinding.ItemBannerDetailBinding
import org.android.mateapp.data.models.Genre
import org.android.mateapp.ui.medialibrary.MediaListener

open class BannerViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val binding = ItemBannerDetailBinding.bind(itemView)
    val ivBanner = binding.ivBanner
    fun bind(
        genre: Genre,
        mediaListener: MediaListener,
    ) {
        // Only a URL ending in lowercase ".gif" takes the animated path. A null banner or URL
        // makes the comparison not true, so it falls through to the static load.
        if (genre.banner?.url?.endsWith(".gif") == true) {
            Glide.with(ivBanner.context).asGif().load(genre.banner?.url).into(ivBanner)
        } else {
            Glide.with(ivBanner.context).load(genre.banner?.url).into(ivBanner)
        }
        ivBanner.setOnClickListener {
            mediaListener.bannerClick(genre.banner)
        }
    }

    companion object {
        fun create(parent: ViewGroup): BannerViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_banner_detail, parent, false)
            return BannerViewHolder(view)
        }
    }
}
