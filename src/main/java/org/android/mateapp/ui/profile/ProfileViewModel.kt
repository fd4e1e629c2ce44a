/*
 * Backs the profile screen with the user stored in the session, an app-update check and web page
 * links built from that user. The update check and logout run on IO and pass the repository result
 * through handleLoadingAndError, so their outcome reaches observers only through posted values.
 */
package org.android.mateapp.ui.profile

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Job
import org.android.BuildConfig
import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.common.OneTimeLiveEvent
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.data.models.User
import org.android.mateapp.data.models.UserSubscriptionType
import org.android.mateapp.extensions.runOnIO
import org.android.mateapp.repository.MainRepository
import org.android.mateapp.repository.user.UserRepository

class ProfileViewModel(
        private val sessionStorage: SessionStorage,
        private val mainRepository: MainRepository,
        private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Posted once in init from sessionStorage; the link builders read its current value, so they
     * see null fields until that post has landed.
     */
    val user = OneTimeLiveEvent<User>()
    private val _updateApp = OneTimeLiveEvent<Boolean>()
    val updateApp: LiveData<Boolean> = _updateApp

    init {
        user.postValue(sessionStorage.userProfile)
    }

    fun checkForUpdate() {
        runOnIO {
            handleLoadingAndError(mainRepository.getAppInfo()) {
                val version = it?.version_code
                version?.let {
                    // Posts true only when the reported version code is above VERSION_CODE; a
                    // missing version code posts false, so observers get an answer either way.
                    _updateApp.postValue(it.toInt() > BuildConfig.VERSION_CODE)
                } ?: run {
                    _updateApp.postValue(false)
                }
            }
        }
    }

    /**
     * String.format writes the text null for a missing user, mobile or subscription rather than
     * failing.
     */
    fun getUrl(): String {
        return String.format("https://portal.example/pc.php?mobile=%s&subscribe=%s", user.value?.mobile, user.value?.subscription)
    }

    fun getPrivacyUrl(): String {
        return String.format("https://portal.example/privacy.php?mobile=%s&subscribe=%s", user.value?.mobile, user.value?.subscription)
    }

    fun getHelpUrl(): String {
        return String.format("https://helpdesk.example/chat.php?mobile=%s&subscribe=%s&app=talkmovie&version=%s", user.value?.mobile, user.value?.subscription, BuildConfig.VERSION_NAME)
    }

    /**
     * Returns the Job so a caller can wait for the request; with no stored profile the job ends
     * without calling the repository.
     */
    fun logout(): Job {

        return runOnIO {
            sessionStorage.userProfile?.let {
                handleLoadingAndError(userRepository.logout(it.id)) { }
            }
        }

    }

    /**
     * Reads sessionStorage directly, not the user event, and gives null when no profile is stored.
     */
    fun getSubscriptionType(): UserSubscriptionType? {
        sessionStorage.userProfile?.let {
            return it.subscriptionType
        }
        return null
    }
}
