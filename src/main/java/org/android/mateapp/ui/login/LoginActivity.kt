/*
 * Shows the login layout through BaseActivity and gives callers a start helper that opens this
 * screen from any Context.
 */
package org.android.mateapp.ui.login

import android.content.Context
import android.content.Intent
import org.android.R
import org.android.mateapp.common.BaseActivity

class LoginActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    companion object {
        fun start(startingContext: Context) {
            val intent = Intent(startingContext, LoginActivity::class.java)
            intent.apply {
                // Assigning flags replaces any others; NEW_TASK lets a non-Activity context, such
                // as the application context, start the activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startingContext.startActivity(intent)
        }
    }
}
