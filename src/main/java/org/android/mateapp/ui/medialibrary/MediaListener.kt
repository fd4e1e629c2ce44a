/*
 * Callbacks a media view raises for favoriting, downloading, playing, opening media or details,
 * banner clicks and genre selection.
 */
package org.android.mateapp.ui.medialibrary

import org.android.mateapp.data.models.BannerDetail
import org.android.mateapp.data.models.Genre

interface MediaListener {
    fun favoriteMedia(mediaWrapper: MediaWrapper)
    fun downloadMedia(mediaWrapper: MediaWrapper)
    fun bannerClick(banner: BannerDetail?)
    fun play(mediaWrapper: MediaWrapper)
    fun openMedia(mediaWrapper: MediaWrapper)
    fun openDetails(mediaWrapper: MediaWrapper)
    fun openGenre(genre: Genre)
}
