/*
 * Holds a download's state code and its whole-number progress as a Parcelable value. It is
 * compared by both fields and written to and read from a Parcel in the same field order.
 */
package org.android.mateapp.download

import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.offline.Download

data class DownloadStatus(
    val status: Int,
    val progress: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

    override fun equals(other: Any?): Boolean =
        other != null && other is DownloadStatus && other.status == status && other.progress == progress

    /**
     * Combines the two fields with the multiplier 31, so statuses that equals treats as the same
     * also get the same hash.
     */
    override fun hashCode(): Int {
        var result = status
        result = 31 * result + progress
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeInt(progress)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DownloadStatus> {
        override fun createFromParcel(parcel: Parcel): DownloadStatus = DownloadStatus(parcel)

        override fun newArray(size: Int): Array<DownloadStatus?> = arrayOfNulls(size)

        /**
         * toInt truncates the percentage, so 99.9 becomes 99. An unset percentage passes through
         * as the integer value of C.PERCENTAGE_UNSET.
         */
        fun fromDownload(download: Download): DownloadStatus {
            return DownloadStatus(download.state, download.percentDownloaded.toInt())
        }
    }
}
