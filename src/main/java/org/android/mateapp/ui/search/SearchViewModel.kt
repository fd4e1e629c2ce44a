package org.android.mateapp.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.data.models.LoadingState
import org.android.mateapp.data.models.Media
import org.android.mateapp.extensions.runOnIO
import org.android.mateapp.repository.media.MediaRepository
import org.android.mateapp.utils.PaginatedDataHelper

class SearchViewModel(
        private val mediaRepository: MediaRepository
) : BaseViewModel() {
    private var isLoading = false
    private val _mediaList = MutableLiveData<PaginatedDataHelper<Media>>()
    private var query = ""
    val mediaList: LiveData<PaginatedDataHelper<Media>> = _mediaList
    private var job: Job? = null

    fun setQuery(query: String) {
        this.query = query
        // An empty query is stored but starts no search.
        if (query.isNotEmpty()) {
            getMedia(query, 1)
        }
    }

    private fun getMedia(filter: String, page: Int) {
        // Cancels the request in flight, so a new query or page replaces it instead of running
        // alongside it.
        job?.cancel()
        job = runOnIO {
            isLoading = true
            if (page == 1)
                loadingType.postValue(LoadingState.NONBLOCKING)
            handleLoadingAndError(mediaRepository.search(filter, page)) {
                // A copy is filled, so the list the screen already shows is never changed here.
                val mediaList: PaginatedDataHelper<Media> = _mediaList.value?.copy()
                        ?: PaginatedDataHelper.newInstance()
                // Page 1 clears the copy so a new query starts empty. Later pages append
                // under their own page number.
                if (page == 1) {
                    mediaList.clear()
                }
                it?.paginationInfo?.let { info ->
                    mediaList.currentPage = info.currentPage
                    mediaList.setTotalPages(info.pages)
                }
                mediaList.addData(page, it?.records ?: listOf())
                _mediaList.postValue(mediaList)
                loadingType.postValue(LoadingState.OFF)
                isLoading = false
            }
        }
    }

    fun getMoreMedia() {
        if (hasMorePages() && !isLoading)
            // The next page is currentPage + 1, for example 2 becomes 3. With no list yet,
            // hasMorePages() is false, so nothing loads.
            getMedia(query, (_mediaList.value?.currentPage ?: 0) + 1)
    }

    private fun hasMorePages(): Boolean {
        return _mediaList.value?.hasMore() ?: false
    }
}
