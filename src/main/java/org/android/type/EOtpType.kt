/*
 * Maps each raw string of the EOtpType GraphQL enum to a Kotlin constant, with UNKNOWN__ as the
 * fallback.
 */
package org.android.type

import com.apollographql.apollo3.api.EnumType

enum class EOtpType(
    val rawValue: String
) {
    MISS_CALL("MISS_CALL"),
    RESEND("RESEND"),
    SMS("SMS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("EOtpType")

        /**
         * Matches case-sensitively, so "sms" or any unlisted string yields UNKNOWN__ rather than
         * throwing as valueOf would.
         */
        fun safeValueOf(rawValue: String): EOtpType {
            for (e in values()) {
                if (e.rawValue == rawValue) return  e
            }
            return UNKNOWN__
        }
    }
}
