/*
 * Implements GenreRepository by passing each GraphQL query to performApolloRequest with a mapper
 * that turns the response into a model. For three of the four methods it also passes a processor
 * that converts the movies into media entities tagged with a genre id and inserts them through
 * mediaDao.
 */
package org.android.mateapp.repository.genre

import org.android.mateapp.data.Data
import org.android.mateapp.data.db.dao.GenreDao
import org.android.mateapp.data.db.dao.MediaDao
import org.android.mateapp.data.models.Genre
import org.android.mateapp.data.models.PaginatedGenre
import org.android.mateapp.data.models.PaginatedMovie
import org.android.mateapp.network.BuddyGraphQLApi
import org.android.mateapp.repository.BaseRepository
import org.android.mateapp.utils.Constants

class GenreRepositoryImpl(
    private val graphQLApi: BuddyGraphQLApi, private val genreDao: GenreDao, private val mediaDao: MediaDao
) : BaseRepository(), GenreRepository {

    override suspend fun getHomepageData(page: Int): Data<PaginatedGenre?> {
        return performApolloRequest(
            queryCall = { graphQLApi.getHomepageData(page, Constants.PageSize.HOMEPAGE) },
            mapper = { response -> response?.run { PaginatedGenre.mapFrom(this) } },
            processor = { paginatedGenre ->
                paginatedGenre.records?.let { genres ->
                    mediaDao.insertMedia(genres.flatMap { genre ->
                        genre.movies.allData.map { mediaWrapper ->
                            mediaWrapper.media.toMediaEntity(genre.id)
                        }
                    })
                }
            }
        )
    }

    override suspend fun getGenreDetail(genreId: Int, page: Int): Data<Genre?> {
        return performApolloRequest(
            queryCall = { graphQLApi.getGenre(genreId, page, Constants.PageSize.GENRE) },
            mapper = { response -> response?.run { Genre.mapFrom(this) } },
            processor = { genre ->
                mediaDao.insertMedia(genre.movies.allData.map { mediaWrapper ->
                    mediaWrapper.media.toMediaEntity(genre.id)
                })
            }
        )
    }

    override suspend fun getGenreMedia(genreId: Int, page: Int): Data<PaginatedMovie?> {
        return performApolloRequest(
            queryCall = { graphQLApi.getGenre(genreId, page, Constants.PageSize.GENRE) },
            mapper = { response -> response?.movies?.let { movies -> PaginatedMovie.mapFrom(movies.paginatedMovieFragment) } },
            processor = { movieList -> movieList.records?.let { records -> mediaDao.insertMedia(records.map { media -> media.toMediaEntity(genreId) })  } }
        )
    }

    /**
     * Has no processor, so the string is returned without any database write.
     */
    override suspend fun getNewHomeData(): Data<String?> {
        return performApolloRequest(
            queryCall = { graphQLApi.getNewHomeData() },
            mapper = { response -> response?.data },
        )
    }
}
