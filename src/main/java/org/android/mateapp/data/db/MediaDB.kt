/*
 * Declares the Room database at schema version 4 with four tables (media, genres, watch progress,
 * favorites), and exposes five DAOs, including UserDao, which has no table of its own; Room
 * generates the implementation.
 */
package org.android.mateapp.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import org.android.mateapp.data.db.converters.DateConverter
import org.android.mateapp.data.db.converters.FilesConverter
import org.android.mateapp.data.db.converters.GenresConverter
import org.android.mateapp.data.db.dao.FavoriteDao
import org.android.mateapp.data.db.dao.GenreDao
import org.android.mateapp.data.db.dao.MediaDao
import org.android.mateapp.data.db.dao.MediaWatchDao
import org.android.mateapp.data.db.dao.UserDao
import org.android.mateapp.data.db.entities.FavoriteEntity
import org.android.mateapp.data.db.entities.GenreEntity
import org.android.mateapp.data.db.entities.MediaEntity
import org.android.mateapp.data.db.entities.MediaWatchEntity

/**
 * Changing any entity's columns requires raising this version, and keeping existing data needs a
 * matching step in Migrations.
 */
@Database(
    entities = [MediaEntity::class, GenreEntity::class, MediaWatchEntity::class, FavoriteEntity::class],
    version = 4
)
/**
 * These converters apply to every DAO and entity here, so GenreEntity's Date fields are stored as
 * Long milliseconds through DateConverter.
 */
@TypeConverters(value = [GenresConverter::class, DateConverter::class, FilesConverter::class])
abstract class MediaDB : RoomDatabase() {

    abstract fun mediaDao(): MediaDao

    abstract fun genreDao(): GenreDao

    abstract fun userDao(): UserDao

    abstract fun mediaWatchDao(): MediaWatchDao

    abstract fun favoriteDao(): FavoriteDao
}
