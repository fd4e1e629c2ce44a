/*
 * Drives phone login: it requests a one-time code by missed call or SMS, verifies the code, saves
 * the returned tokens and profile, and sends the user's location. Loading state, errors and
 * results reach the UI through LiveData and one-time events, posted from coroutines, the IO helper
 * or a timer thread. A missed-call request arms a 30-second timer that retries by SMS. Verifying,
 * or clearing the model, cancels that timer. Verifying also hangs up the call id stored by the
 * last successful missed-call request, and skips the hangup when there is none.
 */
package org.android.mateapp.ui.login

import android.content.Context
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.launch

import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.common.OneTimeLiveEvent
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.data.models.CountryCode
import org.android.mateapp.data.models.LoadingState
import org.android.mateapp.data.models.User
import org.android.mateapp.extensions.runOnIO
import org.android.mateapp.repository.user.UserRepository
import org.android.mateapp.ui.login.otp.hangup
import org.android.type.EOtpType

import timber.log.Timber

class LoginViewModel(
    private val userRepository: UserRepository,
    private val sessionStorage: SessionStorage
) : BaseViewModel() {

    val countryCode = MutableLiveData<CountryCode>()
    val phone = MutableLiveData<String>()
    val user = MutableLiveData<User>()
    val otpSmsStatus = OneTimeLiveEvent<Boolean>()
    val userFound = OneTimeLiveEvent<Boolean>()
    /**
     * Set only by a successful missed-call request and never cleared, so a later verification
     * hangs up the most recent call id received.
     */
    private var callId: String? = null
    /**
     * Holds at most the latest fallback timer, because each new missed-call request cancels the
     * previous one before replacing it.
     */
    private var waitingCallTimer: Timer? = null

    fun sendOtpRequest(phone: String, otpType: EOtpType) {
        loadingType.postValue(LoadingState.NONBLOCKING)
        if (otpType == EOtpType.MISS_CALL) {
            // Fall back to an SMS code if the missed call does not lead to verification in time.
            // A fallback of an earlier request is replaced, not left to fire as well.
            waitingCallTimer?.cancel()
            waitingCallTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer's own thread, which is why the state changes inside
                        // sendOtpRequest use postValue.
                        sendOtpRequest(phone, EOtpType.SMS)
                    }
                }, 30000)
            }
        }
        viewModelScope.launch {
            userRepository.login(phone, otpType).run {
                this.onValue {
                    if (otpType == EOtpType.MISS_CALL) {
                        // For a missed call the loading state stays on here; it ends only after
                        // verification or after the SMS fallback finishes.
                        callId = it
                    } else if (otpType == EOtpType.SMS) {
                        otpSmsStatus.postValue(true)
                        loadingType.postValue(LoadingState.OFF)
                    } else loadingType.postValue(LoadingState.OFF)
                }

                this.onError {
                    // A failed missed-call request switches to SMS at once and cancels the timer,
                    // so the same number does not get a second SMS 30 seconds later.
                    if (otpType == EOtpType.MISS_CALL) {
                        waitingCallTimer?.cancel()
                        sendOtpRequest(phone, EOtpType.SMS)
                    } else {
                        loadingType.postValue(LoadingState.OFF)
                        this@LoginViewModel.error.postValue(it)
                    }
                }
            }
        }
    }

    fun verifyPhoneNumber(
        context: Context,
        phone: String,
        otp: String
    ) {
        // Cancelled first so the SMS fallback cannot fire while the entered code is being checked.
        waitingCallTimer?.cancel()
        loadingType.postValue(LoadingState.NONBLOCKING)
        runOnIO {
            callId?.let {
                hangup(it)
            }

        }
        viewModelScope.launch {
            userRepository.loginVerification(otp, phone).run {
                Timber.e("viewModelScope $this")
                this.onValue {
                    sessionStorage.storeAuthToken(it.token).
                    storeRefreshToken(
                        it.refreshToken)
                        .storeExpiresIn(it.expiresIn)
                    // A response without a user still stores the tokens and turns loading off, but
                    // posts no user and stores no profile.
                    it.user?.let { user ->
                        sessionStorage.storeUserProfile(user)
                        this@LoginViewModel.user.postValue(user)
                    }
                    loadingType.postValue(LoadingState.OFF)
                }

                this.onError {
                    loadingType.postValue(LoadingState.OFF)
                    this@LoginViewModel.error.postValue(it)
                }
            }
        }
    }

    fun updateUserLocation(userId: Int, location: Location) {
        runOnIO {
            userRepository.updateProfile(
                userId,
                location.latitude,
                location.longitude,
                sessionStorage.getFirebaseToken()
            ).handleLoadingAndError({ }).run {
                // userFound is posted only for non-null, non-empty data; null or empty data posts
                // nothing.
                if (this.data != null && this.data.isNotEmpty()) {
                    userFound.postValue(true)
                }
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending fallback so no SMS request is sent after the model is cleared.
        waitingCallTimer?.cancel()
    }
}
