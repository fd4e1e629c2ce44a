/*
 * Two callbacks: one for the end of a video, one for progress bar visibility.
 */
package org.android.mateapp.ui.videoplayer

interface PlayerController {
    fun videoEnded()
    fun showProgressBar(visible: Boolean)
}
