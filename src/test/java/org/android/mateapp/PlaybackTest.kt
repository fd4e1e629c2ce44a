/*
 * Drives the video player under Robolectric. The first three tests sign in a new user through
 * AppRun, start the feed header's title and check the player's controls, dialogs, resume position
 * and continue-watching row against the ExoPlayer and the watch DAO. playFromFeed and player are
 * the shared path: launch, sign in, wait for the Play button, click it, then wait until the
 * PlayerView's ExoPlayer has moved past half a second. The last two tests skip the screens. One
 * calls the view model's updateTimestamp and polls the DAO. The other feeds hand-built track
 * groups and a renderer to a DefaultTrackSelector and reads getTrackOverrideList.
 */
package org.android.mateapp

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.MimeTypes
import kotlinx.coroutines.runBlocking
import org.android.R
import org.android.mateapp.data.db.dao.MediaWatchDao
import org.android.mateapp.data.models.File
import org.android.mateapp.data.models.Genre
import org.android.mateapp.data.models.Media
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.videoplayer.AudioSubtitlesDialog
import org.android.mateapp.ui.videoplayer.QualityDialog
import org.android.mateapp.ui.videoplayer.VideoPlayerActivity
import org.android.mateapp.ui.videoplayer.VideoPlayerViewModel
import org.android.mateapp.ui.videoplayer.getTrackOverrideList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The player's ExoPlayer, once the player screen is shown. */
fun AppRun.player(): ExoPlayer {
    // Blocks until the player activity is in front. The cast throws ClassCastException if the
    // PlayerView holds a player that is not an ExoPlayer.
    waitFor("the player") { activity is VideoPlayerActivity }
    return view<PlayerView>(R.id.playerView).player as ExoPlayer
}

/** Signs in a new user and plays the title on the feed's header (a free one). */
fun AppRun.playFromFeed(phone: String): ExoPlayer {
    // The Play button is looked up on the activity, so it is found only once the feed has built
    // its header; clicking before that would find no view.
    launch().signIn(phone).waitFor("the feed's header") { activity.findViewById<View>(R.id.btnPlay) != null }
    click(R.id.btnPlay)
    // Waiting for both isPlaying and more than 500 ms played hands the caller a player whose
    // position is really advancing, so later position checks can rely on the clock moving.
    return player().also { waitFor("playback") { it.isPlaying && it.currentPosition > 500 } }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ClockedAudioTrack::class])
class PlaybackTest {
    init {
        // JUnit builds one instance per test method, so this runs before every test body and
        // before any AppRun is created.
        Backend.server // before the app first reads its server's address
    }

    /** The continue-watching card on the feed, scrolled into view; null while the feed has no such row. */
    private fun AppRun.continueWatching(): View? {
        val feed = view<RecyclerView>(R.id.rvLibrary)
        // Every item in the adapter's list is cast to Genre; an item of another type would throw
        // here rather than be skipped.
        val row = (feed.adapter as ListAdapter<*, *>).currentList.indexOfFirst { (it as Genre).id == Genre.CONTINUE_WATCHING_ID }
        if (row < 0) return null
        // Scrolling first gives the row a chance to be bound. findViewHolderForAdapterPosition
        // returns null until it is laid out, which also yields null, so callers poll this through
        // waitFor.
        feed.scrollToPosition(row)
        // Returns the parent of the title view, which is the card holding the progress bar and the
        // play and remove buttons the J20 test uses.
        return feed.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(R.id.tvMediaTitle)?.parent as View?
    }

