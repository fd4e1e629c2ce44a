/*
 * Input for a profile update in which altitude, longitude, userCollection and userId are required.
 * City and firebaseToken default to Optional.Absent, which marks them as not supplied, unlike
 * Optional.Present(null).
 */
package org.android.type

import com.apollographql.apollo3.api.Optional

data class UpdateProfileInput(
    val altitude: String,
    val city: Optional<String?> = Optional.Absent,
    val firebaseToken: Optional<String?> = Optional.Absent,
    val longitude: String,
    val userCollection: EUserCollections,
    val userId: Int
)
