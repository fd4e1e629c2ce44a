/*
 * Latitude and longitude pair posted by LocationLiveData.
 */
package org.android.mateapp.ui.login.location

data class LocationState (
    val latitude: Double,
    val longitude: Double
)
