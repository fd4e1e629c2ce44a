/*
 * Holds four animation resource ids for fragment enter and leave transitions, plus a horizontal
 * slide preset.
 */
package org.android.mateapp.common

import org.android.R

class FragmentAnimation(val enterIn: Int, val enterOut: Int, val leaveIn: Int, val leaveOut: Int) {
    companion object {
        val ANIM_HORIZONTAL_SLIDE = FragmentAnimation(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
