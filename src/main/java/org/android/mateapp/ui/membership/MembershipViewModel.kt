/*
 * Backs the membership screen. On creation it asks the repository for price info and publishes it
 * through LiveData. On demand it builds a payment link for a subscription tier from the stored
 * user's mobile number, and it reports the stored subscription type, both read from the session
 * profile at call time.
 */
package org.android.mateapp.ui.membership

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.data.models.PriceInfo
import org.android.mateapp.data.models.UserSubscriptionType
import org.android.mateapp.repository.user.UserRepository

class MembershipViewModel(
    private val sessionStorage: SessionStorage,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    private val _priceInfo = MutableLiveData<PriceInfo>()
    val priceInfo: LiveData<PriceInfo> get() = _priceInfo

    init {
        // This runs once per ViewModel instance, so price info is fetched again only when a new
        // instance is created.
        fetchPriceInfo()
    }

    private fun fetchPriceInfo() = viewModelScope.launch {
        // A result without a value is dropped silently and priceInfo emits nothing.
        userRepository.getPriceInfo().takeIf { it.hasValue }?.also {
            _priceInfo.postValue(it.data)
        }
    }

    fun getLink(type: UserSubscriptionType): String {
        // This returns an empty string when no profile or mobile is stored, so callers must handle
        // an empty link.
        val mobile = sessionStorage.getUserProfile()?.mobile ?: return ""
        val url = when (type) {
            UserSubscriptionType.VIP -> "https://billing.example/api/payment/process.php?mobile=%s"
            UserSubscriptionType.GOLD -> "https://billing.example/api/payment/gold/process.php?mobile=%s"
            UserSubscriptionType.FREE -> "https://billing.example/api/payment/process.php?mobile=%s"
        }
        // The mobile number fills the single %s placeholder in the chosen template.
        return String.format(url, mobile)
    }

    fun getSubscriptionType(): UserSubscriptionType? {
        return sessionStorage.getUserProfile()?.subscriptionType
    }
}
