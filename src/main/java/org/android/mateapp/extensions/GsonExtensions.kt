/*
 * Wrappers around Gson.fromJson that return null instead of throwing, logging any Exception at
 * debug level; one takes a Class and the other a Type for generic targets.
 */
package org.android.mateapp.extensions

import com.google.gson.Gson
import java.lang.reflect.Type
import timber.log.Timber

fun <T> Gson.fromJsonSafe(json: String, classOfT: Class<T>): T? =
        try {
            this.fromJson(json, classOfT)
        } catch (e: Exception) {
            Timber.d(e)
            null
        }

fun <T> Gson.fromJsonSafe(json: String, typeOfT: Type): T? =
        try {
            this.fromJson(json, typeOfT)
        } catch (e: Exception) {
            Timber.d(e)
            null
        }
