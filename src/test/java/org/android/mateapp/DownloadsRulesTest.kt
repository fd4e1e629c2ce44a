/*
 * Checks how DownloadsViewModel turns the download tracker's records into rows, without any real
 * download. The tests put Download records straight into the tracker's map and put matching titles
 * into the media DAO. The view model is then read twice: setup(null) gives the top-level list, and
 * setup(901) gives one series' episodes. The tracker's periodic updates are what carry a later
 * change to the view model.
 */
package org.android.mateapp

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadProgress
import com.google.android.exoplayer2.offline.DownloadRequest
import kotlin.concurrent.thread
import org.android.mateapp.data.db.dao.MediaDao
import org.android.mateapp.data.models.File
import org.android.mateapp.data.models.Media
import org.android.mateapp.download.DownloadRequestData
import org.android.mateapp.download.DownloadStatus
import org.android.mateapp.download.DownloadUtil
import org.android.mateapp.extensions.marshall
import org.android.mateapp.ui.downloads.DownloadsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

/** The downloads tab's rules: one row a series, its episodes by file, and the status each row shows. */
@RunWith(RobolectricTestRunner::class)
class DownloadsRulesTest {
    /**
     * The app's Koin context is started with the Robolectric application, so the tracker and DAO
     * here are the app's own.
     */
    private val koin = KoinContextHandler.get()
    /**
     * The tracker's downloads map is written directly below, so the view model sees these records
     * as if they were real downloads.
     */
    private val tracker = koin.get<DownloadUtil>().downloadTracker

    /**
     * The download path of file id N is the map key that download() uses for that file.
     */
    private fun file(id: Int) = File(id, "", null, "Episode $id", 1, "/media/download/$id.wav", 0, "", "/media/stream/$id.wav", true, null, null, null)
    private fun media(id: Int, vararg files: Int) =
        Media(id, "", "", ArrayList(files.map { file(it) }), "", null, false, 1, "", "", "", true, "", "Title $id", "", 0, null, null)

    /**
     * Each request is keyed by its file id, and its data carries the media and file ids that the
     * rows below report.
     */
    private fun download(mediaId: Int, fileId: Int, state: Int, percent: Float) {
        val uri = Uri.parse("/media/download/$fileId.wav")
        val request = DownloadRequest.Builder("$fileId", uri).setData(DownloadRequestData(mediaId, fileId).marshall()).build()
        // State and progress are set directly; start and update times of 0, an unset length and no
        // failure leave only those two to drive the rows.
        tracker.downloads[uri] = Download(request, state, 0, 0, C.LENGTH_UNSET.toLong(), 0, Download.FAILURE_REASON_NONE,
            DownloadProgress().also { it.percentDownloaded = percent })
    }

    private fun DownloadsViewModel.rows(): List<Triple<Int, Int, DownloadStatus?>> =
        downloadedMedia.value!!.map { Triple(it.media.id, it.fileId, it.downloadStatus) }

    @Test
    fun `a series' episodes make one row with their downloading count, and the series lists them by file`() {
        // The insert runs on another thread and join waits for it, so the titles are stored before
        // the view model reads them.
        thread { koin.get<MediaDao>().insertMedia(listOf(media(900, 9001).toMediaEntity(-1), media(901, 9011, 9012, 9013).toMediaEntity(-1))) }.join()
        download(900, 9001, Download.STATE_DOWNLOADING, 40.7f)
        // PERCENTAGE_UNSET is -1, and the series' list below shows that -1 as the episode's
        // progress.
        download(901, 9013, Download.STATE_DOWNLOADING, C.PERCENTAGE_UNSET.toFloat())
        download(901, 9011, Download.STATE_COMPLETED, 100f)
        download(901, 9012, Download.STATE_REMOVING, 100f)
        val run = AppRun()

        val all = koin.get<DownloadsViewModel>().apply { setup(null) }
        run.waitFor("the list") { all.downloadedMedia.value != null }
        // Worked case: 40.7% gives a progress of 40. Series 901 gets one row with file -1, and its
        // 1 is the count of episodes still downloading: 9013 downloads, 9011 is complete and 9012
        // is being removed.
        assertEquals(listOf(Triple(900, 9001, DownloadStatus(Download.STATE_DOWNLOADING, 40)),
            Triple(901, -1, DownloadStatus(Download.STATE_DOWNLOADING, 1))), all.rows())

        val series = koin.get<DownloadsViewModel>().apply { setup(901) }
        run.waitFor("the series' list") { series.downloadedMedia.value != null }
        // In the series' own list each episode is a row by file, and 9012, which is being removed,
        // is left out.
        assertEquals(listOf(Triple(901, 9011, DownloadStatus(Download.STATE_COMPLETED, 100)),
            Triple(901, 9013, DownloadStatus(Download.STATE_DOWNLOADING, -1))), series.rows())

        // A change drops a title being removed and keeps the series' count of downloading episodes.
        download(900, 9001, Download.STATE_REMOVING, 40.7f)
        // The periodic updates are what deliver the changed map to the view model here, and they
        // are stopped after the check.
        tracker.startPeriodicUpdates()
        // Movie 900 is now being removed, so its row goes, which leaves one row.
        run.waitFor("the movie to go") { all.rows().size == 1 }
        assertEquals(listOf(Triple(901, -1, DownloadStatus(Download.STATE_DOWNLOADING, 1))), all.rows())
        tracker.stopPeriodicUpdates()
    }
}
