/*
 * Handles Firebase Cloud Messaging callbacks: a refreshed token is stored through SessionStorage,
 * and each incoming message is shown through PushNotificationsManager. A non-empty data map is
 * passed on unchanged. Otherwise the notification's title and body are repacked under the TITLE
 * and BODY keys, so the manager receives the same map shape either way.
 */
package org.android.mateapp.utils

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.utils.notifications.BODY
import org.android.mateapp.utils.notifications.PushNotificationsManager
import org.android.mateapp.utils.notifications.TITLE
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class FirebaseNotificationService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken: $token")

        SessionStorage(this, getKoin().get<Gson>()).storeFirebaseToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d("Push notifications is received, messageId=${message.messageId}")

        val data = message.data
        if (data.isNotEmpty()) {
            Timber.d("The message data: $data")
            showNotification(data)
        } else {
            Timber.d("The message doesn't have payload")
            // Either value is null when the message carries no notification part, and the map
            // passes those nulls on.
            showNotification(mapOf(
                TITLE to message.notification?.title,
                BODY to message.notification?.body
            ))
        }
    }

    private fun showNotification(data: Map<String, String?>) {
        PushNotificationsManager(this).showNotification(data)
    }
}
