/*
 * Drives the splash screen's start-up decision, reporting the outcome through LiveData and
 * one-time events that the screen observes. At construction it first fetches repair info and emits
 * maintenanceFound when that reports an active repair. Otherwise it uses the stored tokens to
 * either refresh an expired token or load the stored profile's user detail. A loaded detail is
 * accepted only when its imei matches this device's id. A missing detail leads to the show-value
 * check, and an error leads to a second repair-info check. SessionStorage is shared state: the
 * token refresh writes new tokens before user detail is loaded.
 */
package org.android.mateapp.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.common.OneTimeLiveEvent
import org.android.mateapp.data.Data
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.data.models.RepairModel
import org.android.mateapp.data.models.User
import org.android.mateapp.extensions.runOnIO
import org.android.mateapp.repository.user.UserRepository
import org.android.mateapp.utils.Constants
import org.android.mateapp.utils.DeviceId
import org.android.mateapp.utils.analytics.Analytics

class SplashViewModel(
    internal val sessionStorage: SessionStorage,
    private val userRepository: UserRepository,
    private val deviceId: DeviceId
) : BaseViewModel() {

    /**
     * Last user detail whose imei matched this device; it is the same object posted to _userInfo.
     */
    var userData: User? = null

    internal val _userInfo = MutableLiveData<User?>()
    val userInfo: LiveData<User?> = _userInfo
    val userFound = OneTimeLiveEvent<Boolean>()
    val userWithDummyData = OneTimeLiveEvent<Boolean>()
    val offlineDownloadScreen = OneTimeLiveEvent<Boolean>()
    val maintenanceFound = OneTimeLiveEvent<RepairModel>()
    val userAvailable = OneTimeLiveEvent<Boolean>()

    init {
        Analytics.logAppStarted(Constants.AppDetails.EUSER_COLLECTIONS.rawValue)
        viewModelScope.launch {
            // The async block is awaited at once, so this runs sequentially; getRepairInfo itself
            // moves the call onto the IO dispatcher.
            val repairInfo = async {
                getRepairInfo()
            }.await()
            // Both flags are strings that must equal "true"; null data fails the check and falls
            // through to the token logic.
            if (repairInfo.data?.error == "true" && repairInfo.data?.status == "true")
                maintenanceFound.postValue(repairInfo.data)
            else {
                if (sessionStorage.authToken != null && sessionStorage.refreshToken != null) {
                    val currentTime = System.currentTimeMillis()
                    val tokenTime = sessionStorage.tokenTime
                    val expiresIn = sessionStorage.expiresIn

                    // Times are in milliseconds and expiresIn is multiplied by 1000, so it is
                    // treated as seconds: with tokenTime 0 and expiresIn 3600, the token counts as
                    // expired once more than 3,600,000 ms have passed.
                    if (currentTime - tokenTime > expiresIn * 1000) {
                        refreshToken(sessionStorage.refreshToken!!) // Refresh token if expired
                    } else {
                        refreshUserData(sessionStorage.getUserProfile()?.id)
                    }
                } else {
                    // Without both tokens, the user is reported as absent and no network call is
                    // made.
                    _userInfo.postValue(null)
                    userAvailable.postValue(false)
                }

            }
        }
    }

    private fun refreshToken(refreshToken: String) = runOnIO {
        val response = userRepository.refreshToken(refreshToken)
        handleLoadingAndError(response) { data ->
            if (data == null) {
                _userInfo.postValue(null)
                userAvailable.postValue(false)
            } else {
                // The new tokens are persisted before the user detail request is made.
                sessionStorage.storeAuthToken(data.token)
                    .storeRefreshToken(data.refreshToken)
                    .storeExpiresIn(data.expiresIn)
                refreshUserData(sessionStorage.getUserProfile()?.id)
            }
        }
    }

    internal fun refreshUserData(userId: Int?) {
        // A null profile id reports no user without calling the repository.
        if (userId == null) {
            _userInfo.postValue(null)
            userAvailable.postValue(false)
        } else {
            runOnIO {
                val userDetail = userRepository.getUserDetail(id = userId)
                // The callback is empty, so only the returned result decides the branch.
                val userDetailResult = handleLoadingAndError(userDetail) {}
                when {
                    //we have valid user detail
                    userDetailResult.hasValue -> {
                        val data = userDetailResult.data
                        // A detail belonging to another device is treated as no user, and nothing
                        // is stored.
                        if (data?.imei == deviceId.getId()) {
                            userAvailable.postValue(true)
                            sessionStorage.storeUserProfile(data)
                            userData = data
                            _userInfo.postValue(userData)
                        } else {
                            userAvailable.postValue(false)
                            _userInfo.postValue(null)
                        }
                    }
                    //no user detail, but no error either
                    !userDetailResult.isError -> {
                        // An empty but successful response goes to the show-value check instead of
                        // reporting no user.
                        getShowValue()
                    }
                    else -> {
                        // After a failed detail request, the offline screen is shown only if
                        // repair info also fails; otherwise no event is posted.
                        val repairInfo = getRepairInfo()
                        if (repairInfo.isError)
                            offlineDownloadScreen.postValue(true)
                    }
                }
            }
        }
    }

    internal suspend fun getRepairInfo() =
        withContext(Dispatchers.IO) {
            userRepository.getRepairInfo()
        }

    fun updateUserLocation(
        userId: Int,
        latitude: Double,
        longitude: Double
    ) {
        runOnIO {
            // Sends the coordinates together with the stored Firebase token in a single profile
            // update.
            val profileUpdate = userRepository.updateProfile(
                userId,
                latitude,
                longitude,
                firebaseToken = sessionStorage.getFirebaseToken()
            )
            val profileUpdateResult = handleLoadingAndError(profileUpdate) { }
            // A non-empty response leads to the show-value check, while an error only re-fetches
            // repair info, whose result is not used.
            if (!profileUpdateResult.data.isNullOrEmpty())
                getShowValue()
            else if (profileUpdateResult.isError) {
                getRepairInfo()
            }
        }
    }

    private fun getShowValue() = runOnIO {
        val showValue = userRepository.getShowValue()
        val showValueData = handleLoadingAndError(showValue) {
        }
        // Only an explicit true emits userFound; false or null data emits userWithDummyData.
        if (showValueData.data == true) {
            userFound.postValue(true)
        } else
            userWithDummyData.postValue(true)
    }
}
