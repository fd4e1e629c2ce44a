/*
 * Models a genre row as a screen uses it: real genres from GenreFragment, plus synthetic rows for
 * continue-watching, native ads and banners. mapFrom fills the paged movie list and the total
 * count from the fragment's pagination data, while the factory methods set up one-page lists or
 * ad/banner hooks. Only the six constructor properties are parceled, so a Genre rebuilt from a
 * Parcel starts with an empty list, a zero count and no ad or banner.
 */
package org.android.mateapp.data.models

import android.os.Parcel
import android.os.Parcelable
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAd
import kotlin.random.Random
import org.android.fragment.GenreFragment
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.utils.PaginatedDataHelper

data class Genre(
    val id: Int,
    val name: String,
    val position: String,
    val status: String,
    val created_at: String?,
    val updated_at: String?
) : Parcelable {
    /**
     * Body properties like these fall outside the data class equals, hashCode, copy and toString.
     */
    val movies: PaginatedDataHelper<MediaWrapper> = PaginatedDataHelper.newInstance()
    var totalMovies: Int = 0
    /**
     * Holds a deferred fetch, so an ad is requested only when the row calls it.
     */
    var getNativeAd: (() -> NativeAd?)? = null
    var banner: BannerDetail? = null
    /**
     * Reads the same six values in the same order as writeToParcel; null strings become empty
     * strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(position)
        parcel.writeString(status)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Genre> {
        /**
         * Reserved id marking the continue-watching row.
         */
        const val CONTINUE_WATCHING_ID = Int.MAX_VALUE
        override fun createFromParcel(parcel: Parcel): Genre {
            return Genre(parcel)
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }

        fun mapFrom(fragment: GenreFragment): Genre {
            return Genre(
                id = fragment.id,
                name = fragment.name,
                position = fragment.position,
                status = fragment.status,
                created_at = fragment.created_at?.toString(),
                updated_at = fragment.updated_at?.toString()
            ).also { instance ->
                fragment.movies?.paginatedMovieFragment?.paginationInfo?.run {
                    // Assigned before the records are added, so addData below uses the page the
                    // helper reports after this.
                    instance.movies.paginationInfo = PaginationInfo.mapFrom(this)
                    instance.totalMovies = this.totalRecords
                }
                // If the movie list or its records are null, nothing is added and totalMovies
                // stays 0.
                fragment.movies?.paginatedMovieFragment?.records?.map { Media.mapFrom(it.movieFragment) }
                    ?.also {
                        instance.movies.addData(
                            instance.movies.currentPage,
                            it.map { MediaWrapper.from(it) })
                    }
            }
        }

        /**
         * Example: 5 media give totalMovies 5, totalPages 1 and all 5 items on page 1.
         */
        fun generateWatchListGenre(media: List<MediaWrapper>): Genre {
            return Genre(
                id = CONTINUE_WATCHING_ID,
                name = "Continue Watching",
                position = "2",
                status = "",
                created_at = null,
                updated_at = null
            ).also { instance ->
                instance.totalMovies = media.size
                instance.movies.totalPages = 1
                instance.movies.addData(1, media)
            }
        }

        fun generateNativeAdGenre(): Genre {
            return Genre(
                id = Random.nextInt(),
                name = "Native Ad",
                position = "2",
                status = "",
                created_at = null,
                updated_at = null
            ).also { instance ->
                instance.totalMovies = 0
                // Takes at most one ad from Appodeal and yields null when none is loaded.
                instance.getNativeAd = {
                    Appodeal.getNativeAds(1).firstOrNull()
                }
            }
        }

        /**
         * Holds no movies; the row carries only the given banner.
         */
        fun generateBannerGenre(banner: BannerDetail): Genre {
            return Genre(
                id = Random.nextInt(),
                name = "BANNER_ID",
                position = "1",
                status = "",
                created_at = null,
                updated_at = null
            ).also { instance ->
                instance.banner = banner
                instance.totalMovies = 0
            }
        }
    }
}
