/*
 * Formatting, validation and small UI helpers with no shared state. The count formatter shortens
 * numbers using the suffix table in Constants. The snackbar overloads all end in a short-length
 * Snackbar on the given view.
 */
package org.android.mateapp.utils

import android.content.Context
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import com.google.android.material.snackbar.Snackbar
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * The function divides by 1000 until the value is under 1000, and counts the steps to pick a
 * suffix. For example, 1250000 becomes 1250 and then 1.25, two steps, which gives "1.3M" with one
 * decimal and HALF_UP rounding.
 */
fun getFormattedCount(count: Double, denomination: Int = 0): String {
    return if (count >= 1000) {
        getFormattedCount(count / 1000, denomination + 1)
    } else {
        val decimalFormat = DecimalFormat("#.#")
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        String.format("%s%s", decimalFormat.format(count), Constants.DENOMINATION[denomination])
    }
}

//Returns true if the email is valid
fun isValidEmail(email: String): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

/**
 * Shows a snackbar with the given message.
 */
fun showSnack(view: View, message: Int) {
    showSnack(
        view, view.context.getString(message)
    )
}

/**
 * Shows a snackbar with the given message.
 */
fun showSnack(view: View, message: String) {
    val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
    snackBar.show()
}

fun showSnack(view: View, message: String,actionMessage: String, action: (view: View) -> Unit) {
    // The action receives the view that the snackbar was shown on, not the action button.
    val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT).setAction(actionMessage) { action(view) }
    snackBar.show()
}

fun convertDpToPx(context: Context, dp: Float): Float {
    // The value is scaled by the current display density, so the result depends on the device.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
