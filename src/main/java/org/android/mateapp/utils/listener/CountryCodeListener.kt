/*
 * Callback for a view that lets the user pick a country code; it receives the chosen entry.
 */
package org.android.mateapp.utils.listener

import org.android.mateapp.data.models.CountryCode

interface CountryCodeListener {
    fun onCountryCodeSelect(countryCode: CountryCode)
}
