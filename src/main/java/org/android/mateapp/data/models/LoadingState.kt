/*
 * Lists loading modes, blocking or not and immediate or delayed.
 */
package org.android.mateapp.data.models

enum class LoadingState {
    BLOCKING, DELAYED_BLOCKING, NONBLOCKING, DELAYED_NON_BLOCKING, OFF
}
