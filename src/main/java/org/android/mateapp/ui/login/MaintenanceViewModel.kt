/*
 * Fetches banner details from UserRepository once, when the view model is created, and publishes
 * them through a one-time LiveEvent that MaintenanceFragment observes.
 */
package org.android.mateapp.ui.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.common.OneTimeLiveEvent
import org.android.mateapp.data.models.BannerDetail
import org.android.mateapp.repository.user.UserRepository

class MaintenanceViewModel(
    private val userRepository: UserRepository
) : BaseViewModel() {
    val bannerData = OneTimeLiveEvent<BannerDetail>()
    init {
        getBanner()
    }
    private fun getBanner(): Job = viewModelScope.launch {
        // A null data field posts nothing, so no banner appears.
        userRepository.getBanner().data?.let{
            bannerData.postValue(it)
        }
    }
}
