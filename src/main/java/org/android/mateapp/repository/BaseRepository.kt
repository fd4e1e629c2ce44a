/*
 * Builds the Data results that repository subclasses hand to callers, in either LiveData or
 * suspending form. The liveData builders run on the IO dispatcher and first emit a Data whose
 * third flag is true. perform shows database rows while the network result goes to parseAndSave.
 * The performApolloRequest overloads map one call's Data and can pass the mapped value on.
 */
package org.android.mateapp.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.android.mateapp.data.Data
import org.koin.core.KoinComponent
import org.koin.core.inject

abstract class BaseRepository : KoinComponent {

    protected val gson: Gson by inject()

    /**
     * @param parseAndSave is responsible for saving data to db
     */
    protected fun <T, A> perform(
        db: () -> LiveData<T>,
        network: suspend () -> Data<A>,
        parseAndSave: suspend (A) -> Unit
    ): LiveData<Data<T>> = liveData(Dispatchers.IO) {
        emit(Data(null, null, true))

        // Kept in a val so the same mapped source can be attached twice; each database update
        // arrives with a null error and the flag false.
        val dbSource = db().map { Data(it, null, false) }
        emitSource(dbSource) // Obtain offline data first and show

        val networkResponse = network()

        if (networkResponse.isError) {
            emit(Data(null, networkResponse.error, false)) // dispatch error
            // emit detaches the source attached earlier, so the database source is attached again
            // to keep delivering stored rows after the error.
            emitSource(dbSource)
        } else {
            // On success nothing is emitted here: parseAndSave writes to the db, and the
            // still-attached database source delivers the change; a null payload is ignored.
            networkResponse.data?.let {
                parseAndSave(it)
            } ?: Unit
        }
    }

    /**
     * Used to refresh given data
     */
    protected suspend fun <A> refresh(
        network: suspend () -> Data<A>,
        parseAndSave: suspend (A) -> Unit
    ) {
        // Network errors are dropped, and nothing is returned or emitted.
        val data = network().data
        if (data != null) parseAndSave(data)
    }

    protected fun <T> performApolloRequest(call: suspend () -> Data<T>) =
        performApolloRequest(call, { it }, null, null)

    protected fun <T, R> performApolloRequest(
        call: suspend () -> Data<T>,
        map: suspend (T) -> R,
        doOnResult: (suspend (R) -> Unit)? = null,
        offlineSource: (suspend () -> R)? = null
    ) = liveData(Dispatchers.IO) {
        emit(Data(null, null, true))
        // The offline value is emitted before the call, so observers see it while waiting.
        offlineSource?.let { emit(Data(it(), null, false)) }
        val callResponse = call()
        val data = map(callResponse.data as T)
        val callResult = Data(data, callResponse.error, false)
        val localData = callResult.data
        // doOnResult runs only for a non-null mapped value, and before observers receive the
        // result.
        if (localData != null) doOnResult?.invoke(localData)
        emit(callResult)
    }

    protected suspend fun <T, R> performApolloRequest(
        queryCall: suspend () -> Data<T>,
        mapper: suspend (T?) -> R?,
        processor: (suspend (R & Any) -> Unit)? = null
    ): Data<R> {
        val callResponse = queryCall()
        val mapped = mapper(callResponse.data)
        val callResult = Data(mapped, callResponse.error, false)
        val localData = callResult.data
        // processor runs on IO whatever context the caller uses.
        if (localData != null) withContext(Dispatchers.IO) { processor?.invoke(localData) }
        return callResult
    }

    protected suspend fun <T, R> performApolloRequest(
        queryCall: suspend () -> Data<T>,
        mapper: suspend (T?) -> R?
    ): Data<R> {
        val callResponse = queryCall()
        val mapped = mapper(callResponse.data)
        return Data(mapped, callResponse.error, false)
    }
}
