/*
 * Unit conversions between dp, sp and pixels using the context's display metrics, plus helpers
 * that open web addresses. URLs open either inside the app's WebViewActivity or through a system
 * view intent.
 */
package org.android.mateapp.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import org.android.mateapp.ui.WebViewActivity

const val URI_SCHEME = "https://"

/**
 * Converts dp to pixels, e.g. 16dp at density 2.0 gives 32px.
 */
fun Context.applyDimensionDp(value: Float) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

/**
 * Divides by the font scaled density, so 32px at scaled density 2.0 gives 16sp.
 */
fun Context.pxToSp(px: Float) = px / resources.displayMetrics.scaledDensity

fun Context.applyDimensionSp(value: Float) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

/**
 * A null URL is ignored; otherwise the page opens in the app's own web view screen.
 */
fun Context.openUrl(url: String?, noActivityError: (() -> Unit)? = null) {
    if (url != null) {
        return WebViewActivity.start(this, url)
    }
}

/**
 * No handler check is made, so startActivity throws ActivityNotFoundException when nothing can
 * view the URI.
 */
fun Context.openYoutubeUrl(url: String) {
    return startActivity(Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)))
}
