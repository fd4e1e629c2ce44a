/*
 * Loads the favourites from MediaRepository in viewModelScope and publishes them through
 * mediaList, which is exposed to the UI only as read-only LiveData.
 */
package org.android.mateapp.ui.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.data.models.Media
import org.android.mateapp.repository.media.MediaRepository

class FavoriteViewModel(val mediaRepository: MediaRepository) :
    BaseViewModel() {

    private val _mediaList: MutableLiveData<List<Media>> = MutableLiveData()
    val mediaList: LiveData<List<Media>>
        get() = _mediaList

    fun getMedia() {
        viewModelScope.launch {
            mediaRepository.getFavorites().also {
                // postValue hands the value to the main thread; if several values are posted
                // before it runs, only the last one is delivered.
                _mediaList.postValue(it)
            }
        }
    }

}
