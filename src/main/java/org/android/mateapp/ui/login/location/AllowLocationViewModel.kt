/*
 * Handles the location step of login. getShowValue turns a repository flag into the
 * userWithDummyData event. updateUserLocation refreshes the stored profile, then sends the
 * coordinates and Firebase token in a profile update. Both run their repository calls through
 * runOnIO and handleLoadingAndError and report back through one-time events, while
 * locationLiveData supplies device positions.
 */
package org.android.mateapp.ui.login.location

import org.android.mateapp.App
import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.common.OneTimeLiveEvent
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.extensions.runOnIO
import org.android.mateapp.repository.user.UserRepository
import timber.log.Timber

class AllowLocationViewModel(private val userRepository: UserRepository, private val sessionStorage: SessionStorage) :
    BaseViewModel() {
    val userLocationUpdated=OneTimeLiveEvent<Boolean>()
    val userWithDummyData=OneTimeLiveEvent<Boolean>()
    val locationLiveData = LocationLiveData(App.INSTANCE)
    fun getShowValue(){
       runOnIO {
            val showValue = handleLoadingAndError(userRepository.getShowValue()) {}
            // Only an explicit true posts false; false or null data both post true.
            if (showValue.data == true)
                userWithDummyData.postValue(false)
            else {
                userWithDummyData.postValue(true)
            }
        }

    }
    fun updateUserLocation(latitude : Double, longitude: Double) {
        // Returns before any request when no profile or id is stored.
        val userId = sessionStorage.getUserProfile()?.id?:return
        runOnIO {
            val userDetail = userRepository.getUserDetail(userId)
            handleLoadingAndError(userDetail) { user ->
                Timber.e("userRepository $user")
                sessionStorage.storeUserProfile(user)
                Timber.e("userRepository ${sessionStorage.getUserProfile()}")
                // The fetched profile is stored before this update starts, and the event is posted
                // before the coordinates are saved as strings.
                runOnIO {
                    val firebaseToken = sessionStorage.getFirebaseToken()
                    val profileUpdate = userRepository.updateProfile(userId=userId, latitude=latitude, longitude=longitude, firebaseToken=firebaseToken)
                    handleLoadingAndError(profileUpdate){
                        userLocationUpdated.postValue(true)
                        sessionStorage.storeLatLong(latitude.toString(), longitude.toString())
                    }
                }
            }
        }
    }


}
