/*
 * Abstracts a yes-or-no check for whether internet access is available.
 */
package org.android.mateapp.network

interface ConnectivityChecker {
	fun hasInternetConnection(): Boolean
}
