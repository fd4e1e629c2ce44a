/*
 * Navigation and utility extensions for fragments. Most routes go through navigate, which finds
 * the NavController from the fragment's place in the host hierarchy; the Search and Membership
 * tabs instead change the activity's bottom navigation selection, so the bar's own handling
 * switches the page. playMedia checks the profile held by the injected SessionStorage before it
 * routes to the player. logout clears that same storage before replacing the activity with the
 * login screen. args and viewBinding provide properties that are only resolved when first read, so
 * they must be read after the fragment has arguments or a view.
 */
package org.android.mateapp.extensions

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.annotation.NavigationRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.android.R
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.data.models.Genre
import org.android.mateapp.ui.login.LoginActivity
import org.android.mateapp.ui.medialibrary.MediaDetailsBottomSheet
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.utils.Constants
import org.koin.android.ext.android.inject

/**
 * View binding via fragment
 */
inline fun <reified T: ViewBinding> Fragment.viewBinding() =
    FragmentViewBindingDelegate(T::class.java, this)

/**
 * Open Search page
 */
fun Fragment.openSearch() {
    // Does nothing when the fragment is detached or the activity has no navView; setting
    // selectedItemId triggers the same selection handling as tapping the tab.
    activity?.findViewById<BottomNavigationView>(R.id.navView)?.run {
        selectedItemId = R.id.navigation_search
    }
}

/**
 * Open Membership page
 */
fun Fragment.openMembership() {
    activity?.findViewById<BottomNavigationView>(R.id.navView)?.run {
        selectedItemId = R.id.navigation_membership
    }
}

/**
 * Open User Profile
 */
fun Fragment.openProfile() {
    // On entry the new page slides in from the left while the old one fades out; going back
    // reverses this.
    val navOptions = NavOptions.Builder()
        .setEnterAnim(android.R.anim.slide_in_left)
        .setExitAnim(android.R.anim.fade_out)
        .setPopExitAnim(android.R.anim.slide_out_right)
        .setPopEnterAnim(android.R.anim.fade_in)
        .build()
    return navigate(R.id.profileFragment, navOptions = navOptions)
}

/**
 * Open Profile Memberships
 */
fun Fragment.openMember() {
    // Uses the same animations as openProfile, but reaches the membership destination through the
    // NavController instead of the bottom bar used by openMembership.
    val navOptions = NavOptions.Builder()
        .setEnterAnim(android.R.anim.slide_in_left)
        .setExitAnim(android.R.anim.fade_out)
        .setPopExitAnim(android.R.anim.slide_out_right)
        .setPopEnterAnim(android.R.anim.fade_in)
        .build()
    return navigate(R.id.navigation_membership, navOptions = navOptions)
}

/**
 * Open genre fragment from any context
 */

fun Fragment.openGenreView(genre: Genre) =
    navigate(R.id.genreFragment, bundleOf(
        Constants.BundleKeys.GENRE_ID to genre.id,
        Constants.BundleKeys.GENRE_TITLE to genre.name))

/**
 * Open Video Player Fragment with media wrapper
 */
fun Fragment.playMedia(mediaWrapper: MediaWrapper) {
    // Validate membership status
    inject<SessionStorage>().value.userProfile?.let { profile ->
        // User is not subscribed to this subscription range
        if(profile.canPlay(mediaWrapper) == false) {
            // Only an explicit false diverts the user to the membership tab; a missing profile or
            // a null result from canPlay falls through to the player.
            return openMembership()
        }
    }
    // Playback allowed
    return navigate(R.id.videoPlayer, bundleOf(
        Constants.BundleKeys.MEDIA_WRAPPER to mediaWrapper))
}

/**
 * Open Media Details Bottom Sheet
 */
fun Fragment.openMediaDetails(mediaWrapper: MediaWrapper) {
    Log.e("TAG", "openMediaDetails: ${mediaWrapper.media.files}")
    // The sheet is shown on parentFragmentManager and tagged with the media id as a string.
    MediaDetailsBottomSheet.newInstance(mediaWrapper).show(parentFragmentManager, mediaWrapper.media.id.toString())
}

/**
 * Open Media View Fragment
 */
fun Fragment.openMediaView(mediaWrapper: MediaWrapper) {
    val bundleOf = bundleOf(
        Constants.BundleKeys.MEDIA_WRAPPER to mediaWrapper)
    // Series open the TV show details and everything else opens movie details; both get the same
    // bundle.
    if(mediaWrapper.media.isSeries) {
        navigate(R.id.tvShowDetailFragment, bundleOf)
    } else {
        navigate(R.id.movieDetailFragment, bundleOf)
    }
}

/**
 * Check if fragment has permission
 */
fun Fragment.hasPermission(permission: String): Boolean {
    // requireContext throws IllegalStateException when the fragment is not attached.
    return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Navigate short hand to dry up
 */
fun Fragment.navigate(@NavigationRes resId: Int, args: Bundle? = null, navOptions: NavOptions? = null) =
    NavHostFragment.findNavController(this).navigate(resId, args, navOptions)


/**
 * Logout
 */
fun Fragment.logout() {
    // The whole block is skipped when the fragment is detached. The chained calls clear the
    // profile, refresh token and auth token before the login screen starts, and finish removes the
    // current activity so back does not return to it.
    activity?.apply {
        // this@logout is needed because this refers to the activity inside apply, while inject is
        // called on the fragment.
        this@logout.inject<SessionStorage>().value
            .storeUserProfile(null)
            .storeRefreshToken(null)
            .storeAuthToken(null)
        // Open login activity
        LoginActivity.start(this)
        // Finish this activity
        finish()
    }
}

/**
 * Open url from context
 */
fun Fragment.openCustomTabUrl(url: String) {
    // The custom tab toolbar colours come from the app's own colour resources.
    val colorPrimary = ContextCompat.getColor(requireContext(), R.color.perano)
    val colorPrimaryDark = ContextCompat.getColor(requireContext(), R.color.black)
    val params = CustomTabColorSchemeParams.Builder()
        .setToolbarColor(colorPrimary)
        .setSecondaryToolbarColor(colorPrimaryDark)
        .build()
    val intent = CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(params)
        .build()
    intent.launchUrl(requireContext(), url.toUri())
}

@Suppress("UNCHECKED_CAST")
fun <T> Fragment.args(key: String, error: String? = null) =
    lazy {
        // Throws only when there are no arguments and an error message was given; in every other
        // case, missing arguments or a missing key produce null returned as T.
        if(arguments == null && error != null) {
            throw IllegalStateException(error)
        }
        // The value is computed once on first read and cached, and the cast is unchecked, so a
        // wrong type only shows up where the value is used.
        arguments?.get(key)  as T
    }
