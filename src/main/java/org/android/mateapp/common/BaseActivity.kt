/*
 * A base activity that places each subclass layout inside a shared content frame and holds a
 * session storage, an Rx disposable bag and the user profile read at creation. It also offers
 * helpers for spinners, error snackbars, fragment swaps, delayed coroutines, URLs and back
 * handling. onCreate must run before any helper that looks up the content frame or reads
 * sessionStorage, since it sets the base layout and fills those fields. Back presses go first to
 * the top resumed BaseFragment. Subscriptions added through disposable are disposed once in
 * onDestroy, after any fragment tagged TAG_DIALOG is removed.
 */
package org.android.mateapp.common

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.android.BuildConfig
import org.android.R
import org.android.mateapp.data.AppException
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.data.models.User
import org.android.mateapp.extensions.getLastVisibleAndResumedFragment
import org.android.mateapp.extensions.logout
import org.android.mateapp.extensions.openUrl
import org.koin.android.ext.android.getKoin

@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Inflated into the base content frame in onCreate, so subclasses must return a valid layout
     * resource.
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Spinner built on demand by showLoadingNonBlocking, where null means none is shown; it is
     * separate from defaultProgressView, which comes from the base layout.
     */
    private var progressView: View? = null
    private var defaultProgressView: ProgressBar? = null
    /**
     * Set in onCreate, and reading it earlier throws.
     */
    lateinit var sessionStorage: SessionStorage
    val TAG_DIALOG = "dialog"

    private val disposables = CompositeDisposable()

    /**
     * Snapshot of the stored profile taken once in onCreate, so getPushUrl does not see later
     * profile changes.
     */
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // With attachToRoot true, the subclass views go straight into baseActivityContent, the
        // same frame that spinners and snackbars use.
        layoutInflater.inflate(getLayoutId(), findViewById(R.id.baseActivityContent), true)
        sessionStorage = SessionStorage(this, getKoin().get<Gson>())
        defaultProgressView = findViewById(R.id.progress)
        user = sessionStorage.getUserProfile()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the newest intent makes later getIntent calls return the latest launch extras
        // instead of the first ones.
        setIntent(intent)
    }

    protected open fun showLoadingNonBlocking(loading: Boolean) {
        if (loading) {
            // The null check stops repeated true calls from stacking spinners, so only one is
            // added until a false call clears it.
            if (progressView == null) {
                progressView = ProgressBar(this).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                }
                findViewById<FrameLayout>(R.id.baseActivityContent).addView(progressView)
            }
        } else {
            // Resetting the field lets the next true call build a fresh spinner.
            findViewById<FrameLayout>(R.id.baseActivityContent).removeView(progressView)
            progressView = null
        }
    }

    override fun onDestroy() {
        // The dialog is removed with state loss allowed because its state may already have been
        // saved by now.
        val dialog = supportFragmentManager.findFragmentByTag(TAG_DIALOG)
        if (dialog != null) {
            supportFragmentManager.beginTransaction()
                .remove(dialog)
                .commitAllowingStateLoss()
        }
        cleanDisposables()
        super.onDestroy()
    }

    // Shows a snackbar for the error; an expired token logs the user out instead.
    protected open fun onError(e: Throwable) {
        val message = when (e) {
            is AppException -> when {
                e.type == AppException.Type.DOWNLOAD_MEDIA_FAILED -> {
                    getString(R.string.download_failed_error)
                }
                // An expired token logs the user out and returns early, so no snackbar is shown.
                e.isTokenExpired -> {
                    logout()
                    return
                }
                else -> {
                    e.firstErrorOrNull()?.message
                        ?: getString(R.string.generic_error_description)
                }
            }
            is ApolloNetworkException -> {
                val cause = e.cause
                when {
                    // Any other cause is handled by recursion, so an Apollo error wrapping a
                    // SocketTimeoutException shows the timeout text. With no cause, or a nested
                    // Apollo error, the unknown-host text is shown and the recursion stops.
                    cause == null || cause is ApolloNetworkException -> {
                        getString(R.string.error_network_unknown_host)
                    }
                    else -> return onError(cause)
                }
            }
            is SocketTimeoutException -> {
                getString(R.string.error_network_timeout)
            }
            is UnknownHostException -> {
                getString(R.string.error_network_unknown_host)
            }
            else -> {
                getString(R.string.generic_error_description)
            }
        }
        Snackbar.make(findViewById(R.id.baseActivityContent), message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The block runs only while the bag is live, so after onDestroy the subscription is never even
     * created.
     */
    fun disposable(block: () -> Disposable) {
        if (!disposables.isDisposed) {
            disposables.add(block())
        }
    }

    private fun cleanDisposables() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    fun replaceFragment(
        fragmentToShow: Fragment,
        addToBackStack: Boolean = false,
        animType: FragmentAnimation? = null,
        allowStateLoss: Boolean = false,
        fragmentManager: FragmentManager = supportFragmentManager,
        containerId: Int = R.id.fragmentContainer,
        tag: String? = null,
        sharedElements: List<Pair<View, String>>? = null
    ) {
        fragmentManager.beginTransaction().apply {
            // Shared-element transitions need reordering allowed, so it is turned on only when
            // elements are given.
            if (!sharedElements.isNullOrEmpty()) {
                setReorderingAllowed(true)
            }
            sharedElements?.forEach { (view, name) ->
                addSharedElement(view, name)
            }
            if (animType != null) {
                setCustomAnimations(
                    animType.enterIn,
                    animType.enterOut,
                    animType.leaveIn,
                    animType.leaveOut
                )
            } else {
                // Zeros clear every enter, exit and pop animation.
                setCustomAnimations(0, 0, 0, 0)
            }
            // With no tag, a fragment of class ProfileFragment gets the tag "ProfileFragment". The
            // same string names the back-stack entry.
            val newFragmentTag = tag ?: fragmentToShow::class.java.simpleName
            replace(containerId, fragmentToShow, newFragmentTag)
            if (addToBackStack) {
                addToBackStack(newFragmentTag)
            }
            // commit throws once the state is saved, while commitAllowingStateLoss goes ahead but
            // the change may be lost on restore.
            if (allowStateLoss) {
                commitAllowingStateLoss()
            } else {
                commit()
            }
        }
    }

    fun goToSystemSettings() {
        // Opens this app's details page in system settings, with the package name taken from this
        // context.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }

    // Waits for the given delay off the main thread, then runs the action if the scope is still active.
    fun launchDelayedInActivityScope(
        action: suspend CoroutineScope.() -> Unit,
        delay : Long = 0L
    ): Job {
        return lifecycleScope.launch {
            // A zero delay skips the IO hop, and the action itself runs in the activity's
            // lifecycleScope.
            if (delay != 0L){
                withContext(Dispatchers.IO) {
                    kotlinx.coroutines.delay(delay)
                }
            }
            // If the job was cancelled during the delay, for example because the activity was
            // destroyed, the action is skipped.
            if (isActive) action()
        }
    }

    /**
     * A missing user or field appears as the text "null", for example "mobile=null".
     */
    fun getPushUrl(): String =
        "?mobile=${user?.mobile}&subscribe=${user?.subscription}&app=talkmovie&version=${BuildConfig.VERSION_NAME}"

    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_DATA = "data"
    }

    fun openUrl(url: String?) {
        // The trailing lambda given to the openUrl extension shows an invalid-URL snackbar in the
        // content frame.
        openUrl(url) {
            Snackbar.make(
                findViewById(R.id.baseActivityContent),
                getString(R.string.invalid_url),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun onBackPressed() {
        // Back presses go to consumeBackPress first, and default handling runs only when it
        // returns false.
        if (consumeBackPress()) return
        super.onBackPressed()
    }

    fun consumeBackPress(): Boolean {
        val lastFragment = supportFragmentManager.getLastVisibleAndResumedFragment()
        // It returns false when there is no visible resumed fragment or it is not a BaseFragment,
        // and otherwise passes on that fragment's own onBackPressed result.
        return lastFragment is BaseFragment && lastFragment.onBackPressed()
    }
}
