/*
 * Holds one movie or series record and converts it between three forms: an Android Parcel, a
 * database MediaEntity, and a MovieFragment. The Parcel constructor must read values in exactly
 * the order writeToParcel writes them. The entity keeps the file list as a Gson JSON string, which
 * mapFrom(MediaEntity) parses back into File objects. Two instances count as the same media
 * whenever their ids match.
 */
package org.android.mateapp.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.android.fragment.MovieFragment
import org.android.mateapp.data.db.entities.MediaEntity
import org.android.mateapp.extensions.fromJsonSafe

class Media(
    var id: Int,
    var cover: String,
    var description: String,
    var files: ArrayList<File>,
    var imdb: String,
    var landscape: String?,
    var mdb_posted: Boolean,
    var position: Int,
    var quality: String,
    var released: String,
    var server: String,
    var status: Boolean,
    var tags: String,
    var title: String,
    var trailer: String,
    var trending_value: Int,
    var created_at: String?,
    var updated_at: String?
) : Parcelable {
    /**
     * True only with two or more files, so an empty or single-file list is not a series; it is
     * computed once at construction and does not follow later changes to files.
     */
    val isSeries = files.size > 1
    /**
     * Case-sensitive substring test, so a trailer string that spells it in capitals gives false.
     */
    val hasYoutubeTrailer: Boolean = trailer.contains("youtube")

    /**
     * Mirrors writeToParcel step by step; a null string read for a non-null field becomes "", and
     * a boolean is true for any non-zero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readArrayList(File::class.java.classLoader) as ArrayList<File>,
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(cover)
        parcel.writeString(description)
        // Read back with readArrayList and File's class loader, so File must itself be storable in
        // a Parcel.
        parcel.writeList(files as List<Any?>)
        parcel.writeString(imdb)
        parcel.writeString(
            landscape
        )
        // Booleans are stored as one byte, 1 or 0, and the Parcel constructor reads them back with
        // readByte.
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


    /**
     * The genre id is not held by Media; the caller decides which genre the stored row belongs to.
     */
    fun toMediaEntity(genre: Int): MediaEntity {
        return MediaEntity().also {
            it.id = id
            it.cover = cover
            it.description = description
            // Stored as JSON text; mapFrom(MediaEntity) turns it back into a list.
            it.files = Gson().toJson(files)
            it.imdb = imdb
            it.landscape = landscape
            it.mdb_posted = mdb_posted
            it.position = position
            it.quality = quality
            it.released = released
            it.server = server
            it.status = status
            it.tags = tags
            it.title = title
            it.trailer = trailer
            it.trending_value = trending_value
            it.created_at = created_at
            it.updated_at = updated_at
            it.genreId = genre
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares ids only, so copies with different titles or files but the same id are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Media && other.id == this.id
    }

    override fun hashCode(): Int {
        // Uses the id directly, which matches equals, since equal objects share an id.
        return id
    }

    /**
     * Android finds a Parcelable's factory through a static field named CREATOR, so this
     * companion's name must stay CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(parcel)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }

        fun mapFrom(record: MediaEntity): Media {
            // The TypeToken keeps the generic element type, so Gson builds File objects instead of
            // untyped maps.
            val type: Type = object : TypeToken<ArrayList<File>>() {}.type
            return Media(
                record.id,
                record.cover,
                record.description,
                Gson().fromJsonSafe<ArrayList<File>>(record.files, type) ?: ArrayList(),
                record.imdb,
                record.landscape,
                record.mdb_posted,
                record.position,
                record.quality,
                record.released,
                record.server,
                record.status,
                record.tags,
                record.title,
                record.trailer,
                record.trending_value,
                record.created_at,
                record.updated_at,
            )
        }

        /**
         * Missing fragment values fall back to "", false or 0, and each fragment file goes through
         * File.mapFrom; if files is null, the list is empty.
         */
        fun mapFrom(record: MovieFragment) = Media(
            record.id,
            record.cover,
            record.description ?: "",
            ArrayList(record.files?.map { File.mapFrom(it) } ?: emptyList()),
            record.imbd ?: "",
            record.landscape,
            record.mdb_posted ?: false,
            record.position ?: 0,
            record.quality ?: "",
            record.released,
            record.server ?: "",
            record.status ?: false,
            record.tags,
            record.title,
            record.trailer,
            record.trending_value ?: 0,
            record.created_at.toString(),
            record.updated_at.toString(),
        )

    }


}
