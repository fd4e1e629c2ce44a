/*
 * Covers push messages, the web screen and error handling. Tests sign in through AppRun and then
 * either drive FirebaseNotificationService directly and tap what it posts, move through
 * BuddyWebView's history, stop the server or expire tokens, or call the view models' onError with
 * built exceptions. Each then asserts the snackbar text or the screen that follows. shows triggers
 * an error and polls until its exact text is on the snackbar. The companion's three messages are
 * the texts the error mapping is expected to produce.
 */
package org.android.mateapp

import android.app.Notification
import android.app.NotificationManager
import android.widget.EditText
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.android.R
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.data.AppException
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.ui.MainActivity
import org.android.mateapp.utils.FirebaseNotificationService
import org.android.mateapp.widget.BuddyWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push, the web screen and the error paths (J23-J26), each started from the launcher. */
@RunWith(RobolectricTestRunner::class)
class SystemTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = Backend.server.store()
    private val session get() = SessionStorage(app, Gson())

    @Test
    fun pushTokenIsSentAndMessagesOpenWebPageMovieAndMain() {
        // The service is built directly so its callbacks can be called like the push library would
        // call them.
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        val run = AppRun().device().launch()
        // The token arrives before sign-in; the assert below expects sign-in to send it to the
        // server.
        service.onNewToken("fcm-9810000801")
        run.signIn("9810000801")
        assertEquals("fcm-9810000801", store.user("+919810000801").firebaseToken)

        // delivered some time apart, as pushes come (each notification's id is the time it is posted);
        // a later page's push must not change where the earlier one leads
        listOf(push("title" to "Offer", "body" to "Half price", "web_url" to "https://promo.example/offer"),
            push("title" to "Quiz", "web_url" to "https://promo.example/quiz"),
            push("title" to "New film", "body" to "Paper Kites", "movie_id" to "3"),
            push("title" to "Hello", "body" to "Come back")).forEach { service.onMessageReceived(it); run.idle(100) }

        run.tap("Offer").reach("WebViewActivity")
        assertEquals("Offer", run.text(R.id.tvToolbarTitle))
        // The tapped page loads with the user's mobile, subscription, app and version appended as
        // query parameters.
        val page = "https://promo.example/offer?mobile=+919810000801&subscribe=${session.userProfile!!.subscription}&app=talkmovie&version=4.06"
        assertEquals(page, shadowOf(run.view<BuddyWebView>(R.id.webView)).lastLoadedUrl)
        run.click(R.id.imgClose).reach("MainActivity / FeedFragment")
        run.tap("New film").reach("MainActivity / MovieDetailFragment")
        // The push's movie_id becomes the detail screen's MOVIE_ID argument.
        assertEquals(3, run.fragment!!.requireArguments().getInt("MOVIE_ID"))
        // A push with neither a page nor a movie opens the feed.
        run.tap("Hello").reach("MainActivity / FeedFragment")
    }

    @Test
    fun webPageShowsTitleGoesBackThroughHistoryAndCloses() {
        val run = AppRun().device().launch().signIn("9810000802")
        run.openChat()
        assertEquals("MateApp", run.text(R.id.tvToolbarTitle))
        val web = shadowOf(run.view<BuddyWebView>(R.id.webView))
        val chat = web.lastLoadedUrl
        // Two history entries, chat then the help page, so the first back goes to the chat page
        // rather than closing.
        web.pushEntryToHistory(chat)
        web.pushEntryToHistory("https://help-desk.example/faq")
        run.click(R.id.imgBack).idle(500) // a second tap within 500 ms is ignored
        assertEquals(chat, run.view<BuddyWebView>(R.id.webView).originalUrl)
        // The second back, with no history before chat, leaves the web screen.
        run.click(R.id.imgBack).reach("MainActivity / FeedFragment")

        run.openChat()
        shadowOf(run.view<BuddyWebView>(R.id.webView)).pushEntryToHistory("https://help-desk.example/faq")
        // Close leaves at once, even with history left to go back through.
        run.click(R.id.imgClose).reach("MainActivity / FeedFragment")
    }

    @Test
    fun expiredSessionLogsOutToLoginWithoutSnackbar() {
        val run = AppRun().device().launch().signIn("9810000803")
        store.expireTokens()
        // Searching sends a request with the expired token. Its failure must log out to login,
        // with no snackbar and no stored token.
        run.search("Paper").reach("LoginActivity / LoginFragment")
        assertNull(run.snack())
        assertNull(session.getAuthToken())
    }

    @Test
    fun stoppedServerGivesTheErrorSnackbar() {
        val run = AppRun().device().launch().signIn("9810000804")
        val port = Backend.server.port()
        Backend.server.stop()
        try {
            run.search("Paper").waitFor("the snackbar") { snack() != null }
        } finally {
            Backend.server.start(port)
        }
        assertEquals(GENERIC, run.snack()) // a refused connection is neither a timeout nor an unknown host
    }

    @Test
    fun networkErrorsShowTheirSnackbarOnActivityAndFragment() {
        val run = AppRun().device().launch().signIn("9810000805")
        // The activity's and the current fragment's view models must map errors to the same texts.
        val main = (run.activity as MainActivity).viewModel
        val feed = (run.fragment as ViewModelFragment<*>).viewModel
        for (vm in listOf(main, feed)) {
            // A network exception caused by a timeout shows TIMEOUT, and one with no cause shows
            // UNKNOWN_HOST. Any other exception shows GENERIC. Bare timeout and unknown-host
            // exceptions map as well. Consecutive texts always differ, even across the two loop
            // passes, so each wait sees a new snackbar.
            run.shows(TIMEOUT) { vm.onError(ApolloNetworkException(platformCause = SocketTimeoutException())) }
            run.shows(UNKNOWN_HOST) { vm.onError(ApolloNetworkException()) }
            run.shows(GENERIC) { vm.onError(IllegalStateException()) }
            run.shows(TIMEOUT) { vm.onError(SocketTimeoutException()) }
            run.shows(UNKNOWN_HOST) { vm.onError(UnknownHostException()) }
        }
        run.waitFor("the snackbar gone") { snack() == null }
        // The snackbar is first let go so that, after a cancellation, a null after 500 ms shows
        // nothing new appeared.
        feed.onError(CancellationException()) // a cancelled request shows nothing
        assertNull(run.idle(500).snack())
    }

    @Test
    fun serverErrorsShowTheirMessageAndExpiredTokenLogsOut() {
        val run = AppRun().device().launch().signIn("9810000806")
        val main = (run.activity as MainActivity).viewModel
        run.shows("The download failed.") { main.onError(AppException(AppException.Type.DOWNLOAD_MEDIA_FAILED)) }
        // A GraphQL error's message is shown as is. Without errors, GENERIC is shown.
        run.shows("Not for this plan") { main.onError(AppException(AppException.Type.GENERIC_ERROR, errors = listOf(Error("Not for this plan", null, null, null, null)))) }
        run.shows(GENERIC) { main.onError(AppException(AppException.Type.GENERIC_ERROR)) }
        // A 401 status inside the error's extensions counts as an expired token: logout to login,
        // no snackbar, token cleared.
        val expired = Error("Unauthorized", null, null, mapOf("exception" to mapOf("status" to 401)), null)
        main.onError(AppException(AppException.Type.GENERIC_ERROR, errors = listOf(expired)))
        run.reach("LoginActivity / LoginFragment")
        assertNull(run.snack())
        assertNull(session.getAuthToken())
    }

    private fun AppRun.shows(text: String, error: () -> Unit) {
        error()
        waitFor(text) { snack() == text }
    }

    private fun push(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("mateapp@fcm.googleapis.com").setData(mapOf(*data)).build()

    /** Taps the posted notification titled [title]. */
    private fun AppRun.tap(title: String): AppRun {
        // single throws unless exactly one posted notification has this title, so pushes that
        // share a title would fail here.
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == title }.contentIntent.send()
        return idle(100)
    }

    private fun AppRun.openChat(): AppRun {
        // Runs the toolbar's chat action as if chosen from the menu.
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_chat, 0)
        return reach("WebViewActivity")
    }

    private fun AppRun.search(text: String): AppRun {
        click(R.id.navigation_search).reach("MainActivity / SearchFragment")
        view<EditText>(R.id.search).setText(text)
        // A short idle lets the text change start the search request.
        return idle(100)
    }

    companion object {
        const val TIMEOUT = "The server took too long to answer. Please try again."
        const val UNKNOWN_HOST = "Cannot reach the server. Check your connection."
        const val GENERIC = "Something went wrong. Please try again."
    }
}
