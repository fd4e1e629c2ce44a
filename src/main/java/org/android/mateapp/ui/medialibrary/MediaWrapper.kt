/*
 * Wraps a Media with the id of one selected file plus mutable download and watch status, and
 * carries it across a Parcel. Derived properties find the file whose id equals fileId in
 * media.files to get playback and download URLs, URIs and ExoPlayer MediaItems. Equality and hash
 * use media, type, fileId and downloadStatus but ignore watchStatus.
 */
package org.android.mateapp.ui.medialibrary

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.MediaItem
import org.android.mateapp.data.db.entities.MediaWatchEntity
import org.android.mateapp.data.models.Media
import org.android.mateapp.download.DownloadStatus
import org.android.mateapp.extensions.getSafe

data class MediaWrapper(val media: Media, val fileId: Int, var downloadStatus: DownloadStatus? = null, var watchStatus: MediaWatchEntity? = null): Parcelable {
    enum class Type {
        SERIES,
        MOVIE,
        EPISODE
    }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Media::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readParcelable(DownloadStatus::class.java.classLoader),
        parcel.readParcelable(MediaWatchEntity::class.java.classLoader)
    ) {
    }

    /**
     * A non-series is always MOVIE; a series with fileId 3 is EPISODE, and with fileId -1 or 0 it
     * is SERIES.
     */
    val type: Type
        get() {
            return if (!media.isSeries) Type.MOVIE
            else if (fileId > 0) Type.EPISODE
            else Type.SERIES
        }
    private val uri: Uri
        get() = Uri.parse(url)
    /**
     * Empty when no file has fileId, so uri then parses an empty string.
     */
    val url: String
        get() = media.files.find { it.id == fileId }?.src ?: ""

    val downloadUri: Uri
        get() = Uri.parse(downloadUrl)

    val downloadUrl: String
        get() = media.files.find { it.id == fileId }?.download_url ?: ""

    /**
     * For an EPISODE, first throws NoSuchElementException if no file matches fileId; otherwise the
     * title is that file's format.
     */
    val title: String
        get() = if (type == Type.EPISODE) media.files.first { it.id == fileId }.format else media.title

    companion object CREATOR : Parcelable.Creator<MediaWrapper> {
        override fun createFromParcel(parcel: Parcel): MediaWrapper {
            return MediaWrapper(parcel)
        }

        override fun newArray(size: Int): Array<MediaWrapper?> {
            return arrayOfNulls(size)
        }

        /**
         * Selects the file at index 0 via getSafe, or -1 when that gives null, so a series whose
         * first file has id 7 is typed EPISODE.
         */
        fun from(media: Media) = MediaWrapper(media,media.files.getSafe(0)?.id ?: -1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MediaWrapper

        if (media != other.media) return false
        if (type != other.type) return false
        if (fileId != other.fileId) return false
        if (downloadStatus != other.downloadStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = media.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + fileId
        result = 31 * result + (downloadStatus?.hashCode() ?: 0)
        return result
    }

    /**
     * Write order must match the reading order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(media, flags)
        parcel.writeInt(fileId)
        parcel.writeParcelable(downloadStatus, flags)
        parcel.writeParcelable(watchStatus, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun asMediaItem(): MediaItem {
        return MediaItem.fromUri(uri)
    }
    fun asDownloadMediaItem(): MediaItem {
        return MediaItem.fromUri(downloadUri)
    }
}
