/*
 * Gives the app a random UUID that survives restarts: when the private preferences file has no
 * stored id, one is generated, saved and returned, and later reads get the same value back.
 */
package org.android.mateapp.utils

import android.content.Context
import java.util.UUID

open class DeviceId(private val context: Context) {

    private var uuid: UUID? = generateUUID(context)

    @Synchronized
    private fun generateUUID(context: Context): UUID {
        val preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        val id = preferences.getString(PREFS_DEVICE_ID, null)

        return when {
            // UUID.fromString throws IllegalArgumentException if the stored text is not a valid
            // UUID.
            id != null -> UUID.fromString(id)
            else -> {
                val uuid = UUID.randomUUID()
                // commit writes synchronously, so the id is saved before it is returned.
                preferences.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit()
                uuid
            }
        }
    }

    fun getId(): String {
        if (uuid == null) {
            uuid = generateUUID(context)
        }

        return uuid.toString()
    }

    companion object {
        protected const val PREFS_FILE = "device_id.xml"
        protected const val PREFS_DEVICE_ID = "device_id"
    }
}
