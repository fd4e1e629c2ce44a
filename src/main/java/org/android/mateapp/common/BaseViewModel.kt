/*
 * Shared base for view models: it exposes loading, error, empty and membership state as observable
 * fields and owns one CompositeDisposable tied to the view model's life. The handleLoadingAndError
 * variants inspect each Data result, send errors through onError, pass a value or null to an
 * optional callback and post the loading state. Subscriptions are registered through disposable
 * and dropped in onCleared.
 */
package org.android.mateapp.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.android.mateapp.data.Data
import org.android.mateapp.data.models.LoadingState

abstract class BaseViewModel : ViewModel() {
    private val disposables: CompositeDisposable = CompositeDisposable()

    var loadingType: MutableLiveData<LoadingState> = MutableLiveData()
    var empty: OneTimeLiveEvent<Boolean> = OneTimeLiveEvent()

    var error: OneTimeLiveEvent<Throwable> = OneTimeLiveEvent()

    var openMembership: OneTimeLiveEvent<Boolean> = OneTimeLiveEvent()

    /**
     * The side effects run inside LiveData.map, so they fire only for emissions that reach an
     * active observer of the returned LiveData. An empty response passes null to valueAction.
     */
    fun <T> LiveData<Data<T>>.handleLoadingAndError(valueAction: ((T?) -> Unit)? = null): LiveData<Data<T>> {
        return map { data ->
            data.onError {
                onError(it)
            }
            data.onValue {
                valueAction?.invoke(it)
            }
            data.onEmptyResponse {
                valueAction?.invoke(null)
            }

            // postValue hands the value to the main thread, so if several posts happen before it
            // runs, only the last one is delivered.
            loadingType.postValue(if (data.loading) LoadingState.NONBLOCKING else LoadingState.OFF)
            data
        }
    }

    fun <T> Data<T>.handleLoadingAndError(valueAction: ((T?) -> Unit)? = null): Data<T> {
        return map { value ->
            this@handleLoadingAndError.onError {
                this@BaseViewModel.onError(it)
            }
            this@handleLoadingAndError.onValue {
                valueAction?.invoke(it)
            }
            this@handleLoadingAndError.onEmptyResponse {
                valueAction?.invoke(null)
            }

            loadingType.postValue(if (this@handleLoadingAndError.loading) LoadingState.NONBLOCKING else LoadingState.OFF)
            value
        }
    }

    @JvmName("handleLoadingAndErrorOf")
    fun <T> handleLoadingAndError(data: Data<T>, valueAction: ((T?) -> Unit)? = null): Data<T> =
        data.handleLoadingAndError(valueAction)

    fun onError(t: Throwable) {
        loadingType.postValue(LoadingState.OFF)
        error.postValue(t)
    }

    fun changeLoadingState(state: LoadingState) {
        loadingType.postValue(state)
    }

    /**
     * Once the composite is disposed, the block is never called, so no subscription is created
     * after onCleared.
     */
    fun disposable(block: () -> Disposable) {
        if (!disposables.isDisposed) {
            disposables.add(block())
        }
    }

    override fun onCleared() {
        cleanDisposables()
        super.onCleared()
    }

    protected fun cleanDisposables() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
