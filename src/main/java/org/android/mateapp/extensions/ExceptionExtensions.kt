/*
 * Runs a callback only when an exception does not stem from thread interruption.
 */
package org.android.mateapp.extensions

fun Exception.executeIfNotInterruptException(action: () -> Unit) {
    // Only the exception and its direct cause are checked, not deeper causes.
    if (this !is InterruptedException && cause !is InterruptedException) {
        action.invoke()
    }
}
