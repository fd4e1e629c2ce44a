/*
 * Upgrades an existing database step by step from schema 1 to 4. Version 2 adds the watch-progress
 * table, version 3 adds a favorites table holding only an id, and version 4 adds the remaining
 * FavoriteEntity columns to it. Room chains these steps, so a version-1 install runs all three in
 * turn. get() returns them as an array, the form Room's builder accepts through addMigrations.
 */
package org.android.mateapp.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {
    /**
     * Column types and nullability must match what Room derives from MediaWatchEntity, or Room's
     * schema check fails when the database opens.
     */
    private val Migration1To2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "create table if not exists MediaWatchEntity" +
                        "(fileId INTEGER primary key not null," +
                        " mediaId INTEGER not null," +
                        " timestamp INTEGER not null," +
                        " totalTime INTEGER not null)"
            )
        }
    }
    private val Migration2To3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Only id exists at version 3; the other FavoriteEntity columns arrive in the next
            // step.
            database.execSQL(
                "create table if not exists FavoriteEntity" +
                        "(id INTEGER primary key not null)"
            )
        }
    }
    private val Migration3To4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite's ALTER TABLE adds one column per statement, hence the series. Non-null
            // Kotlin fields (the Booleans, Ints and title) get NOT NULL with a default so existing
            // rows stay valid. Nullable Strings default to null on old rows, not to the empty
            // string the constructor uses.
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN cover TEXT DEFAULT(null)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN description TEXT DEFAULT(null)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN files TEXT DEFAULT(null)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN imdb TEXT DEFAULT(null)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN landscape TEXT DEFAULT(null)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN mdb_posted INTEGER NOT NULL DEFAULT(0)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN position INTEGER NOT NULL DEFAULT(0)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN quality TEXT DEFAULT(null)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN released TEXT DEFAULT(null)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN server TEXT DEFAULT(null)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN status INTEGER NOT NULL DEFAULT(0)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN tags TEXT DEFAULT(null)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN title TEXT NOT NULL DEFAULT('')")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN trailer TEXT DEFAULT(null)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN trending_value INTEGER NOT NULL DEFAULT(0)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN created_at TEXT DEFAULT(null)")
            database.execSQL("ALTER TABLE FavoriteEntity ADD COLUMN updated_at TEXT DEFAULT(null)")
        }
    }

    /**
     * Order here does not matter to Room, which picks each step by its start and end versions.
     */
    fun get(): Array<Migration> {
        return arrayOf(Migration1To2, Migration2To3, Migration3To4)
    }
}
