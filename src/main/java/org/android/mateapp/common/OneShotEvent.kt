/*
 * Wraps a value that getContent returns only once and as null afterwards, while peekContent always
 * returns it.
 */
package org.android.mateapp.common

class OneShotEvent<T>(var data: T) {
    var isConsumed: Boolean = false
        private set

    fun getContent(): T? {
        return if (isConsumed) {
            null
        } else {
            isConsumed = true
            data
        }
    }

    fun peekContent(): T = data
}
