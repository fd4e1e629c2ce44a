/*
 * Builds the home feed. On creation, and again on the first available connection, it loads page 1
 * of homepage genres, adds native-ad rows between them, puts banner and watch-list rows after the
 * first genre, and posts the result through genreData. updateContinueWatchingList and
 * removeWatchDetails later rebuild that same page to refresh only the watch-list row. A separate
 * pair of calls, setup and then updateFavorite, tracks one media item's favorite state, and
 * getDummyData fills homeData from JSON.
 */
package org.android.mateapp.ui.home

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.data.models.DummyMovieModel
import org.android.mateapp.data.models.Genre
import org.android.mateapp.data.models.LoadingState
import org.android.mateapp.extensions.runOnIO
import org.android.mateapp.repository.genre.GenreRepository
import org.android.mateapp.repository.media.MediaRepository
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.utils.ConnectionState
import org.android.mateapp.utils.PaginatedDataHelper
import org.android.mateapp.utils.observeConnectivityAsFlow

class FeedViewModel(
    private val genreRepository: GenreRepository,
    private val mediaRepository: MediaRepository,
    private val sessionStorage: SessionStorage,
) : BaseViewModel() {
    /**
     * Set only by setup; updateFavorite reads it, so calling that first throws because the
     * property is lateinit.
     */
    private lateinit var mediaWrapper: MediaWrapper
    private val _genreData = MediatorLiveData<PaginatedDataHelper<Genre>>()
    /**
     * Only ever set to true in this class, by the connectivity listener.
     */
    var isConnected: Boolean = false
    var genreData: LiveData<PaginatedDataHelper<Genre>> = _genreData
    private val _homeData = MutableLiveData<List<DummyMovieModel>>()
    val homeData: LiveData<List<DummyMovieModel>> = _homeData
    private val _cast = MediatorLiveData<Boolean>()
    var cast: LiveData<Boolean> = _cast
    private val _isFavorite = MutableLiveData<Boolean>()
    val isFavorite: LiveData<Boolean> = _isFavorite

    init {
        loadData()
        val user = sessionStorage.userProfile
        // Cast is allowed when no profile is stored or when the user's isGold() returns true.
        _cast.postValue(user == null || user.isGold())

    }


    private fun loadData() {
        viewModelScope.launch {
            loadingType.postValue(LoadingState.NONBLOCKING)
            // The banner result is awaited at once, so the banner and the watch list are fetched
            // one after the other.
            val banner = async { mediaRepository.getBanner() }
            val bannerData = banner.await()
            val watchList = mediaRepository.getWatchList()
            val watchListGenre = Genre.generateWatchListGenre(watchList)
            // Only page 1 is requested, and an existing helper is reused, so a reload replaces
            // page 1 in the helper that is already posted.
            genreRepository.getHomepageData(1).handleLoadingAndError { currentPage ->
                val currentDataHelper = _genreData.value ?: PaginatedDataHelper.newInstance()
                currentDataHelper.paginationInfo = currentPage?.paginationInfo
                currentPage?.records?.let { genreList ->
                    val firstNativeAdGenre = 2
                    // With an empty watch list the start is 1, so genres g0..g5 become g0, ad, g1,
                    // ad, g2, g3, g4, ad, g5. With a non-empty one the start is 2 and ads come
                    // before positions 2, 6 and 10.
                    val nativeAdStartIndex = if (watchListGenre.totalMovies > 0) 2 else 1
                    // A native ad goes before the genre at position 2 and before every fourth genre counted from nativeAdStartIndex
                    val items = genreList.withIndex().flatMap { obj ->
                        val position = obj.index
                        val genre = obj.value
                        val containNativeAd =
                            ((position - nativeAdStartIndex) % 4 == 0 && position != 0)
                        if (containNativeAd || position == firstNativeAdGenre) {
                            listOf(
                                Genre.generateNativeAdGenre(),
                                genre,
                            )
                        } else {
                            listOf(genre)
                        }
                    }.toMutableList()
                    if (watchListGenre.totalMovies > 0) {
                        items.add(1, watchListGenre)
                    }
                    // The status is lowercased before the match, so "True" also counts; any other
                    // or missing status adds no banner.
                    when (bannerData.data?.status?.lowercase()) {
                        "true" -> {
                            // Both inserts use index 1 and the banner goes in last, so the order
                            // becomes first genre, banner, watch list, which
                            // updateContinueWatchingList relies on.
                            items.add(1, Genre.generateBannerGenre(bannerData.data))
                        }
                    }
                    currentDataHelper.addData(1, items)
                }
                loadingType.postValue(LoadingState.OFF)
                _genreData.postValue(currentDataHelper)
            }
        }
    }

    fun updateContinueWatchingList() {
        viewModelScope.launch {
            val watchList = mediaRepository.getWatchList()
            val watchListGenre = Genre.generateWatchListGenre(watchList)
            // Nothing is patched until loadData has posted a first page.
            val dataHelper = _genreData.value ?: return@launch
            val list = dataHelper.getData(1).toMutableList()
            // The watch list row follows the header, and the banner row when loadData put one at
            // index 1; it counts as the watch list only if its id is CONTINUE_WATCHING_ID.
            val index = if (list.getOrNull(1)?.banner != null) 2 else 1
            // Skips the rebuild when page 1 has too few rows to hold the watch-list slot.
            if (list.size >= index) {
                if (list.getOrNull(index)?.id == Genre.CONTINUE_WATCHING_ID) list.removeAt(index)
                if (watchListGenre.totalMovies > 0) {
                    list.add(index, watchListGenre)
                }
                // The helper is cleared, refilled with just this list as page 1, and posted again
                // as the same object.
                dataHelper.clear()
                dataHelper.addData(1, list)
                _genreData.postValue(dataHelper)
            }
        }
    }

    private var connectionJob: Job? = null

    // A new view replaces the collector of the one before it.
    fun onConnectionChangeListener(context: Context) {
        connectionJob?.cancel()
        connectionJob = viewModelScope.launch {
            context.observeConnectivityAsFlow().collectLatest {
                when (it) {
                    ConnectionState.Available -> {
                        // Because isConnected is never reset here, only the first Available state
                        // reloads, on top of the load that init already started.
                        if (!isConnected) {
                            isConnected = true
                            loadData()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    fun setup(mediaWrapper: MediaWrapper) {
        this.mediaWrapper = mediaWrapper
        runOnIO {
            // The stored favorite state of the newly set item is posted for the view.
            val isFavorite = mediaRepository.isFavorite(mediaWrapper.media.id)
            _isFavorite.postValue(isFavorite)
        }
    }

    fun removeWatchDetails(fileId : Int) {
        runOnIO {
            mediaRepository.removeWatchData(fileId)
            // Runs after the removal, so the refetched watch list no longer holds the file; it
            // starts its own coroutine in viewModelScope.
            updateContinueWatchingList()
        }
    }

    fun updateFavorite() {
        runOnIO {
            val media = mediaWrapper.media
            // updateFavorite returns the resulting state, which is posted unchanged.
            val isFavorite = mediaRepository.updateFavorite(media)
            _isFavorite.postValue(isFavorite)
        }
    }

    fun getDummyData() {
        viewModelScope.launch {
            async { genreRepository.getNewHomeData() }.await().also {
                // The result is posted only after a fixed 500 ms wait following the response.
                delay(500)
                if (it.data != null) {
                    // The TypeToken keeps the element type that erasure drops from ArrayList, so
                    // Gson builds DummyMovieModel objects; null data posts nothing.
                    val type = object : TypeToken<ArrayList<DummyMovieModel>>() {}.type
                    _homeData.postValue(Gson().fromJson(it.data, type))
                }
            }
        }
    }
}
