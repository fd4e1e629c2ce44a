/*
 * Declares the suspending media operations: fetching media by one id or several, watch progress,
 * search, favorites and the banner.
 */
package org.android.mateapp.repository.media

import org.android.mateapp.data.Data
import org.android.mateapp.data.db.entities.MediaWatchEntity
import org.android.mateapp.data.models.BannerDetail
import org.android.mateapp.data.models.Media
import org.android.mateapp.data.models.PaginatedMovie
import org.android.mateapp.ui.medialibrary.MediaWrapper

interface MediaRepository {

    suspend fun getMedia(id: Int): Media?

    suspend fun getMedia(ids: List<Int>): List<Media>

    suspend fun updateWatchTime(data: MediaWatchEntity)

    /**
     * Watch entries come back as MediaWrapper, the type the player screen is started with, not as
     * plain Media.
     */
    suspend fun getWatchList(): List<MediaWrapper>

    suspend fun removeWatchData(fileId: Int)

    /**
     * Unlike getMedia, search, findMovieById and getBanner return their results inside a Data
     * wrapper.
     */
    suspend fun search(query: String, page: Int): Data<PaginatedMovie>

    /**
     * Toggles the favorite: true when the media was added, false when it was removed.
     */
    suspend fun updateFavorite(media: Media): Boolean

    suspend fun getFavorites(): List<Media>

    suspend fun isFavorite(id: Int): Boolean

    suspend fun findMovieById(id: Int): Data<Media>

    suspend fun getBanner(): Data<BannerDetail>
}
