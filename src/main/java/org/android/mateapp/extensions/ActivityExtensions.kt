/*
 * Extension helpers for activities, fragments and lifecycle owners: LiveData observation bound to
 * a lifecycle, soft keyboard control, safe intent launching, window size measurement, logout and
 * runtime permission checks. The functions are independent and share no state; each works only on
 * its receiver and arguments. Logout is the only one that reaches app state, clearing the stored
 * session and then handing control to the login screen.
 */
package org.android.mateapp.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.ui.login.LoginActivity
import org.koin.android.ext.android.inject

fun <T, L : LiveData<T>> AppCompatActivity.observe(liveData: L, body: (T) -> Unit) =
    liveData.observe(this, Observer {
        body(it)
    })

/**
 * Bound to the view lifecycle, so it may only be called once the fragment's view exists, and
 * observers stop when the view is destroyed rather than the fragment.
 */
fun <T, L : LiveData<T>> Fragment.observe(liveData: L, body: (T) -> Unit) =
    liveData.observe(this.viewLifecycleOwner, Observer {
        body(it)
    })

/**
 * Unlike the Fragment variant, this binds to the dialog fragment itself rather than its view
 * lifecycle.
 */
fun <T, L : LiveData<T>> DialogFragment.observe(liveData: L, body: (T) -> Unit) =
    liveData.observe(this, Observer {
        body(it)
    })

fun <T, L : LiveData<T>> LifecycleOwner.observeNullable(liveData: L, body: (T) -> Unit) {
    liveData.observe(this, Observer { body(it) })
}

/**
 * Delivers the first value, then removes all observers of this owner from [liveData].
 */
fun <T, L : LiveData<T>> LifecycleOwner.observeOnce(liveData: L, body: (T) -> Unit) {
    val observer = object : Observer<T> {
        override fun onChanged(value: T) {
            body(value)
            liveData.removeObservers(this@observeOnce)
        }
    }
    liveData.observe(this, observer)
}

fun Activity.closeKeyboard() {
    val activity = this
    // Does nothing when no view has focus; the focused view's window token identifies the window
    // whose keyboard is hidden.
    activity.currentFocus?.run {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}

fun View.openKeyboard() {
    // The view takes focus first, as the input method only opens for the focused view.
    requestFocus()
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
}

/**
 * Launches only when some activity can handle the intent, returning false instead of starting an
 * unresolvable intent.
 */
fun Intent.startResolved(context: Context): Boolean {
    if (resolveActivity(context.packageManager) != null) {
        context.startActivity(this)
        return true
    }
    return false
}

/**
 * Returns null for negative or too large indices; for a list of nullable items, null is also
 * returned for a stored null.
 */
fun <T> List<T>.getSafe(index: Int): T? {
    if (index >= 0 && index < size) {
        return get(index)
    }
    return null
}


/**
 * Fragments are scanned from the end, so the most recently added visible one wins.
 */
fun FragmentManager.getLastVisibleFragment(): Fragment? =
    fragments.lastOrNull { it.isVisible }

fun FragmentManager.getLastVisibleAndResumedFragment(): Fragment? =
    fragments.lastOrNull { it.isVisible && it.isResumed }

fun Intent.resolvesToAnyActivity(context: Context, flags: Int = 0): Boolean =
    context
        .packageManager
        .queryIntentActivities(this, flags)
        .isNotEmpty()

/**
 * From API 30, width comes from the current window bounds; in landscape on screens under 600dp
 * smallest width, the left and right system bar insets are subtracted, e.g. bounds 2400 with
 * insets 0 and 126 gives 2274. Older versions use the display metrics width.
 */
@Suppress("DEPRECATION")
fun Activity.getScreenWidth(): Int =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            val metrics = windowManager.currentWindowMetrics
            val insetsWidth =
                metrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && resources.configuration.smallestScreenWidthDp < 600
            ) {
                val cutout = insetsWidth.right + insetsWidth.left
                metrics.bounds.width() - cutout
            } else
                metrics.bounds.width()
        }
        else -> {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.widthPixels
        }
    }

/**
 * From API 30, landscape on screens under 600dp smallest width returns the full bounds height;
 * every other case subtracts the bottom system bar inset, e.g. portrait height 2400 minus inset 48
 * gives 2352. Older versions use the display metrics height.
 */
@Suppress("DEPRECATION")
fun Activity.getScreenHeight(): Int =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> { // api level >= 30
            val metrics = windowManager.currentWindowMetrics
            val insetsHeight =
                metrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE
                -> if (resources.configuration.smallestScreenWidthDp < 600) {
                        metrics.bounds.height()
                    } else {
                        val cutout = insetsHeight.bottom
                        metrics.bounds.height() - cutout
                    }
                else
                -> {
                    val cutout = insetsHeight.bottom
                    metrics.bounds.height() - cutout
                }
            }
        }
        else -> {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.heightPixels
        }
    }

fun Activity.logout() {
    // Resolved lazily through Koin on first access below.
    val sessionStorage: SessionStorage by inject()
    // Profile, refresh token and auth token are all set to null through chained calls on the same
    // storage.
    sessionStorage
        .storeUserProfile(user = null)
        .storeRefreshToken(token = null)
        .storeAuthToken(token = null)

    LoginActivity.start(this)
    // Finishing removes this activity so the login screen is left on top of the back stack.
    finish()
}

fun Activity.hasPermission(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Below API 23 nothing is requested and null is returned.
 */
fun Activity.requestPermission(permissions: Array<String>, requestCode: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    } else {
        null
    }

/**
 * Below API 23 no rationale is shown, so false is returned.
 */
fun Activity.showRationale(permission: String) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
    } else {
        false
    }
