/*
 * Holds the video player screen's state as LiveData and forwards its other requests to injected
 * helpers. The brightness value and the data source factory are exposed as read-only LiveData,
 * backed by private mutable copies that only this class writes. Subscription and cast checks read
 * the user profile from session storage on each call. Download requests come from the download
 * tracker. Playback progress goes to the media repository on the IO path, where it is either saved
 * or cleared.
 */
package org.android.mateapp.ui.videoplayer

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.upstream.DataSource
import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.data.db.entities.MediaWatchEntity
import org.android.mateapp.data.models.UserSubscriptionType
import org.android.mateapp.download.DownloadUtil
import org.android.mateapp.extensions.runOnIO
import org.android.mateapp.network.ConnectivityChecker
import org.android.mateapp.player.BuddyDataSourceFactory
import org.android.mateapp.repository.media.MediaRepository
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.utils.Constants.CONTINUE_WATCHING_GRACE_PERIOD

class VideoPlayerViewModel(
    sourceFactory: BuddyDataSourceFactory,
    private val downloadUtil: DownloadUtil,
    private val connectivityChecker: ConnectivityChecker,
    private val mediaRepository: MediaRepository,
    private val sessionStorage: SessionStorage
) : BaseViewModel() {

    /**
     * Brightness starts at 1 and changes only through setBrightness.
     */
    private val _screenBrightness = MutableLiveData(1)
    val screenBrightness: LiveData<Int> = _screenBrightness

    private val _dataSourceFactory = MutableLiveData<DataSource.Factory>()
    val dataSourceFactory: LiveData<DataSource.Factory> = _dataSourceFactory

    init {
        // The factory is set once at construction, so an observer receives the cache-backed
        // factory as soon as it subscribes.
        _dataSourceFactory.value = sourceFactory.getCacheDataSourceFactory()
    }

    fun setBrightness(brightness: Int) {
        _screenBrightness.value = brightness
    }

    fun isCastEnabled(): Boolean {
        val userProfile = sessionStorage.getUserProfile()
        // With no stored profile this returns true, so casting is allowed until a profile exists
        // that is not gold.
        return userProfile?.isGold() ?: true
    }

    fun getSubscriptionType(): UserSubscriptionType? {
        return sessionStorage.getUserProfile()?.subscriptionType
    }

    fun getDownloadRequest(uri: Uri): DownloadRequest? {
        // Returns null when the tracker holds no request for this uri.
        return downloadUtil.downloadTracker.getDownloadRequest(uri)
    }

    fun updateTimestamp(mediaWrapper: MediaWrapper, current: Long, total: Long) {
        runOnIO {
            // Progress is kept only when it is at least the grace period in from either end. For
            // example, with 60000 ms and total 600000 ms, positions from 60000 to 540000 are saved
            // and any other position clears the entry. When total is under 120000 ms the range is
            // empty, so the entry is always cleared.
            if (current >= CONTINUE_WATCHING_GRACE_PERIOD
                && current <= total - CONTINUE_WATCHING_GRACE_PERIOD) {
                mediaRepository.updateWatchTime(
                    MediaWatchEntity().apply {
                        mediaId = mediaWrapper.media.id
                        fileId = mediaWrapper.fileId
                        timestamp = current
                        totalTime = total
                    })
            } else {
                mediaRepository.removeWatchData(mediaWrapper.fileId)
            }
        }
    }
}
