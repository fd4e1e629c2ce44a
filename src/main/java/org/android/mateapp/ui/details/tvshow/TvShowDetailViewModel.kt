/*
 * Holds the TV show detail state: the per-file episode rows and whether the show is a favorite,
 * both exposed as read-only LiveData. Storage work runs through runOnIO and publishes with
 * postValue, so values arrive asynchronously. A download-tracker listener, registered in init and
 * removed in onCleared, rewrites the episode list whenever download statuses change. setup must be
 * called before updateFavorite, since it fills the lateinit wrapper.
 */
package org.android.mateapp.ui.details.tvshow

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.data.db.dao.MediaWatchDao
import org.android.mateapp.data.models.Media
import org.android.mateapp.download.DownloadRequestData
import org.android.mateapp.download.DownloadStatus
import org.android.mateapp.download.DownloadUtil
import org.android.mateapp.download.SimpleDownloadListener
import org.android.mateapp.extensions.runOnIO
import org.android.mateapp.repository.media.MediaRepository
import org.android.mateapp.ui.medialibrary.MediaWrapper

class TvShowDetailViewModel(
    private val sessionStorage: SessionStorage,
    private val downloadUtil: DownloadUtil,
    private val mediaRepository: MediaRepository,
    private val mediaWatchDao: MediaWatchDao
) : BaseViewModel() {

    private lateinit var mediaWrapper: MediaWrapper

    private val _mediaList: MutableLiveData<List<MediaWrapper>> = MutableLiveData()
    val mediaList: LiveData<List<MediaWrapper>> = _mediaList

    private val _isFavorite: MutableLiveData<Boolean> = MutableLiveData()
    val isFavorite: LiveData<Boolean> = _isFavorite

    private val listener = object : SimpleDownloadListener() {
        // Rebuilds the list so every item carries its current download status
        override fun onDownloadsChanged(map: Map<Uri, DownloadStatus>) {
            // The update is dropped if setupMediaList has not posted a list yet.
            val currentList = _mediaList.value ?: return
            val newList = ArrayList<MediaWrapper>()

            currentList.forEach {
                // Statuses are keyed by download Uri; for example, if the map holds only row A's
                // Uri, A gets that status and every other row is copied with null, which clears
                // any status it had.
                val status = map[it.downloadUri]

                if (status == null) {
                    newList.add(it.copy(downloadStatus = null))
                } else {
                    newList.add(it.copy(downloadStatus = status))
                }
            }
            _mediaList.postValue(newList)
        }
    }

    init {
        // Registered for the whole life of the view model and paired with the removal in
        // onCleared.
        downloadUtil.downloadTracker.addListener(listener)
    }

    fun setupMediaList(media: Media) {
        runOnIO {
            val list = mediaWatchDao.getWatchList()
            val newList = ArrayList<MediaWrapper>()
            // Builds one row per file, in the order of media.files, so an empty file list posts an
            // empty list; watchStatus is the first watch-list entry with the same fileId, or null
            // when there is none.
            for (file in media.files) {
                val mediaWrapper = MediaWrapper(
                    media = media,
                    fileId = file.id,
                    watchStatus = list.firstOrNull { it.fileId == file.id })
                newList.add(mediaWrapper)
            }
            _mediaList.postValue(newList)
        }
    }

    fun setup(mediaWrapper: MediaWrapper) {
        this.mediaWrapper = mediaWrapper
        // A show that is not a series also gets the listener tied to its own download Uri, on top
        // of the one added in init.
        if (!mediaWrapper.media.isSeries) {
            downloadUtil.downloadTracker.addListener(mediaWrapper.downloadUri, listener)
        }
        runOnIO { _isFavorite.postValue(mediaRepository.isFavorite(mediaWrapper.media.id)) }
    }

    override fun onCleared() {
        downloadUtil.downloadTracker.removeListener(listener)
    }

    fun downloadMedia(mediaWrapper: MediaWrapper) {
        // A null profile passes this gate and goes straight to toggleDownload.
        val user = sessionStorage.userProfile
        // Only a known user without VIP or Gold is sent to the membership screen
        if (user != null && !user.isVipOrGold) {
            openMembership.postValue(true)
            return
        }
        downloadUtil.downloadTracker.toggleDownload(
            mediaItem = mediaWrapper.asDownloadMediaItem(),
            data = DownloadRequestData(
                mediaId = mediaWrapper.media.id,
                fileId = mediaWrapper.fileId
            )
        )
    }

    fun updateFavorite() {
        runOnIO {
            // Posts whatever updateFavorite returns as the new favorite flag, which the fragment
            // turns into the button icon.
            _isFavorite.postValue(mediaRepository.updateFavorite(mediaWrapper.media))
        }
    }
}
