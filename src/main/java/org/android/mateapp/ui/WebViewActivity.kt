/*
 * Hosts a BuddyWebView that loads a URL passed in through intent extras, under a toolbar with a
 * title, a back button and a close button. Callers build the launch intent through the companion,
 * which stores URL, title and type under the PARAM_ keys, and onCreate reads them back. The back
 * button and the system back action both call goBack: it steps back in the web history while there
 * is any, otherwise it finishes the activity.
 */
package org.android.mateapp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import org.android.R
import org.android.mateapp.common.BaseActivity
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.utils.showSnack
import org.android.mateapp.widget.BuddyWebView

open class WebViewActivity : BaseActivity() {

    companion object {

        const val PARAM_URL = "url"
        const val PARAM_TITLE = "title"
        const val PARAM_TYPE = "other"

        /**
         * Always passes type "other", so this path never appends the push URL; only callers of
         * getStartIntent that pass "notification" get it.
         */
        fun start(startingContext: Context, url: String, title: String? = null) {
            startingContext.startActivity(getStartIntent(startingContext, url, title, "other"))
        }

        fun getStartIntent(context: Context, url: String, title: String?, type: String?): Intent {
            // run returns the result of the last putExtra, which is this same Intent, so the built
            // Intent is what gets returned.
            return Intent(context, WebViewActivity::class.java).run {
                putExtra(PARAM_URL, url)
                putExtra(PARAM_TITLE, title)
                putExtra(PARAM_TYPE, type)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showSnack(findViewById<ConstraintLayout>(R.id.container), R.string.please_wait)

        val title = intent.getStringExtra(PARAM_TITLE)
        // A null or empty title falls back to the app name.
        if (!title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvToolbarTitle).text = title
        } else {
            findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.app_name)
        }

        val imgBack = findViewById<ImageView>(R.id.imgBack)
        imgBack.setThrottleClickListener {
            goBack()
        }

        val imgClose = findViewById<ImageView>(R.id.imgClose)
        imgClose.setThrottleClickListener {
            finish()
        }

        // Without a URL extra nothing is loaded; with type "notification" the result of
        // getPushUrl() is appended directly to the given URL, with no separator added.
        intent.getStringExtra(PARAM_URL)?.let {
            val url = if (intent.getStringExtra(PARAM_TYPE) == "notification") {
                it + getPushUrl()
            } else {
                it
            }
            findViewById<BuddyWebView>(R.id.webView).loadUrl(url)
            findViewById<BuddyWebView>(R.id.webView).requestFocus(View.FOCUS_DOWN)
        }
    }

    override fun onBackPressed() = goBack()

    private fun goBack() {
        if (findViewById<BuddyWebView>(R.id.webView).canGoBack()) {
            findViewById<BuddyWebView>(R.id.webView).goBack()
        } else {
            finish()
        }
    }
}
