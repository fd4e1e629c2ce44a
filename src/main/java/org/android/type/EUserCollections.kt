/*
 * Maps each raw string of the EUserCollections GraphQL enum to a Kotlin constant, with UNKNOWN__
 * as the fallback; UpdateProfileInput carries one as userCollection.
 */
package org.android.type

import com.apollographql.apollo3.api.EnumType

enum class EUserCollections(
    val rawValue: String
) {
    FUN_TV("FUN_TV"),
    MOB_FRY("MOB_FRY"),
    PRIME_HUT("PRIME_HUT"),
    SUPER_MATE("SUPER_MATE"),
    SUPER_TUBE("SUPER_TUBE"),
    TALK_MOVIE("TALK_MOVIE"),
    USER("USER"),
    YUM_CINEMA("YUM_CINEMA"),
    YUM_VIDEO("YUM_VIDEO"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("EUserCollections")

        /**
         * Scans the constants in declaration order and compares rawValue exactly, so any unmatched
         * string returns UNKNOWN__ and the call never throws.
         */
        fun safeValueOf(rawValue: String): EUserCollections {
            for (e in values()) {
                if (e.rawValue == rawValue) return  e
            }
            return UNKNOWN__
        }
    }
}
