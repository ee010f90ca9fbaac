/*
 * Loads the podcast media items for one category from the music service when the view model is
 * created, and exposes them as `MediaItemData` through LiveData. The init block launches a
 * coroutine that reads the token, UUID and subscription flag from the global store. It asks for
 * the children of "__PODCAST__", keeps the items whose artist matches the category and posts the
 * list. `Factory` exists because the constructor needs arguments.
 */
package com.caldevia.convoy.v3.ui.podcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.utils.models.MediaItemData
import kotlinx.coroutines.launch

class PodcastGridViewModel(
    private val category: String,
    musicServiceConnection: MusicServiceConnection): ViewModel() {

    private val _podcastsMediaItems = MutableLiveData<List<MediaItemData>>()
    val podcastsMediaItems: LiveData<List<MediaItemData>>
        get() = _podcastsMediaItems

    init {
        LogUtils.d("***PODCAST-GRID***", category)
        this.viewModelScope.launch {
            // Only log whether a token is present, never the token itself
            LogUtils.d("***PODCAST-GRID***", "USER TOKEN ${if (store.state.userState.userToken != null) "set" else "null"}")
            // `getChildren` runs only when both token and UUID are non-null; otherwise
            // `mediaItems` stays null and an empty list is posted.
            val mediaItems = store.state.userState.userToken?.let { userToken ->
                store.state.userState.userUUID?.let { userUUID ->
                    musicServiceConnection.getChildren(
                        "__PODCAST__",
                        userToken,
                        userUUID,
                        false,
                        store.state.userState.hasValidSubscription
                    )
                }
            }
            LogUtils.d("***PODCAST-GRID***", "MEDIA ITEM LIST $mediaItems")
            // The match ignores case, so an item with artist "Talk" is kept for category "TALK".
            _podcastsMediaItems.postValue(mediaItems?.filter{
                it.mediaMetadata.artist.toString().uppercase() == category.uppercase()
            }?.map { mediaItem ->
                MediaItemData(mediaItem, 0, "__PODCAST__", 0, 0, null, false, null)
            } ?: emptyList())
        }
    }
    /**
     * Hands the category and connection to every view model it creates, whatever `modelClass` asks
     * for.
     */
    class Factory(private val category: String, private val musicServiceConnection: MusicServiceConnection) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T: ViewModel> create(modelClass: Class<T>): T = (PodcastGridViewModel(category, musicServiceConnection) as T)
    }
}
