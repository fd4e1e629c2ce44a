/*
 * Gives player code one access point to networking and caching pieces that all come from a single
 * CacheDataSourceFactory built on the application context. The HTTP source factory, cache-backed
 * source factory, download cache, database provider and download directory are each handed out as
 * is by a getter synchronized on this instance. It also builds a renderers factory for the player.
 */
package org.android.mateapp.player

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.io.File
import org.android.mateapp.download.CacheDataSourceFactory

class BuddyDataSourceFactory(
	val context: Context) {

	/**
	 * Created once with this instance, so every getter below returns this same object or one of
	 * its members.
	 */
	private val cacheDataSourceFactory = CacheDataSourceFactory(context.applicationContext)

	/* Data source factory that we use for networking. */
	@Synchronized
	fun getHttpDataSourceFactory(): HttpDataSource.Factory {
		return cacheDataSourceFactory.httpDataSourceFactory
	}

	/* Data source factory that we use for caching data */
	@Synchronized
	fun getCacheDataSourceFactory(): DataSource.Factory {
		return cacheDataSourceFactory
	}

	/* Cache that holds downloaded media */
	@Synchronized
	fun getDownloadCache(): Cache {
		return cacheDataSourceFactory.simpleCache
	}

	@Synchronized
	fun getDatabaseProvider(): DatabaseProvider {
		return cacheDataSourceFactory.databaseProvider
	}

	@Synchronized
	fun getDownloadDirectory(): File {
		return cacheDataSourceFactory.downloadDirectory
	}

	private fun buildCacheDataSource(
		upstreamFactory: DataSource.Factory,
		cache: Cache,
	): CacheDataSource.Factory {
		return CacheDataSource.Factory()
			.setCache(cache)
			.setCacheWriteDataSinkFactory(null)
			.setUpstreamDataSourceFactory(upstreamFactory)
			.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
	}

	/**
	 * With extension renderers off, the player uses only the renderers that
	 * DefaultRenderersFactory provides by default.
	 */
	fun buildRenderersFactory(): RenderersFactory {
		return DefaultRenderersFactory(context.applicationContext)
			.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
	}
}
