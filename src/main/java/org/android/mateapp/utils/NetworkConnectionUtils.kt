/*
 * Reports whether an internet-capable network is reachable, either as a one-off check or as a Flow
 * of ConnectionState. observeConnectivityAsFlow registers a callback built by networkCallback that
 * forwards every change into the flow. It then sends the current state, so collectors get a value
 * at once, and unregisters the callback when collection ends.
 */
package org.android.mateapp.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun networkCallback(callback: (ConnectionState) -> Unit): ConnectivityManager.NetworkCallback =
    object : ConnectivityManager.NetworkCallback() {
        // The networks that are up; losing one leaves the others connected.
        private val networks = mutableSetOf<Network>()

        override fun onAvailable(network: Network) {
            networks.add(network)
            callback(ConnectionState.Available)
        }

        override fun onLost(network: Network) {
            networks.remove(network)
            // E.g. with Wi-Fi and mobile both up, losing Wi-Fi leaves one entry and reports
            // Available, and losing mobile afterwards empties the set and reports Unavailable.
            callback(if (networks.isEmpty()) ConnectionState.Unavailable else ConnectionState.Available)
        }
    }

fun Context.observeConnectivityAsFlow(): Flow<ConnectionState> = callbackFlow {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // trySend does not suspend, so it can be called from the platform callback; a value the
    // channel cannot take is dropped.
    val callback = networkCallback { connectionState -> trySend(connectionState) }

    val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    connectivityManager.registerNetworkCallback(networkRequest, callback)

    // Set current state
    val currentState = getCurrentConnectivityState(connectivityManager)
    trySend(currentState)

    // Remove callback when not used
    awaitClose {
        // Remove listeners
        connectivityManager.unregisterNetworkCallback(callback)
    }
}

@Suppress("DEPRECATION")
fun getCurrentConnectivityState(connectivityManager: ConnectivityManager): ConnectionState {
    val network = connectivityManager.activeNetwork
    val capabilities = connectivityManager.getNetworkCapabilities(network)
    // A missing active network or null capabilities yields Unavailable.
    val connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    return if (connected) ConnectionState.Available else ConnectionState.Unavailable
}

@Suppress("DEPRECATION")
fun Context.getCurrentConnectivityState(): ConnectionState {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    return getCurrentConnectivityState(connectivityManager)
}
