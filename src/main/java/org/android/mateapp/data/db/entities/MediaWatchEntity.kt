/*
 * Records how far each file of a media item has been watched, as a Room row keyed by fileId. It
 * can also pass between Android components as a Parcelable, with the parcel constructor reading
 * fields in the order writeToParcel writes them. setupOnProgress turns a row into a progress bar.
 */
package org.android.mateapp.data.db.entities

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MediaWatchEntity(
    @PrimaryKey
    var fileId: Int = 0,
    var mediaId: Int = 0,
    var timestamp: Long = 0L,
    var totalTime: Long = 0L
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fileId)
        parcel.writeInt(mediaId)
        parcel.writeLong(timestamp)
        parcel.writeLong(totalTime)
    }

    override fun describeContents(): Int {
        return 0
    }

     companion object CREATOR : Parcelable.Creator<MediaWatchEntity> {
        override fun createFromParcel(parcel: Parcel): MediaWatchEntity {
            return MediaWatchEntity(parcel)
        }

        override fun newArray(size: Int): Array<MediaWatchEntity?> {
            return arrayOfNulls(size)
        }
    }
}

fun MediaWatchEntity.setupOnProgress(progressBar: ProgressBar) {
    // If totalTime is 0, this is NaN or Infinity, but isResume is then false, so the value is
    // never shown.
    val progress = (timestamp.toFloat() / totalTime) * 100
    // For example, 30 of 120 shows 25; a timestamp of 0, or one reaching totalTime, hides the bar.
    val isResume = timestamp in 1..<totalTime
    if (isResume) {
        progressBar.visibility = View.VISIBLE
        progressBar.max = 100
        progressBar.progress = progress.toInt()
    } else {
        progressBar.visibility = View.GONE
    }
}
