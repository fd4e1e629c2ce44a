/*
 * Shows one list of video quality tracks, using TrackSelectionAdapter over the given
 * TrackOverrideList, so a tap changes its selectedPosition in place. Apply hands the chosen track
 * to applyAction, or null when the DefaultTrack row is chosen, and then closes the fragment
 * through a back press. Cancel closes first and then runs cancelAction. show adds the fragment to
 * the activity content with a back-stack entry, so that back press removes it.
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

class QualityDialog(
        // With these defaults the fragment manager can create it again on a restore; it then
        // lists nothing and only closes.
        private val qualityList: TrackOverrideList = TrackOverrideList(listOf(), 0),
        private val cancelAction: (() -> Unit)? = null,
        private val applyAction: (TrackOverride?) -> Unit = {}) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_quality, container, false)

        val adapter = TrackSelectionAdapter(qualityList)
        root.findViewById<RecyclerView>(R.id.rvQuality)?.adapter = adapter

        root.findViewById<View>(R.id.tvCancel)?.setOnClickListener {
            activity?.onBackPressed()
            cancelAction?.invoke()
        }

        root.findViewById<View>(R.id.tvApply)?.setOnClickListener {
            // The "Auto" entry is reported as no override
            if (adapter.selectedTrack is DefaultTrack) applyAction(null) else applyAction(adapter.selectedTrack)
            activity?.onBackPressed()
        }

        return root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature has to be requested before the dialog gets any content, so it is
        // requested right after the base dialog is built.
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

        fun new(qualityList: TrackOverrideList,
                  action: (TrackOverride?) -> Unit,
                  cancelAction: (() -> Unit)? = null): QualityDialog {
            // new takes action before cancelAction, which is the reverse of the constructor order.
            return QualityDialog(qualityList, cancelAction, action)
        }
    }
}
