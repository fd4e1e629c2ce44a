/*
 * Reads, adds and removes favorites, returning the list sorted by position; exists() returns a
 * count of 0 or 1 because id is the primary key.
 */
package org.android.mateapp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import org.android.mateapp.data.db.entities.FavoriteEntity

@Dao
abstract class FavoriteDao {
    @Query("SELECT * FROM FavoriteEntity ORDER BY position")
    abstract suspend fun getFavoriteList(): MutableList<FavoriteEntity>

    @Query("SELECT COUNT(id) FROM FavoriteEntity WHERE id=:id")
    abstract fun exists(id: Int): Int

    /**
     * This is a plain insert, so a second call with an existing id fails on the primary key.
     */
    @Insert
    abstract fun update(entity: FavoriteEntity)

    @Query("DELETE FROM FavoriteEntity WHERE id=:id")
    abstract suspend fun delete(id: Int)
}
