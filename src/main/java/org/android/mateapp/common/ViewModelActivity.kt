/*
 * Base activity that binds a Koin view model and feeds its loading state and errors into the
 * activity's spinner and error handling. A delayed state starts a coroutine that, after
 * defaultProgressBarDelay, writes the matching immediate state back into the view model, which
 * then takes the immediate branch. Error dialogs share one tag so that onDestroy can find and
 * remove them.
 */
package org.android.mateapp.common

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.Job
import org.android.mateapp.data.models.LoadingState
import org.android.mateapp.extensions.observe
import org.koin.android.viewmodel.ext.android.viewModel
import kotlin.reflect.KClass

abstract class ViewModelActivity<T : BaseViewModel>(cls: KClass<T>) : BaseActivity() {
    private var progressJob: Job? = null
    private var defaultProgressBarDelay: Long = 500

    private val viewModelInstance: T by viewModel(cls)
    val viewModel: T
        get() = viewModelInstance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(viewModel.loadingType) {
            when (it) {
                LoadingState.OFF -> {
                    // Cancelling the pending job stops a delayed spinner from appearing after
                    // loading has already ended.
                    cancelLoadingSpinner()
                    showLoadingNonBlocking(false)
                }
                LoadingState.BLOCKING -> showLoadingNonBlocking(true)
                LoadingState.NONBLOCKING -> showLoadingNonBlocking(true)
                LoadingState.DELAYED_BLOCKING -> displayDelayedLoadingSpinner(LoadingState.BLOCKING)
                LoadingState.DELAYED_NON_BLOCKING -> displayDelayedLoadingSpinner(LoadingState.NONBLOCKING)
            }
        }

        observe(viewModel.error) {
            onError(it)
        }
    }

    protected fun showErrorDialog(dialog: DialogFragment) {
        dialog.show(supportFragmentManager, TAG_DIALOG)
    }

    override fun onDestroy() {
        supportFragmentManager.findFragmentByTag(TAG_DIALOG)?.also {
            // commitAllowingStateLoss avoids the exception that a normal commit throws once the
            // activity's state has been saved.
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        super.onDestroy()
    }

    private fun cancelLoadingSpinner() {
        progressJob?.cancel()
        progressJob = null
    }

    private fun displayDelayedLoadingSpinner(state: LoadingState) {
        // Only one delayed job runs at a time. Further delayed states that arrive while it is
        // pending are ignored until OFF clears it.
        if (progressJob == null) {
            progressJob = launchDelayedInActivityScope(
                { viewModel.changeLoadingState(state) },
                defaultProgressBarDelay
            )
        }
    }

    companion object {
        const val TAG_DIALOG = "dialog"
    }


}
