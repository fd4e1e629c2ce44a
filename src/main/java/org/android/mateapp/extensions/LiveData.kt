/*
 * Extensions on LiveData: one re-sends a MutableLiveData's value, another pairs two sources
 * through a MediatorLiveData whose closure-held last values persist between emissions.
 */
package org.android.mateapp.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

fun <T> MutableLiveData<T>.notifyObserver() {
    // Assigning the same value still dispatches it, so observers rerun after in-place mutation;
    // this must run on the main thread.
    this.value = this.value
}

fun <A, B> LiveData<A>.combineLatest(b: LiveData<B>): LiveData<Pair<A, B>> {
    val data = MediatorLiveData<Pair<A, B>>()
    var lastA: A? = null
    var lastB: B? = null

    // A null from either source clears an existing combined value; a pair goes out only while both
    // last values are non-null.
    data.addSource(this) {
        if (it == null && data.value != null) {
            data.value = null
        }
        lastA = it
        if (lastA != null && lastB != null) {
            data.value = (lastA!! to lastB!!)
        }
    }

    data.addSource(b) {
        if (it == null && data.value != null) {
            data.value = null
        }
        lastB = it
        if (lastA != null && lastB != null) {
            data.value = (lastA!! to lastB!!)
        }
    }

    return data
}

fun <T> LiveData<T>.throttle(
    scope: CoroutineScope,
    delay: Long
) = this
