package org.android.mateapp.ui.videoplayer

/**
 * groupIndex and trackIndex locate a track within one renderer's track groups. name is the label
 * shown in the list.
 */
open class TrackOverride(val name: String, val groupIndex: Int, val trackIndex: Int)
