/*
 * Reads views of the fragment's view tree by id from org.android.R, one lookup per access. Because
 * of view!!, every read throws while the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_login

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.android.R

// View accessors of layout fragment_login, as the Kotlin Android Extensions plugin generated them.

val Fragment.countryCode: TextView
    get() = view!!.findViewById(R.id.countryCode)

val Fragment.countryCodeContainer: LinearLayout
    get() = view!!.findViewById(R.id.countryCodeContainer)

val Fragment.countryFlag: ImageView
    get() = view!!.findViewById(R.id.countryFlag)

val Fragment.loginProgressBar: ProgressBar
    get() = view!!.findViewById(R.id.loginProgressBar)

/**
 * The verify-phone-number package declares its own nextButton, so the import decides which one a
 * caller gets.
 */
val Fragment.nextButton: TextView
    get() = view!!.findViewById(R.id.nextButton)

val Fragment.phoneNumberField: EditText
    get() = view!!.findViewById(R.id.phoneNumberField)
