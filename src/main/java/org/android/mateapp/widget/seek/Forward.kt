package org.android.mateapp.widget.seek

import android.content.Context
import android.util.AttributeSet

/**
 * The seek-forward twin of Rewind, mirrored: the arc sits in the left half and turns clockwise,
 * and "+10" slides out to the right. It takes the same attributes as Rewind.
 */
class Forward @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Rewind(context, attrs, defStyleAttr) {

    override val mirrored: Boolean
        get() = true
}
