/*
 * Describes a country entry; code defaults to "+91" when no dialing code is given.
 */
package org.android.mateapp.data.models

data class CountryCode(
    val isoCode: String,
    val image: Int,
    val name: String,
    val code: String = "+91"
)
