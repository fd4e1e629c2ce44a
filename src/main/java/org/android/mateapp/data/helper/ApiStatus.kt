/*
 * Marks the three states of a network request: running, succeeded or failed.
 */
package org.android.mateapp.data.helper

enum class ApiStatus {
    IN_PROGRESS,
    COMPLETE,
    FAILED
}
