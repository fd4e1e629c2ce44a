/*
 * Wraps an ExoPlayer bound to a PlayerView: the constructor builds the track selector and player,
 * attaches it to the view, loads the media and wires the audio/subtitle and speed buttons. Playing
 * and pausing go through playWhenReady. The track and quality dialogs pause playback while open,
 * resume it on choice or cancel, and write the chosen overrides into the selector's parameters
 * renderer by renderer. A private listener turns player states into progress-bar and end-of-video
 * calls on the PlayerController.
 */
package org.android.mateapp.ui.videoplayer

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.widget.seek.Forward
import org.android.mateapp.widget.seek.Rewind

/**
 * downloadRequest is not kept as a property; it is only read in init to choose which media item to
 * load.
 */
class VideoPlayer(
  private val activity: AppCompatActivity,
  private val playerView: PlayerView,
  private val mediaItem: MediaItem,
  private val playerController: PlayerController,
  private val dataSourceFactory: DataSource.Factory,
  downloadRequest: DownloadRequest?
) {

  /**
   * All four are assigned in init, so every method can use them as soon as the constructor
   * returns.
   */
  private lateinit var componentListener: ComponentListener
  private lateinit var trackSelector: DefaultTrackSelector
  private lateinit var exoPlayer: ExoPlayer
  private lateinit var mediaSource: MediaSource

  // Built on the first tap of the speed button and reused afterwards.
  private var speedDialog: Dialog? = null

  init {
    playerView.requestFocus()
    componentListener = ComponentListener(playerController)
    trackSelector = DefaultTrackSelector(playerView.context)
    trackSelector.setParameters(trackSelector.buildUponParameters())
    // The player's own seek buttons get the same 10 s step that seekForward and seekBackward use.
    exoPlayer = ExoPlayer.Builder(activity, DefaultMediaSourceFactory(dataSourceFactory))
      .setTrackSelector(trackSelector)
      .setSeekBackIncrementMs(SEEK_INCREMENT)
      .setSeekForwardIncrementMs(SEEK_INCREMENT)
      .build()
    playerView.player = exoPlayer
    playerView.keepScreenOn = true
    // Set before prepare so playback starts by itself once enough media is buffered.
    exoPlayer.playWhenReady = true
    exoPlayer.addListener(componentListener)
    // A download is keyed by its own URL, so a downloaded title plays from the cache under it.
    mediaSource = DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(downloadRequest?.toMediaItem() ?: mediaItem)
    // prepare starts loading the source just set, so the two calls must stay in this order.
    exoPlayer.setMediaSource(mediaSource)
    exoPlayer.prepare()
    playerView.findViewById<View>(org.android.R.id.exo_audio_subtitles).setThrottleClickListener {
      setupAudioSubtitlesSelection()
    }
    playerView.findViewById<TextView>(org.android.R.id.popupSpeed).setThrottleClickListener {
      // The dialog is built lazily with the tapped label, so a choice can rewrite that label's
      // text.
      if (speedDialog == null) {
        setupPlayerSpeedDialog(it as TextView)
      }
      speedDialog?.show()
    }
  }

  fun addVideoListener(listener: Player.Listener) {
    exoPlayer.addListener(listener)
  }

  fun pausePlayer() {
    exoPlayer.playWhenReady = false
  }

  fun resumePlayer() {
    exoPlayer.playWhenReady = true
  }

  /**
   * The view is detached first so it no longer points at the player being released.
   */
  fun releasePlayer() {
    playerView.player = null
    exoPlayer.release()
    exoPlayer.removeListener(componentListener)
  }

  fun getPlayer(): ExoPlayer = exoPlayer

  private fun setupPlayerSpeedDialog(view: TextView) {
    speedDialog =
      AlertDialog.Builder(playerView.context, 0)
        .setSingleChoiceItems(playerSpeedArrayLabels.map { it.second }.toTypedArray(),
          playerSpeedArrayLabels.indexOfFirst { it.first == 1f }) { dialog, index ->
          changePlayerSpeed(playerSpeedArrayLabels[index].first)
          // The label shows the chosen entry's text, e.g. index 3 gives "1.25x" in the
          // speed_selection string.
          view.text =
            activity.getString(org.android.R.string.speed_selection, playerSpeedArrayLabels[index].second)
          playerView.hideController()
          dialog.dismiss()

        }.setNegativeButton(org.android.R.string.cancel) { _, _ ->
        }.create()
  }

  private fun setupAudioSubtitlesSelection() {
    val audioTracks = trackSelector.getTrackOverrideList(C.TRACK_TYPE_AUDIO, activity)
    val subTitleTracks = trackSelector.getTrackOverrideList(C.TRACK_TYPE_TEXT, activity)
    // The first callback receives the chosen audio and subtitle overrides; the second runs on
    // cancel. Both resume playback.
    val dialog = AudioSubtitlesDialog.new(audioTracks, subTitleTracks, { audioOverride, subTitleOverride ->
      resumePlayer()
      val mappedTrackInfo = trackSelector.currentMappedTrackInfo
      if (mappedTrackInfo != null) {
        // Each renderer is matched by type: audio renderers take audioOverride, text renderers
        // take subTitleOverride, and any other type, or a null override, leaves that renderer's
        // settings untouched.
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
          val override: TrackOverride? = when {
            mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO -> audioOverride
            mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT -> subTitleOverride
            else -> null
          }
          if (override != null) {
            val trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
            // The false argument keeps the renderer enabled while the chosen group and track
            // replace its earlier override.
            trackSelector.parameters =
              TrackSelectionUtil.updateParametersWithOverride(trackSelector.parameters,
                rendererIndex,
                trackGroupArray,
                false,
                DefaultTrackSelector.SelectionOverride(override.groupIndex, override.trackIndex))
          }

        }
      }
    }) { resumePlayer() }
    dialog.show(activity.supportFragmentManager, "track")
    // Paused after the dialog is shown; either dialog callback resumes playback.
    pausePlayer()
  }

  fun setupQualitySelection() {
    val qualityList = trackSelector.getTrackOverrideList(C.TRACK_TYPE_VIDEO, activity)
    val dialog = QualityDialog.new(qualityList, { qualityOverride ->
      resumePlayer()
      val mappedTrackInfo = trackSelector.currentMappedTrackInfo
      if (mappedTrackInfo != null) {
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
          if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
            val trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
            // A null choice passes a null override, which clears the video renderer's override and
            // returns it to automatic track selection.
            val selectionOverride =
              if (qualityOverride == null) null
              else DefaultTrackSelector.SelectionOverride(qualityOverride.groupIndex,
                qualityOverride.trackIndex)
            trackSelector.parameters =
              TrackSelectionUtil.updateParametersWithOverride(trackSelector.parameters,
                rendererIndex,
                trackGroupArray,
                false,
                selectionOverride)
          }

        }
      }

    }) { resumePlayer() }
    dialog.show(activity.supportFragmentManager, "frag")
    pausePlayer()
  }

  private fun changePlayerSpeed(speed: Float) {
    // Only the speed changes; pitch stays at 1f.
    exoPlayer.setPlaybackParameters(PlaybackParameters(speed, 1f))
  }

  fun forward() {
    val forwardView = playerView.findViewById<View>(org.android.R.id.forward)
    // The overlay is made visible before its animation is started.
    forwardView.visibility = View.VISIBLE
    playerView.findViewById<Forward>(org.android.R.id.forward).performAnimation()
  }

  fun rewind() {
    val rewindView = playerView.findViewById<View>(org.android.R.id.rewind)
    rewindView.visibility = View.VISIBLE
    playerView.findViewById<Rewind>(org.android.R.id.rewind).performAnimation()
  }

  fun seekForward() {
    // Moves relative to the current position, e.g. 25 000 ms becomes 35 000 ms.
    exoPlayer.seekTo(exoPlayer.currentPosition + SEEK_INCREMENT)
  }

  fun seekBackward() {
    exoPlayer.seekTo(exoPlayer.currentPosition - SEEK_INCREMENT)
  }

  fun seekTo(timeStamp: Long) {
    exoPlayer.seekTo(timeStamp)
  }

  fun changePlayState() {
    // isPlaying is false while buffering, so a tap then sets playWhenReady to true instead of
    // pausing.
    if (exoPlayer.isPlaying) {
      pausePlayer()
    }else {
      resumePlayer()
    }
  }

  private class ComponentListener(val playerController: PlayerController) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
      playerController.showProgressBar(false)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
      // Buffering shows the progress bar and every other state hides it; only STATE_ENDED also
      // reports the end of the video.
      when(playbackState){
        Player.STATE_BUFFERING-> playerController.showProgressBar(true)
        Player.STATE_IDLE-> playerController.showProgressBar(false)
        Player.STATE_ENDED-> {
          playerController.showProgressBar(false)
          playerController.videoEnded()
        }
        Player.STATE_READY-> playerController.showProgressBar(false)
      }
    }
  }

  companion object {
    /**
     * Shared by the builder's seek increments and the manual seeks.
     */
    const val SEEK_INCREMENT = 10000L //10 s in ms
    /**
     * Each pair holds a speed and its label; the array order gives the dialog's row indices.
     */
    val playerSpeedArrayLabels = arrayOf(
      Pair(0.5f, "0.5x"),
      Pair(0.75f, "0.75x"),
      Pair(1f, "1x"),
      Pair(1.25f, "1.25x"),
      Pair(1.5f, "1.5x")
    )
  }
  
}
