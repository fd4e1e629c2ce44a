/*
 * Wraps a click handler so that a click arriving within the delay of the previous click is
 * dropped.
 */
package org.android.mateapp.common

import android.view.View

class ThrottleClickListener(private val delay: Long = 1_000L, private val clickAction: (view: View) -> Unit) :
    View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val previousClickTime = lastClickTime
        // The timestamp also updates on dropped clicks, so tapping steadily faster than the delay
        // keeps suppressing every click.
        lastClickTime = System.currentTimeMillis()

        if (lastClickTime - previousClickTime < delay) return
        clickAction(v)

    }
}

fun View.setThrottleClickListener(delay: Long=500, block: (View) -> Unit) {
    setOnClickListener(ThrottleClickListener(delay, block))
}
