/*
 * Runs real downloads from the backend through the app's download tracker and DownloadService: a
 * VIP user's download from the quick view with pause and resume, a toggle cancelled while still
 * being prepared, and a movie and a series that are listed, partly removed and played offline.
 * Before each test, device marks the network as validated internet and empties DownloadService's
 * static table of managers, so each test's new app builds its own manager. Download state is read
 * from the tracker's map, keyed by the server's full URI, and runServices is called inside the
 * waits so the service keeps working. The clocked AudioTrack shadow lets offline playback move
 * forward only as the clock moves.
 */
package org.android.mateapp

import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadService
import org.android.R
import org.android.mateapp.data.models.Genre
import org.android.mateapp.download.DownloadRequestData
import org.android.mateapp.download.DownloadStatus
import org.android.mateapp.download.DownloadUtil
import org.android.mateapp.ui.details.tvshow.TvShowDetailFragment
import org.android.mateapp.ui.medialibrary.MediaDetailsBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * ClockedAudioTrack is listed as a shadow so that the player's position grows with the clock,
 * which the offline playback check relies on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ClockedAudioTrack::class])
class DownloadsTest {
    init {
        Backend.server // before the app first reads its server's address
    }

    /**
     * A device whose network reaches the internet, as the download manager requires, and a new
     * process: DownloadService keeps one manager a process, and each test here is a new app.
     */
    @Before
    fun device() {
        // The download manager needs both capabilities on the active network, internet and
        // validated, before it starts any download.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * A getter and not a stored value, so each read reaches the current test's Koin graph; each
     * test is a new app with a new tracker.
     */
    private val tracker get() = KoinContextHandler.get().get<DownloadUtil>().downloadTracker

    /**
     * The tracker's keys are full URIs, so the path is joined to the server's base url.
     */
    private fun download(path: String) = tracker.downloads[Uri.parse(Backend.server.baseUrl() + path)]

    /** The rows of the downloads tab by title. */
    private fun AppRun.rows(): Map<String, View> = view<RecyclerView>(R.id.rvDownloads).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.tvTitle).text.toString() }
    }

    @Test
    fun `J21 a VIP user's download from the quick view shows its progress, pauses, resumes and ends downloaded`() {
        // The store marks this number as VIP before sign-in, since downloads need VIP or Gold.
        Backend.server.store().setPaid("+919000000701", false, true)
        val run = AppRun().device().launch().signIn("9000000701")
        run.waitFor("the feed's header") { activity.findViewById<View>(R.id.btnInfo) != null }.click(R.id.btnInfo)
        val sheet = run.waitFor("the quick view") { fragment is MediaDetailsBottomSheet }.fragment!!.requireView()
        sheet.findViewById<View>(R.id.btnDownload).performClick()
        // The quick view shows 0% once the download has been added.
        run.waitFor("the progress") { sheet.findViewById<TextView>(R.id.status).text == "0%" }
        sheet.findViewById<View>(R.id.btnClose).performClick()

        run.click(R.id.navigation_downloads).waitFor("the download's row") { rows()["Wild Cardamom"] != null }
        // Tapping the progress control on a running download pauses it.
        run.rows()["Wild Cardamom"]!!.findViewById<View>(R.id.progress).performClick()
        // runServices is called on each poll so the service handles the stop and the state can
        // reach STOPPED.
        run.waitFor("the pause") { runServices(); download("/media/download/127.wav")?.state == Download.STATE_STOPPED }
        run.waitFor("the paused row") { rows()["Wild Cardamom"]!!.findViewById<TextView>(R.id.tvInfo).text.startsWith("Paused at") }

        // The pause lets 600 ms pass before the same control is tapped to resume.
        run.idle(600).rows()["Wild Cardamom"]!!.findViewById<View>(R.id.progress).performClick()
        run.waitFor("the download's end") { runServices(); download("/media/download/127.wav")?.state == Download.STATE_COMPLETED }
        assertEquals(100, DownloadStatus.fromDownload(download("/media/download/127.wav")!!).progress)
        // The action image appears only on a finished row.
        run.waitFor("the done row") { rows()["Wild Cardamom"]!!.findViewById<View>(R.id.imgAction).visibility == View.VISIBLE }
        // Finishing the download posts a notification titled Download completed.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.any { shadowOf(it).contentTitle == "Download completed" })
    }

    @Test
    fun `a download toggled off while it is still being prepared is never added`() {
        // Only the device is set up; the app's screens are never launched, and the tracker is used
        // directly.
        val run = AppRun().device()
        val uri = Uri.parse(Backend.server.baseUrl() + "/media/download/127.wav")
        // A toggle with request data adds the record at once in the downloading state, before
        // preparation ends.
        tracker.toggleDownload(MediaItem.fromUri(uri), DownloadRequestData(1, 127))
        assertEquals(Download.STATE_DOWNLOADING, tracker.downloads[uri]!!.state)
        // A second toggle for the same URI, with no data, removes it while it is still being
        // prepared.
        tracker.toggleDownload(MediaItem.fromUri(uri))
        run.idle(500).runServices().idle(1000)
        // Once the services and the clock have run, the cancelled download must not have come
        // back.
        assertNull(tracker.downloads[uri])
    }

    @Test
    fun `J22 the downloads tab lists a movie and a series, removes one in edit mode and plays the other offline`() {
        // VIP again, so that both the movie and the episode may be downloaded.
        Backend.server.store().setPaid("+919000000702", false, true)
        val run = AppRun().device().launch().signIn("9000000702")
        run.waitFor("the feed's header") { activity.findViewById<View>(R.id.btnInfo) != null }.click(R.id.btnInfo)
        run.waitFor("the quick view") { fragment is MediaDetailsBottomSheet }.fragment!!.requireView().findViewById<View>(R.id.btnDownload).performClick()
        run.idle().fragment!!.requireView().findViewById<View>(R.id.btnClose).performClick()

        val feed = run.idle().view<RecyclerView>(R.id.rvLibrary)
        // The Series row's index is looked up by name, and the list is then scrolled to it so that
        // its holder exists.
        val series = (feed.adapter as ListAdapter<*, *>).currentList.indexOfFirst { (it as Genre).name == "Series" }
        feed.scrollToPosition(series)
        run.waitFor("the series row") { feed.findViewHolderForAdapterPosition(series) != null }
        feed.findViewHolderForAdapterPosition(series)!!.itemView.findViewById<RecyclerView>(R.id.rvList).getChildAt(0).findViewById<View>(R.id.image).performClick()
        run.waitFor("the series' quick view") { fragment is MediaDetailsBottomSheet }.fragment!!.requireView().findViewById<View>(R.id.btnDetails).performClick()
        run.waitFor("the episodes") { fragment is TvShowDetailFragment && view<RecyclerView>(R.id.rvEpisodes).childCount > 0 }
        // The download control of the first episode is the one tapped.
        run.view<RecyclerView>(R.id.rvEpisodes).getChildAt(0).findViewById<View>(R.id.downloadHolder).performClick()
        // Both files must be complete, one movie and one episode, before the tab is opened.
        run.waitFor("both downloads") { runServices(); tracker.downloads.size == 2 && tracker.downloads.values.all { it.state == Download.STATE_COMPLETED } }

        // The episode shows under its series' title, so the tab has two rows, one a title.
        run.click(R.id.navigation_downloads).waitFor("a row for the movie and one for the series") { rows().keys == setOf("Wild Cardamom", "The Lighthouse Keepers") }
        run.click(R.id.menu_edit).idle(1000)
        val removeSeries = run.rows()["The Lighthouse Keepers"]!!
        // Edit mode shows a remove button with a width and slides the row's content aside.
        assertTrue(removeSeries.findViewById<View>(R.id.btnRemove).width > 0 && (removeSeries as ViewGroup).getChildAt(1).translationX != 0f)
        removeSeries.findViewById<View>(R.id.btnRemove).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The series' row and its tracker record must both be gone, which leaves the movie.
        run.waitFor("the series to go") { runServices(); rows().keys == setOf("Wild Cardamom") && tracker.downloads.size == 1 }

        // With mediaOff set, the server stops serving media, so playback must use the downloaded
        // file; the finally block turns it back on.
        Backend.server.store().mediaOff = true
        try {
            run.rows()["Wild Cardamom"]!!.findViewById<View>(R.id.cover).performClick()
            val player = run.player()
            // Offline playback must keep going past 2000 ms.
            run.waitFor("offline playback") { player.isPlaying && player.currentPosition > 2000 }
        } finally {
            Backend.server.store().mediaOff = false
        }
    }
}
