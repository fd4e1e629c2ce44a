/*
 * Keeps an in-memory map from media URI to its latest Download, seeded from the download index at
 * construction and kept current by a DownloadManager listener. It pushes that map to UI listeners
 * once straight away and then every second on the main thread while updates run. toggleDownload
 * either removes a live download through VideoDownloadService, or inserts a placeholder in the
 * downloading state and starts a StartDownloadHelper. That helper prepares a DownloadHelper,
 * fetches an offline Widevine license through an AsyncTask when a track carries DRM init data,
 * selects tracks and sends the add request. A failed preparation removes its placeholder, and a
 * failed download counts as not downloaded.
 */
package org.android.mateapp.download

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadIndex
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import org.android.mateapp.extensions.marshall
import org.android.mateapp.player.BuddyDataSourceFactory
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

/** Tracks media that has been downloaded.  */
class DownloadTracker(
    private val context: Context,
    private val downloadManager: DownloadManager
) : KoinComponent{

    // Listening DownloadManager changes and loading the contents of the download index.
    val downloads = HashMap<Uri, Download>()
    private val downloadIndex: DownloadIndex
    /**
     * The one preparation in flight; a new toggleDownload releases it before replacing it, and
     * toggling off the same URI releases it too.
     */
    private var startDownloadHelper: StartDownloadHelper? = null

    /**
     * Injected lazily by Koin, so it is first resolved in the init block below when the HTTP
     * factory is read.
     */
    val sourceFactory: BuddyDataSourceFactory by inject()
    /**
     * Used both by DownloadHelper to load manifests and by the fetch task to request licenses.
     */
    private val httpDataSourceFactory: HttpDataSource.Factory
    /**
     * Default download track selection parameters, applied to every renderer of every period in
     * onDownloadPrepared.
     */
    private val trackSelectorParameters: DefaultTrackSelector.Parameters

    /** Returns download request corresponding to [Uri], or null if no such download exists. */
    fun getDownloadRequest(uri: Uri): DownloadRequest? {
        val download = downloads[uri]
        // A download in STATE_FAILED is treated as absent, the same rule isDownloaded and
        // toggleDownload use.
        return if (download != null && download.state != Download.STATE_FAILED) download.request else null
    }

    /** Returns whether a [MediaItem] is downloaded.  */
    fun isDownloaded(mediaItem: MediaItem): Boolean {
        // checkNotNull throws when the item has no local configuration, so only items built with a
        // URI can be checked.
        val download = downloads[Assertions.checkNotNull(mediaItem.localConfiguration).uri]
        return download != null && download.state != Download.STATE_FAILED
    }

    /**
     * Acts as a switch: an existing download that has not failed is removed; otherwise, and only
     * when data is given, a new one is prepared. Without data, a missing or failed item is left
     * untouched.
     */
    fun toggleDownload(mediaItem: MediaItem, data: DownloadRequestData? = null) {
        val renderersFactory = sourceFactory.buildRenderersFactory()
        val download = downloads[Assertions.checkNotNull(mediaItem.localConfiguration).uri]
        if (download != null && download.state != Download.STATE_FAILED) {
            // Removal goes through the service, while the map entry is dropped here at once so
            // listeners see it gone before onDownloadRemoved arrives.
            DownloadService.sendRemoveDownload(
                context, VideoDownloadService::class.java, download.request.id,  false
            )
            // A preparation still running for this item is dropped too, so it never adds the
            // download afterwards.
            startDownloadHelper?.takeIf { it.mediaItem.localConfiguration?.uri == mediaItem.localConfiguration?.uri }?.release()
            downloads.remove(mediaItem.localConfiguration?.uri)
            // Restarts the update loop, which pushes the changed map to listeners immediately.
            startPeriodicUpdates()
        } else
            if (data != null){
                // Only one preparation runs at a time, so any earlier one is stopped before this
                // item starts.
                startDownloadHelper?.release()
                mediaItem.localConfiguration?.let {
                    it.uri?.let { uri ->
                        val downloadRequest = DownloadRequest.Builder(uri.toString(), uri)
                            .setData(data.marshall())
                            .build()
                        // A placeholder with zero progress in the downloading state, so the item
                        // shows as downloading while the manifest loads; the DownloadManager
                        // listener replaces it with the real download once the service adds it,
                        // and dropDownload removes it if preparation fails.
                        downloads[uri] = Download(
                            downloadRequest,
                            Download.STATE_DOWNLOADING,
                            0,
                            0,
                            0,
                            Download.STOP_REASON_NONE,
                            Download.FAILURE_REASON_NONE
                        )
                    }

                }
                val downloadHelper = DownloadHelper.forMediaItem(
                    context, mediaItem, renderersFactory, httpDataSourceFactory
                )
                // Constructing the helper calls prepare, so preparation begins here and reports
                // back through onPrepared or onPrepareError.
                startDownloadHelper = StartDownloadHelper(downloadHelper, mediaItem, data)
            }

    }

    /**
     * Forwards the stop reason to the service for the request with this id, without starting the
     * service in the foreground.
     */
    fun sendStopReason(id: String, stopReason: Int){
        DownloadService.sendSetStopReason(
            context, VideoDownloadService::class.java, id,  stopReason,  false)
    }

    /** Interface defining the type of listener that the [DownloadTracker] methods call when
     * download states or existing downloads change.
     */
    interface Listener {
        /**
         * Receives the whole map, converted to DownloadStatus, on each update; sent only to
         * listeners added without a URI.
         */
        fun onDownloadsChanged(downloads: Map<Uri, DownloadStatus>)
        /**
         * Receives the status of one URI; sent only to the listener registered for that URI, and
         * only while the URI has an entry in downloads.
         */
        fun onDownloadRequestChanged(mediaUri: Uri, status: DownloadStatus)
    }

    /**
     * While true, update reschedules itself every second.
     */
    private var periodicUpdatesStarted = false

    private val listenersList = CopyOnWriteArraySet<Listener>()
    /**
     * Holds at most one listener per URI; adding another for the same URI replaces the first.
     */
    private val listenersMap = ConcurrentHashMap<Uri, Listener>()
    /**
     * Bound to the main looper, so the delayed update calls and their listener callbacks run on
     * the main thread.
     */
    private val handler: Handler

    fun addListener(listener: Listener) {
        listenersList.add(listener)
        // Also delivers the current state to the new listener at once, since startPeriodicUpdates
        // calls update directly.
        startPeriodicUpdates()
    }

    fun addListener(mediaUri: Uri, listener: Listener) {
        listenersMap[mediaUri] = listener
        startPeriodicUpdates()
    }

    fun removeListener(listener: Listener) {
        listenersList.remove(listener)
        // Removes the listener from every URI it was registered for, not just from the general
        // set.
        listenersMap.values.removeAll { it == listener }
    }

    private inner class DownloadManagerListener : DownloadManager.Listener {
        override fun onDownloadChanged(
            downloadManager: DownloadManager, download: Download, finalException: Exception?
        ) {
            val mediaUri = download.request.uri
            // Replaces any placeholder or older snapshot with the manager's latest state for this
            // URI.
            downloads[mediaUri] = download
            startPeriodicUpdates()
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            val mediaUri = download.request.uri
            downloads.remove(mediaUri)
            // The per-URI listener goes with the download, so a later download of the same URI
            // needs a new registration.
            listenersMap.remove(mediaUri)
            // With nothing left to track the loop stops; a later add, toggle or removal restarts
            // it.
            if (downloads.size == 0)
                stopPeriodicUpdates()
        }
    }

    /**
     * Carries one item from preparation to the add request: onPrepared, an optional license fetch,
     * onDownloadPrepared and startDownload, with dropDownload on each failure path.
     */
    private inner class StartDownloadHelper(
        private val downloadHelper: DownloadHelper,
        val mediaItem: MediaItem,
        private val data: DownloadRequestData
    ) : DownloadHelper.Callback{

        /**
         * Set only for DRM content; release cancels it without interrupting, and AsyncTask then
         * skips onPostExecute, so no license result reaches a released helper.
         */
        private var widevineOfflineLicenseFetchTask: WidevineOfflineLicenseFetchTask? = null
        private var mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = null
        /**
         * Stays null for content without DRM, so buildDownloadRequest then copies a null key set
         * id into the request.
         */
        private var keySetId: ByteArray? = null
        /**
         * Checked by onPrepared so a released helper ignores a late prepared callback.
         */
        private var released = false

        init {
            downloadHelper.prepare(this)
        }

        /**
         * Stops the preparation without touching the downloads map, so the caller decides what
         * happens to the item's entry.
         */
        fun release() {
            released = true
            downloadHelper.release()
            widevineOfflineLicenseFetchTask?.also {
                it.cancel(false)
            }
        }

        // DownloadHelper.Callback implementation.
        override fun onPrepared(helper: DownloadHelper) {
            // A stream without a manifest is reported prepared even after release, which must
            // not start it.
            if (released) return
            // Any track format with DRM init data marks the content as protected; without one the
            // download proceeds with no license.
            val format = getFirstFormatWithDrmInitData(helper)
            if (format == null) {
                onDownloadPrepared(helper)
                return
            }

            // The content is DRM protected. We need to acquire an offline license.
            if (Util.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
               Timber.e("Downloading DRM protected content is not supported on API versions below 18")
                dropDownload()
                return
            }
            // The format comes from getFirstFormatWithDrmInitData, so its init data is non-null
            // here; init data whose entries all lack data ends the download.
            if (!hasSchemaData(format.drmInitData!!)) {
               Timber.e("Downloading content where DRM scheme data is not located in the manifest is not supported")
                dropDownload()
                return
            }
            // Supplies the license URI, default-URI flag and request headers the fetch task uses.
            val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
            widevineOfflineLicenseFetchTask = WidevineOfflineLicenseFetchTask(
                format, drmConfiguration, httpDataSourceFactory, this, helper
            )
            // Runs the license download off the main thread; its result arrives through
            // onOfflineLicenseFetched or onOfflineLicenseFetchedError.
            widevineOfflineLicenseFetchTask!!.execute()
        }

        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            // Live streams get their own log message; either way the placeholder is dropped.
            val logString =
                if (e is DownloadHelper.LiveContentUnsupportedException) "Downloading live content unsupported" else "Failed to start download"
            Timber.d(e, logString )
            dropDownload()
        }

        /** A download that won't start loses its placeholder, and its helper is released. */
        private fun dropDownload() {
            downloadHelper.release()
            downloads.remove(mediaItem.localConfiguration?.uri)
            startPeriodicUpdates()
        }

        /**
         * Returns true as soon as any scheme entry carries data; zero entries gives false.
         */
        private fun hasSchemaData(drmInitData: DrmInitData): Boolean {
            for (i in 0 until drmInitData.schemeDataCount) {
                if (drmInitData[i].hasData()) {
                    return true
                }
            }
            return false
        }

        /**
         * Walks periods, then renderers, then track groups, then formats, and returns the first
         * format whose DRM init data is set, or null when none is.
         */
        private fun getFirstFormatWithDrmInitData(helper: DownloadHelper): Format? {
            for (periodIndex in 0 until helper.periodCount) {
                val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo = helper.getMappedTrackInfo(periodIndex)
                for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                    val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                    for (trackGroupIndex in 0 until trackGroups.length) {
                        val trackGroup = trackGroups[trackGroupIndex]
                        for (formatIndex in 0 until trackGroup.length) {
                            val format = trackGroup.getFormat(formatIndex)
                            if (format.drmInitData != null) {
                                return format
                            }
                        }
                    }
                }
            }
            return null
        }

        fun onOfflineLicenseFetched(helper: DownloadHelper, keySetId: ByteArray) {
            this.keySetId = keySetId
            onDownloadPrepared(helper)
        }

        fun onOfflineLicenseFetchedError(e: DrmSession.DrmSessionException) {
            Timber.d(e, "Failed to fetch offline DRM license")
            dropDownload()
        }

        private fun onDownloadPrepared(helper: DownloadHelper) {
            // Zero periods means there is no track structure to select from, so the whole stream
            // is requested with the default request.
            if (helper.periodCount == 0) {
                Timber.d("No periods found. Downloading entire stream.")
                startDownload()
                downloadHelper.release()
                return
            }

            // The renderer count is read from period 0 and used for every period.
            mappedTrackInfo = downloadHelper.getMappedTrackInfo( /* periodIndex= */0)
            for (i in 0 until downloadHelper.periodCount) {
                // Clearing first replaces the helper's initial selection with the one made below.
                downloadHelper.clearTrackSelections(i)

                for (j in 0 until mappedTrackInfo!!.rendererCount) {
                    // Each renderer gets the default parameters with no overrides, so its tracks
                    // are chosen by those parameters alone.
                    downloadHelper.addTrackSelectionForSingleRenderer(
                        i, j, trackSelectorParameters,
                        listOf()
                    )
                }
            }

            // Built after the selection so its stream keys reflect the tracks chosen above.
            val downloadRequest = buildDownloadRequest()
            if (downloadRequest.streamKeys.isEmpty()) {
                // No tracks were selected. Don't start the download.
                Timber.d("No tracks to download, skip the downloading.")
                dropDownload()
                return
            }
            Timber.d("Downloading video.")
            startDownload(downloadRequest)
            // The helper is released only after the request is built, since building reads its
            // selections.
            downloadHelper.release()
        }

        /**
         * The default argument builds the request from the helper's current state, which the
         * zero-period path relies on.
         */
        private fun startDownload(
            downloadRequest: DownloadRequest = buildDownloadRequest()
        ) {
            // Hands the request to VideoDownloadService without a foreground start; the
            // DownloadManager listener then receives the real download for this URI.
            DownloadService.sendAddDownload(
                context, VideoDownloadService::class.java, downloadRequest, false
            )
        }

        private fun buildDownloadRequest(): DownloadRequest {
            // Attaches the marshalled item data so the counting and removal methods can later read
            // its mediaId back.
            return downloadHelper.getDownloadRequest(data.marshall()).copyWithKeySetId(keySetId)
        }
    }

    /**
     * Downloads one offline Widevine license for the given format on a background thread and
     * reports back on the main thread through the owning StartDownloadHelper.
     */
    private class WidevineOfflineLicenseFetchTask(
        private val format: Format,
        private val drmConfiguration: MediaItem.DrmConfiguration?,
        private val httpDataSourceFactory: HttpDataSource.Factory,
        private val startDownloadHelper: StartDownloadHelper,
        private val downloadHelper: DownloadHelper
    ) : AsyncTask<Void, Void, Void>() {

        /**
         * Filled by doInBackground and read in onPostExecute; a DrmSessionException is kept in the
         * field below instead.
         */
        private var keySetId: ByteArray? = null
        private var drmSessionException: DrmSession.DrmSessionException? = null

        override fun doInBackground(vararg params: Void?): Void? {
            // Requires the item's DRM configuration to be set.
            val drmConfiguration = drmConfiguration!!
            val offlineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(
                drmConfiguration.licenseUri.toString(),
                drmConfiguration.forceDefaultLicenseUri,
                httpDataSourceFactory,
                drmConfiguration.requestHeaders,
                DrmSessionEventListener.EventDispatcher()
            )

            try {
                keySetId = offlineLicenseHelper.downloadLicense(format)
            } catch (e: DrmSession.DrmSessionException) {
                drmSessionException = e
            } finally {
                // The license helper is released whether or not the download succeeded.
                offlineLicenseHelper.release()
            }
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            if (drmSessionException != null) {
                startDownloadHelper.onOfflineLicenseFetchedError(drmSessionException!!)
            } else {
                // checkStateNotNull throws if the run ended with neither a key set id nor a
                // session exception.
                startDownloadHelper.onOfflineLicenseFetched(downloadHelper, Assertions.checkStateNotNull(keySetId))
            }
        }
    }

    /**
     * Runs after the property initializers above, so the downloads map and listener sets exist
     * before loadDownloads and the manager listener fill them.
     */
    init {
        httpDataSourceFactory = sourceFactory.getHttpDataSourceFactory()
        downloadIndex = downloadManager.downloadIndex
        trackSelectorParameters = DownloadHelper.getDefaultTrackSelectorParameters(context)
        downloadManager.addListener(DownloadManagerListener())
        // Loads persisted downloads before any UI listener is added, so the first update already
        // includes them.
        loadDownloads()
        handler = Handler(Looper.getMainLooper())
    }

    private fun loadDownloads() {
        try {
            // use closes the cursor even when reading throws.
            downloadIndex.getDownloads().use { loadedDownloads ->
                while (loadedDownloads.moveToNext()) {
                    val download = loadedDownloads.download
                    downloads[download.request.uri] = download
                }
            }
        } catch (e: IOException) {
            // On failure the map keeps whatever rows were read before the error, and later manager
            // events still update it.
            Timber.w(e, "Failed to query downloads")
        }
    }

    /**
     * Can be called repeatedly: update clears any pending post before scheduling the next, so only
     * one timer stays queued.
     */
    fun startPeriodicUpdates(){
        periodicUpdatesStarted = true
        update()
    }
    fun stopPeriodicUpdates(){
        periodicUpdatesStarted = false
        // Drops the queued update; an update already running still finishes but does not
        // reschedule.
        handler.removeCallbacksAndMessages(null)
    }

    private fun update() {
        // Each general listener gets a fresh map built from the current entries, failed downloads
        // included.
        listenersList.forEach { listener ->
            listener.onDownloadsChanged(downloads.map { it.key to DownloadStatus.fromDownload(it.value) }
                .toMap())
        }
        downloads.entries
            .forEach { download ->
                val listener = listenersMap[download.key] ?: return@forEach
                listener.onDownloadRequestChanged(download.key, DownloadStatus.fromDownload(download.value))
            }
        if (periodicUpdatesStarted) {
            handler.removeCallbacksAndMessages(null)
            // For example, a call at time 0 updates at once, then again at 1000 ms, 2000 ms and so
            // on until stopPeriodicUpdates.
            handler.postDelayed({ update() }, 1000)
        }
    }

    /**
     * Counts every entry whose unmarshalled data has this mediaId, whatever its state, so failed
     * downloads and placeholders are included.
     */
    fun getEpisodeDownloadCount(mediaId: Int): Int = downloads.values.filter { DownloadRequestData.unmarshall(it.request.data).mediaId == mediaId }.size

    /**
     * Counts only entries in STATE_DOWNLOADING, which includes placeholders still preparing.
     */
    fun getEpisodeDownloadingCount(mediaId: Int): Int = downloads.values.filter { it.state == Download.STATE_DOWNLOADING && DownloadRequestData.unmarshall(it.request.data).mediaId == mediaId }.size

    fun removeEpisodes(mediaId: Int) {
        // Uses the iterator so entries can be removed while walking the map.
        val iterator = downloads.iterator()
        while (iterator.hasNext()) {
            val download = iterator.next().value
            val data = DownloadRequestData.unmarshall(download.request.data)
            if (data.mediaId == mediaId) {
                // Each matching download is removed through the service; its map entry goes at
                // once below, and onDownloadRemoved later clears any per-URI listener.
                DownloadService.sendRemoveDownload(
                    context,
                    VideoDownloadService::class.java,
                    download.request.id,
                    false
                )
                iterator.remove()
            }
        }
        // Pushes the shrunken map to listeners right away.
        startPeriodicUpdates()
    }
}
