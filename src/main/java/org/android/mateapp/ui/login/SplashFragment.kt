/*
 * Decides where the app goes at launch, starting from the stored session profile and the host
 * activity's extras. It reacts to view-model events by navigating to the main activity, the login
 * screen or the maintenance screen. A user emitted by the view model triggers a location update
 * built from the device's last known location, falling back to coordinates cached from the fused
 * client and then to coordinates held in session storage. Fine location permission is requested
 * through Dexter before the fused client is read. Each route to the main activity also finishes
 * the host activity.
 */
package org.android.mateapp.ui.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.facebook.FacebookSdk
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import org.android.R
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.data.models.RepairModel
import org.android.mateapp.data.models.User
import org.android.mateapp.extensions.hasPermission
import org.android.mateapp.extensions.navigate
import org.android.mateapp.extensions.observeNullable
import org.android.mateapp.utils.getCurrentConnectivityState
import org.android.mateapp.utils.ConnectionState
import org.android.mateapp.utils.analytics.Analytics
import timber.log.Timber
import org.android.mateapp.utils.Constants

class SplashFragment : ViewModelFragment<SplashViewModel>(
    SplashViewModel::class, R.layout.fragment_splash
) {

    /**
     * Extras of the launching intent, possibly null. The user-found and session-fallback routes
     * forward them unchanged to the main activity.
     */
    private var bundle: Bundle? = null
    /**
     * Set together with longitude, only by the fused client's success callback in openLogin.
     * silentUserLocationUpdate uses the pair when no provider has a last known location.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    /**
     * Starts as the session profile in initUI and is replaced by every userInfo emission, null
     * included; openLogin navigates to login only while it is null.
     */
    var userProfile: User? = null
    var lastKnownLocation: Location? = null
    /**
     * Assigned only in openLogin once fine location is granted, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    override fun initUI(view: View) {
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        bundle = requireActivity().intent.extras
        userProfile = sessionStorage.userProfile
        Analytics.mixPanelLog("app_open")
        // With a stored profile, openLogin here only secures permission and starts fetching
        // coordinates; its login navigation is skipped because userProfile is non-null.
        if (userProfile != null) openLogin()
    }

    override fun setupObservers() {
        viewModel.apply {
            // The emitted user replaces the stored profile, so a session of another device
            // (no user emitted) goes to login.
            observeNullable(userInfo) {
                userProfile = it
                if (userProfile != null) {
                    Timber.tag("SplashFragment").e("User Found")
                    silentUserLocationUpdate(userProfile!!.id)
                } else openLogin()
            }

            // The emitted value is ignored; any emission opens the main activity with the launch
            // extras.
            userFound.observe(viewLifecycleOwner) {
                navigate(R.id.action_splashFragment_to_mainActivity, bundle)
                requireActivity().finish()
            }

            offlineDownloadScreen.observe(viewLifecycleOwner) {
                if (it) {
                    // The offline shortcut is taken only when the flag is true and connectivity is
                    // not Available; otherwise the emission does nothing.
                    if (requireContext().getCurrentConnectivityState()
                            != ConnectionState.Available
                    ) {
                        // When launch extras exist, the flag is written into that same Bundle
                        // object held in the bundle field.
                        val downloadBundle = bundle ?: Bundle()
                        downloadBundle.putBoolean("isDownload", true)
                        navigate(R.id.action_splashFragment_to_mainActivity, downloadBundle)
                        requireActivity().finish()
                    }
                }
            }

            // Unlike the main-activity routes, this navigation keeps the host activity alive.
            maintenanceFound.observe(viewLifecycleOwner) {
                if (it != null) {
                    val repairArgs = Bundle().apply {
                        putSerializable("RepairModel", it)
                    }
                    navigate(
                        R.id.action_splashFragment_to_maintenanceFragment,
                        repairArgs
                    )
                }
            }

            userWithDummyData.observe(viewLifecycleOwner) {
                // Only the dummy-data flag travels; the launch extras in bundle are not forwarded
                // on this route.
                val dummyDataArgs = Bundle().apply {
                    putBoolean(Constants.BundleKeys.IS_DUMMY_DATA, it)
                }
                navigate(R.id.action_splashFragment_to_mainActivity, dummyDataArgs)
                requireActivity().finish()
            }
        }
    }

    /**
     * Sends the user's coordinates to the view model, or navigates directly when none can be
     * found. If neither location permission is granted, the method does nothing and no navigation
     * follows from it.
     */
    private fun silentUserLocationUpdate(userId: Int) {
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
            hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // From API 31 the fused provider is tried first, then GPS, then network; below that
            // only GPS and network. The first enabled provider wins even if its last location is
            // null, so a later provider is not consulted.
            lastKnownLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE)
                        as LocationManager
                if (locationManager.isProviderEnabled(LocationManager.FUSED_PROVIDER)) {
                    locationManager.getLastKnownLocation(LocationManager.FUSED_PROVIDER)

                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

                } else null
            } else {
                val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE)
                        as LocationManager
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

                } else null
            }
            if (lastKnownLocation != null) {
                viewModel.updateUserLocation(
                    userId,
                    lastKnownLocation!!.latitude,
                    lastKnownLocation!!.longitude
                )

            } else {

                // These values exist only if openLogin ran earlier and its asynchronous callback
                // has already fired.
                if (latitude != null && longitude != null)
                    viewModel.updateUserLocation(userId, latitude!!, longitude!!)

                else {
                   // The session fallback opens the main activity without any location update, but
                   // only when both stored strings are non-empty; a null or empty value on either
                   // side sends the user to login.
                   if (sessionStorage.latitude!=null && sessionStorage.longitude!=null){
                       if (sessionStorage.latitude!!.isNotEmpty()
                           && sessionStorage.longitude!!.isNotEmpty()){
                           navigate(R.id.action_splashFragment_to_mainActivity, bundle)
                           requireActivity().finish()
                       }else {
                           navigate(R.id.action_splashFragment_to_loginFragment)
                       }
                   }else{
                       navigate(R.id.action_splashFragment_to_loginFragment)

                   }
            }
        }
    }

    }

    /**
     * Without fine permission, the Dexter request runs and calls back here once permission is
     * granted. With it, fetching the last location starts and login is opened when no profile is
     * known.
     */
    private fun openLogin() {
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) requestPermission()
        else {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(
                requireContext()
            )
            if (ActivityCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) return
            // The listener fires asynchronously, so the navigation below does not wait for it and
            // the stored coordinates serve only later calls.
            fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    latitude = location.latitude
                    longitude = location.longitude
                    Timber.e("userInfo " + latitude)
                    Timber.e("userInfo " + longitude)
                }
            }
            // With a profile set, the caller is left on the splash to wait for view-model events.
            if (userProfile == null) navigate(R.id.action_splashFragment_to_loginFragment)
        }
    }

    /**
     * OK only dismisses the dialog, while Cancel finishes the host activity.
     */
    private fun showPermissionsDialog() = AlertDialog.Builder(
        requireContext(), R.style.AlertTheme
    ).setMessage("You need to grant all permissions")
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
        }.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            requireActivity().finish()
        }.show()

    /**
     * Only fine location is requested. A plain denial re-enters this method, so the prompt repeats
     * until permission is granted or permanently denied.
     */
    private fun requestPermission() {

        Dexter.withContext(requireActivity())
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    openLogin()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    // A permanent denial can only be reversed in the app's system settings, so
                    // only a plain denial asks again.
                    if (response.isPermanentlyDenied) {
                        showSettingsDialog()
                    } else {
                        requestPermission()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken,
                ) {
                    // Continuing the token lets the system prompt appear again with no explanation
                    // shown first.
                    token.continuePermissionRequest()
                }
            }).check()
    }

    private fun showSettingsDialog() {
        // Exceptions are swallowed, for example when requireContext throws because the fragment is
        // detached; in that case no dialog appears.
        try {
            // Build and show the dialog
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            builder.setTitle("Need Permissions")
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.")
            builder.setPositiveButton("GOTO SETTINGS") { dialog, _ ->
                dialog.cancel()
                openSettings()
            }
            // Cancel only closes the dialog, so the splash remains with no navigation started.
            builder.setNegativeButton(
                "Cancel"
            ) { dialog, _ -> dialog.cancel() }
            builder.show()
        } catch (e: Exception) {
            /* Ignoring */
        }
    }

    private fun openSettings() {
        // requireActivity throws when the fragment is not attached, so the intent is only built
        // while isAdded is true.
        if (isAdded) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Produces a URI of the form package:<app package name>, which the app-details
            // settings screen uses to select this app.
            val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
            intent.data = uri
            // The settings screen is started under request code 101.
            startActivityForResult(intent, 101)
        }
    }
}
