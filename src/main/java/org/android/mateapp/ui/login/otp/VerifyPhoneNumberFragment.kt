/*
 * Screen where the user types the five-digit code sent to the phone number passed in its
 * arguments. The five single-digit fields are chained together: text watchers move focus forward,
 * and key and focus listeners send it back. The Next button joins the digits and passes them to
 * the shared LoginViewModel. The one exception is the number stored in the p_num resource, whose
 * code is checked on the device instead. ViewModel observers switch the button between idle and
 * loading, and move on to the allow-location screen once a user is emitted. A 30-second countdown
 * keeps the resend link disabled, and it restarts after every resend request.
 */
package org.android.mateapp.ui.login.otp

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import kotlinx.android.synthetic.main.fragment_verify_phone_number.*
import org.android.R
import org.android.mateapp.common.SharedViewModelFragment
import org.android.mateapp.data.models.LoadingState
import org.android.mateapp.extensions.closeKeyboard
import org.android.mateapp.extensions.hasPermission
import org.android.mateapp.extensions.navigate
import org.android.mateapp.extensions.observeTextChange
import org.android.mateapp.extensions.openKeyboard
import org.android.mateapp.ui.login.LoginViewModel
import org.android.mateapp.utils.Constants
import org.android.mateapp.utils.analytics.Analytics
import org.android.mateapp.utils.showSnack
import org.android.type.EOtpType
import timber.log.Timber

