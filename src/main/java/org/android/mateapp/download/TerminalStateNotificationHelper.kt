/*
 * Listens to the DownloadManager and posts a new notification each time a download reaches the
 * completed or failed state. All other state changes are ignored. Each notification gets its own
 * id, so later end states do not replace earlier ones. Both kinds of notification open the
 * downloads screen when tapped.
 */
package org.android.mateapp.download

import android.app.Notification
import android.content.Context
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.util.NotificationUtil
import org.android.R

class TerminalStateNotificationHelper(
    private val context: Context,
    private val notificationHelper: DownloadNotificationHelper,
    firstNotificationId: Int
) : DownloadManager.Listener {
    private var nextNotificationId: Int = firstNotificationId

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        val notification: Notification = when (download.state) {
            Download.STATE_COMPLETED -> {
                // The request's data holds ids (DownloadRequestData), not text: no message.
                notificationHelper.buildDownloadCompletedNotification(
                    context,
                    R.drawable.ic_download_done,
                    notificationHelper.getContentIntent(context),
                    null
                )
            }
            Download.STATE_FAILED -> {
                notificationHelper.buildDownloadFailedNotification(
                    context, R.drawable.ic_download_file,
                    notificationHelper.getContentIntent(context), null
                )
            }
            else -> {
                // This returns before posting anything, so states that are not terminal use up no
                // notification id.
                return
            }
        }

        // The post-increment uses the current id and then advances it. For example, with a
        // firstNotificationId of 5, the first post uses 5 and the next uses 6.
        NotificationUtil.setNotification(context, nextNotificationId++, notification)
    }
}
