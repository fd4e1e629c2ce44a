/*
 * Base fragment that binds a Koin view model and, before the layout is created, subscribes to its
 * loading state, error and membership signals. A delayed loading state schedules a job through
 * launchDelayedAction that later sets the matching immediate state on the view model. OFF hides
 * both indicators and cancels that job. Subclasses add their own subscriptions in setupObservers,
 * which runs after these.
 */
package org.android.mateapp.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Job
import kotlin.reflect.KClass
import org.android.mateapp.data.models.LoadingState
import org.android.mateapp.extensions.observe
import org.android.mateapp.extensions.openMembership
import org.koin.android.viewmodel.ext.android.viewModel

abstract class ViewModelFragment<T : BaseViewModel>(viewModelKClass: KClass<T>, layoutId: Int) :
    BaseFragment(layoutId) {

    protected var delayedJob: Job? = null
    private val viewModelInstance: T by viewModel(viewModelKClass)

    /**
     * Open so that subclasses such as SharedViewModelFragment can supply an instance with a
     * different scope.
     */
    open val viewModel: T
        get() = viewModelInstance

    private var defaultDelay: Long = 500

    protected fun cancelDelayedAction() {
        delayedJob?.cancel()
        delayedJob = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        observe(viewModel.loadingType) {
            when (it) {
                LoadingState.OFF -> {
                    showLoadingNonBlocking(false)
                    showLoadingBlocking(false)
                    cancelDelayedAction()
                }
                LoadingState.BLOCKING -> showLoadingBlocking(true)
                LoadingState.NONBLOCKING -> showLoadingNonBlocking(true)
                LoadingState.DELAYED_BLOCKING -> launchDelayedAction {
                    viewModel.changeLoadingState(LoadingState.BLOCKING)
                }
                LoadingState.DELAYED_NON_BLOCKING -> launchDelayedAction {
                    viewModel.changeLoadingState(LoadingState.NONBLOCKING)
                }
            }
        }

        observe(viewModel.error) {
            // Reads the error's current value instead of the emitted argument and returns early
            // when it is null.
            onError(viewModel.error.value ?: return@observe)
        }

        observe(viewModel.openMembership) {
            if (it) openMembership()
        }

        setupObservers()

        try {
            return super.onCreateView(inflater, container, savedInstanceState)
        } catch (t: Exception) {
            throw t
        }
    }

    fun launchDelayedAction(delay: Long = defaultDelay, action: () -> Unit) {
        // Does nothing while a job is pending, so a second delayed state that arrives before
        // cancelDelayedAction keeps the first action and its delay.
        if (delayedJob == null) delayedJob = launchDelayedInFragmentScope({ action() }, delay)
    }


    open fun setupObservers() {}
}
