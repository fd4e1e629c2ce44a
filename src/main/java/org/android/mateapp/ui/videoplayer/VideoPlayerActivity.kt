/*
 * Builds the VideoPlayer only once the view model's data source factory arrives, so every control
 * and lifecycle call goes through a nullable player and does nothing before then. onPause saves
 * the position before pausing, onResume resumes, and onDestroy releases the player. The
 * PlayerController callbacks let the player close the screen or toggle the progress bar.
 */
package org.android.mateapp.ui.videoplayer

import android.os.Bundle
import android.view.View

import org.android.R
import org.android.databinding.ActivityVideoPlayerBinding
import org.android.mateapp.common.ViewModelActivity
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.extensions.observe
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.utils.Constants

/**
 * The videoPlayer destination: plays the MEDIA_WRAPPER it is started with from its saved position,
 * and saves the position again when the user leaves.
 */
class VideoPlayerActivity : ViewModelActivity<VideoPlayerViewModel>(VideoPlayerViewModel::class), PlayerController {
    private lateinit var binding: ActivityVideoPlayerBinding
    private lateinit var mediaWrapper: MediaWrapper
    private var videoPlayer: VideoPlayer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_video_player
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.bind(findViewById(R.id.playerView))
        // The !! makes a launch without the MEDIA_WRAPPER extra throw here, so the extra is
        // required.
        mediaWrapper = intent.getParcelableExtra(Constants.BundleKeys.MEDIA_WRAPPER)!!

        observe(viewModel.dataSourceFactory) { dataSourceFactory ->
            videoPlayer = VideoPlayer(this, binding.playerView, mediaWrapper.asMediaItem(), this,
                dataSourceFactory, viewModel.getDownloadRequest(mediaWrapper.downloadUri)).apply {
                // Seeks to the saved timestamp only when the media has a watch status; otherwise
                // no seek is made.
                mediaWrapper.watchStatus?.let { seekTo(it.timestamp) }
            }
        }

        binding.backArrow.setThrottleClickListener { finish() }
        binding.btnQuality.setThrottleClickListener { videoPlayer?.setupQualitySelection() }
        // A tap on either seek view (or its click) plays its animation, which starts the seek.
        binding.forward.setThrottleClickListener { videoPlayer?.forward() }
        binding.rewind.setThrottleClickListener { videoPlayer?.rewind() }
        binding.forward.onAnimationStart = { videoPlayer?.seekForward() }
        binding.rewind.onAnimationStart = { videoPlayer?.seekBackward() }
    }

    override fun onResume() {
        super.onResume()
        videoPlayer?.resumePlayer()
    }

    override fun onPause() {
        super.onPause()
        // The position is saved before pausePlayer runs; nothing is saved when the player was
        // never built.
        videoPlayer?.getPlayer()?.let {
            viewModel.updateTimestamp(mediaWrapper, it.currentPosition, it.duration)
        }
        videoPlayer?.pausePlayer()
    }

    override fun onDestroy() {
        // Releasing first frees the player before the activity's own teardown runs.
        videoPlayer?.releasePlayer()
        super.onDestroy()
    }

    /**
     * Called by the player when playback ends; the screen closes, and the onPause that follows
     * saves the final position.
     */
    override fun videoEnded() {
        finish()
    }

    override fun showProgressBar(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
