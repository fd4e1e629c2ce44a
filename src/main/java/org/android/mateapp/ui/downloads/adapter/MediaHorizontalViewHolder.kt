/*
 * Binds one media item (movie, episode or series) into a RecyclerView row showing its cover,
 * title, tags, watch progress and download state, and sends taps to the listeners or to the
 * download tracker. bind works in two passes: it first sets the action icon, progress indicator
 * and info text from the download status, then adjusts them by item type, so every series row ends
 * with the arrow icon. Tapping the progress indicator pauses or resumes a download by sending a
 * stop reason to the tracker. The remove button deletes a single download, or for a series all its
 * episodes after a confirmation dialog.
 */
package org.android.mateapp.ui.downloads.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.offline.Download
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.makeramen.roundedimageview.RoundedImageView

import org.android.R
import org.android.databinding.ItemMediaHorizontalViewBinding
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.data.db.entities.setupOnProgress
import org.android.mateapp.download.DownloadRequestData
import org.android.mateapp.download.DownloadUtil
import org.android.mateapp.media.image.ImageLoader
import org.android.mateapp.ui.medialibrary.MediaListener
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.medialibrary.OpenSeriesListener
import org.android.mateapp.widget.SwipeRevealLayout
import org.koin.core.KoinComponent
import org.koin.core.inject

class MediaHorizontalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {

