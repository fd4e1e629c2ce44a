/*
 * Stores a favorited item as one Room row and lets it pass between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * with Booleans as a single byte (1 or 0) and Strings that may be null. CREATOR is what the
 * platform calls to rebuild single instances and arrays.
 */
package org.android.mateapp.data.db.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table and column names come from the class and property names as written, which is why the
 * version-4 migration spells mdb_posted, trending_value and the rest exactly this way.
 */
@Entity
data class FavoriteEntity(
    @PrimaryKey
    var id: Int = 0,
    var cover: String? = "",
    var description: String? = "",
    var files: String? = "",
    var imdb: String? = "",
    var landscape: String? = "",
    var mdb_posted: Boolean = false,
    var position: Int = 0,
    var quality: String? = "",
    var released: String? = "",
    var server: String? = "",
    var status: Boolean = false,
    var tags: String? = "",
    var title: String = "",
    var trailer: String? = "",
    var trending_value: Int = 0,
    var created_at: String? = "",
    var updated_at: String? = ""
) : Parcelable {

    /**
     * title is the only non-null String, so a null read falls back to ''; reordering fields here
     * without doing the same in writeToParcel shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(cover)
        parcel.writeString(description)
        parcel.writeString(files)
        parcel.writeString(imdb)
        parcel.writeString(landscape)
        // Written as byte 1 or 0; the reader treats any non-zero byte as true.
        parcel.writeByte(if (mdb_posted) 1 else 0)
        parcel.writeInt(position)
        parcel.writeString(quality)
        parcel.writeString(released)
        parcel.writeString(server)
        parcel.writeByte(if (status) 1 else 0)
        parcel.writeString(tags)
        parcel.writeString(title)
        parcel.writeString(trailer)
        parcel.writeInt(trending_value)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteEntity> {
        override fun createFromParcel(parcel: Parcel): FavoriteEntity {
            return FavoriteEntity(parcel)
        }

        override fun newArray(size: Int): Array<FavoriteEntity?> {
            return arrayOfNulls(size)
        }
    }

}
