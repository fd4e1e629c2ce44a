/*
 * Serves media data by combining cached rows from local DAOs with remote GraphQL queries. Remote
 * calls go through performApolloRequest, which takes a request lambda and a lambda that maps the
 * response. Search results are written into the media table, so later getMedia lookups by id can
 * find them. The watch list joins watch-progress rows with cached media. Favorites are copied
 * field by field into their own table, with the file list stored as a Gson JSON string and parsed
 * back when read.
 */
package org.android.mateapp.repository.media

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.android.mateapp.data.Data
import org.android.mateapp.data.db.dao.FavoriteDao
import org.android.mateapp.data.db.dao.MediaDao
import org.android.mateapp.data.db.dao.MediaWatchDao
import org.android.mateapp.data.db.entities.FavoriteEntity
import org.android.mateapp.data.db.entities.MediaWatchEntity
import org.android.mateapp.data.models.BannerDetail
import org.android.mateapp.data.models.File
import org.android.mateapp.data.models.Media
import org.android.mateapp.data.models.PaginatedMovie
import org.android.mateapp.network.BuddyGraphQLApi
import org.android.mateapp.repository.BaseRepository
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.utils.Constants

class MediaRepositoryImpl(
    private val graphQLApi: BuddyGraphQLApi,
    private val mediaDao: MediaDao,
    private val mediaWatchDao: MediaWatchDao,
    private val favoriteDao: FavoriteDao
) : BaseRepository(), MediaRepository {

    override suspend fun getMedia(id: Int): Media? {
        return Media.mapFrom(mediaDao.getMedia(id))
    }


    override suspend fun getMedia(ids: List<Int>): List<Media> {
        return mediaDao.getMedia(ids).map { Media.mapFrom(it) }
    }


    override suspend fun updateWatchTime(data: MediaWatchEntity) {
        mediaWatchDao.update(data)
    }


    /**
     * Output order follows the media list returned for the watched ids, not the watch rows. A
     * media with no watch row is skipped. If several rows share a mediaId, only the first is used.
     * For example, with rows for media 5 and 7 where only 5 is cached, one wrapper is returned.
     */
    override suspend fun getWatchList(): List<MediaWrapper> {
        val watchDataList = mediaWatchDao.getWatchList()
        val medias = getMedia(watchDataList.map { it.mediaId })

        val list = mutableListOf<MediaWrapper>()
        medias.forEach { m ->
            val watchData = watchDataList.firstOrNull { it.mediaId == m.id }
            watchData?.let {
                // The wrapper takes the file id from the watch row, so callers can resume that
                // file.
                list.add(MediaWrapper(m, watchData.fileId, null, watchData))
            }
        }
        return list
    }

    override suspend fun removeWatchData(fileId: Int) {
        mediaWatchDao.delete(fileId)
    }


    override suspend fun search(query: String, page: Int): Data<PaginatedMovie> {
        return performApolloRequest({
            graphQLApi.search(query, page, Constants.PageSize.SEARCH)
        }, {
            // The mapping lambda returns the page and also caches it. Every record in the page is
            // inserted into the media table before the page is handed back.
            val results = it?.searchMovieByTitle?.let { searchMovieByTitle ->
                PaginatedMovie.mapFrom(searchMovieByTitle.paginatedMovieFragment)
            }

            results?.apply {
                records?.let { records ->
                    mediaDao.insertMedia(records.map { m -> m.toMediaEntity(-1) })
                }
            }

        })
    }

    /**
     * Toggles the favorite state. The result is true when the media was just added and false when
     * it was removed. For example, calling it twice on the same media returns true, then false.
     */
    override suspend fun updateFavorite(media: Media): Boolean {

        if (!isFavorite(media.id)) {
            favoriteDao.update(FavoriteEntity().apply {
                id = media.id
                cover = media.cover
                description = media.description
                // Files are stored as JSON text; getFavorites reverses this with fromString.
                files = fromArrayList(media.files)
                imdb = media.imdb
                landscape = media.landscape
                mdb_posted = media.mdb_posted
                position = media.position
                quality = media.quality
                released = media.released
                server = media.server
                status = media.status
                tags = media.tags
                title = media.title
                trailer = media.trailer
                trending_value = media.trending_value
                created_at = media.created_at
                updated_at = media.updated_at
            })
            return true
        } else {
            favoriteDao.delete(media.id)
            return false
        }

    }

    override suspend fun getFavorites(): List<Media> {
        val favoriteList = mutableListOf<Media>()

        // The row count is taken from this first read. Each field below reads the list again and
        // indexes it at the same position.
        val size = favoriteDao.getFavoriteList().size
        repeat(size) {

            val id = favoriteDao.getFavoriteList()[it].id
            // The !! assertions throw a NullPointerException if any of these stored columns is
            // null.
            val cover = favoriteDao.getFavoriteList()[it].cover!!
            val description = favoriteDao.getFavoriteList()[it].description!!
            // The files column is parsed from the JSON written by fromArrayList.
            val files = fromString(favoriteDao.getFavoriteList()[it].files)
            val imdb = favoriteDao.getFavoriteList()[it].imdb!!
            val landscape = favoriteDao.getFavoriteList()[it].landscape
            val mdb_posted = favoriteDao.getFavoriteList()[it].mdb_posted
            val position = favoriteDao.getFavoriteList()[it].position
            val quality = favoriteDao.getFavoriteList()[it].quality!!
            val released = favoriteDao.getFavoriteList()[it].released!!
            val server = favoriteDao.getFavoriteList()[it].server!!
            val status = favoriteDao.getFavoriteList()[it].status
            val tags = favoriteDao.getFavoriteList()[it].tags!!
            val title = favoriteDao.getFavoriteList()[it].title
            val trailer = favoriteDao.getFavoriteList()[it].trailer!!
            val trending_value = favoriteDao.getFavoriteList()[it].trending_value
            val created_at = favoriteDao.getFavoriteList()[it].created_at!!
            val updated_at = favoriteDao.getFavoriteList()[it].updated_at!!

            favoriteList.add(
                Media(
                    id,
                    cover,
                    description,
                    files,
                    imdb,
                    landscape,
                    mdb_posted,
                    position,
                    quality,
                    released,
                    server,
                    status,
                    tags,
                    title,
                    trailer,
                    trending_value,
                    created_at,
                    updated_at
                )
            )
        }

        return favoriteList.toList()
    }

    fun fromString(value: String?): ArrayList<File> {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds File
        // objects instead of generic maps.
        val listType = object :
            TypeToken<ArrayList<File>>() {}.type
        return Gson().fromJson(value, listType)
    }

    fun fromArrayList(list: ArrayList<File>): String {
        return Gson().toJson(list)
    }

    override suspend fun isFavorite(id: Int): Boolean {
        val isExists = favoriteDao.exists(id)
        // exists returns a count, and any positive value counts as a favorite.
        return isExists > 0
    }


    override suspend fun findMovieById(id: Int): Data<Media> {
        return performApolloRequest({
            graphQLApi.findMovieById(id)
        }, {
            // Only the movieFragment of the response is mapped. A null response or a missing
            // findMovieById field gives a null result.
            it?.findMovieById?.let { findMovieById ->
                Media.mapFrom(findMovieById.movieFragment)
            }
        })
    }

    override suspend fun getBanner(): Data<BannerDetail> {
        return performApolloRequest({
            graphQLApi.getBanner()
        }, {
            it?.let {
                // The whole response is passed to BannerDetail.mapFrom. Unlike the other queries,
                // no fragment is picked out.
                BannerDetail.mapFrom(it)
            }
        })
    }
}