    @Test
    fun `J19 Play on the feed opens a playing player whose controls each work`() {
        val run = AppRun().device()
        val player = run.playFromFeed("9000000601")
        run.click(R.id.exo_pause)
        val paused = player.currentPosition
        // A second of idle time with the position unchanged shows the pause really stopped the
        // clock, not only the button state.
        run.idle(1000)
        assertFalse(player.playWhenReady)
        assertEquals(paused, player.currentPosition)
        run.click(R.id.exo_play).waitFor("playing on") { player.currentPosition > paused + 500 }

        val before = player.currentPosition
        // Forward must move at least 10 s past the position taken just before. For example, from
        // 3_000 the wait passes at 13_000 or later.
        run.click(R.id.forward).waitFor("10 s on") { player.currentPosition >= before + 10_000 }
        // After rewind the bound is before plus 5 s, not before itself. That allows for playback
        // drifting between the two taps while still proving a jump back from at least before plus
        // 10 s.
        run.click(R.id.rewind).waitFor("10 s back") { player.currentPosition < before + 5_000 }

        run.click(R.id.popupSpeed)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        assertEquals(1.5f, player.playbackParameters.speed)
        assertEquals("Speed 1.5x", run.text(R.id.popupSpeed))

        run.click(R.id.btnQuality).waitFor("the quality dialog") { activity.supportFragmentManager.fragments.any { it is QualityDialog } }
        assertEquals("Auto", run.text(R.id.tvSelection))
        // Applying with the default Auto must leave playWhenReady on, so the quality dialog does
        // not leave playback paused.
        run.click(R.id.tvApply).waitFor("the quality dialog to close") { activity.supportFragmentManager.fragments.none { it is QualityDialog } }
        assertTrue(player.playWhenReady)

        run.click(R.id.exo_audio_subtitles).waitFor("the audio dialog") { activity.supportFragmentManager.fragments.any { it is AudioSubtitlesDialog } }
        // Opening the audio dialog pauses playback, and applying it resumes playback, as the
        // assert after the override check shows.
        assertFalse(player.playWhenReady)
        run.click(R.id.tvApply).idle()
        val selector = player.trackSelector as DefaultTrackSelector
        val tracks = selector.currentMappedTrackInfo!!
        // first throws NoSuchElementException if no renderer is of audio type, so the test fails
        // loudly rather than checking the wrong renderer.
        val audio = (0 until tracks.rendererCount).first { tracks.getRendererType(it) == C.TRACK_TYPE_AUDIO }
        assertTrue(selector.parameters.hasSelectionOverride(audio, tracks.getTrackGroups(audio)))
        assertTrue(player.playWhenReady)

        // The activity is matched by simple name, which avoids referring to MainActivity's class
        // here.
        run.click(R.id.backArrow).waitFor("the feed again") { activity.javaClass.simpleName == "MainActivity" }
        assertFalse(player.isPlaying)
    }

    @Test
    fun `J20 leaving mid-way shows the title in continue watching, where it resumes and is removed`() {
        val run = AppRun().device()
        var player = run.playFromFeed("9000000602")
        // Seven forward taps at 10 s each, plus the half-second idles and the opening playback,
        // give about 70 s or more. The range below leaves room for drift.
        repeat(7) { run.click(R.id.forward).idle(500) }
        val left = player.currentPosition
        assertTrue(left in 70_000..120_000)
        run.click(R.id.backArrow).waitFor("the feed") { activity !is VideoPlayerActivity }.shownAgain()
        run.waitFor("the continue-watching card") { continueWatching() != null }
        val card = run.continueWatching()!!
        // Expected progress is the percentage of a 180 s title, within 1. For example, left 72_000
        // gives 72_000 × 100 / 180_000 = 40.
        assertEquals(left * 100 / 180_000f, card.findViewById<ProgressBar>(R.id.playProgress).progress.toFloat(), 1f)

        card.findViewById<View>(R.id.btnPlay).performClick()
        player = run.player()
        run.waitFor("playback from the saved position") { player.isPlaying }
        // A position at or past the one left proves playback resumed from the saved timestamp and
        // not from zero.
        assertTrue(player.currentPosition >= left)
        run.click(R.id.backArrow).waitFor("the feed") { activity !is VideoPlayerActivity }.shownAgain()
        run.waitFor("the card again") { continueWatching() != null }

        run.continueWatching()!!.findViewById<View>(R.id.btnRemove).performClick()
        run.waitFor("the row to go") { continueWatching() == null }
        // Removing the card must clear the stored watch list too, not only the row on screen.
        assertTrue(runBlocking { KoinContextHandler.get().get<MediaWatchDao>().getWatchList() }.isEmpty())
    }

    @Test
    fun `the quality and audio dialogs come back when Android creates the player anew`() {
        val run = AppRun().device()
        run.playFromFeed("9000000603")
        run.click(R.id.btnQuality).waitFor("the quality dialog") { activity.supportFragmentManager.fragments.any { it is QualityDialog } }
        // recreate rebuilds the activity as Android does on a configuration change. The dialog
        // fragment must be restored by the fragment manager.
        run.recreate().waitFor("the quality dialog again") { activity.supportFragmentManager.fragments.any { it is QualityDialog } }
        run.click(R.id.tvCancel).waitFor("the quality dialog to close") { activity.supportFragmentManager.fragments.none { it is QualityDialog } }
        run.click(R.id.exo_audio_subtitles).waitFor("the audio dialog") { activity.supportFragmentManager.fragments.any { it is AudioSubtitlesDialog } }
        run.recreate().waitFor("the audio dialog again") { activity.supportFragmentManager.fragments.any { it is AudioSubtitlesDialog } }
    }

