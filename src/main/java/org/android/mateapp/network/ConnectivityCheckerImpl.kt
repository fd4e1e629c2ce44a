/*
 * Answers the ConnectivityChecker question from the context's current connectivity state: true
 * only when that state is Available.
 */
package org.android.mateapp.network

import android.content.Context
import org.android.mateapp.utils.ConnectionState
import org.android.mateapp.utils.getCurrentConnectivityState

class ConnectivityCheckerImpl(private val context: Context) : ConnectivityChecker {
	override fun hasInternetConnection(): Boolean =
		context.getCurrentConnectivityState() == ConnectionState.Available
}
