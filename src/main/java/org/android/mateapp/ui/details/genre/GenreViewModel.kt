/*
 * Loads one genre's media page by page from GenreRepository and keeps the results in a single
 * PaginatedDataHelper, exposed as mediaList. setup must run first: it stores the genre id that
 * getMoreMedia later reuses, and it loads page one. Each later page number is derived from the
 * helper's currentPage, and isLoading blocks overlapping requests.
 */
package org.android.mateapp.ui.details.genre

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.data.models.LoadingState
import org.android.mateapp.data.models.Media
import org.android.mateapp.repository.genre.GenreRepository
import org.android.mateapp.utils.PaginatedDataHelper

class GenreViewModel(val genreRepository: GenreRepository) : BaseViewModel() {

    private val _mediaList = MutableLiveData<PaginatedDataHelper<Media>>()
    val mediaList: LiveData<PaginatedDataHelper<Media>> = _mediaList

    private var genreId: Int = 0
    /**
     * Set when a request starts and cleared at the end of the result callback.
     */
    private var isLoading = false

    fun setup(genreId: Int) {
        this.genreId = genreId
        getMedia(genreId, 1)
    }

    private fun getMedia(genreId: Int, page: Int) {
        viewModelScope.launch {
            isLoading = true
            // Only the first page posts the non-blocking loading state; later pages do not change
            // it.
            if (page == 1) {
                loadingType.postValue(LoadingState.NONBLOCKING)
            }
            handleLoadingAndError(genreRepository.getGenreMedia(genreId, page)) {
                // The existing helper is reused, so pages accumulate in it; page one clears it
                // first, so calling setup again restarts the list.
                val mediaListData = (_mediaList.value ?: PaginatedDataHelper.newInstance()).also { media ->
                    if (page == 1) {
                        media.clear()
                    }

                    it?.paginationInfo?.let { paginationInfo ->
                        media.currentPage = paginationInfo.currentPage
                        media.totalPages = paginationInfo.pages
                    }

                    media.addData(page, it?.records ?: emptyList())
                }

                _mediaList.postValue(mediaListData)
                loadingType.postValue(LoadingState.OFF)
                isLoading = false
            }
        }
    }

    fun getMoreMedia() {
        if (hasMorePages() && !isLoading) {
            // Example: currentPage 2 requests page 3. Reaching this line requires hasMorePages to
            // be true, which needs a helper, so the fallback of 0 is not used here.
            getMedia(genreId, (_mediaList.value?.currentPage ?: 0) + 1)
        }
    }

    fun hasMorePages() = _mediaList.value?.hasMore() ?: false
}
