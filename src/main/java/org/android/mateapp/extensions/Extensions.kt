/*
 * Small shared helpers that do not depend on each other: wrappers that swallow exceptions, a
 * snackbar that shows a caller's view in place of its own content, decimal rounding, clamping an
 * aspect ratio for picture-in-picture, round-tripping Parcelables through byte arrays, running
 * ViewModel work on the IO dispatcher, and building a version label. The only linked functions are
 * marshall and the two unmarshall functions, because bytes written by the first are read back by
 * the others.
 */
package org.android.mateapp.extensions

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.Rational
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.android.BuildConfig
import timber.log.Timber
import kotlin.math.round

/**
 * Runs action and logs any Exception at debug level instead of passing it on; a Throwable that is
 * not an Exception still escapes.
 */
fun catchAndLog(action: () -> Unit) {
    try {
        action.invoke()
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/**
 * Returns action's result, or failure's result if action throws an Exception; that exception is
 * dropped without logging, and an exception thrown by failure itself still propagates.
 */
fun <T> catchAndLog(action: () -> T, failure: () -> T): T {
    return try {
        action.invoke()
    } catch (e: Exception) {
        failure.invoke()
    }
}

/**
 * Snackbar extension to play around with edge confusion
 *
 * Basically removes all the layout & view modifications the snackbar does to itself
 * and add your custom view to let you position the bar inside another.
 */
fun customSnackbar(
    anchorView: View,
    customView: View,
    duration: Int = BaseTransientBottomBar.LENGTH_LONG,
    gravity: Int = Gravity.TOP
): Snackbar {
    // The text is empty because all default content is removed just below.
    return Snackbar.make(anchorView, "", duration).apply {
        with(view as Snackbar.SnackbarLayout) {
            // Removes the built-in message and action layout, so customView becomes the only
            // visible content.
            removeAllViews()
            setPadding(0, 0, 0, 0)
            setBackgroundColor(Color.TRANSPARENT)
            (layoutParams as FrameLayout.LayoutParams).apply {
                this.gravity = gravity
                this.setMargins(0, 0, 0, 0)
            }.run {
                // Assigning layoutParams again applies the new gravity and margins to the view.
                layoutParams = this
            }
            animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
            addView(customView, 0)
        }
    }
}

fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    // multiplier becomes 10^decimals, so decimals 2 gives 100.0; zero or a negative count leaves
    // it at 1.0, which rounds to a whole number.
    repeat(decimals) { multiplier *= 10 }
    // Example: 3.14159.round(2) gives round(314.159) = 314.0, then 3.14. kotlin.math.round sends
    // halves to the even neighbour, so 0.125.round(2) gives round(12.5) = 12.0, then 0.12.
    return round(this * multiplier) / multiplier
}

fun Float.round(decimals: Int): Float {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    // The work is done in Double because multiplier is a Double, and only the result is narrowed
    // to Float.
    return (round(this * multiplier) / multiplier).toFloat()
}

/**
 * Adjust aspect ratio to fulfill PiP rules
 */
fun Rational.adjustForPiP(): Rational {
    // Clamps the ratio into 0.42..2.39: a 3:1 ratio becomes 239/100, 1:3 becomes 42/100, and 16:9
    // stays as it is.
    val maxRatio = Rational(239, 100)
    val minRatio = Rational(42, 100)

    return when {
        // adjust to max ratio
        this > maxRatio -> maxRatio
        // adjust to min ratio
        this < minRatio -> minRatio
        // all good
        else -> this
    }
}

/**
 * Writes this object into a pooled Parcel with flags 0, copies out the raw bytes, and recycles the
 * Parcel before returning the copy.
 */
fun Parcelable.marshall(): ByteArray {
    val parcel = Parcel.obtain()
    writeToParcel(parcel, 0)
    val byteArray = parcel.marshall()
    parcel.recycle()
    return byteArray
}

/**
 * The creator reads the Parcel produced below, and the Parcel is recycled once it has been read;
 * if createFromParcel throws, the recycle step is skipped.
 */
inline fun <T : Parcelable> ByteArray.unmarshall(creator: Parcelable.Creator<T>): T =
    unmarshall().let { parcel -> creator.createFromParcel(parcel).also { parcel.recycle() } }

fun ByteArray.unmarshall(): Parcel {
    val parcel = Parcel.obtain()
    parcel.unmarshall(this, 0, size)
    // unmarshall leaves the read position at the end of the data, so without this rewind the
    // creator would find nothing to read.
    parcel.setDataPosition(0)
    return parcel
}

/**
 * Returns the launched Job, which is cancelled together with viewModelScope when the ViewModel is
 * cleared.
 */
fun ViewModel.runOnIO(block: suspend () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
    block.invoke()
}

/**
 * Produces, for example, "1.2.0 (42)" from VERSION_NAME and VERSION_CODE.
 */
fun appVersion(): String =
    BuildConfig.VERSION_NAME + " (${BuildConfig.VERSION_CODE})"
