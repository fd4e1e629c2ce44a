/*
 * Room row for a genre; GenreDao compares status as the text '1', and the Date fields rely on
 * DateConverter.
 */
package org.android.mateapp.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
class GenreEntity() {
    @PrimaryKey
    var id: Int = 0
    var name: String = ""
    var status: String = ""
    var created_at: Date? = null
    var updated_at: Date? = null
    var movies: String? = null
    var position: String = ""
}
