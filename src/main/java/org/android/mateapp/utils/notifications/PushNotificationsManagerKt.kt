@file:JvmName("PushNotificationsManagerKt")

package org.android.mateapp.utils.notifications

/**
 * Keys read from the push data map.
 */
const val TITLE = "title"
const val BODY = "body"
const val URL = "web_url"
const val MOVIE = "movie_id"
