package org.android.mateapp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.android.mateapp.data.db.entities.MediaWatchEntity

/**
 * fileId is the primary key, so update() replaces the row a file already has.
 */
@Dao
abstract class MediaWatchDao {
    //gets
    @Query("SELECT * FROM MediaWatchEntity")
    abstract suspend fun getWatchList(): MutableList<MediaWatchEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(entity: MediaWatchEntity)

    @Query("DELETE FROM MediaWatchEntity WHERE fileId=:fileId")
    abstract suspend fun delete(fileId: Int)
}
