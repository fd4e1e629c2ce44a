package org.android.mateapp.download

import android.app.Notification
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import org.android.R
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Runs DownloadUtil's DownloadManager in the foreground with a progress notification; completed
 * and failed downloads get a notification of their own.
 */
class VideoDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    DownloadUtil.DOWNLOAD_NOTIFICATION_CHANNEL_ID,
    R.string.exo_download_notification_channel_name,
    0
), KoinComponent {

    private val downloadUtil: DownloadUtil by inject()

    // DownloadService asks for the manager once per process, so the listener is added once.
    override fun getDownloadManager(): DownloadManager =
        downloadUtil.getDownloadManager().apply {
            addListener(
                TerminalStateNotificationHelper(
                    this@VideoDownloadService,
                    downloadUtil.getDownloadNotificationHelper(this@VideoDownloadService),
                    FOREGROUND_NOTIFICATION_ID + 1
                )
            )
        }

    // No scheduler: downloads waiting for their requirements resume while the service runs.
    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        downloadUtil.getDownloadNotificationHelper(this)
            .buildProgressNotification(this, R.drawable.ic_download_file, null, null, downloads)

    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 1
    }
}
