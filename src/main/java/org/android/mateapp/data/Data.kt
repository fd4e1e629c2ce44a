/*
 * Holds one state of a loaded value: data, an error and a loading flag, which may be set in any
 * mix. Each on* helper runs its callback only in the matching state.
 */
package org.android.mateapp.data

class Data<T>(
    val data: T? = null,
    val error: Throwable? = null,
    val loading: Boolean = false,
) {
    val hasValue get() = data != null

    val isError: Boolean get() = error != null

    /**
     * True only for Data() with every default, which is nothing loaded, no error and not loading.
     */
    fun isEmptyResponse(): Boolean = data == null && error == null && loading == false

    fun onValue(action: (T) -> Unit) {
        data?.let { action(it) }
    }

    suspend fun onValueSuspend(action: suspend (T) -> Unit) {
        data?.let { action(it) }
    }

    fun onFinished(action: () -> Unit) {
        if (loading == false) {
            action()
        }
    }

    fun onEmptyResponse(action: () -> Unit) {
        if (isEmptyResponse()) {
            action()
        }
    }

    /**
     * With no block, the result has null data but keeps error and loading.
     */
    fun <D> map(block: ((data: T?) -> D?)? = null): Data<D> =
        Data(block?.invoke(data), error, loading)

    fun onError(action: (Throwable) -> Unit) {
        error?.let { action(it) }
    }

    override fun toString(): String {
        return "Data(data=$data, error=$error, loading=$loading)"
    }
}
