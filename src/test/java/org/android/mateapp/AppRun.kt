package org.android.mateapp

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.io.FileOutputStream
import java.time.Duration
import org.android.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import stubs.server.StubServer

/**
 * The GraphQL stand-in on a free loopback port; the app reaches it through mateapp.api.url.
 * Nothing leaves this machine: a request to any other host is sent to a closed loopback port.
 */
object Backend {
    val server: StubServer = StubServer().start(0).also {
        System.setProperty("mateapp.api.url", it.graphqlUrl())
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
                else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(InetAddress.getLoopbackAddress(), 1)))
                    .also { System.err.println("[offline] not sent: $uri") }

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
    }
}

/**
 * Runs the app under Robolectric as Android would: the launcher activity from the manifest, then
 * every activity the app starts, with the main looper and the app's background work let run.
 */
class AppRun {
    private val app = RuntimeEnvironment.getApplication()
    init {
        Backend.server // the app reads the server's address once, at its first request
    }
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The top activity that is not finishing. */
    val activity: AppCompatActivity
        get() = controllers.map { it.get() }.last { !it.isFinishing } as AppCompatActivity

    /** Calls [seen] with each screen the app shows (activity and fragment), as it is shown. */
    fun onScreen(seen: (Activity, Fragment) -> Unit): AppRun {
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f.view != null && f.childFragmentManager.fragments.isEmpty()) seen(f.requireActivity(), f)
            }
        }
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, state: Bundle?) {
                (a as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(callbacks, true)
            }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        return this
    }

    /** What a device and its user give the app: the permissions it asks for and a location fix. */
    fun device(latitude: Double = 28.61, longitude: Double = 77.21): AppRun {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude })
        return this
    }

    /** Signs in from the sign-in screen as a user does: phone, the code the server sent, location. */
    fun signIn(phone: String = "9876543210", code: String = "+91"): AppRun {
        waitFor("the sign-in screen") { fragment?.javaClass?.simpleName == "LoginFragment" }
        view<EditText>(R.id.phoneNumberField).setText(phone)
        click(R.id.nextButton)
        waitFor("the code screen") { fragment?.javaClass?.simpleName == "VerifyPhoneNumberFragment" }
        val otp = Backend.server.store().otp(code + phone)!!
        listOf(R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5).forEachIndexed { i, id -> view<EditText>(id).setText(otp.substring(i, i + 1)) }
        click(R.id.nextButton)
        waitFor("the location screen") { fragment?.javaClass?.simpleName == "AllowLocationFragment" }
        click(R.id.allowToUseLocationButton)
        return waitFor("the main screen") { activity.javaClass.simpleName == "MainActivity" && fragment != null }
    }

    fun launch(): AppRun {
        // Android creates the manifest's content providers at the start; Robolectric doesn't
        @Suppress("DEPRECATION")
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(intent)
        return this
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        controllers += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Lets the looper and background work run for about [millis], starting what the app starts. */
    fun idle(millis: Long = 300): AppRun {
        val end = System.currentTimeMillis() + millis
        do step() while (System.currentTimeMillis() < end)
        return this
    }

    /** Runs until [done] holds (or fails after [millis]). */
    fun waitFor(what: String, millis: Long = 15_000, done: AppRun.() -> Boolean): AppRun {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; on ${screen()}" }
            step()
        }
        return this
    }

    private fun step() {
        // the paused looper's clock moves only when told: as much as the real time waited
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        shadowOf(app).nextStartedActivity?.let { if (it.component?.packageName == app.packageName) start(it) }
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        Thread.sleep(20)
    }

    /** The shown fragment: the navigation destination's, else the top one of the activity. */
    val fragment: Fragment?
        get() = shown(activity.supportFragmentManager)

    private fun shown(fm: FragmentManager): Fragment? {
        val top = fm.fragments.lastOrNull { it.isVisible } ?: return null
        return shown(top.childFragmentManager) ?: top
    }

    fun screen(): String = activity.javaClass.simpleName + (fragment?.let { " / " + it.javaClass.simpleName } ?: "")

    fun <T : View> view(id: Int): T = activity.findViewById<T>(id) ?: error("no view ${app.resources.getResourceName(id)} on ${screen()}")

    fun text(id: Int): String = view<TextView>(id).text.toString()

    fun click(id: Int): AppRun {
        check(view<View>(id).performClick()) { "${app.resources.getResourceName(id)} has no click listener" }
        return idle(100)
    }

    /** Draws the top activity's window into a PNG. */
    fun screenshot(file: File, of: Activity = activity): File {
        val root = of.window.decorView
        if (root.width == 0) { // not laid out yet: lay it out on the whole display
            val size = app.resources.displayMetrics
            root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, size.widthPixels, size.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Android stops the activity that another one covers and starts it again when that one has
     * finished; [start] and [step] leave it resumed. Call this once the covering one is gone.
     */
    fun shownAgain(): AppRun {
        controllers.last { !it.get().isFinishing }.pause().stop().restart().start().resume()
        return idle()
    }

    /** Android creates the top activity anew from its saved state, as after the process was ended. */
    fun recreate(): AppRun {
        controllers.last { !it.get().isFinishing }.recreate()
        return idle()
    }

    private val services = mutableMapOf<Class<*>, ServiceController<out Service>>()
    private var startId = 0

    /**
     * Android runs the services the app starts; Robolectric only records the starts. This runs
     * each start recorded so far (on one instance of each service, as Android keeps one).
     */
    fun runServices(): AppRun {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return this
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Service>
            services.getOrPut(cls) { Robolectric.buildService(cls).create() }.withIntent(intent).startCommand(0, ++startId)
        }
    }
}
