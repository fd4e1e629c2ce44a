/*
 * Timber tree that forwards log calls of every priority to Crashlytics instead of logcat.
 */
package org.android.mateapp.utils.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class ReleaseTree : Timber.Tree() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) = with(FirebaseCrashlytics.getInstance()) {
        // Priority and tag are ignored. When a throwable is present, only the exception is
        // recorded and the message is dropped; otherwise the message is added to the Crashlytics
        // log.
        t?.let { recordException(it) } ?: log(message)
    }
}
