/*
 * Provides the shared base for the app's fragments: onCreateView wraps each subclass layout inside
 * a common frame, and onViewCreated then builds the session storage, hands control to the subclass
 * through initUI and posts the stored user profile. Helpers built on that frame show progress,
 * snackbars and errors in the baseFragmentContent container, wire up toolbars and their menus, and
 * run actions only when online. Rx subscriptions are collected in one CompositeDisposable, while
 * coroutines run in the view lifecycle scope. Back presses and URL or settings navigation are
 * forwarded to nested child fragments or to the hosting BaseActivity.
 */
package org.android.mateapp.common

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.android.BuildConfig
import org.android.R
import org.android.mateapp.data.AppException
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.data.models.User
import org.android.mateapp.extensions.getLastVisibleAndResumedFragment
import org.android.mateapp.extensions.logout
import org.android.mateapp.extensions.openProfile
import org.android.mateapp.extensions.openSearch
import org.android.mateapp.network.ConnectivityChecker
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

/**
 * Subclasses pass the layout resource that onCreateView inflates into the shared content
 * container.
 */
abstract class BaseFragment(@LayoutRes val layoutId: Int) : Fragment() {
    private lateinit var toolbar: Toolbar
    protected var progressView: View? = null
    protected var defaultProgressView: ProgressBar? = null
    /**
     * Assigned in onViewCreated, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionStorage: SessionStorage
    /**
     * Receives the stored profile once per onViewCreated; getUrl and getHelpUrl read its current
     * value, so a missing user or field is formatted as the text null.
     */
    val user = OneTimeLiveEvent<User?>()
    private val connectivityChecker: ConnectivityChecker by inject()
    /**
     * Shared by disposable and cleanDisposables; once disposed it stays disposed for this fragment
     * instance.
     */
    private val disposables = CompositeDisposable()

    fun getBaseActivity(): BaseActivity {
        // Throws when the fragment is detached or when its host is any other activity type.
        return activity as? BaseActivity
            ?: throw IllegalStateException("No activity in this fragment, can't finish")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val gson = getKoin().get<Gson>()
        sessionStorage = SessionStorage(context, gson)

        // initUI runs before the profile is posted, so observers it registers on user are already
        // in place.
        initUI(view)
        user.postValue(sessionStorage.userProfile)
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected open fun showLoadingBlocking(loading: Boolean) = Unit

    /**
     * Adds or removes a centered progress bar in the content container.
     */
    protected open fun showLoadingNonBlocking(loading: Boolean) {
        if (loading) {
            // The null check means repeated calls with true add only one progress bar.
            if (progressView == null) {
                progressView = ProgressBar(activity).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                }
                // The view!! call requires a created view, so calling this after onDestroyView
                // throws.
                view!!.findViewById<FrameLayout>(R.id.baseFragmentContent).addView(progressView)
            }
        } else {
            view!!.findViewById<FrameLayout>(R.id.baseFragmentContent).removeView(progressView)
            progressView = null
        }
    }

