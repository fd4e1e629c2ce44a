/*
 * Listener interface with one no-argument, no-result method, onAnimationStart.
 */
package org.android.mateapp.widget.seek

interface OnAnimationStartListener {
    fun onAnimationStart()
}
