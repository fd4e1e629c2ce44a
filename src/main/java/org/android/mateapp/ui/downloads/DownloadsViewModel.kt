/*
 * Builds the downloads list from the download tracker's records and the media repository, then
 * keeps it current as download states change. setup runs first. On the IO path it posts either one
 * series' episodes or a deduplicated top-level list, and it registers the tracker listener, which
 * onCleared removes. Each change callback rebuilds the current list with fresh statuses and posts
 * it again. A separate boolean flag drives edit mode in the fragment.
 */
package org.android.mateapp.ui.downloads

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.offline.Download
import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.download.DownloadRequestData
import org.android.mateapp.download.DownloadStatus
import org.android.mateapp.download.DownloadUtil
import org.android.mateapp.download.SimpleDownloadListener
import org.android.mateapp.extensions.runOnIO
import org.android.mateapp.repository.media.MediaRepository
import org.android.mateapp.ui.medialibrary.MediaWrapper

class DownloadsViewModel(private val downloadUtil: DownloadUtil,
                         private val mediaRepository: MediaRepository) : BaseViewModel() {

    private val _downloadedMedia = MutableLiveData<List<MediaWrapper>>()
    val downloadedMedia: LiveData<List<MediaWrapper>> = _downloadedMedia

    /**
     * Starts as false, so the non-null assertion in toggleEditMode has a value to read.
     */
    private val _isInEditMode = MutableLiveData(false)
    val isInEditMode: LiveData<Boolean> = _isInEditMode

    private val listener = object : SimpleDownloadListener() {
        override fun onDownloadsChanged(downloads: Map<Uri, DownloadStatus>) {
            // Does nothing until setup's load has set a list.
            _downloadedMedia.value?.let { mediaList ->
                val updatedMediaList = mutableListOf<MediaWrapper>()
                mediaList.forEach {
                    // A series row with downloaded episodes gets STATE_DOWNLOADING plus the count
                    // of episodes still downloading, not a percentage.
                    if (it.type == MediaWrapper.Type.SERIES && downloadUtil.downloadTracker.getEpisodeDownloadCount(it.media.id) > 0) {
                        updatedMediaList.add(it.copy(downloadStatus = DownloadStatus(Download.STATE_DOWNLOADING, downloadUtil.downloadTracker.getEpisodeDownloadingCount(it.media.id))))
                    } else {
                        // Items missing from the change map, or being removed, are left out of the
                        // posted list.
                        val update = downloads[it.downloadUri] ?: return@forEach
                        if (update.status == Download.STATE_REMOVING) return@forEach
                        updatedMediaList.add(it.copy(downloadStatus = update))
                    }
                }
                // In series mode every episode has the same media id, and sortedBy is stable, so
                // the fileId order from setup is kept.
                _downloadedMedia.postValue(updatedMediaList.sortedBy { it.media.id })
            }
        }
    }

    /**
     * Unregisters the listener added in setup, so the tracker stops calling into a cleared view
     * model.
     */
    override fun onCleared() {
        downloadUtil.downloadTracker.removeListener(listener)
    }

    fun setup(seriesId: Int?) {
        // Each setup leaves edit mode.
        _isInEditMode.postValue(false)
        runOnIO {
            // Pairs each tracked download with its decoded request data, which holds the media id
            // and file id.
            val downloadMap: HashMap<Download, DownloadRequestData> = hashMapOf()
            downloadUtil.downloadTracker.downloads.values.forEach {
                downloadMap[it] =
                    DownloadRequestData.unmarshall(it.request.data)
            }
            val mediaIds = downloadMap.values.map { it.mediaId }
            // One repository call fetches the media for every download.
            val allMedia = mediaRepository.getMedia(mediaIds)

            val seriesEpisodeWrappers = mutableListOf<MediaWrapper>()
            val topLevelMediaWrappers = mutableListOf<MediaWrapper?>()

            downloadMap.forEach { (download, requestData) ->
                if (download.state == Download.STATE_REMOVING) return@forEach

                // Downloads whose media the repository did not return are skipped.
                allMedia.find { it.id == requestData.mediaId }?.let {
                    if (!it.isSeries) {
                        topLevelMediaWrappers.add(
                            MediaWrapper(
                                it,
                                requestData.fileId,
                                DownloadStatus(
                                    download.state,
                                    download.percentDownloaded.toInt()
                                )
                            )
                        )
                    } else {
                        // Episode rows are collected only for the requested series, each with its
                        // own fileId and percent downloaded.
                        if (seriesId != null) {
                            if (it.id == seriesId)
                                seriesEpisodeWrappers.add(
                                    MediaWrapper(
                                        it,
                                        requestData.fileId,
                                        DownloadStatus(
                                            download.state,
                                            download.percentDownloaded.toInt()
                                        )
                                    )
                                )
                        }
                        // Each episode also adds a series row with fileId -1. For example, three
                        // episodes of series 7 give three rows for 7, and distinctBy keeps only
                        // the first.
                        topLevelMediaWrappers.add(
                            MediaWrapper(
                                it,
                                -1,
                                DownloadStatus(
                                    Download.STATE_DOWNLOADING,
                                    downloadUtil.downloadTracker.getEpisodeDownloadingCount(
                                        it.id
                                    )
                                )
                            )
                        )
                    }
                }
            }
            if (seriesId != null)
                _downloadedMedia.postValue(seriesEpisodeWrappers.filter { it.fileId != -1 }
                    .sortedBy { it.fileId })
            else
                _downloadedMedia.postValue(topLevelMediaWrappers.filterNotNull().distinctBy { it.media.id }.sortedBy { it.media.id })
        }
        // The listener is added right after launching the load, not after it ends; callbacks that
        // come before the first post are dropped by the null check.
        downloadUtil.downloadTracker.addListener(listener)
    }

    fun toggleEditMode() {
        _isInEditMode.postValue(!_isInEditMode.value!!)
    }

}
