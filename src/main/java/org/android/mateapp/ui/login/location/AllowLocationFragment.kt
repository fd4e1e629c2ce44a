/*
 * Gets the device's location during login and passes the coordinates to AllowLocationViewModel,
 * which then decides how the app opens. A tap on the allow button leads to one of three steps:
 * reading the location right away, requesting fine location permission, or, when no provider is
 * on, turning location on through the Play services settings check or a manual settings dialog.
 * Results coming back from settings (ENABLE_GPS) and from the permission prompt
 * (LOCATION_PERMISSION) feed back into the same chain. updateUserLocation observes the view
 * model's location and falls back to the last known fused location when that value is null. The
 * view model's userWithDummyData result then opens the main activity.
 */
package org.android.mateapp.ui.login.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

import org.android.R
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.extensions.hasPermission
import org.android.mateapp.extensions.navigate
import org.android.mateapp.extensions.observe
import org.android.mateapp.utils.Constants
import org.android.mateapp.utils.showSnack
import timber.log.Timber

class AllowLocationFragment : ViewModelFragment<AllowLocationViewModel>(
    AllowLocationViewModel::class,
    R.layout.fragment_allow_location
), View.OnClickListener {

    /**
     * Set in initUI and read only by getLocation, so getLocation must not run before initUI.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var locationData: LocationLiveData? = null

    override fun initUI(view: View) {
        requireView().findViewById<TextView>(R.id.allowToUseLocationButton)
            .setOnClickListener(this)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
    }

    override fun setupObservers() {
        // This observer logs and asks for showValue. Leaving the screen is driven by
        // userWithDummyData, whose value becomes isDummyData.
        observe(viewModel.userLocationUpdated) {
            Timber.d("User location has been updated")
            viewModel.getShowValue()
        }

        observe(viewModel.userWithDummyData) {
            // openApp runs for each value this observer delivers and passes the Boolean straight
            // on.
            openApp(it)
        }
    }

    /**
     * Finishing the hosting activity after navigating removes it from the back stack, so back does
     * not return here.
     */
    private fun openAppWithDummyData() {
        navigate(R.id.action_allowLocationFragment_to_dummyDataActivity)
        requireActivity().finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.allowToUseLocationButton -> {
                // With a provider on and permission granted, the location is read at once, and
                // with a provider on but no permission, the permission is requested. With no
                // provider on, the Play services settings check runs when Play services report
                // SUCCESS, and otherwise the manual settings dialog is shown.
                if (isGpsEnabled()) {
                    if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        updateUserLocation()
                    } else {
                        requestLocationPermission()
                    }
                } else {
                    if (GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                    ) {
                        requestLocation()
                    } else {
                        showGpsAlertDialog()
                    }
                }
            }
        }
    }

    /**
     * Returns without doing anything when neither fine nor coarse location is granted. Either
     * permission alone is enough to read the last known location.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        //Check permissions
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The success callback can deliver null, for example when the device has no cached
        // location. In that case no coordinates are sent to the view model.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                Timber.e("userInfo " + location.latitude)
                Timber.e("userInfo " + location.longitude)

                viewModel.updateUserLocation(
                    latitude = location.latitude,
                    longitude = location.longitude
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // ENABLE_GPS is the request code of both the settings resolution and the settings screen.
        // Whatever the resultCode, the permission step follows.
        if (requestCode == Constants.RequestCode.ENABLE_GPS) {
            requestLocationPermission()
        }

        // super is called for every request code, after the ENABLE_GPS check.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // LOCATION_PERMISSION matches every requestPermissions call here. Only fine location is
        // requested, so only the first result is checked. An empty grantResults counts as a denial.
        if (requestCode == Constants.RequestCode.LOCATION_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                updateUserLocation()
            } else {
                // A denial leaves the allow button clickable, since only updateUserLocation clears
                // its listener, so the user can tap again.
                showSnack(requireView(), "Please allow permission to access your location to continue")
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Removes the allow button's listener and text and shows the progress bar, which stops a
     * second tap from starting another pass. It then waits for viewModel.locationLiveData: a null
     * value falls back to getLocation, and a non-null value sends its latitude and longitude to
     * the view model.
     */
    private fun updateUserLocation() {
        locationData = LocationLiveData(requireContext())

        requireView().findViewById<TextView>(R.id.allowToUseLocationButton).apply {
            setOnClickListener(null)
            text = null
        }

        requireView().findViewById<ProgressBar>(R.id.progressBar).apply {
            visibility = View.VISIBLE
        }

        // Registered on viewLifecycleOwner, so updates stop when the view is destroyed. Each call
        // of updateUserLocation adds one more observer.
        viewModel.locationLiveData.observe(viewLifecycleOwner) {
            Timber.d("Update user location: " + it)
            if (it == null) {
                getLocation()
            } else {
                viewModel.updateUserLocation(
                    latitude = it.latitude,
                    longitude = it.longitude
                )
            }
        }

        requireView().findViewById<TextView>(R.id.allowToUseLocationButton).apply {
            setOnClickListener(null)
            text = null
        }

        requireView().findViewById<ProgressBar>(R.id.progressBar).apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * The flag reaches the main activity under IS_DUMMY_DATA. Unlike openAppWithDummyData, this
     * does not finish the hosting activity.
     */
    private fun openApp(isDummyData: Boolean) {
        navigate(
            resId = R.id.action_allowLocationFragment_to_mainActivity,
            args = bundleOf(
                Constants.BundleKeys.IS_DUMMY_DATA to isDummyData
            )
        )
    }

    private fun requestLocationPermission() {
        // True after an earlier denial. "Ok" requests again with LOCATION_PERMISSION. "No Thanks"
        // only dismisses.
        if (
            shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // Both buttons are recolored in the show listener because AlertDialog.getButton
            // returns a button only after the dialog has been shown.
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.location_rationale_title))
                .setMessage(R.string.location_rationale_message)
                .setPositiveButton("Ok") { dialog, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        Constants.RequestCode.LOCATION_PERMISSION
                    )
                    dialog.dismiss()
                }
                .setNegativeButton("No Thanks") { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .also { alertDialog ->
                    alertDialog.setOnShowListener {
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.blueRibbon
                            )
                        )
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.cinnabar
                            )
                        )
                    }
                }
                .show()

        } else {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                Constants.RequestCode.LOCATION_PERMISSION
            )
        }
    }

    /**
     * Returns true when either the GPS or the network provider is enabled. For example, GPS off
     * with network on returns true, so onClick skips the settings path and goes straight to the
     * permission check.
     */
    private fun isGpsEnabled(): Boolean {
        val manager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        ))
    }

    /**
     * Interval 10000 ms, fastest 1000 ms, at high accuracy. This request is used only
     * to check the settings.
     */
    private fun requestLocation() {
        // create location request
        val request = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(10_000L)
            .setFastestInterval(1000)

        // create LocationSettingsRequest object using location request
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(request).setAlwaysShow(true)

        // setAlwaysShow(true) above asks Play services to show the dialog to turn location on
        // whenever a resolution is possible.
        val locationSettingsRequest = builder.build()
        val settingsClient = LocationServices.getSettingsClient(requireActivity())

        settingsClient.checkLocationSettings(locationSettingsRequest).addOnCompleteListener { task ->
            try {
                // getResult throws ApiException when the current settings do not meet the request.
                // When they already meet it, the call returns normally and nothing more happens on
                // this path.
                task.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    // The system dialog to turn location on is started with ENABLE_GPS. A
                    // SendIntentException is ignored. Any other status falls back to the manual
                    // settings dialog.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        (exception as ResolvableApiException).startResolutionForResult(
                            requireActivity(),
                            Constants.RequestCode.ENABLE_GPS
                        )
                    } catch (ex: IntentSender.SendIntentException) {
                    }
                    else -> showGpsAlertDialog()
                }
            }
        }
    }

    private fun showGpsAlertDialog() {
        // Not cancelable, so the user must choose. "Yes" opens the location settings with
        // ENABLE_GPS, and the permission request follows on return.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.your_gps_is_disabled))
            .setCancelable(false)
            .setPositiveButton("Yes") { _, _ ->
                startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    Constants.RequestCode.ENABLE_GPS
                )
            }
            .setNegativeButton("No Thanks") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .also { alertDialog ->
                alertDialog.setOnShowListener {
                    // Uses the same button colors as the permission rationale dialog, applied once
                    // the dialog is on screen.
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blueRibbon
                        )
                    )
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.cinnabar
                        )
                    )
                }
            }
            .show()
    }

}
