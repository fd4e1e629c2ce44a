/*
 * Collects a country code and phone number, asks LoginViewModel to send an SMS one-time code, and
 * moves on to verification or the main activity based on what the view model publishes. The
 * country code is first taken from the device's detected ISO code and can be replaced by a result
 * from the picker screen. The view model's phone and countryCode values are joined by the
 * phoneNumber getter, which every request and navigation uses. While the fragment is attached,
 * broadcast receivers take a PIN from the call or SMS listeners and pass it to verifyPhoneNumber.
 * The loading state locks the inputs and shows the progress bar.
 */
package org.android.mateapp.ui.login

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import kotlinx.android.synthetic.main.fragment_login.*
import org.android.R
import org.android.mateapp.common.SharedViewModelFragment
import org.android.mateapp.data.models.LoadingState
import org.android.mateapp.extensions.hasPermission
import org.android.mateapp.extensions.navigate
import org.android.mateapp.extensions.observe
import org.android.mateapp.ui.login.otp.listener.CallListener
import org.android.mateapp.utils.COUNTRY_CODES
import org.android.mateapp.utils.getCountryCode
import org.android.mateapp.utils.showSnack
import org.android.mateapp.utils.analytics.Analytics
import org.android.type.EOtpType
import org.android.mateapp.utils.Constants

