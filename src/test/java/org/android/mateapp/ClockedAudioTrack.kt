package org.android.mateapp

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's AudioTrack takes every byte at once and counts it as played at once, so a player
 * would reach the end of its media in a moment. This one plays what was written at the pace of the
 * clock (the paused looper's, which AppRun.idle moves), as a device plays it.
 */
@Implements(AudioTrack::class)
class ClockedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedMs = 0L
    private var playingSince = -1L

    @Implementation
    override fun play() {
        super.play()
        if (playingSince < 0) playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun pause() {
        if (playingSince >= 0) playedMs += SystemClock.uptimeMillis() - playingSince
        playingSince = -1
        Shadow.directlyOn<Unit, AudioTrack>(track, AudioTrack::class.java, "pause")
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedMs = 0
        if (playingSince >= 0) playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val ms = playedMs + if (playingSince >= 0) SystemClock.uptimeMillis() - playingSince else 0
        return minOf(super.getPlaybackHeadPosition().toLong(), ms * track.sampleRate / 1000).toInt()
    }
}
