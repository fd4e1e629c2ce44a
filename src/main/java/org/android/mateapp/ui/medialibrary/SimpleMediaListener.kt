/*
 * Implements every MediaListener method as a no-op, so an open subclass can override only the
 * callbacks it handles and ignore the rest.
 */
package org.android.mateapp.ui.medialibrary

import org.android.mateapp.data.models.BannerDetail
import org.android.mateapp.data.models.Genre

open class SimpleMediaListener: MediaListener {
    override fun favoriteMedia(mediaWrapper: MediaWrapper) {
    }

    override fun downloadMedia(mediaWrapper: MediaWrapper) {
    }

    override fun bannerClick(banner: BannerDetail?) {
    }

    override fun play(mediaWrapper: MediaWrapper) {
    }

    override fun openMedia(mediaWrapper: MediaWrapper) {
    }

    override fun openDetails(mediaWrapper: MediaWrapper) {
    }

    override fun openGenre(genre: Genre) {
    }
}