class LoginFragment : SharedViewModelFragment<LoginViewModel>(
    LoginViewModel::class,
    R.layout.fragment_login
), View.OnClickListener {
    /**
     * Non-null only between onAttach and onDetach, where it is registered for phone-state
     * broadcasts.
     */
    private var callListener: CallListener? = null

    override fun initUI(view: View) {
        countryCodeContainer.setOnClickListener(this)
        nextButton.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The picker returns the dial code under this key. A missing or unmatched code makes find
        // return null, which clears the selection, so Next then asks for a country code.
        setFragmentResultListener(Constants.BundleKeys.COUNTRY_CODE) { _, bundle ->
            viewModel.countryCode.value =
                COUNTRY_CODES.find { it.code == bundle.getString(Constants.BundleKeys.COUNTRY_CODE, "") }
        }

        // If no entry matches the device's ISO code, the current selection is left unchanged.
        COUNTRY_CODES.find { it.isoCode == getCountryCode(requireContext()) }?.let {
            viewModel.countryCode.value = it
        }

        Analytics.mixPanelLog("login")
    }

    override fun setupObservers() {
        observe(viewModel.phone) {
            phoneNumberField.setText(it)
        }

        observe(viewModel.countryCode) { code ->
            countryFlag.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    code.image
                )
            )
            countryCode.text = code.code
        }

        // Every state other than OFF counts as loading, so inputs stay locked until the view model
        // reports OFF.
        viewModel.loadingType.observe(viewLifecycleOwner) { loading ->
            val isLoading = loading != LoadingState.OFF
            countryCodeContainer.isClickable = !isLoading
            phoneNumberField.isFocusable = !isLoading
            phoneNumberField.isFocusableInTouchMode = !isLoading
            nextButton.isClickable = !isLoading
            loginProgressBar.visibility = if (!isLoading) View.GONE else View.VISIBLE
            nextButton.text = if (isLoading) "" else getString(R.string.next)
        }

        // Only a true value navigates, and it passes the full number including the country code; a
        // false value is ignored.
        observe(viewModel.otpSmsStatus) { it ->
            if (it) {
                navigate(
                    R.id.action_loginFragment_to_verifyPhoneNumberFragment,
                    bundleOf(Constants.BundleKeys.PHONE to phoneNumber)
                )
            }
        }

        // Any emitted value navigates, whatever its content.
        viewModel.userFound.observe(viewLifecycleOwner) {
            navigate(R.id.action_loginFragment_to_mainActivity)
        }
    }

    // Sends the last known location from the first enabled provider: fused, gps, then network
    private fun silentUserLocationUpdate(userId: Int) {
        // Without fine-location permission, the method returns quietly and sends nothing.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return
        }
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var location: Location? = null
        // The fused provider exists only on API 31 (S) and above. Only the first enabled provider
        // is queried, so if it has no cached fix, location stays null and nothing is sent, even if
        // a later provider has a fix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && locationManager.isProviderEnabled(
                LocationManager.FUSED_PROVIDER
            )
        ) {
            location =
                locationManager.getLastKnownLocation(LocationManager.FUSED_PROVIDER)
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
        location?.let {
            viewModel.updateUserLocation(userId, it)
        }
    }

    private val verificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both actions carry the PIN under the same extra key, and a broadcast without it is
            // ignored. phoneNumber is read when the broadcast arrives, so it uses the current
            // field values.
            if (intent.action == "SmsListener.SMS_TO_VERIFY" || intent.action == "CallListener.CALL_TO_VERIFY") {
                intent.getStringExtra("CallListener.PIN_EXTRA")?.let {
                    viewModel.verifyPhoneNumber(requireContext(), phoneNumber, it)
                }
            }
        }
    }

    /**
     * Receivers live from onAttach to onDetach, so a PIN is also acted on while the code screen
     * is in front of this one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new listener is created on each attach, matching the unregister and clear in onDetach.
        callListener = CallListener()
        requireActivity().registerReceiver(
            callListener,
            IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        )
        // verificationReceiver is registered once per action. The single unregisterReceiver call
        // in onDetach removes both registrations.
        ContextCompat.registerReceiver(
            requireActivity(),
            verificationReceiver,
            IntentFilter("SmsListener.SMS_TO_VERIFY"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireActivity(),
            verificationReceiver,
            IntentFilter("CallListener.CALL_TO_VERIFY"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDetach() {
        super.onDetach()
        if (callListener != null) {
            requireActivity().unregisterReceiver(callListener!!)
        }
        callListener = null
        requireActivity().unregisterReceiver(verificationReceiver)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            countryCodeContainer.id -> navigate(
                R.id.action_loginFragment_to_countryCodePickerFragment
            )
            // The checks run in order: a country must be chosen, then the field must be non-blank,
            // and only then are the number rules applied.
            nextButton.id -> {
                when {
                    viewModel.countryCode.value == null -> {
                        showSnack(requireView(), "Please select a country code first")
                    }
                    phoneNumberField.text.isNullOrBlank() -> {
                        showSnack(requireView(), "Please enter a valid phone number")
                    }
                    else -> {
                        // Only leading and trailing whitespace is removed; spaces inside the
                        // number are kept.
                        viewModel.phone.value = phoneNumberField.text.trim().toString()
                        // A number equal to R.string.p_num skips the code request and goes
                        // straight to the verification screen.
                        if (phoneNumber != getString(R.string.p_num)) {
                            // Numbers under any country code other than p_start are sent without a
                            // length check. Under p_start, the trimmed local part must be exactly
                            // 10 characters: 9 characters shows the snack, while 10 sends the
                            // request.
                            if (viewModel.countryCode.value?.code != getString(R.string.p_start)) {
                                viewModel.sendOtpRequest(phoneNumber, EOtpType.SMS)
                            } else if (viewModel.phone.value?.trim()!!.length != 10) {
                                showSnack(requireView(), "Please enter a valid phone number")
                            } else {
                                viewModel.sendOtpRequest(phoneNumber, EOtpType.SMS)
                            }
                        } else navigate(
                            R.id.action_loginFragment_to_verifyPhoneNumberFragment,
                            bundleOf(Constants.BundleKeys.PHONE to phoneNumber)
                        )
                    }
                }
            }
        }
    }

    /**
     * Recomputed on every read from the live values. For example, code "+1" with a stored phone of
     * "5550100" gives "+15550100", with no separator between the parts.
     */
    private val phoneNumber: String
        get() = viewModel.countryCode.value?.code + viewModel.phone.value?.trim()
}
