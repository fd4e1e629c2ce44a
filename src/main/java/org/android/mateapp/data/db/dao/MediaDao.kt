/*
 * Looks up cached media by one id, by several ids or by genre, and writes batches that replace
 * conflicting rows.
 */
package org.android.mateapp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.android.mateapp.data.db.entities.MediaEntity

@Dao
abstract class MediaDao {
    //gets
    @Query("SELECT * FROM MediaEntity WHERE id=:id")
    abstract suspend fun getMedia(id: Int): MediaEntity

    @Query("SELECT * FROM MediaEntity WHERE id IN (:ids)")
    abstract suspend fun getMedia(ids: List<Int>): List<MediaEntity>

    /**
     * Rows with empty quality are excluded; NULL quality is excluded too, because the comparison
     * yields NULL.
     */
    @Query("SELECT * FROM MediaEntity WHERE genreId=:genreId AND quality!=''")
    abstract suspend fun getMediaForGenre(genreId: Int): List<MediaEntity>

    // A movie cached again (another genre, a reload) replaces its row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMedia(entity: List<MediaEntity>)
}
