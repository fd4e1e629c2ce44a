package org.android.mateapp.ui.login.otp.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

import timber.log.Timber

/**
 * Watches the phone state while the login screen is in front. The verification call rings from a
 * number whose last five digits are the PIN, which is handed on as CALL_TO_VERIFY to the app's
 * own receivers.
 */
class CallListener : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != TelephonyManager.ACTION_PHONE_STATE_CHANGED) return
        val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
        // The number is only given to apps holding READ_CALL_LOG; without it nothing is sent.
        val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
            ?.filter { it.isDigit() }
        if (state == TelephonyManager.EXTRA_STATE_RINGING && number != null && number.length >= 5) {
            val pin = number.takeLast(5)
            Timber.d("Verification call, PIN $pin")
            context.sendBroadcast(
                Intent("CallListener.CALL_TO_VERIFY")
                    .setPackage(context.packageName)
                    .putExtra("CallListener.PIN_EXTRA", pin)
            )
        }
    }
}
