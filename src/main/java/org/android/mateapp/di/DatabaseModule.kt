/*
 * Builds a Koin module that wires one Room database, its DAOs and the repositories that pair those
 * DAOs with the GraphQL API. Each definition is a singleton created lazily on first request, and
 * every DAO comes from the same database instance. BuddyGraphQLApi and DeviceId are not defined
 * here, so resolving a repository fails unless another loaded module supplies them.
 */
package org.android.mateapp.di

import androidx.room.Room
import org.android.mateapp.data.db.MediaDB
import org.android.mateapp.data.db.Migrations
import org.android.mateapp.data.db.dao.FavoriteDao
import org.android.mateapp.data.db.dao.GenreDao
import org.android.mateapp.data.db.dao.MediaDao
import org.android.mateapp.data.db.dao.MediaWatchDao
import org.android.mateapp.data.db.dao.UserDao
import org.android.mateapp.network.BuddyGraphQLApi
import org.android.mateapp.repository.MainRepository
import org.android.mateapp.repository.MainRepositoryImpl
import org.android.mateapp.repository.genre.GenreRepository
import org.android.mateapp.repository.genre.GenreRepositoryImpl
import org.android.mateapp.repository.media.MediaRepository
import org.android.mateapp.repository.media.MediaRepositoryImpl
import org.android.mateapp.repository.user.UserRepository
import org.android.mateapp.repository.user.UserRepositoryImpl
import org.android.mateapp.utils.DeviceId
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object DatabaseModule {

    /**
     * File name on disk; changing it makes Room open a new, empty database instead of the existing
     * one.
     */
    private const val DATABASE_NAME = "buddy.db"

    fun getModule() =
        module {

            single<MediaDB> {
                // Room throws when upgrading an older schema that has no matching migration path
                // in this array.
                Room.databaseBuilder(
                    androidContext(),
                    MediaDB::class.java,
                    DATABASE_NAME,
                ).addMigrations(*Migrations.get()).build()
            }

            // All DAOs share the single MediaDB, so they use one connection pool.
            single<GenreDao> { get<MediaDB>().genreDao() }

            single<MediaDao> { get<MediaDB>().mediaDao() }

            single<UserDao> { get<MediaDB>().userDao() }

            single<MediaWatchDao> { get<MediaDB>().mediaWatchDao() }

            single<FavoriteDao> { get<MediaDB>().favoriteDao() }

            single<GenreRepository> {
                GenreRepositoryImpl(
                    get<BuddyGraphQLApi>(),
                    get<GenreDao>(),
                    get<MediaDao>(),
                )
            }

            single<UserRepository> { UserRepositoryImpl(get<BuddyGraphQLApi>(), get<UserDao>(), get<DeviceId>()) }

            single<MediaRepository> {
                MediaRepositoryImpl(get<BuddyGraphQLApi>(), get<MediaDao>(), get<MediaWatchDao>(), get<FavoriteDao>())
            }

            // Needs only the API, with no local storage.
            single<MainRepository> { MainRepositoryImpl(get<BuddyGraphQLApi>()) }
        }
}
