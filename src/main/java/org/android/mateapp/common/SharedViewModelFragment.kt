/*
 * Makes ViewModelFragment subclasses use a Koin view model shared with the host activity rather
 * than one scoped to the fragment.
 */
package org.android.mateapp.common

import kotlin.reflect.KClass
import org.koin.android.viewmodel.ext.android.sharedViewModel

abstract class SharedViewModelFragment<T : BaseViewModel>(cls: KClass<T>, layoutId: Int) :
    ViewModelFragment<T>(cls, layoutId) {

    private val sharedViewModelInstance: T by sharedViewModel(cls)
    override val viewModel: T
        get() = sharedViewModelInstance

}
