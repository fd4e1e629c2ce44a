/*
 * Builds, for one track type, the rows a track dialog lists, taken from the tracks that
 * DefaultTrackSelector has mapped, together with the row to preselect. Each supported track
 * becomes a TrackOverride holding a display name and its group and track index inside its
 * renderer. Video lists get an "Auto" row first. Preselection prefers the current selection
 * override, then the last supported track flagged as default, then row 0.
 */
package org.android.mateapp.ui.videoplayer

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import org.android.R

open class TrackOverride(val name: String, val groupIndex: Int, val trackIndex: Int)

fun DefaultTrackSelector.getTrackOverrideList(type: Int, context: Context): TrackOverrideList {
    val list = mutableListOf<TrackOverride>()
    var position: Int? = null
    /**
     * Row 0 is the fallback: "Auto" for video, and the first listed track for other types.
     */
    var defaultPosition = 0

    if (type == C.TRACK_TYPE_VIDEO) {
        list.add(DefaultTrack())
    }

    currentMappedTrackInfo?.let { mappedTrackInfo ->
        val rendererCount = mappedTrackInfo.rendererCount
        for (rendererIdx in 0 until rendererCount) {
            if (mappedTrackInfo.getRendererType(rendererIdx) == type) {
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIdx)
                for (groupIdx in 0 until trackGroups.length) {

                    for (trackIndex in 0 until trackGroups[groupIdx].length) {
                        var name = DefaultTrackNameProvider(context.resources).getTrackName(trackGroups[groupIdx].getFormat(trackIndex))
                        // CEA-608 caption tracks are labelled as "none"
                        if (type == C.TRACK_TYPE_TEXT) {
                            val mimeType = trackGroups[groupIdx].getFormat(trackIndex).sampleMimeType
                            if (mimeType?.contains("cea-608") == true) {
                                name = context.getString(R.string.none)
                            }
                        }

                        // A track the renderer does not fully handle gets no row, so it can never
                        // be preselected.
                        val supported = mappedTrackInfo.getTrackSupport(rendererIdx, groupIdx, trackIndex) == C.FORMAT_HANDLED
                        // list.size before the add is the row index this track receives, so only a
                        // listed (supported) track is recorded.
                        if (supported && trackGroups[groupIdx].getFormat(trackIndex).selectionFlags and C.SELECTION_FLAG_DEFAULT == 1) {
                            defaultPosition = list.size
                        }

                        // Only the first track of the override is compared. Example: for video,
                        // with tracks 0 to 2 of group 0 all supported and an override on group 0
                        // track 2, the rows are Auto, 0, 1, 2 and the position is 3.
                        val selectionOverride = parameters.getSelectionOverride(rendererIdx, mappedTrackInfo.getTrackGroups(rendererIdx))
                        if (supported && selectionOverride != null && selectionOverride.groupIndex == groupIdx && selectionOverride.tracks.isNotEmpty() && selectionOverride.tracks[0] == trackIndex) {
                            position = list.size
                        }

                        if (supported) {
                            list.add(TrackOverride(name, groupIdx, trackIndex))
                        }
                    }
                }
            }
        }
    }

    return TrackOverrideList(list, position ?: defaultPosition)
}
