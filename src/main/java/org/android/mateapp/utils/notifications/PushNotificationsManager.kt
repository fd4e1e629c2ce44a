/*
 * Turns a push payload map into a posted system notification. showNotification first makes sure
 * the channel exists, then createPendingIntent chooses what a tap opens. A web URL opens
 * WebViewActivity; otherwise a movie id deep-links to the home destination; otherwise MainActivity
 * opens. The payload keys are the constants at the end of the file.
 */
package org.android.mateapp.utils.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import org.android.R
import org.android.mateapp.ui.MainActivity
import org.android.mateapp.ui.WebViewActivity
import org.android.mateapp.utils.Constants

class PushNotificationsManager(
    private val context: Context
) {
    /**
     * Compat wrapper used only to post notifications.
     */
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    fun createNotificationChannel() {
        createNotificationChannel(
            context,
            R.string.push_notifications_channel_id,
            R.string.push_notifications_channel_description,
            NotificationManager.IMPORTANCE_HIGH
        )
    }

    /**
     * Channels exist only from API 26, so older devices skip this. The same string serves as both
     * the channel id and its visible name. Creating a channel whose id already exists does not
     * duplicate it.
     */
    private fun createNotificationChannel(context: Context, @StringRes channelIdRes: Int, @StringRes channelDescriptionRes: Int, importance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(channelIdRes)
            val description = context.getString(channelDescriptionRes)
            val channel = NotificationChannel(name, name, importance).apply {
                this.description = description
            }
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    fun showNotification(data: Map<String, String?>) {
        // The channel is ensured on every call, so a notification can be shown even if the channel
        // was never created at startup.
        createNotificationChannel()

        val pendingIntent = createPendingIntent(data)
        // Using the current time truncated to Int gives each notification a new id, so a new one
        // does not replace earlier ones.
        val notificationId = System.currentTimeMillis().toInt()
        // Missing title or body keys give null text, and the notification is still posted.
        val builder = NotificationCompat.Builder(
            context, context.getString(R.string.push_notifications_channel_id)
        )
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.ic_notification_bell)
            .setContentTitle(data[TITLE])
            .setContentText(data[BODY])
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(notificationId, builder)
    }

    private fun createPendingIntent(data: Map<String, String?>): PendingIntent {
        // FLAG_IMMUTABLE exists from API 23 and is required for apps targeting Android 12 and
        // above. FLAG_UPDATE_CURRENT refreshes extras when a matching PendingIntent already
        // exists.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE
                else 0

        // URL wins over movie id, and movie id wins over the fallback. movie_id must parse as an
        // Int, because toInt throws on other text.
        return data[URL]?.let { url ->
            val intent = WebViewActivity.getStartIntent(context, url, data[TITLE], "notification")
            // Its own request code, so a later page's push does not replace this one's extras.
            PendingIntent.getActivity(context, data.hashCode(), intent, flags)
        } ?: data[MOVIE]?.toInt()?.let { id ->
            NavDeepLinkBuilder(context)
                .setGraph(R.navigation.main_nav_graph)
                .setDestination(R.id.navigation_home)
                .setArguments(bundleOf(Constants.BundleKeys.MOVIE_ID to id))
                .createPendingIntent()
        }
        ?: run {
            // Request code 0 means every fallback notification shares one PendingIntent. The
            // intent carries no extras, so nothing is lost.
            PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), flags)
        }
    }
}

/**
 * Keys read from the push payload map.
 */
const val TITLE = "title"
const val BODY = "body"
const val URL = "web_url"
const val MOVIE = "movie_id"
