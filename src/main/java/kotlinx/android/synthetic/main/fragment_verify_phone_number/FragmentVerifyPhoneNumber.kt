/*
 * Finds views of the fragment's view tree by id from org.android.R anew on each read. view!!
 * throws whenever the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_verify_phone_number

import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.android.R

// View accessors of layout fragment_verify_phone_number, as the Kotlin Android Extensions plugin generated them.

val Fragment.backButton: ImageView
    get() = view!!.findViewById(R.id.backButton)

val Fragment.nextButton: TextView
    get() = view!!.findViewById(R.id.nextButton)

/**
 * otp1 to otp5 are five separate accessors, one per digit field, and each does its own lookup.
 */
val Fragment.otp1: EditText
    get() = view!!.findViewById(R.id.otp1)

val Fragment.otp2: EditText
    get() = view!!.findViewById(R.id.otp2)

val Fragment.otp3: EditText
    get() = view!!.findViewById(R.id.otp3)

val Fragment.otp4: EditText
    get() = view!!.findViewById(R.id.otp4)

val Fragment.otp5: EditText
    get() = view!!.findViewById(R.id.otp5)

/**
 * Typed TextView here, but the login package's accessor of the same name is typed EditText.
 */
val Fragment.phoneNumberField: TextView
    get() = view!!.findViewById(R.id.phoneNumberField)

val Fragment.tv_resend: TextView
    get() = view!!.findViewById(R.id.tv_resend)

val Fragment.verifyProgressBar: ProgressBar
    get() = view!!.findViewById(R.id.verifyProgressBar)
