package org.android.mateapp

import android.view.ViewTreeObserver
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.system.exitProcess

/**
 * The app's start: the GraphQL stand-in on loopback, then the app as Android starts it (App, then
 * the manifest's launcher activity) under Robolectric. Like a device and its user it grants the
 * permissions asked for and has a location fix. It prints the screens reached and writes their
 * screenshots to target/screens/. Its arguments:
 * "maintenance" switches the server's maintenance on first; "signin" then signs in as a user would
 * (the code the server "sent" is read from its log store) and goes on to the main screen.
 *   mvn -B test-compile exec:java -Dexec.mainClass=org.android.mateapp.StartAppKt -Dexec.classpathScope=test [-Dexec.args="signin"]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val options = System.getProperty("start.options", "")
        Backend.server.store().maintenance = "maintenance" in options
        val run = AppRun().device()
        var shown = 0
        run.onScreen { activity, fragment ->
            val file = File("target/screens/%02d-%s.png".format(++shown, fragment.javaClass.simpleName))
            // drawn once the new screen is laid out
            val decor = activity.window.decorView
            decor.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    decor.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    println("screen: ${activity.javaClass.simpleName} / ${fragment.javaClass.simpleName} -> ${run.screenshot(file, activity)}")
                }
            })
        }
        run.launch().idle(5000)
        if ("signin" in options) run.signIn().idle(5000)
        println("reached: ${run.screen()} -> ${run.screenshot(File("target/screens/reached.png"))}")
    }
}

fun main(args: Array<String>) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    System.setProperty("start.options", args.joinToString(" "))
    val result = JUnitCore().run(Request.method(StartApp::class.java, "start"))
    result.failures.forEach { println("FAILED: ${it.testHeader}\n${it.trace}") }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
