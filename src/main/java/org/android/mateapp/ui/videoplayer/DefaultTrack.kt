/*
 * The "Auto" row, with -1 for both group and track index.
 */
package org.android.mateapp.ui.videoplayer

class DefaultTrack: TrackOverride("Auto", -1, -1)
