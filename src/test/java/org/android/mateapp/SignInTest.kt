/*
 * Checks sign-in and start-up journeys. Each test launches through AppRun and then changes the
 * server store, the saved session preferences or the network before a restart, and asserts which
 * "Activity / Fragment" screen is reached and what the server recorded. The store's flags,
 * showValue and maintenance, are switched only inside try blocks and set back in finally, so tests
 * that follow see the defaults. The extensions at the end build the shared steps. restart finishes
 * every activity, runs the given change and launches again. requestCode and enterCode walk the
 * phone and code screens. reach polls until the named screen is current.
 */
package org.android.mateapp

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import java.time.Duration
import org.android.R
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.utils.DeviceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign-in and start-up (J1-J6), each started from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = Backend.server.store()
    /**
     * A getter, so each read builds a new SessionStorage over what is stored at that moment.
     */
    private val session get() = SessionStorage(app, Gson())

    @Test
    fun storedSessionOpensMainWithoutRefresh() {
        val run = AppRun().device().launch().signIn("9810000001")
        val token = session.authToken
        // reopened two minutes later: a day-long token is still fresh
        prefs().edit().putLong(SessionStorage.KEY_TOKEN_TIME, System.currentTimeMillis() - 120_000).commit()
        // The restarted device reports 19.07, 72.87. The stored user's altitude equal to the first
        // value shows start-up sent the location without a new sign-in.
        run.restart(AppRun().device(19.07, 72.87)).reach("MainActivity / FeedFragment")
        assertEquals(token, session.authToken)
        assertEquals("19.07", store.user("+919810000001").altitude)
    }

    @Test
    fun expiredTokenIsRefreshedAtStart() {
        val run = AppRun().device().launch().signIn("9810000002")
        val token = session.authToken
        // Dating the token 25 hours back puts it beyond the day-long lifetime the previous test
        // relies on, so start-up must refresh it.
        prefs().edit().putLong(SessionStorage.KEY_TOKEN_TIME, System.currentTimeMillis() - 25 * 3600_000L).commit()
        val main = try {
            // With the server's tokens expired, only a refresh can pass. With showValue off, the
            // main screen is expected to open with the isDummyData extra set.
            run.restart { store.expireTokens(); store.showValue = false }.reach("MainActivity / FeedFragment")
        } finally {
            store.showValue = true
        }
        assertNotEquals(token, session.authToken)
        assertTrue(main.activity.intent.getBooleanExtra("isDummyData", false))
    }

    @Test
    fun sessionOfAnotherDeviceGoesToLogin() {
        val run = AppRun().device().launch().signIn("9810000003")
        // The server now holds another device id for this user, so the stored session must not
        // open the main screen.
        store.user("+919810000003").imei = "another-device"
        run.restart().reach("LoginActivity / LoginFragment")
    }

    @Test
    fun offlineWithSessionOpensDownloadsTab() {
        val run = AppRun().device().launch().signIn("9810000004")
        // The port is kept so that the finally block restarts the server where the app already
        // expects it, for the tests that follow.
        val port = Backend.server.port()
        try {
            run.restart {
                Backend.server.stop()
                // Both the stopped server and the inactive default network are set before launch;
                // with a session stored, the app is expected to open on downloads.
                shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
            }.reach("MainActivity / DownloadsFragment")
                .waitFor("the downloads tab") { view<BottomNavigationView>(R.id.navView).selectedItemId == R.id.navigation_downloads }
        } finally {
            Backend.server.start(port)
        }
    }

    @Test
    fun maintenanceScreenShowsServerMessageAndLeadsToChatAndLogin() {
        store.maintenance = true
        val run = try {
            AppRun().device().launch().reach("LoginActivity / MaintenanceFragment")
        } finally {
            // Maintenance is switched off once the screen is reached, so the later steps and other
            // tests see a normal server.
            store.maintenance = false
        }
        assertTrue(run.text(R.id.tv_server_message).startsWith("We are improving the service"))
        run.waitFor("the banner") { view<ImageView>(R.id.iv_banner).drawable != null }
        run.click(R.id.btnChat).reach("WebViewActivity")
        assertTrue(run.activity.intent.getStringExtra("url")!!.startsWith("https://help-desk.example/chat.php"))
        // Finishing the web activity returns to the maintenance screen still beneath it.
        run.activity.finish()
        run.reach("LoginActivity / MaintenanceFragment")
        run.click(R.id.btnLogin).reach("LoginActivity / LoginFragment")
    }

    @Test
    fun requestingCodeOpensVerifyScreenWithPhone() {
        val run = AppRun().device().launch().requestCode("9810000006")
        // The field shows the number with the default +91 prefixed, and the server has issued a
        // code for that full number.
        assertEquals("+919810000006", run.text(R.id.phoneNumberField))
        assertNotNull(store.otp("+919810000006"))
    }

    @Test
    fun phoneChecksRefuseEmptyAndWrongLengthForDefaultCode() {
        val run = AppRun().device().launch().reach("LoginActivity / LoginFragment")
        run.click(R.id.nextButton).waitFor("the check's snackbar") { snack() == "Please enter a valid phone number" }
        // Waiting for the first snackbar to go keeps the next wait from being met by the old one.
        run.waitFor("the snackbar to go") { snack() == null }
        // Nine digits: a wrong length for the default code, so no code may be requested.
        run.view<EditText>(R.id.phoneNumberField).setText("981000007")
        run.click(R.id.nextButton).waitFor("the check's snackbar again") { snack() == "Please enter a valid phone number" }
        assertNull(store.otp("+91981000007"))
        assertEquals("LoginActivity / LoginFragment", run.screen())
    }

    @Test
    fun countryPickerFiltersByNameAndReturnsCode() {
        val run = AppRun().device().launch().reach("LoginActivity / LoginFragment")
        run.click(R.id.countryCodeContainer).reach("LoginActivity / CountryCodePickerFragment")
        run.view<EditText>(R.id.searchField).setText("Icel")
        // The filter applies asynchronously, so idle runs it before row 0 is taken.
        run.idle().view<RecyclerView>(R.id.countryCodeList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("+354", run.reach("LoginActivity / LoginFragment").text(R.id.countryCode))
        run.click(R.id.countryCodeContainer).reach("LoginActivity / CountryCodePickerFragment")
        run.view<EditText>(R.id.searchField).setText("Germ")
        val list = run.idle().view<RecyclerView>(R.id.countryCodeList)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Germany", row.findViewById<TextView>(R.id.countryName).text.toString())
        assertNotNull(row.findViewById<ImageView>(R.id.countryFlag).drawable)
        row.performClick()
        run.reach("LoginActivity / LoginFragment")
        assertEquals("+49", run.text(R.id.countryCode))
        // a code other than the default one is sent without its length checked
        run.view<EditText>(R.id.phoneNumberField).setText("15100000008")
        run.click(R.id.nextButton).reach("LoginActivity / VerifyPhoneNumberFragment")
        assertNotNull(store.otp("+4915100000008"))
    }

    @Test
    fun verifyingCodeStoresSessionAndOpensAllowLocation() {
        val run = AppRun().device().launch().requestCode("9810000009")
        val otp = store.otp("+919810000009")!!
        // The wrong code is chosen to differ from the real one: 11111 when the server's code
        // happens to be 00000.
        run.enterCode(if (otp == "00000") "11111" else "00000")
        run.waitFor("the error") { snack() == "The code is wrong; check it and try again" }
        run.enterCode(otp).reach("LoginActivity / AllowLocationFragment")
        // The session keeps the server's token lifetime, a refresh token and the profile. The
        // server stores this device's id as the user's imei.
        assertEquals(store.tokenSeconds, session.expiresIn)
        assertNotNull(session.refreshToken)
        assertEquals("+919810000009", session.userProfile!!.mobile)
        assertEquals(DeviceId(app).getId(), store.user("+919810000009").imei)
    }

    @Test
    fun resendSendsNewCodeAndRestartsCountdown() {
        val run = AppRun().device().launch().requestCode("9810000010")
        val first = store.otp("+919810000010")
        // Moving the main looper 31 s on runs the resend countdown out, so the label becomes
        // Resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals("Resend", run.text(R.id.tv_resend))
        run.click(R.id.tv_resend).waitFor("a new code") { store.otp("+919810000010") != first }
        // A new code restarts the countdown at 0:30.
        assertEquals("Resend code in 0:30", run.text(R.id.tv_resend))
        // the server keeps the code before its answer reaches the app, which then ends the loading
        run.waitFor("the request's end") { view<TextView>(R.id.nextButton).isEnabled }
    }

    @Test
    fun incomingCallPinVerifiesTheCode() {
        val run = AppRun().device().launch().requestCode("9810000011")
        // A ringing call whose number ends with the issued code. The code screen is expected to
        // take the code from the caller's number and verify it unaided.
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+9114" + store.otp("+919810000011")))
        run.reach("LoginActivity / AllowLocationFragment")
    }

    @Test
    fun allowingLocationSendsItWithPushTokenAndOpensDummyFeed() {
        // The push token is stored before sign-in, so the location step must send the saved one.
        session.storeFirebaseToken("fcm-9810000012")
        store.showValue = false
        val run = try {
            AppRun().device(12.97, 77.59).launch().signIn("9810000012")
        } finally {
            store.showValue = true
        }
        assertTrue(run.activity.intent.getBooleanExtra("isDummyData", false))
        val user = store.user("+919810000012")
        assertEquals("12.97", user.altitude)
        assertEquals("77.59", user.longitude)
        assertEquals("fcm-9810000012", user.firebaseToken)
    }

    /**
     * The file name must match SessionStorage's, or the token-time edits above would not reach the
     * app.
     */
    private fun prefs() = app.getSharedPreferences("${app.packageName}-${SessionStorage.KEY_PREFERENCES}", Context.MODE_PRIVATE)
}

