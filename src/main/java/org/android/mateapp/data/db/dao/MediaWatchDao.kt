package org.android.mateapp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import org.android.mateapp.data.db.entities.MediaWatchEntity

/**
 * fileId is the primary key, so update() fails for a file that already has a row until delete()
 * removes it.
 */
@Dao
abstract class MediaWatchDao {
    //gets
    @Query("SELECT * FROM MediaWatchEntity")
    abstract suspend fun getWatchList(): MutableList<MediaWatchEntity>

    @Insert
    abstract fun update(entity: MediaWatchEntity)

    @Query("DELETE FROM MediaWatchEntity WHERE fileId=:fileId")
    abstract suspend fun delete(fileId: Int)
}
