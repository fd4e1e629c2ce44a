/*
 * Listener interface with one no-argument, no-result method, onAnimationEnd.
 */
package org.android.mateapp.widget.seek

interface OnAnimationEndListener {
    fun onAnimationEnd()
}
