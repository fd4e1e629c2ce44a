/*
 * Backs a media details screen: setup publishes a MediaWrapper, subscribes the listener to the
 * download tracker for that wrapper's download URI unless the media is a series, and loads the
 * favorite flag off the main thread through runOnIO. Download events reach downloadStatus only
 * when their URI equals the current wrapper's downloadUri, and onCleared unsubscribes the
 * listener. updateFavorite needs setup or loadMovie to have run first, since it dereferences
 * mediaWrapper.value with !!.
 */
package org.android.mateapp.ui.medialibrary

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.offline.Download
import kotlinx.coroutines.Job
import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.download.DownloadRequestData
import org.android.mateapp.download.DownloadStatus
import org.android.mateapp.download.DownloadUtil
import org.android.mateapp.download.SimpleDownloadListener
import org.android.mateapp.extensions.runOnIO
import org.android.mateapp.repository.media.MediaRepository

class MediaDetailsViewModel(
    private val downloadUtil: DownloadUtil,
    private val mediaRepository: MediaRepository,
    private val sessionStorage: SessionStorage
) : BaseViewModel() {
    private val _mediaWrapper = MutableLiveData<MediaWrapper>()
    val mediaWrapper: LiveData<MediaWrapper> = _mediaWrapper

    private val _downloadStatus = MutableLiveData<DownloadStatus?>()
    val downloadStatus: LiveData<DownloadStatus?> = _downloadStatus
    private val _isFavorite = MutableLiveData<Boolean>()
    val isFavorite: LiveData<Boolean> = _isFavorite


    /**
     * Filters tracker callbacks down to the shown media; postValue lets the tracker call this from
     * any thread.
     */
    private val listener = object : SimpleDownloadListener() {
        override fun onDownloadRequestChanged(uri: Uri, status: DownloadStatus) {
            if (uri == mediaWrapper.value?.downloadUri) {
                _downloadStatus.postValue(status)
            }
        }
    }

    fun setup(mediaWrapper: MediaWrapper) {
        _mediaWrapper.postValue(mediaWrapper)

        if (!mediaWrapper.media.isSeries) {
            downloadUtil.downloadTracker.addListener(mediaWrapper.downloadUri, listener)
        }
        runOnIO {
            _isFavorite.postValue(mediaRepository.isFavorite(mediaWrapper.media.id))
        }

    }

    fun downloadMedia(mediaWrapper: MediaWrapper) {
        // Any profile that is unknown or without VIP/Gold is sent to the membership screen
        if(sessionStorage.userProfile?.isVipOrGold != true)
        {
            openMembership.postValue(true)
            return
        }
        downloadUtil.downloadTracker.toggleDownload(mediaWrapper.asDownloadMediaItem(), DownloadRequestData(mediaWrapper.media.id, mediaWrapper.fileId))
    }

    fun removeDownload(mediaWrapper: MediaWrapper) {
        // Issues the same toggleDownload call as downloadMedia, but with no membership check.
        downloadUtil.downloadTracker.toggleDownload(mediaWrapper.asDownloadMediaItem(), DownloadRequestData(mediaWrapper.media.id, mediaWrapper.fileId))
    }

    fun isDownloaded(mediaWrapper: MediaWrapper) = downloadUtil.downloadTracker.isDownloaded(mediaWrapper.asDownloadMediaItem())

    /**
     * No tracker entry for the download URI yields false; an entry counts as downloading until it
     * reaches a terminal state, which in ExoPlayer's Download means completed or failed.
     */
    fun isDownloading(mediaWrapper: MediaWrapper) = downloadUtil.downloadTracker.downloads[mediaWrapper.downloadUri]?.let {
        !it.isTerminalState
    } ?: false

    override fun onCleared() {
        downloadUtil.downloadTracker.removeListener(listener)
    }

    fun updateFavorite() {
        runOnIO {
            // Posts whatever updateFavorite returns as the new favorite flag.
            _isFavorite.postValue(mediaRepository.updateFavorite(mediaWrapper.value!!.media))
        }
    }

    /**
     * A null result leaves state unchanged; otherwise the movie is wrapped with its first file
     * selected, or -1 if it has none, and passed to setup.
     */
    fun loadMovie(id: Int): Job = runOnIO {
        mediaRepository.findMovieById(id).handleLoadingAndError {
            if (it != null) {
                setup(MediaWrapper.from(it))
            }
        }
    }
}
