/*
 * Models one media file and lets it travel through Android Parcels; it is built either from a
 * Parcel or from a GraphQL MovieFragment.File via mapFrom. writeToParcel and the Parcel
 * constructor must handle the thirteen properties in the same order, because Parcel values are
 * read back by position.
 */
package org.android.mateapp.data.models

import android.os.Parcel
import android.os.Parcelable
import org.android.fragment.MovieFragment

data class File(
    val id: Int,
    val artist: String,
    val file_name: String?,
    val format: String,
    val position: Int,
    val download_url: String,
    val premium: Int,
    val server: String,
    val src: String,
    val status: Boolean,
    val sub_title: String?,
    val created_at: String?,
    val updated_at: String?
) : Parcelable {
    /**
     * Restores the fields in write order; a null read for any non-null String property becomes an
     * empty string, and the status byte counts as true when it is anything other than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(artist)
        parcel.writeString(file_name)
        parcel.writeString(format)
        parcel.writeInt(position)
        parcel.writeString(download_url)
        parcel.writeInt(premium)
        parcel.writeString(server)
        parcel.writeString(src)
        // Parcel has no boolean writer used here, so status is stored as the byte 1 or 0.
        parcel.writeByte(if (status) 1 else 0)
        parcel.writeString(sub_title)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<File> {
        override fun createFromParcel(parcel: Parcel): File {
            return File(parcel)
        }

        override fun newArray(size: Int): Array<File?> {
            return arrayOfNulls(size)
        }

        /**
         * Copies the fragment field by field; only the two timestamps need converting, which is
         * done with toString.
         */
        fun mapFrom(file: MovieFragment.File) = File(
            id = file.id,
            artist = file.artist,
            file_name = file.file_name,
            format = file.format,
            position = file.position,
            download_url = file.download_url,
            premium = file.premium,
            server = file.server,
            src = file.src,
            status = file.status,
            sub_title = file.sub_title,
            created_at = file.created_at.toString(),
            updated_at = file.updated_at.toString()
        )
    }
}
