/*
 * Fetches the user's podcasts from the music service and publishes only those flagged as
 * favorites. loadItems runs in viewModelScope and reads the user token, UUID and subscription flag
 * from the global store. It then asks the service connection for the children of the podcast root
 * and keeps items whose metadata extras mark them as favorite. Each kept item is wrapped in
 * MediaItemData, and the list is posted to podcastsMediaItems, which the fragment observes.
 */
package com.caldevia.convoy.v3.ui.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.google.common.collect.ImmutableList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FavoritesHomeViewModel @Inject constructor(private val musicServiceConnection: MusicServiceConnection) :
    ViewModel() {

    private val _podcastsMediaItems = MutableLiveData<List<MediaItemData>>()
    val podcastsMediaItems: LiveData<List<MediaItemData>> = _podcastsMediaItems

    fun loadItems() {
        var mediaItemList:  ImmutableList<MediaItem>? = null
        viewModelScope.launch {
            val token = store.state.userState.userToken

            // Without a token or a UUID no request is made, mediaItemList stays null and an empty
            // list is posted, which clears the screen.
            if (token != null) {
                val uuid = store.state.userState.userUUID

                uuid?.let {
                    val hasValidSubscription = store.state.userState.hasValidSubscription
                    mediaItemList =
                        musicServiceConnection.getChildren("__PODCAST__", token, it, false, hasValidSubscription)
                }
            }
            LogUtils.d("***FAVORITES-VM***", "MEDIA ITEM LIST $mediaItemList")

            var mediaItems = emptyList<MediaItemData>()
            if (mediaItemList != null) {
                val filteredList = mediaItemList?.filter {
                    // Items with no extras or no is_favorite key count as not favorite and are
                    // dropped.
                    it.mediaMetadata.extras?.getBoolean("is_favorite") ?: false
                }


                // Only the video_id extra is carried into MediaItemData from the metadata; every
                // other argument is a constant.
                mediaItems = filteredList?.map {
                    MediaItemData(
                        it,
                        0,
                        "__PODCAST__",
                        0,
                        0,
                        null,
                        false,
                        it.mediaMetadata.extras?.getString("video_id")
                    )
                } ?: emptyList()
            }
            // Each call posts exactly once, even when the list is empty.
            _podcastsMediaItems.postValue(mediaItems)
        }

    }
}
