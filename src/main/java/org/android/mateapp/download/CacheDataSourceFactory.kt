package org.android.mateapp.download

import android.content.Context
import android.os.Build
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

/**
 * DataSource.Factory that reads media through a SimpleCache filled by downloads, going to the
 * network only when the data is not cached.
 */
class CacheDataSourceFactory(private val context: Context) : DataSource.Factory {
    val databaseProvider: DatabaseProvider = StandaloneDatabaseProvider(context)
    /**
     * getExternalFilesDir returns null when external storage is unavailable, so the cache then
     * lives in internal storage.
     */
    val downloadDirectory: File = context.getExternalFilesDir(null) ?: context.filesDir

    private val DOWNLOAD_CACHE = "cache"
    /**
     * Created on first use. SimpleCache locks its folder, so a second instance over the same
     * directory in the process fails. NoOpCacheEvictor never removes anything, so the cache grows
     * until content is removed.
     */
    val simpleCache: SimpleCache by lazy {
        SimpleCache(
            File(downloadDirectory, DOWNLOAD_CACHE),
            NoOpCacheEvictor(),
            databaseProvider
        )
    }

    // Used to connect to a network
    val httpDataSourceFactory: HttpDataSource.Factory

    private val USER_AGENT = "Buddy/2.18.1 (Linux; Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.18.1"


    /**
     * The cookie manager is installed as the process-wide default, so it applies to every
     * HttpURLConnection in the app, not only this factory.
     */
    init {
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        CookieHandler.setDefault(cookieManager)

        // Lets redirects switch between http and https, which the default HTTP source refuses.
        httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setUserAgent(USER_AGENT)
    }

    override fun createDataSource(): DataSource {

        // With no write sink, playback never adds to the cache and only downloads fill it.
        // BLOCK_ON_CACHE waits while a download holds the cache for a resource.
        // IGNORE_CACHE_ON_ERROR falls back to upstream when a cache read fails.
        return CacheDataSource.Factory()
            // The cache for downloading and reading,
            // where the downloads will be stored in the cache db
            .setCache(simpleCache)
            // Any read operations fall through to upstream data source if the data is not in the cache
            // Default DataSource for no caching
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, httpDataSourceFactory))
            // The factory for reading from the cache.
            .setCacheReadDataSourceFactory(FileDataSource.Factory())
            // Do null if it is read only
            .setCacheWriteDataSinkFactory(null)
            // Download/Read from cache
            .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .createDataSource()
    }
}
