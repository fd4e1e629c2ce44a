package org.android.mateapp.ui.login.otp

import timber.log.Timber

/**
 * Called before the code of a verification call is checked. The API has no operation that ends
 * a call (the server's call ends by itself), so there is nothing to send: it is only logged.
 */
suspend fun hangup(callId: String) {
    Timber.d("Verification call $callId is left to end on the server side")
}