    companion object {
        /**
         * Stop reason sent when the user pauses a download; it differs from
         * Download.STOP_REASON_NONE, so setDownloadToggleText can tell a user pause from other
         * stops.
         */
        private const val STOP_REASON_PAUSE = 1
        fun create(parent: ViewGroup): MediaHorizontalViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_media_horizontal_view, parent, false)
            return MediaHorizontalViewHolder(view)
        }
    }

    /**
     * Koin resolves both dependencies lazily, on first access.
     */
    private val imageLoader: ImageLoader by inject()
    private val downloadUtil: DownloadUtil by inject()
    /**
     * The binding is made once per holder, and the view fields below keep its references across
     * every later bind of a recycled row.
     */
    private val binding = ItemMediaHorizontalViewBinding.bind(itemView)

    var cover: RoundedImageView = binding.cover
    var title: TextView = binding.tvTitle
    var info: TextView = binding.tvInfo
    var image: ImageView = binding.imgAction
    var progress: CircularProgressIndicator = binding.progress
    var toggleDownload:ImageView = binding.imgToggleDownload
    var downloadHolder: ConstraintLayout = binding.downloadHolder
    var playProgress:ProgressBar = binding.playProgress
    var play: ImageView = binding.btnPlay
    var revealLayout:SwipeRevealLayout = binding.revealLayout
    var remove:ImageView = binding.btnRemove
    var open:View = binding.btnOpen

    fun bind(mediaWrapper: MediaWrapper,mediaListener: MediaListener, openSeriesListener: OpenSeriesListener?, editMode:Boolean=false) {
        imageLoader.loadThumbnail(mediaWrapper.media.cover,cover)
        // Tags are the default info text; the status branches, setDownloadToggleText and the
        // series episode count may overwrite it, in that order.
        info.text=mediaWrapper.media.tags
        when {
            // Series rows skip the status pass; the type pass below sets their icon.
            mediaWrapper.type==MediaWrapper.Type.SERIES -> {
            }
            mediaWrapper.downloadStatus?.status== Download.STATE_COMPLETED -> {
                image.visibility=View.VISIBLE
                progress.visibility=View.GONE
                toggleDownload.visibility=View.GONE
                image.setImageResource(R.drawable.ic_download_done)
            }
            // Queued has no progress value yet, so setProgress shows a zero bar and the generic
            // downloading text.
            mediaWrapper.downloadStatus?.status == Download.STATE_QUEUED -> {
                setProgress()
            }
            mediaWrapper.downloadStatus?.status == Download.STATE_DOWNLOADING ||
            mediaWrapper.downloadStatus?.status == Download.STATE_STOPPED ||
            mediaWrapper.downloadStatus?.status == Download.STATE_RESTARTING -> {
                // Running, stopped and restarting downloads all show their numeric progress, e.g.
                // 42 gives a bar at 42 and the downloaded_value text with 42.
                setProgress(mediaWrapper.downloadStatus?.progress)
            }
            mediaWrapper.downloadStatus?.status== Download.STATE_FAILED ||
            mediaWrapper.downloadStatus?.status==Download.STATE_REMOVING -> {
                info.text=mediaWrapper.media.tags
                // Only episode rows swap back to the download-file icon in these states.
                if(mediaWrapper.type==MediaWrapper.Type.EPISODE){
                    progress.visibility=View.GONE
                    toggleDownload.visibility=View.GONE
                    image.setImageResource(R.drawable.ic_download_file)
                    image.visibility=View.VISIBLE
                }
            }
        }
        play.visibility=if(mediaWrapper.type!=MediaWrapper.Type.SERIES) View.VISIBLE else View.GONE
        title.text=mediaWrapper.title
        // Every status other than downloading, including a missing one, gets the resume icon.
        setDownloadToggleIcon(mediaWrapper.downloadStatus?.status)
        setDownloadToggleText(mediaWrapper)
        when {
            mediaWrapper.type==MediaWrapper.Type.SERIES -> {
                image.visibility=View.VISIBLE
                image.setImageResource(R.drawable.ic_right_arrow)
                val padding = image.resources.getDimensionPixelSize(R.dimen.mediumSpacing)
                image.setPadding(padding, padding, padding, padding)
                // For a series, the status progress field holds a count of episodes downloading: 3
                // shows downloading_episodes with 3, while 0 or no status keeps the tags.
                val size=mediaWrapper.downloadStatus?.progress ?: 0
                if(size>0){
                    info.text=info.resources.getString(R.string.downloading_episodes,size)
                }
            }
            else -> {
                // isDownloaded is checked at tap time, so tapping a finished item does nothing.
                downloadHolder.setThrottleClickListener {
                    if(!isDownloaded(mediaWrapper)){
                        mediaListener.downloadMedia(mediaWrapper)
                    }
                }
            }
        }
        cover.setThrottleClickListener {
            when(mediaWrapper.type){
                // A null series listener makes this tap a no-op; types other than these three are
                // ignored.
                MediaWrapper.Type.SERIES -> openSeriesListener?.open(mediaWrapper)
                MediaWrapper.Type.MOVIE -> mediaListener.play(mediaWrapper)
                MediaWrapper.Type.EPISODE -> mediaListener.play(mediaWrapper)
                else -> {}
            }
        }
        open.setThrottleClickListener {
            if(mediaWrapper.type==MediaWrapper.Type.SERIES){
                openSeriesListener?.open(mediaWrapper)
            } else {
                mediaListener.openMedia(mediaWrapper)
            }
        }
        // Rows without a watch status hide the play progress bar.
        mediaWrapper.watchStatus?.setupOnProgress(playProgress) ?: run { playProgress.visibility = View.GONE }
        remove.setThrottleClickListener {
            removeDownload(mediaWrapper)
        }
        progress.setThrottleClickListener {
            // The live download is read from downloadUtil rather than the wrapper's cached status,
            // so the action matches the current state; terminal downloads are left alone.
            val download=downloadUtil.getDownload(mediaWrapper.downloadUri)
            if(download != null && !download.isTerminalState) {
                // A running download gets paused, any other state resumes
                val isPaused=download.state== Download.STATE_DOWNLOADING
                // The icon is chosen from the state read before the stop reason is sent.
                setDownloadToggleIcon(download.state)
                if(isPaused){
                    // The paused text uses the wrapper's cached progress, not the live download's.
                    info.text= info.resources.getString(R.string.downloading_paused,mediaWrapper.downloadStatus?.progress)
                }
                // A pause sends STOP_REASON_PAUSE; STOP_REASON_NONE clears the stop reason so the
                // download manager may restart it.
                downloadUtil.downloadTracker.sendStopReason(
                    download.request.id, if(isPaused) STOP_REASON_PAUSE else Download.STOP_REASON_NONE)
            }
        }
        if(editMode){
            revealLayout.open(false)
        } else {
            revealLayout.close(false)
        }
    }

    /**
     * Only STATE_DOWNLOADING maps to the pause icon; any other state, or null, maps to resume.
     */
    private fun setDownloadToggleIcon(state: Int?) {
        val drawable=when(state){
            Download.STATE_DOWNLOADING -> {
                R.drawable.ic_download_pause
            }
            else -> {
                R.drawable.ic_download_resume
            }
        }
        toggleDownload.setImageResource(drawable)
    }

    private fun setDownloadToggleText(mediaWrapper: MediaWrapper) {
        val status=mediaWrapper.downloadStatus
        // A stopped status counts as paused only when the live download's stop reason is
        // STOP_REASON_PAUSE; status is non-null here because its status matched.
        if(status?.status== Download.STATE_STOPPED) {
            val download=downloadUtil.getDownload(mediaWrapper.downloadUri)
            if(download?.stopReason== STOP_REASON_PAUSE) {
                info.text=info.resources.getString(R.string.downloading_paused,status.progress)
            }
        }
    }

    /**
     * Shows a one-item popup anchored to the view; picking the item removes the download, and
     * returning false leaves the click unconsumed.
     */
    private fun setupDownloadPopupDialog(view:View, title:String, mediaWrapper: MediaWrapper) {
        val popupMenu=PopupMenu(view.context,view)
        popupMenu.menu.add(title)
        popupMenu.setOnMenuItemClickListener {
            removeDownload(mediaWrapper)
            false
        }
        popupMenu.show()
    }

    /**
     * A null progress means queued: zero bar and generic text; a value is shown both on the bar
     * and in the downloaded_value text. The action image is hidden and the pause/resume toggle
     * shown.
     */
    private fun setProgress(progress:Int?=null) {
        image.visibility= View.GONE
        toggleDownload.visibility= View.VISIBLE
        this.progress.visibility= View.VISIBLE
        this.progress.progress = progress ?: 0
        if(progress != null) {
            info.text=info.resources.getString(R.string.downloaded_value,progress)
        } else {
            info.setText(R.string.downloading)
        }
    }

    private fun removeDownload(mediaWrapper: MediaWrapper) {
        // A series removal needs confirmation because it deletes every downloaded episode; other
        // items go straight to the tracker's toggleDownload with the media id and file id.
        if(mediaWrapper.type==MediaWrapper.Type.SERIES) {
            generateDeleteEpisodeDialog(mediaWrapper)
        } else {
            downloadUtil.downloadTracker.toggleDownload(
                mediaWrapper.asDownloadMediaItem(),
                DownloadRequestData(mediaWrapper.media.id,mediaWrapper.fileId))
        }
    }

    private fun generateDeleteEpisodeDialog(mediaWrapper: MediaWrapper) {
        val builder=AlertDialog.Builder(itemView.context)
        builder.setTitle("Are you sure?")
        // The episode count is read once, when the dialog is built; removal happens only on the
        // positive button.
        val episodes=downloadUtil.downloadTracker.getEpisodeDownloadCount(mediaWrapper.media.id)
        builder.setMessage("You want to delete $episodes Episodes of this Series")
        builder.setPositiveButton("Delete") { dialog,_ ->
            downloadUtil.downloadTracker.removeEpisodes(mediaWrapper.media.id)
            dialog.dismiss()
        }
        builder.setNegativeButton("Cancel") { dialog,_ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    private fun isDownloaded(mediaWrapper: MediaWrapper): Boolean {
        // The tracker decides from the item built by asDownloadMediaItem, not from the wrapper's
        // cached status.
        return downloadUtil.downloadTracker.isDownloaded(mediaWrapper.asDownloadMediaItem())
    }

    private fun isDownloading(mediaWrapper: MediaWrapper): Boolean {
        // Looks up the tracker's download map by URI; true only when an entry exists and is not in
        // a terminal state.
        val download :Download? = downloadUtil.downloadTracker.downloads[mediaWrapper.downloadUri]
        return download!=null && !(download.isTerminalState)
    }

    /**
     * For rows already on screen when edit mode changes; it passes true to open or close, where
     * bind passes false.
     */
    fun updateEditMode(editMode: Boolean) {
        if(editMode){
            revealLayout.open(true)
        } else {
            revealLayout.close(true)
        }
    }
}
