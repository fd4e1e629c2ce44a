/*
 * Runs the profile screen. initUI logs a profile analytics event, wires throttled click handlers
 * for the privacy, update, help, pcVersion and logout rows, and sets up the toolbar.
 * setupObservers fills in the mobile, app version and membership text from the user LiveData and
 * reacts to the update check result. Each click delegates to the ViewModel; results return through
 * observed LiveData, except for URLs and the logout job.
 */
package org.android.mateapp.ui.profile

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.android.BuildConfig
import org.android.R
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.data.models.UserSubscriptionType
import org.android.mateapp.extensions.logout
import org.android.mateapp.extensions.observe
import org.android.mateapp.extensions.openMembership
import org.android.mateapp.ui.MainActivity
import org.android.mateapp.utils.Constants
import org.android.mateapp.utils.analytics.Analytics
import org.android.mateapp.utils.showSnack

class ProfileFragment : ViewModelFragment<ProfileViewModel>(ProfileViewModel::class, R.layout.fragment_profile) {
    override fun initUI(view: View) {
        Analytics.mixPanelLog(Constants.PROFILE)
        requireView().findViewById<TextView>(R.id.privacy).setThrottleClickListener {
            openUrl(viewModel.getPrivacyUrl())
        }

        requireView().findViewById<TextView>(R.id.update).setThrottleClickListener {
            viewModel.checkForUpdate()
        }

        requireView().findViewById<TextView>(R.id.help).setThrottleClickListener {
            openUrl(viewModel.getHelpUrl())
        }

        requireView().findViewById<TextView>(R.id.pcVersion).setThrottleClickListener {
            // Only GOLD opens the ViewModel's URL directly; any other value, including null, sends
            // the user to the membership screen.
            if (viewModel.getSubscriptionType() == UserSubscriptionType.GOLD)
                openUrl(viewModel.getUrl())
            else openMembership()
        }

        requireView().findViewById<TextView>(R.id.logout).setThrottleClickListener {
            // The Logout request reads the stored session, so the session is cleared once it ends
            val request = viewModel.logout()
            // join waits until the request finishes, whether it succeeds or fails, and
            // lifecycleScope cancels the wait if the lifecycle is destroyed first, in which case
            // the local logout never runs.
            lifecycleScope.launch { request.join(); logout() }
        }
        setupToolbar(requireView().findViewById<View>(R.id.appBarLayout).findViewById<Toolbar>(R.id.toolbar), R.string.title_profile, navigationIcon = R.drawable.ic_cancel)
    }

    override fun setupObservers() {
        observe(viewModel.user) {
            requireView().apply {
                findViewById<TextView>(R.id.mobile).text = it.mobile
                // The version name comes from the build config, not from the user, and is
                // rewritten on each user emission.
                findViewById<TextView>(R.id.version).text = BuildConfig.VERSION_NAME
                findViewById<TextView>(R.id.membership).text = it.subscription
            }
        }

        observe(viewModel.updateApp) {
            // When true, the update dialog shows only if the host is MainActivity, otherwise
            // nothing happens; when false, a snackbar appears on the root coordinator layout.
            if (it) {
                (activity as? MainActivity)?.showUpdateDialog()
            } else {
                showSnack(requireView().findViewById<CoordinatorLayout>(R.id.root), "You have the latest app version")
            }
        }
    }
}
