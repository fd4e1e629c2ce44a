/*
 * Application-wide constants for header names, token lifetimes, preference and bundle keys,
 * request codes, page sizes, URL templates and app identifiers. Related keys are grouped in nested
 * objects so callers can refer to them by group.
 */
package org.android.mateapp.utils

import android.util.SparseArray
import org.android.type.EUserCollections

object Constants {
    const val GRAPHQL_ENDPOINT = ""

    const val AUTHORIZATION_HEADER = "Authorization"
    const val CONNECTION_HEADER = "Connection"

    /**
     * This equals 86400000 milliseconds.
     */
    const val TOKEN_EXPIRE_TIME = 1000 * 60 * 60 * 24L // 24 hour
    /**
     * This equals 604800000 milliseconds.
     */
    const val REFRESH_EXPIRE_TIME = 1000 * 60 * 60 * 24 * 7L // 24 hour * 7 = 1 week

    const val SHARED_PREFERENCE_FILE_KEY = "app.dreamstack.sharedPrefs"

    /**
     * One minute in milliseconds. The player's progress update uses it at both the start and the
     * end of a video.
     */
    const val CONTINUE_WATCHING_GRACE_PERIOD = 60000L

    val OTP = "OTP"
    val HOME = "HOME"
    val PROFILE = "Profile"
    val MOVIE_DETAIL = "MovieDetail"
    val GENRE_DETAIL = "GenerDetail"
    val MEMBERSHIP = "Membership"
    val DOWNLOAD = "Download"
    val FEED_LOG = "HOMEPAGE"

    /**
     * The key is the number of thousand-divisions made by getFormattedCount, so key 0 adds no
     * suffix.
     */
    val DENOMINATION = SparseArray<String>().apply {
        put(0, "")
        put(1, "K")
        put(2, "M")
        put(3, "B")
        put(4, "T")
    }

    object BundleKeys {
        const val COUNTRY_CODE = "COUNTRY_CODE"
        const val PHONE = "PHONE"
        const val GENRE_ID = "GENRE_ID"
        const val GENRE_TITLE = "GENRE_TITLE"
        const val MOVIE_ID = "MOVIE_ID"
        const val MEDIA_ID = "MEDIA_ID"
        const val MEDIA_WRAPPER = "MEDIA_WRAPPER"
        const val IS_DUMMY_DATA = "isDummyData"
    }

    object SharedPrefKeys {
        const val OPENED_STACK = "OPENED_STACK"
        const val THEME = "THEME"
        const val ACCESS_TOKEN = "ACCESS_TOKEN"
        const val REFRESH_TOKEN = "REFRESH_TOKEN"
        const val TOKEN_TIME = "TOKEN_TIME"
    }

    object RequestCode {
        const val EXTERNAL_STORAGE_PERMISSION = 1001
        const val LOCATION_PERMISSION = 1002
        const val ENABLE_GPS = 2001
    }

    object PageSize {
        const val HOMEPAGE = 15
        const val GENRE = 15
        const val SEARCH = 15
    }

    object URL {

        /**
         * Each %s is a positional placeholder, so String.format arguments must come in the order
         * the placeholders appear.
         */
        const val HELP_LINK = "https://support.example/chat.php?mobile=%s&subscribe=%s&app=talkmovie&version=%s"
        const val PRIVACY_LINK = "https://app.example/privacy.php?mobile=%s&subscribe=%s"
        const val PROFILE_LINK = "https://app.example/pc.php?mobile=%s&subscribe=%s"
        const val PUSH_LINK = "?mobile=%s&subscribe=%s&app=talkmovie&version=%s"
        const val BUY_GOLD_SUBSCRIPTION ="https://portal.example/mobfry_raw/Api/talkmovie/razorpay/gold/process.php?mobile=%s"
        const val BUY_SUBSCRIPTION ="https://portal.example/mobfry_raw/Api/talkmovie/razorpay/process.php?mobile=%s"
        const val GOLD_MEMBERSHIP ="https://gold.example/exploregold.php"

    }
    object AppDetails{
        val EUSER_COLLECTIONS: EUserCollections = EUserCollections.TALK_MOVIE
        val EDEVICE: String = "MOBILE"
    }

}

/**
 * The T and Z are quoted, so they are literal characters rather than a time zone field. The
 * pattern includes milliseconds.
 */
const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
