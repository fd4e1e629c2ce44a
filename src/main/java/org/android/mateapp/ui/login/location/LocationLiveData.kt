/*
 * Exposes one device position as LiveData. When the first observer becomes active, it posts a
 * cached fix, trying the best enabled coarse provider, then GPS, then network. Only if all three
 * are empty does it ask the platform for a fresh fix. On API 30 and up, that fix comes through
 * getCurrentLocation on a one-thread executor tied to a cancellation signal. Below that, one-shot
 * requests go to several providers through a shared listener. onInactive tears down whichever path
 * is pending.
 */
package org.android.mateapp.ui.login.location

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

class LocationLiveData(context: Context) : MutableLiveData<LocationState>() {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Set only on API 30 and up by onActive; each activation replaces the previous signal and
     * executor, and onInactive cancels and shuts down the latest pair.
     */
    private var cancellationSignal: CancellationSignal? = null
    private var executor: ExecutorService? = null

    /**
     * Shared by every requestSingleUpdate call below API 30; the first fix from any provider is
     * posted, and removeUpdates on this listener drops the requests still pending on the others.
     */
    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Timber.d("New location: $location")
            postValue(LocationState(latitude = location.latitude, longitude = location.longitude))
            locationManager.removeUpdates(this) // Stop listening for updates
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            Timber.d("onStatusChanged: $status")
        }

        override fun onProviderEnabled(provider: String) {
            Timber.d("onProviderEnabled: $provider")
        }

        override fun onProviderDisabled(provider: String) {
            Timber.d("onProviderDisabled: $provider")
        }
    }

    override fun onActive() {
        super.onActive()
        val criteria = Criteria().apply {
            accuracy = Criteria.ACCURACY_COARSE
        }
        // enabledOnly is true, so null means no enabled provider meets coarse accuracy; GPS is
        // then used as the name for the lookups and requests below, even if it is disabled.
        val bestProvider = locationManager.getBestProvider(criteria, true) ?: LocationManager.GPS_PROVIDER
        Timber.d("Best provider is: $bestProvider")

        // Try to get the last known location from the best provider
        var lastKnownLocation = if (locationManager.isProviderEnabled(bestProvider)) {
            locationManager.getLastKnownLocation(bestProvider)
        } else {
            null
        }

        Timber.d("Last known location for $bestProvider: $lastKnownLocation")

        // If no last known location from the best provider, try GPS and Network providers
        if (lastKnownLocation == null && locationManager.allProviders.contains(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            Timber.d("Last known location for GPS provider: $lastKnownLocation")
        }

        if (lastKnownLocation == null && locationManager.allProviders.contains(LocationManager.NETWORK_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            Timber.d("Last known location for NETWORK provider: $lastKnownLocation")
        }

        if (lastKnownLocation != null) {
            Timber.d("Last known location: $lastKnownLocation")
            postValue(LocationState(latitude = lastKnownLocation.latitude, longitude = lastKnownLocation.longitude))
        } else {
            // No last known location, request a new one
            // Use getCurrentLocation if available, otherwise requestSingleUpdate
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Timber.d("Get current location")
                cancellationSignal = CancellationSignal()
                val executor = Executors.newSingleThreadExecutor().also { executor = it }
                // The callback runs on the executor thread, hence postValue; a null result is
                // posted as null, so observers must accept a null LocationState.
                locationManager.getCurrentLocation(bestProvider, cancellationSignal, executor) { location ->
                    Timber.d("New location: $location")
                    if (location != null) {
                        postValue(LocationState(latitude = location.latitude, longitude = location.longitude))
                    } else {
                        // Handle the case where location is still null
                        postValue(null)
                    }
                }
            } else {
                Timber.d("Request single location update")
                // A null looper delivers the callback on the calling thread's looper, which for
                // onActive is the main thread.
                locationManager.requestSingleUpdate(bestProvider, listener, null)
                if (bestProvider != LocationManager.GPS_PROVIDER && locationManager.allProviders.contains(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, listener, null)
                }
                if (bestProvider != LocationManager.NETWORK_PROVIDER && locationManager.allProviders.contains(LocationManager.NETWORK_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, null)
                }
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        cancellationSignal?.cancel() // Cancel the getCurrentLocation request if it's still active
        executor?.shutdown() // Its thread ends once a delivered location has been posted
        // Also drops any one-shot requests still outstanding, so the listener cannot post after
        // the last observer leaves.
        locationManager.removeUpdates(listener)
    }
}
