/*
 * Builds the notifications shown for downloads: one progress notification that sums up the active
 * download list, and end-state notifications for a completed or failed download. Every public
 * builder ends in buildNotification, which reconfigures a single shared NotificationCompat.Builder
 * and builds from it. Because of this, each call sets every field again and nothing from an
 * earlier notification carries over. getContentIntent supplies the tap action, which opens the
 * downloads destination of the main navigation graph.
 */
package org.android.mateapp.download

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download
import org.android.R

@SuppressLint("MissingPermission")
class DownloadNotificationHelper(
    context: Context,
    channelId: String) {
    /**
     * One builder is reused for every notification and changed in place. Two calls running at the
     * same time would write into the same builder.
     */
    private val notificationBuilder: NotificationCompat.Builder =
        NotificationCompat.Builder(context.applicationContext, channelId)

    fun buildProgressNotification(
        context: Context, smallIcon: Int,
        contentIntent: PendingIntent?, message: String?, downloads: List<Download>
    ): Notification {
        var titleStringId: Int
        var totalPercentage = 0f
        var downloadTaskCount = 0
        var haveDownloadedBytes = false
        var allDownloadPercentagesUnknown = true
        var haveDownloadTasks = false
        var haveRemoveTasks = false
        // Removing tasks only set a flag. Only restarting or downloading tasks count toward the
        // progress, and every other state is skipped.
        for (download in downloads) {
            if (download.state == Download.STATE_REMOVING) {
                haveRemoveTasks = true // We have a removing task.
                continue
            }
            if (download.state != Download.STATE_RESTARTING && download.state != Download.STATE_DOWNLOADING) {
                continue // Neither restarting nor downloading.
            }
            haveDownloadTasks = true
            val downloadPercentage = download.percentDownloaded
            // A task with an unset percentage is left out of the sum but still counted below. For
            // example, tasks at 40% and unset give a total of 40 over a count of 2, so the bar
            // shows 20.
            if (downloadPercentage != C.PERCENTAGE_UNSET.toFloat()) {
                allDownloadPercentagesUnknown = false
                totalPercentage += downloadPercentage
            }
            haveDownloadedBytes = haveDownloadedBytes or (download.bytesDownloaded > 0)
            downloadTaskCount += 1
        }
        // Downloading takes priority over removing for the title. When neither is present,
        // NULL_STRING_ID leaves the notification without a title.
        if (haveDownloadTasks) {
            titleStringId = R.string.exo_download_downloading
        } else if (haveRemoveTasks) {
            titleStringId = R.string.exo_download_removing
        } else {
            titleStringId = NULL_STRING_ID
        }
        var maxProgress = 100
        var currentProgress: Int
        var indeterminateProgress: Boolean
        if (haveDownloadTasks) {
            // downloadTaskCount is at least 1 whenever haveDownloadTasks is true, so this never
            // divides by zero.
            currentProgress = (totalPercentage / downloadTaskCount).toInt()
            // The bar is indeterminate only when no task reports a percentage and some bytes have
            // arrived. If all percentages are unknown and no bytes have arrived, the bar is
            // determinate at 0.
            indeterminateProgress = allDownloadPercentagesUnknown && haveDownloadedBytes
        } else {
            // With only removing tasks, or none, there is no percentage to show, so the bar spins.
            currentProgress = 0
            indeterminateProgress = true
        }
        return buildNotification(
            context,
            smallIcon,
            contentIntent,
            message,
            titleStringId,
            maxProgress,
            currentProgress,
            indeterminateProgress,
            ongoing = true,
            showWhen = false,
            autoCancel = false
        )
    }

    @SuppressLint("MissingPermission")
    fun buildDownloadCompletedNotification(
        context: Context,
        smallIcon: Int,
        contentIntent: PendingIntent?,
        message: String?
    ): Notification {
        return buildEndStateNotification(
            context,
            smallIcon,
            contentIntent,
            message,
            R.string.exo_download_completed
        )
    }

    fun buildDownloadFailedNotification(
        context: Context,
        smallIcon: Int,
        contentIntent: PendingIntent?,
        message: String?
    ): Notification {
        return buildEndStateNotification(
            context, smallIcon, contentIntent, message, R.string.exo_download_failed
        )
    }

    /**
     * The returned PendingIntent opens R.id.navigation_downloads inside
     * R.navigation.main_nav_graph.
     */
    fun getContentIntent(context: Context): PendingIntent {
        return NavDeepLinkBuilder(context)
            .setGraph(R.navigation.main_nav_graph)
            .setDestination(R.id.navigation_downloads)
            .createPendingIntent()
    }

    /**
     * A max of 0 with a determinate bar removes the progress bar. The notification shows its time,
     * can be swiped away and cancels itself when tapped.
     */
    private fun buildEndStateNotification(
        context: Context, smallIcon: Int, contentIntent: PendingIntent?,
        message: String?, titleStringId: Int
    ): Notification {
        return buildNotification(
            context,
            smallIcon,
            contentIntent,
            message,
            titleStringId,
            maxProgress = 0,
            currentProgress = 0,
            indeterminateProgress = false,
            ongoing = false,
            showWhen = true,
            autoCancel = true
        )
    }

    @SuppressLint("MissingPermission")
    private fun buildNotification(
        context: Context, smallIcon: Int,
        contentIntent: PendingIntent?, message: String?, titleStringId: Int,
        maxProgress: Int, currentProgress: Int, indeterminateProgress: Boolean,
        ongoing: Boolean, showWhen: Boolean, autoCancel: Boolean
    ): Notification {
        // A null message gives a null style, which clears any big text left on the shared builder
        // by the previous call.
        val bigTextStyle = message?.let {
            NotificationCompat.BigTextStyle().bigText(it)
        }

        return notificationBuilder.apply {
            setSmallIcon(smallIcon)
            // Resource id 0 is never a valid Android resource, so NULL_STRING_ID is used to mean
            // "no title" and is mapped to null.
            setContentTitle(if (titleStringId == NULL_STRING_ID) null else context.resources.getString(titleStringId))
            setContentIntent(contentIntent)
            setStyle(bigTextStyle)
            setProgress(maxProgress, currentProgress, indeterminateProgress)
            setOngoing(ongoing)
            setShowWhen(showWhen)
            setAutoCancel(autoCancel)
        }
            .build()
    }

    companion object {
        private const val NULL_STRING_ID = 0
    }
}