    fun setupToolbar(
        toolbar: Toolbar,
        title: Int? = null,
        @MenuRes menu: Int? = null,
        @DrawableRes navigationIcon: Int? = null,
        titleString: String? = null,
        menuClickListener: Toolbar.OnMenuItemClickListener? = null
    ) {
        this.toolbar = toolbar
        title?.let { this.toolbar.title = resources.getString(it) }
        // Applied after the resource title, so titleString wins when both are given.
        titleString?.let { this.toolbar.title = it }
        // Compares the resulting title text with the membership title to choose the special title
        // color.
        if (this.toolbar.title == getString(R.string.title_membership)) {
            this.toolbar.setTitleTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.satin_sheen
                )
            )
        }
        menu?.let {
            this.toolbar.inflateMenu(menu)
            // The built-in ids are handled first, and the caller's listener still sees every item;
            // with no listener the click counts as handled.
            this.toolbar.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_search -> openSearch()
                    R.id.menu_chat -> openUrl(getHelpUrl())
                    R.id.menu_profile -> openProfile()
                }
                menuClickListener?.onMenuItemClick(menuItem) ?: true
            }
        }
        navigationIcon?.let {
            this@BaseFragment.toolbar.setNavigationIcon(navigationIcon)
            this@BaseFragment.toolbar.setNavigationOnClickListener {
                // The navigation icon always delegates to the activity's back handling, not to
                // this fragment's onBackPressed.
                getBaseActivity().onBackPressed()
            }
        }
    }

    /**
     * This receiver form passes no menu click listener, so only the built-in menu ids react to
     * clicks.
     */
    fun Toolbar.setupToolbar(
        title: Int? = null,
        @MenuRes menu: Int? = null,
        @DrawableRes navigationIcon: Int? = null,
        titleString: String? = null
    ) = setupToolbar(this, title, menu, navigationIcon, titleString)

    fun getUrl(): String {
        return String.format(
            "https://help-desk.example/chat.php?mobile=%s&subscribe=%s&app=talkmovie&version=%s",
            user.value?.mobile,
            user.value?.subscription,
            BuildConfig.VERSION_NAME
        )
    }

    /**
     * Builds the same string as getUrl; the chat menu item opens this one.
     */
    fun getHelpUrl(): String {
        return String.format(
            "https://help-desk.example/chat.php?mobile=%s&subscribe=%s&app=talkmovie&version=%s",
            user.value?.mobile,
            user.value?.subscription,
            BuildConfig.VERSION_NAME
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The base frame is not attached here because the returned view is attached by the
        // fragment manager; the subclass layout is attached straight into the content frame.
        val view = inflater.inflate(R.layout.fragment_base, container, false)
        inflater.inflate(layoutId, view.findViewById<FrameLayout>(R.id.baseFragmentContent), true)
        defaultProgressView = view.findViewById(R.id.progress)
        return view
    }

    abstract fun initUI(view: View)

    fun disposable(block: () -> Disposable) {
        // block is only evaluated while the composite is live, so after cleanDisposables no new
        // subscription is created at all.
        if (!disposables.isDisposed) disposables.add(block())
    }

    fun launchDelayedInFragmentScope(
        action: suspend CoroutineScope.() -> Unit, delay: Long = 0L
    ): Job {

        // The job is bound to the view lifecycle, so it is cancelled when the view is destroyed,
        // even during the delay.
        return viewLifecycleOwner.lifecycleScope.launch {
            // The wait runs on IO, and then action continues on the lifecycle scope's main
            // dispatcher; a delay of 500 waits half a second, while 0 starts action at once.
            if (delay != 0L) withContext(Dispatchers.IO) { delay(delay) }
            action()
        }

    }

    fun notSupportedMessage() {
        Snackbar.make(
            view!!.findViewById<FrameLayout>(R.id.baseFragmentContent),
            R.string.feature_not_available_yet, Snackbar.LENGTH_SHORT
        ).show()
    }

    protected fun cleanDisposables() {
        if (!disposables.isDisposed) disposables.dispose()
    }

    fun doOnline(onlineAction: () -> Unit) {
        // When offline and the view is already gone, nothing is run and nothing is shown.
        if (connectivityChecker.hasInternetConnection()) {
            onlineAction()
        } else {
            view?.let { v ->
                Snackbar.make(
                    v, getString(R.string.you_are_offline), Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Maps the error to a snackbar message; an expired token and coroutine cancellation (kotlinx's
     * CancellationException aliases this Java class) return early with no message.
     */
    open fun onError(e: Throwable) {
        val errorMessage = when (e) {
            is AppException -> {
                // An expired token logs the user out instead of showing a message.
                if (e.isTokenExpired) {
                    logout()
                    return
                }
                e.firstErrorOrNull()?.message ?: getString(R.string.generic_error_description)
            }
            is SocketTimeoutException -> getString(R.string.error_network_timeout)
            is ApolloNetworkException -> {
                // Unwraps one level and re-dispatches the cause. For example, an
                // ApolloNetworkException caused by a SocketTimeoutException shows the timeout
                // message, while a missing cause or a nested Apollo cause falls back to the
                // unknown-host message.
                if (e.cause != null && e.cause !is ApolloNetworkException) {
                    e.cause?.let { onError(it) }
                    return
                } else {
                    getString(R.string.error_network_unknown_host)
                }
            }
            is UnknownHostException -> getString(R.string.error_network_unknown_host)
            is CancellationException -> return
            else -> getString(R.string.generic_error_description)
        }

        // Because of view!!, an error that arrives after the view is destroyed throws here.
        Snackbar.make(
            view!!.findViewById<FrameLayout>(R.id.baseFragmentContent),
            errorMessage,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    open fun onBackPressed(): Boolean {
        // Recurses down through nested BaseFragments; false tells the caller that the press was
        // not consumed.
        val visibleFragment = childFragmentManager.getLastVisibleAndResumedFragment()
        if (visibleFragment is BaseFragment) {
            return visibleFragment.onBackPressed()
        }
        return false
    }

    fun openUrl(url: String?) = getBaseActivity().openUrl(url)

    protected fun goToSystemSettings() = getBaseActivity().goToSystemSettings()
}
