@file:JvmName("ConstantsKt")

package org.android.mateapp.utils

/**
 * The Z is a quoted literal, so a formatter prints it without converting to UTC. The time zone
 * must be set separately.
 */
const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
