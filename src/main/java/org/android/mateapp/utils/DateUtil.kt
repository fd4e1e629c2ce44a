/*
 * Formats an epoch-millisecond timestamp as abbreviated relative text against the current clock.
 */
package org.android.mateapp.utils

import android.text.format.DateUtils

fun getRelativeTimeSpanString(startTime: Long): CharSequence {
    // A minimum resolution of 1 ms keeps units from being coarsened.
    return DateUtils.getRelativeTimeSpanString(startTime, System.currentTimeMillis(), 1L, DateUtils.FORMAT_ABBREV_RELATIVE)
}