    @Test
    fun `updateTimestamp keeps a position only a minute or more from either end`() {
        val koin = KoinContextHandler.get()
        val model = koin.get<VideoPlayerViewModel>()
        val dao = koin.get<MediaWatchDao>()
        // A minimal file and media. MediaWrapper is given 101, the same value passed to File.
        val file = File(101, "", null, "Movie", 1, "", 0, "", "", true, null, null, null)
        val movie = MediaWrapper(Media(1, "", "", arrayListOf(file), "", null, false, 1, "", "", "", true, "", "", "", 0, null, null), 101)
        val run = AppRun()
        // Reads the first watch-list entry's timestamp, or null when the list is empty.
        fun saved() = runBlocking { dao.getWatchList() }.firstOrNull()?.timestamp
        // With a 180_000 duration, the pairs sit on both bounds: 60_000 is kept and 59_999 dropped
        // at the start, 120_000 (180_000 − 60_000) is kept and 120_001 dropped at the end.
        for ((at, kept) in listOf(60_000L to true, 59_999L to false, 120_000L to true, 120_001L to false)) {
            model.updateTimestamp(movie, at, 180_000)
            // A dropped position must clear what the previous call saved. After 60_000 is kept,
            // 59_999 must leave no entry, not the older one.
            run.waitFor("$at to be ${if (kept) "kept" else "dropped"}") { saved() == if (kept) at else null }
        }
        // With a 119_999 duration, 60_000 is one minute from the start but only 59_999 from the
        // end, so nothing may be saved.
        model.updateTimestamp(movie, 60_000, 119_999)
        run.idle(500)
        assertNull(saved())
    }

    @Test
    fun `a track list starts video with Auto, leaves out tracks the renderer can't play and preselects the override`() {
        val context = RuntimeEnvironment.getApplication()
        val selector = DefaultTrackSelector(context)
        // Before any tracks are selected there is no mapped track info, so the video list holds
        // only Auto.
        assertEquals(listOf("Auto"), selector.getTrackOverrideList(C.TRACK_TYPE_VIDEO, context).overrideList.map { it.name })

        // One group of three H.264 formats at heights 480, 2160 and 720, with widths height × 16 /
        // 9; for example, 720 gives 1280.
        val groups = TrackGroupArray(TrackGroup(*listOf(480, 2160, 720).map {
            Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(it * 16 / 9).setHeight(it).build()
        }.toTypedArray()))
        val renderer = object : RendererCapabilities {
            override fun getName() = "video"
            override fun getTrackType() = C.TRACK_TYPE_VIDEO
            // The renderer handles formats up to 1080 high, so only the 2160 track exceeds it.
            override fun supportsFormat(format: Format) =
                RendererCapabilities.create(if (format.height > 1080) C.FORMAT_EXCEEDS_CAPABILITIES else C.FORMAT_HANDLED)
            override fun supportsMixedMimeTypeAdaptation() = RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
        }
        // The selector must be initialised with a listener and a bandwidth meter before
        // selectTracks can run.
        selector.init({}, DefaultBandwidthMeter.getSingletonInstance(context))
        // Overrides track 2 of group 0, the 720 format, on renderer 0.
        selector.setParameters(selector.buildUponParameters().setSelectionOverride(0, groups, DefaultTrackSelector.SelectionOverride(0, 2)))
        // Activating the selection result is what fills currentMappedTrackInfo, which
        // getTrackOverrideList reads.
        selector.onSelectionActivated(selector.selectTracks(arrayOf(renderer), groups, MediaSource.MediaPeriodId(Any()), Timeline.EMPTY).info)

        val list = selector.getTrackOverrideList(C.TRACK_TYPE_VIDEO, context)
        // Auto is the row (-1, -1). It is followed by the 480 and 720 tracks; track 1, the 2160
        // one, is left out as unplayable.
        assertEquals(listOf(-1 to -1, 0 to 0, 0 to 2), list.overrideList.map { it.groupIndex to it.trackIndex })
        // Position 2 is the 720 row, the track named by the override.
        assertEquals(2, list.selectedPosition)
        // No renderer is of audio type, so the audio list is empty, without even an Auto row.
        assertTrue(selector.getTrackOverrideList(C.TRACK_TYPE_AUDIO, context).overrideList.isEmpty())
        // an override on a track left out preselects Auto, not the row after it
        selector.setParameters(selector.buildUponParameters().setSelectionOverride(0, groups, DefaultTrackSelector.SelectionOverride(0, 1)))
        assertEquals(0, selector.getTrackOverrideList(C.TRACK_TYPE_VIDEO, context).selectedPosition)
    }
}