/** The user leaves the app (every screen closed), [meanwhile] happens, and [next] starts it again. */
fun AppRun.restart(next: AppRun = AppRun(), meanwhile: () -> Unit = {}): AppRun {
    // activity throws once no activity is left, which ends the loop. The 100 ms idle lets the one
    // beneath come up before it is finished in turn.
    while (runCatching { activity }.isSuccess) activity.finish().also { idle(100) }
    meanwhile()
    return next.launch()
}

/** From the start with no session: types the phone and asks for a code, up to the code screen. */
fun AppRun.requestCode(phone: String): AppRun {
    reach("LoginActivity / LoginFragment")
    view<EditText>(R.id.phoneNumberField).setText(phone)
    return click(R.id.nextButton).reach("LoginActivity / VerifyPhoneNumberFragment")
}

fun AppRun.enterCode(code: String): AppRun {
    // Puts one character in each of the five boxes. A code shorter than five characters makes
    // substring throw.
    listOf(R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5).forEachIndexed { i, id -> view<EditText>(id).setText(code.substring(i, i + 1)) }
    return click(R.id.nextButton)
}

/** The text of the snackbar shown, or null. */
fun AppRun.snack(): String? = activity.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

/** Runs until [screen] ("Activity / Fragment") is shown; between two activities there is none. */
fun AppRun.reach(screen: String): AppRun = waitFor(screen) { runCatching { screen() }.getOrNull() == screen }
