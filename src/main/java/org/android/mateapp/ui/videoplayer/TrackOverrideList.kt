/*
 * Track rows plus a mutable selected row index, which the adapter updates on each tap.
 */
package org.android.mateapp.ui.videoplayer

import org.android.mateapp.extensions.getSafe

data class TrackOverrideList(val overrideList: List<TrackOverride>, var selectedPosition: Int) {

    val selectedTrack: TrackOverride?
        get() = overrideList.getSafe(selectedPosition)
}
