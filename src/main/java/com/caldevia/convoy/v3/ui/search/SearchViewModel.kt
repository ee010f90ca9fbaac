/*
 * Loads category and podcast media items from the music service connection once, when the view
 * model is created, using the user token, UUID and subscription flag from the store. Categories go
 * straight to observers. Podcasts are held privately and surface only through filterPodcastList.
 * If either the token or the UUID is missing, both lists are published as empty.
 */
package com.caldevia.convoy.v3.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.utils.models.MediaItemData

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val musicServiceConnection: MusicServiceConnection
) : ViewModel() {

    private val _categoriesMediaItems = MutableLiveData<List<MediaItemData>>()
    val categoriesMediaItems: LiveData<List<MediaItemData>> = _categoriesMediaItems

    private val _podcastMediaItems = MutableLiveData<List<MediaItemData>>()
    private val _filteredPodcastMediaItems = MutableLiveData<List<MediaItemData>>()
    val filteredPodcastMediaItems: LiveData<List<MediaItemData>> = _filteredPodcastMediaItems

    init {
        viewModelScope.launch {
            // The nested lets call getChildren only when both the token and the UUID are non-null;
            // otherwise the chain yields null and an empty list is posted. Items with a null or
            // empty title are dropped.
            val categories = store.state.userState.userToken?.let {
                store.state.userState.userUUID
                    ?.let { userUUID ->
                        musicServiceConnection.getChildren(
                            "__CATEGORY__", it, userUUID,false,
                            store.state.userState.hasValidSubscription
                        )
                    }
            }?.filter { !it.mediaMetadata.title.isNullOrEmpty() }
                ?.map { MediaItemData(it, 0, "__CATEGORY__", 0, 0, null, false, null) }
            _categoriesMediaItems.postValue(categories?: emptyList())
            // Unlike categories, podcasts are not filtered by title, and they pass null rather
            // than 0 as the second argument.
            val podcasts = store.state.userState.userToken?.let {
                store.state.userState.userUUID
                    ?.let { userUUID ->
                        musicServiceConnection.getChildren(
                            "__PODCAST__", it, userUUID,false,
                            store.state.userState.hasValidSubscription
                        )
                    }
            }?.map { MediaItemData(it, null, "__PODCAST__", 0, 0, null, false, null) }
            _podcastMediaItems.postValue(podcasts?: emptyList())
        }
    }

    fun filterPodcastList(filterText: String) {
        // postValue updates asynchronously, so a call made before the load lands sees null and
        // publishes an empty list. An empty filterText keeps every item, and lowercase() here uses
        // the invariant locale without stripping accents.
        _filteredPodcastMediaItems.postValue(_podcastMediaItems.value?.filter {
            it.title.lowercase().contains(filterText.lowercase())
        } ?: emptyList())
    }

}
