/*
 * A closed set of two states for network availability.
 */
package org.android.mateapp.utils

sealed class ConnectionState {
    object Available : ConnectionState()
    object Unavailable : ConnectionState()
}
