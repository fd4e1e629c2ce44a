/*
 * Serves the genre list as LiveData that Room re-emits whenever GenreEntity changes, keeping only
 * rows whose status text is '1', sorted by name.
 */
package org.android.mateapp.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import org.android.mateapp.data.db.entities.GenreEntity

@Dao
abstract class GenreDao {
    //gets
    @Query("SELECT * FROM GenreEntity WHERE status='1' ORDER BY name")
    abstract fun getGenres(): LiveData<List<GenreEntity>>

    @Insert
    abstract fun insertGenres(entity: List<GenreEntity>)
}
