/*
 * Lazily creates and then keeps one notification helper, one DownloadManager and one
 * DownloadTracker for each instance. Each getter is synchronized, so concurrent first calls still
 * create a single object. The tracker getter calls getDownloadManager, which means the manager
 * always exists before the tracker is built. The manager takes its database provider, download
 * cache and upstream factory from sourceFactory.
 */
package org.android.mateapp.download

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import java.util.concurrent.Executors
import org.android.mateapp.player.BuddyDataSourceFactory

class DownloadUtil(val context: Context, val sourceFactory: BuddyDataSourceFactory) {

	private var downloadManager: DownloadManager? = null
	// A helper for showing notifications for a download
	private var downloadNotificationHelper: DownloadNotificationHelper? = null
	private var tracker: DownloadTracker? = null

	@Synchronized
	fun getDownloadNotificationHelper(context: Context): DownloadNotificationHelper {
		if (downloadNotificationHelper == null) {
			downloadNotificationHelper =
				DownloadNotificationHelper(context, DOWNLOAD_NOTIFICATION_CHANNEL_ID)
		}
		return downloadNotificationHelper!!
	}

	@Synchronized
	fun getDownloadManager(): DownloadManager {
		if (downloadManager == null) {
			// The index uses the same database provider that is handed to the DownloadManager
			// below.
			val downloadIndex = DefaultDownloadIndex(sourceFactory.getDatabaseProvider())
			upgradeActionFile(
				DOWNLOAD_ACTION_FILE,
				downloadIndex,  /* addNewDownloadsAsCompleted= */
				false
			)
			upgradeActionFile(
				DOWNLOAD_TRACKER_ACTION_FILE,
				downloadIndex,  /* addNewDownloadsAsCompleted= */
				true
			)

			// Six threads let up to six downloads run in parallel.
			downloadManager = DownloadManager(
				context, sourceFactory.getDatabaseProvider(), /* downloadCache= */
				sourceFactory.getDownloadCache(), /* upstreamFactory= */
				sourceFactory.getHttpDataSourceFactory(), Executors.newFixedThreadPool( /* nThreads= */
					6
				)
			)
		}
		return downloadManager!!
	}

	val downloadTracker: DownloadTracker
		@Synchronized get() {
		if (tracker == null) {
			tracker = DownloadTracker(context, getDownloadManager())
		}

		return tracker!!
	}

	fun getDownload(uri: Uri): Download? {
		// Returns null when the uri is not a key in the tracker's downloads map.
		return downloadTracker.downloads[uri]
	}

	@Synchronized
	private fun upgradeActionFile(
		fileName: String, downloadIndex: DefaultDownloadIndex,
		addNewDownloadsAsCompleted: Boolean
	) {
	}

	companion object {
		val DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel"
		private const val DOWNLOAD_ACTION_FILE = "actions"
		private const val DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions"
	}
}
