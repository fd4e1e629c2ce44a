/*
 * Shows the audio and subtitle track lists in one fragment, each backed by its own
 * TrackSelectionAdapter over a TrackOverrideList. A tap in either list rewrites that list's
 * selectedPosition in place. Apply reads both adapters' selected tracks and passes them to
 * applyAction, audio first and subtitles second, then closes the fragment through a back press.
 * Cancel closes first and then runs cancelAction. show adds the fragment to the activity content
 * with a back-stack entry, so that back press removes it.
 */
package org.android.mateapp.ui.videoplayer

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView

import org.android.R

class AudioSubtitlesDialog(
        // With these defaults the fragment manager can create it again on a restore; it then
        // lists nothing and only closes.
        private val audioList: TrackOverrideList = TrackOverrideList(listOf(), 0),
        private val subtitleList: TrackOverrideList = TrackOverrideList(listOf(), 0),
        private val cancelAction: (() -> Unit)? = null,
        private val applyAction: (TrackOverride?, TrackOverride?) -> Unit = { _, _ -> }) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_audio_subtitles, container, false)

        val subtitlesAdapter = TrackSelectionAdapter(subtitleList)
        root.findViewById<RecyclerView>(R.id.rvSubtitles)?.adapter = subtitlesAdapter

        val audioAdapter = TrackSelectionAdapter(audioList)
        root.findViewById<RecyclerView>(R.id.rvAudio)?.adapter = audioAdapter

        root.findViewById<View>(R.id.tvCancel)?.setOnClickListener {
            activity?.onBackPressed()
            cancelAction?.invoke()
        }

        root.findViewById<View>(R.id.tvApply)?.setOnClickListener {
            // No "Auto" mapping happens here, because getTrackOverrideList adds DefaultTrack only
            // to video lists.
            applyAction(audioAdapter.selectedTrack, subtitlesAdapter.selectedTrack)
            activity?.onBackPressed()
        }

        return root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    @SuppressLint("CommitTransaction")
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction
                .add(android.R.id.content, this)
                .addToBackStack(null)
                .commit()
    }

    companion object {

        fun new(audioList: TrackOverrideList,
                  subtitleList: TrackOverrideList,
                  action: (TrackOverride?, TrackOverride?) -> Unit,
                  cancelAction: (() -> Unit)? = null): AudioSubtitlesDialog {
            // new takes the apply action before cancelAction, which is the reverse of the
            // constructor order.
            return AudioSubtitlesDialog(audioList, subtitleList, cancelAction, action)
        }
    }
}
