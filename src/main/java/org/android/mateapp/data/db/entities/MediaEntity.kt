/*
 * Defines the Room table of media items, keyed by id, with most text fields non-null and
 * defaulting to an empty string.
 */
package org.android.mateapp.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class MediaEntity {
    @PrimaryKey
    var id: Int = 0
    var server: String = ""
    var cover: String = ""
    var title: String = ""
    var description: String = ""
    var imdb: String = ""
    var files: String = ""
    var trailer: String = ""
    var quality: String = ""
    var tags: String = ""
    var landscape: String? = null
    var released: String = ""
    var status: Boolean = false
    var position: Int = 0
    var genreId: Int? = null
    var created_at: String? = null
    var updated_at: String? = null
    var trending_value: Int = 0
    var mdb_posted: Boolean = false
}
