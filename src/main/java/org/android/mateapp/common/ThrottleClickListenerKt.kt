@file:JvmName("ThrottleClickListenerKt")

package org.android.mateapp.common

import android.view.View

/**
 * Defaults to 500 ms, half the class's own default.
 */
fun View.setThrottleClickListener(delay: Long=500, block: (View) -> Unit) {
    setOnClickListener(ThrottleClickListener(delay, block))
}
