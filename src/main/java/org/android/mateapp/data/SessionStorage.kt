/*
 * Keeps the session in one private SharedPreferences file: tokens, token time, expiry, user hash,
 * the user profile as JSON, the FIREBASE_TOKEN value and location as strings. Each store method
 * writes through edit and returns this, so calls can chain. Getters read the file again on every
 * call and fall back to null or 0. clearSessionStorage wipes every key at once.
 */
package org.android.mateapp.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import org.android.mateapp.data.models.User
import org.android.mateapp.utils.analytics.Analytics

class SessionStorage(private val context: Context, val gson: Gson) {

    companion object {
        const val KEY_PREFERENCES = "AUTH_STORAGE"
        const val KEY_AUTH_TOKEN = "AUTH_TOKEN"
        const val KEY_REFRESH_TOKEN = "REFRESH_TOKEN"
        const val KEY_TOKEN_TIME = "TOKEN_TIME"
        const val KEY_EXPIRES_IN = "EXPIRES_IN"
        const val KEY_USER_HASH = "USER_HASH"

        const val USER_PROFILE = "USER_PROFILE"

        const val FIREBASE_TOKEN = "FIREBASE_TOKEN"

        const val USER_LAT = "USER_LAT"
        const val USER_LONG = "USER_LONG"
    }

    /**
     * The file name is the package name plus "-AUTH_STORAGE", so it differs per app package.
     */
    private fun getSharedPreferences(): SharedPreferences =
        context.getSharedPreferences("${context.packageName}-$KEY_PREFERENCES", Context.MODE_PRIVATE)

    fun storeAuthToken(token: String?): SessionStorage {
        edit { it.putString(KEY_AUTH_TOKEN, token) }
        return this
    }

    fun storeRefreshToken(token: String?): SessionStorage {
        edit { it.putString(KEY_REFRESH_TOKEN, token) }
        // This is a second, separate commit that stamps the wall-clock milliseconds of the
        // refresh. getTokenTime returns 0 if this was never stored.
        edit { it.putLong(KEY_TOKEN_TIME, System.currentTimeMillis()) }
        return this
    }

    fun storeLatLong(latitude: String?, longitude: String?): SessionStorage {
        edit { it.putString(USER_LAT, latitude) }
        edit { it.putString(USER_LONG, longitude) }
        return this
    }

    fun storeExpiresIn(expiresIn: Int): SessionStorage {
        edit { it.putInt(KEY_EXPIRES_IN, expiresIn) }
        return this
    }

    fun getTokenTime(): Long = getSharedPreferences().getLong(KEY_TOKEN_TIME, 0L)

    fun storeUserHash(token: String?): SessionStorage {
        edit { it.putString(KEY_USER_HASH, token) }
        return this
    }

    /**
     * Analytics receives the user before the write. Putting a null string removes the entry, so
     * getUserProfile then returns null.
     */
    fun storeUserProfile(user: User?): SessionStorage {
        Analytics.setUser(user)
        edit { it.putString(USER_PROFILE, if (user == null) null else gson.toJson(user)) }

        return this
    }

    /**
     * Gson parses only when an entry exists. A missing entry yields null without parsing.
     */
    fun getUserProfile(): User? =
        getSharedPreferences().getString(USER_PROFILE, null)
            ?.let { gson.fromJson(it, User::class.java) }

    fun storeFirebaseToken(token: String?): SessionStorage {
        edit { it.putString(FIREBASE_TOKEN, token) }
        return this
    }

    fun getFirebaseToken(): String? = getSharedPreferences().getString(FIREBASE_TOKEN, null)

    fun getUserHash(): String? = getSharedPreferences().getString(KEY_USER_HASH, null)

    fun getAuthToken(): String? = getSharedPreferences().getString(KEY_AUTH_TOKEN, null)

    fun getRefreshToken(): String? = getSharedPreferences().getString(KEY_REFRESH_TOKEN, null)

    fun getLatitude(): String? = getSharedPreferences().getString(USER_LAT, null)

    fun getLongitude(): String? = getSharedPreferences().getString(USER_LONG, null)

    fun getExpiresIn(): Int = getSharedPreferences().getInt(KEY_EXPIRES_IN, 0)

    // Property forms of the getters above, as the view models and fragments read them.
    val userProfile: User? @JvmName("userProfile") get() = getUserProfile()
    val authToken: String? @JvmName("authToken") get() = getAuthToken()
    val refreshToken: String? @JvmName("refreshToken") get() = getRefreshToken()
    val tokenTime: Long @JvmName("tokenTime") get() = getTokenTime()
    val expiresIn: Int @JvmName("expiresIn") get() = getExpiresIn()
    val latitude: String? @JvmName("latitude") get() = getLatitude()
    val longitude: String? @JvmName("longitude") get() = getLongitude()

    /**
     * Also removes location and the FIREBASE_TOKEN value, not only the auth data.
     */
    fun clearSessionStorage() {
        edit { it.clear() }
    }

    /**
     * commit is called on whatever editor the action returns, so the action must return the editor
     * it was given. The commit writes to disk synchronously on the calling thread.
     */
    fun edit(action: (SharedPreferences.Editor) -> SharedPreferences.Editor) {
        action(getSharedPreferences().edit()).commit()
    }
}