class VerifyPhoneNumberFragment :
    SharedViewModelFragment<LoginViewModel>(LoginViewModel::class, R.layout.fragment_verify_phone_number),
    View.OnClickListener,
    View.OnFocusChangeListener,
    View.OnKeyListener {
    private lateinit var phoneNumber: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The number is read once here. requireArguments throws if there is no arguments bundle,
        // and a missing key falls back to an empty string.
        phoneNumber = requireArguments().getString(Constants.BundleKeys.PHONE, "")
        Analytics.mixPanelLog(Constants.OTP)
    }

    /**
     * Refers to the same R.id.tv_resend view as the synthetic tv_resend. The countdown callbacks
     * write only through this reference, so it must be assigned before startCounter runs.
     */
    lateinit var tvResend: TextView
    override fun initUI(view: View) {
        tvResend = view.findViewById(R.id.tv_resend)
        backButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        phoneNumberField.text = phoneNumber
        // Entry always begins at the first field with the soft keyboard open.
        otp1.openKeyboard()

        // Move focus forward once a digit is entered
        otp1.observeTextChange { text ->
            if (text.trim().isNotEmpty()) {
                otp2.requestFocus()
            }
        }

        otp2.observeTextChange { text ->
            if (text.trim().isNotEmpty()) {
                otp3.requestFocus()
            }
        }

        otp3.observeTextChange { text ->
            if (text.trim().isNotEmpty()) {
                otp4.requestFocus()
            }
        }

        otp4.observeTextChange { text ->
            if (text.trim().isNotEmpty()) {
                otp5.requestFocus()
            }
        }

        // The last field has no next field to focus, so a digit here closes the keyboard instead.
        otp5.observeTextChange { text ->
            if (text.trim().isNotEmpty()) {
                requireActivity().closeKeyboard()
            }
        }

        // otp1 gets no key or focus listener because there is no field before it to step back to.
        otp2.setOnKeyListener(this)
        otp3.setOnKeyListener(this)
        otp4.setOnKeyListener(this)
        otp5.setOnKeyListener(this)
        otp2.onFocusChangeListener = this
        otp3.onFocusChangeListener = this
        otp4.onFocusChangeListener = this
        otp5.onFocusChangeListener = this
        // Started right away, so the resend link is disabled from the first tick after the screen
        // is shown.
        startCounter()
        tv_resend.setOnClickListener {
            // Requests a new code with the RESEND type, then restarts the countdown so the link is
            // disabled again.
            viewModel.sendOtpRequest(phoneNumber, EOtpType.RESEND)
            startCounter()
        }
    }

    /**
     * Shared between startCounter and the timer callbacks. It is reset to 30 on each start.
     */
    private var secondsLeft = 30
    fun startCounter() {
        secondsLeft = 30
        // Ticks about once per second for 30 s. The label counts down from secondsLeft, not
        // from millisUntilFinished.
        object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The label shows the value before it is decremented. The first tick reads "Resend
                // code in 0:30", the next reads "0:29", and so on until onFinish replaces the text
                // with "Resend".
                tvResend.setText("Resend code in 0:" + twoDigits(secondsLeft))
                secondsLeft--
                tvResend.setEnabled(false)
            }

            override fun onFinish() {
                tvResend.setText("Resend")
                tvResend.setEnabled(true)
            }
        }.start()
    }

    fun twoDigits(number: Int): String {
        // Pads single digits so the label keeps the m:ss shape. For example, 5 becomes "05" and 12
        // stays "12".
        return if (number <= 9) "0$number" else number.toString()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            backButton.id -> requireActivity().onBackPressed()
            nextButton.id -> {
                // A whitespace-only field counts as empty, so every one of the five fields must
                // hold a real character before anything is sent.
                if (otp1.text.isNullOrBlank() || otp2.text.isNullOrBlank() || otp3.text.isNullOrBlank() || otp4.text.isNullOrBlank() || otp5.text.isNullOrBlank()) {
                    showSnack(requireView(), "Please enter the complete 5 digit OTP code")
                } else {
                    // Digits are joined in field order, so fields 1, 2, 3, 4, 5 give "12345".
                    val otp = "${otp1.text}${otp2.text}${otp3.text}${otp4.text}${otp5.text}"
                    // Every number except the p_num resource goes to the ViewModel. Success is not
                    // handled here; it arrives through the user observer in setupObservers.
                    if (phoneNumber != getString(R.string.p_num)) {
                        viewModel.verifyPhoneNumber(requireContext(), phoneNumber, otp)
                    } else if (otp == "12345") {
                        // Demo number: a fixed code opens the dummy data screen
                        navigate(R.id.action_verifyPhoneNumberFragment_to_dummyDataActivity)
                    } else {
                        showSnack(requireView(), "Please enter the correct OTP")
                    }
                }
            }
        }
    }

    // Send focus back to the previous field while it is still empty
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Focus can cascade backwards. Tapping otp4 while otp3 is empty moves focus to otp3. That
        // focus change runs this handler again for otp3, which then checks otp2. Focus therefore
        // settles on the earliest empty field, so digits cannot be entered out of order.
        when (v?.id) {
            otp2.id -> {
                if (hasFocus) {
                    if (isBlank(otp1)) {
                        otp1.requestFocus()
                    }
                }
            }
            otp3.id -> {
                if (hasFocus) {
                    if (isBlank(otp2)) {
                        otp2.requestFocus()
                    }
                }
            }

            otp4.id -> {
                if (hasFocus) {
                    if (isBlank(otp3)) {
                        otp3.requestFocus()
                    }
                }
            }

            otp5.id -> {
                if (hasFocus) {
                    if (isBlank(otp4)) {
                        otp4.requestFocus()
                    }
                }
            }
        }
    }

    override fun setupObservers() {
        viewModel.loadingType.observe(viewLifecycleOwner) { loadingState ->
            val isLoading = loadingState != LoadingState.OFF
            nextButton.isEnabled = !isLoading
            verifyProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            // The button label is cleared while the spinner shows and set back to the next string
            // once loading stops.
            nextButton.text = if (isLoading) "" else getString(R.string.next)
        }
        // Any emission of user, whatever its value, navigates forward. Observing on
        // viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.user.observe(viewLifecycleOwner) {
            navigate(R.id.action_verifyPhoneNumberFragment_to_allowLocationFragment)
        }
    }

    private fun silentUserLocationUpdate(userId: Int) {
        // Continues only if at least one of the fine or coarse location permissions is granted.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) return
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Providers are tried in order: fused (Android 12 and later only), then GPS, then network.
        // The first enabled one supplies the last known location.
        val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && locationManager.isProviderEnabled(LocationManager.FUSED_PROVIDER)) {
            locationManager.getLastKnownLocation(LocationManager.FUSED_PROVIDER)
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } else {
            null
        }

        Timber.e("silentUserLocationUpdate ${location!!.latitude}")
        Timber.e("silentUserLocationUpdate ${location.longitude}")
        viewModel.updateUserLocation(userId, location)
    }

    // On delete, move focus back to the previous field
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down half of a delete press moves focus. This keeps a single press from
        // stepping back twice.
        if (event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    when (v?.id) {
                        otp2.id -> otp1.requestFocus()
                        otp3.id -> otp2.requestFocus()
                        otp4.id -> otp3.requestFocus()
                        otp5.id -> otp4.requestFocus()
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the field's normal delete handling still
        // runs after the focus change.
        return false
    }

    private fun isBlank(editText: EditText): Boolean {
        // Whitespace-only text counts as blank, matching the isNullOrBlank check on submit.
        return editText.text.isBlank()
    }

    private fun isLocationPermissionGranted(): Boolean {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
