/*
 * Loads and shapes one podcast's episodes for the list screen. loadOnStart fetches the podcast
 * item, then loadAfterLegacy collects the repository's episode flow. Each emission rebuilds
 * MediaItemData from the music service, splits off a promo episode, keeps the full list in
 * episodesFullMediaItems and posts a grouped, sorted copy. Two forever observers on the service's
 * playback state and now-playing item rewrite play icons and remaining time, and onCleared removes
 * them. The remaining methods post edited copies of the displayed list or of the podcast item.
 */
package com.caldevia.convoy.v3.ui.episodesList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.caldevia.convoy.R
import com.caldevia.convoy.common.common.EMPTY_PLAYBACK_STATE
import com.caldevia.convoy.common.common.GetItemResult
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.common.NOTHING_PLAYING
import com.caldevia.convoy.common.common.PlaybackState
import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.repository.common.EpisodesRepository
import com.caldevia.convoy.common.data.repository.common.PodcastsRepository
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.v2.utils.LogUtils.d
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.episodesList.adapter.timestampToMSS
import com.caldevia.convoy.v3.ui.sortLists.ConvoyEpisodesGroup
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.UserUtils
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

private const val NO_RES = 0
private const val ORIGINAL_ARTWORK_URI_KEY = "com.caldevia.convoy.JSON_ARTWORK_URI"


@HiltViewModel
class EpisodesListViewModel @Inject constructor(
    private val musicServiceConnection: MusicServiceConnection,
    private val episodesRepository: EpisodesRepository,
    private val podcastRepository: PodcastsRepository
) : ViewModel() {

    /**
     * Read by the fragment when loading ends. It holds the whole list size on the first load and
     * the growth on later ones.
     */
    var newEpisodesSize: Int = 0
    private var previousEpisodesSize: Int = 0
    /**
     * The unfiltered list in load order; every group and sort is derived from it.
     */
    private var episodesFullMediaItems: List<MediaItemData> = listOf()
    private val _episodesMediaItems = MutableLiveData<List<MediaItemData>>()
    val episodesMediaItems: LiveData<List<MediaItemData>> = _episodesMediaItems

    private val _podcast = MutableLiveData<MediaItem>()
    val podcast: LiveData<MediaItem> = _podcast

    private val _loadingEpisodes = MutableLiveData<Boolean>()
    val loadingEpisodes: LiveData<Boolean> = _loadingEpisodes

    /**
     * The fragment clears this after its first loading-finished update.
     */
    var isFirstTimePosted = true

    private val _promoEpisode = MutableLiveData<MediaItemData>()
    val promoEpisode: LiveData<MediaItemData> = _promoEpisode

    val mediaPromoButtonIcon = MutableLiveData<Int>()
    val networkError = musicServiceConnection.networkFailure.map {
        it
    }

    /**
     * Both observers combine the latest playback state with the now-playing item, and do nothing
     * when that item is MediaItem.EMPTY. postValue allows calls from any thread, and updateState
     * reads whatever list value is current at that moment.
     */
    private val playbackStateObserver = Observer<PlaybackState> {
        val metadata = musicServiceConnection.nowPlaying.value ?: NOTHING_PLAYING
        if (metadata != MediaItem.EMPTY) {
            _episodesMediaItems.postValue(updateState(it, metadata))
            updatePromoState(it, metadata)
        }
    }

    private val nowPlayingObserver = Observer<MediaItem> {
        val playback = musicServiceConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
        val metadata = it
        if (metadata != MediaItem.EMPTY) {
            _episodesMediaItems.postValue(updateState(playback, metadata))
            updatePromoState(playback, metadata)
        }
    }

    init {
        mediaPromoButtonIcon.postValue(R.drawable.ic_play)
        // observeForever is needed because a ViewModel has no lifecycle. onCleared must remove
        // both observers, or the connection keeps this model alive.
        musicServiceConnection.playbackState.observeForever(playbackStateObserver)
        musicServiceConnection.nowPlaying.observeForever(nowPlayingObserver)
    }

    /**
     * An empty id skips the podcast fetch, but the episodes still load.
     */
    fun loadOnStart(podcastId: String, force: Boolean) {
        viewModelScope.launch {
            if (podcastId.isNotEmpty()) {
                val resultPodcastData =
                    musicServiceConnection.getChildrenById(podcastId)
                when (resultPodcastData) {
                    is GetItemResult.Success -> _podcast.postValue(resultPodcastData.mediaItem)
                    is GetItemResult.Error -> d("Error","Error loading the item: "+resultPodcastData.code)
                    }
            }
            loadAfterLegacy(false, podcastId)
        }

    }

    /**
     * Returns after launching the collector. Each call starts another collector on the repository
     * flow, and all of them keep running until viewModelScope ends.
     */
    suspend fun loadAfterLegacy(force: Boolean, podcastId: String) {
        LogUtils.d("***EPISODES-LIST-VM***", "PODCAST id ",podcastId,"from local: $force")
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {

            }

            override fun onReceived(customerInfo: CustomerInfo) {
            }
        })
        viewModelScope.launch {
            episodesRepository.getEpisodesByPodcast(podcastId)
                .collect { episodes ->
                    LogUtils.d("***FIREBASE-DATA***", "update episodes!!!!")
                    LogUtils.d("***PLAYED***", "FROM DATA BASE")
                    // The user status and credentials are read at each emission. Without a token
                    // or user UUID the emission is dropped and loading stays as it was. The
                    // emitted list itself only triggers the rebuild.
                    val premiumUser = UserUtils.revenueCatUserStatus()
                    val fileAccessKey = store.state.userState.userToken
                    val userUUID = store.state.userState.userUUID
                    if (fileAccessKey != null && userUUID != null) {
                        val rawEpisodes = musicServiceConnection.getChildren(podcastId, fileAccessKey, userUUID, force, premiumUser)
                        val mediaItemDataList = rawEpisodes.map { mediaItem ->
                            MediaItemData(
                                mediaItem = mediaItem,
                                playbackRes = getResourceFromMediaId(mediaItem.mediaId),
                                parentMediaId = podcastId,
                                playListRes = getPlaylistResourceFromMediaItem(mediaItem),
                                downloadRes = getDownloadResourceFromMediaId(mediaItem),
                                playedTime = getTimePlayed(mediaItem, mediaItem.mediaMetadata.extras?.getLong("played_time") ?: 0),
                                fullyPlayed = getItsPlayed(mediaItem),
                                videoId = mediaItem.mediaMetadata.extras?.getString("video_id")
                            )
                        }
                        // Promo episodes are posted on their own and left out of the list
                        var idPromoVideo = "na"
                        // The match is a case-insensitive search for "promo" in the title. With
                        // two matches both are posted, the later one last, and only the later id
                        // is left out of the list.
                        val mediaItemDataWithoutPromo = mediaItemDataList.map {
                            if (it.mediaItem.mediaMetadata.title.toString().lowercase().contains("promo")) {
                                idPromoVideo = it.mediaItem.mediaId
                                _promoEpisode.postValue(it)
                            }
                            it
                        }.filter { it.mediaItem.mediaId != idPromoVideo }
                        episodesFullMediaItems = mediaItemDataWithoutPromo
                        LogUtils.d("***FIREBASE-DATA***", "episodes update: $mediaItemDataWithoutPromo")
                        // The current group and sort are reapplied through
                        // updateEpisodesGroup.
                        updateEpisodesGroup(episodeGroup, episodesSort)
                                // On the first non-empty emission newEpisodesSize becomes the list
                                // size. On a later one it becomes the new size minus the previous
                                // size, so 20 then 23 gives 3. The loading flag is cleared only
                                // when the list is non-empty.
                                if (episodesFullMediaItems.isNotEmpty()) {
                                    newEpisodesSize = if (previousEpisodesSize > 0) {
                                        _loadingEpisodes.postValue(false)
                                        episodesFullMediaItems.size - previousEpisodesSize
                                    } else {
                                        _loadingEpisodes.postValue(false)
                                        episodesFullMediaItems.size
                                    }
                                    previousEpisodesSize = episodesFullMediaItems.size

                                }

                       }
                   }

        }
    }

    override fun onCleared() {
        super.onCleared()
        // Remove the permanent observers from the MusicServiceConnection.
        musicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        musicServiceConnection.nowPlaying.removeObserver(nowPlayingObserver)
    }

    /**
     * Shows pause only when the player is playing and the now-playing id, with any "pl-" prefix
     * removed, equals this id.
     */
    private fun getResourceFromMediaId(mediaId: String): Int {
        val nowPlaying = musicServiceConnection.nowPlaying.value
        val isPrepared = musicServiceConnection.playbackState.value?.isPlaying ?: false
        val isMatch =
            (mediaId == nowPlaying?.mediaId?.removePrefix(
                "pl-"
            ))
        return if (isPrepared && isMatch) {
            R.drawable.ic_pause
        } else {
            R.drawable.ic_play
        }
    }

    private fun getPlaylistResourceFromMediaItem(mediaItem: MediaItem): Int {
        return if ( mediaItem.mediaMetadata.extras?.getBoolean("is_on_playlist") == true) {
            R.drawable.ic_on_playlist
        } else {
            R.drawable.ic_playlist_add
        }
    }

    /**
     * Remaining time is duration minus played time: 600000 and 150000 give 450000 before
     * timestampToMSS formats it. A played time of 0 gives null, which the UNPLAYED and LISTENING
     * groups test for.
     */
    private fun getTimePlayed(mediaItem: MediaItem, playedTime: Long): String? {

        return if (playedTime > 0) {
            val duration = mediaItem.mediaMetadata.extras?.getLong("episode_duration")
                ?: 0
            val remaining = duration - playedTime
            remaining.timestampToMSS()

        } else {
            null
        }
    }

    /**
     * Fully played needs is_played and a played_time of at most 10. is_played with 0 gives true;
     * with 500 it gives false.
     */
    private fun getItsPlayed(mediaItem: MediaItem): Boolean {
        val isPlayed = mediaItem.mediaMetadata.extras?.getBoolean("is_played")
            ?: false
        val playedTime = mediaItem.mediaMetadata.extras?.getLong("played_time")
            ?: 0
        LogUtils.d("***TEST-PLAYED***", isPlayed," playedTime ",playedTime)
        return isPlayed && playedTime <= 10
    }

    private fun getDownloadResourceFromMediaId(mediaItem: MediaItem): Int {
        val isDownloaded = mediaItem.mediaMetadata.extras?.getBoolean("is_downloaded")
            ?: false
        return if (isDownloaded) {
            R.drawable.downloaded_for_offline
        } else {
            R.drawable.download_for_offline
        }
    }

    /**
     * Works on the displayed list, not episodesFullMediaItems, in two passes. First, the
     * now-playing row gets pause or play from the state and every other row gets play. Then the
     * now-playing row's remaining time comes from the player's position, and the other rows' from
     * their stored played_time. With no list yet it returns an empty list.
     */
    private fun updateState(
        playbackState: PlaybackState,
        mediaItem: MediaItem
    ): List<MediaItemData> {

        var newResId = if (playbackState.isPlaying) {
            R.drawable.ic_pause
        } else {
            R.drawable.ic_play
        }

        val episodesMediaItems = episodesMediaItems.value?.let { mediaItems ->
            mediaItems.map { mediaData ->
                val isItThis = mediaData.mediaItem.mediaId == mediaItem.mediaId.removePrefix(
                    "pl-"
                )
                if (isItThis) {
                    mediaData.copy(playbackRes = newResId)
                } else {
                    mediaData.copy(playbackRes = R.drawable.ic_play)
                }
            }.map { mediaData ->
                val timePlayed =
                    if (mediaData.mediaItem.mediaId.removePrefix("pl-") == mediaItem.mediaId.removePrefix(
                            "pl-"
                        )
                    ) {
                        getTimePlayed(mediaItem, musicServiceConnection.player?.currentPosition ?: 0)
                    } else {
                        val playedTime = mediaData.mediaItem.mediaMetadata.extras?.getLong("played_time")?:0
                        getTimePlayed(mediaData.mediaItem,playedTime)
                    }
                mediaData.copy(playListRes = mediaData.playListRes, playedTime = timePlayed)
            }
        }
        return episodesMediaItems ?: listOf()
    }




    /**
     * Flips the matching row between add and on-playlist; a missing icon becomes add. Like the
     * other edit methods below, only the displayed list changes. episodesFullMediaItems keeps its
     * icons, so a later updateEpisodesGroup rebuilds from the loaded values.
     */
    fun updatePlaylistState(mediaItemData: MediaItemData) {
        val episodesMediaItems = _episodesMediaItems.value?.let { mediaItems ->
            mediaItems.map { mediaData ->
                if (mediaData.mediaItem.mediaId.removePrefix("pl-") == mediaItemData.mediaItem.mediaId.removePrefix("pl-")) {
                    val newResId = mediaData.playListRes?.let {
                        if (it == R.drawable.ic_playlist_add) {
                            R.drawable.ic_on_playlist
                        }else{
                            R.drawable.ic_playlist_add }
                    } ?: R.drawable.ic_playlist_add
                    mediaData.copy(playListRes = newResId)
                } else {
                    mediaData.copy(playListRes = mediaData.playListRes)
                }
            }

        }
        _episodesMediaItems.postValue(episodesMediaItems ?: listOf())
    }

    /**
     * Unlike the others, this compares ids without removing the "pl-" prefix.
     */
    fun updatePlayedItem(mediaItemData: MediaItemData) {
        val episodesMediaItems = _episodesMediaItems.value?.let { mediaItems ->
            mediaItems.map { mediaData ->
                if (mediaData.mediaItem.mediaId == mediaItemData.mediaItem.mediaId) {
                    mediaData.copy(fullyPlayed = true)
                } else {
                    mediaData.copy()
                }
            }
        }
        _episodesMediaItems.postValue(episodesMediaItems ?: listOf())
        LogUtils.d("***PLAYED***", "MARK FROM BUTTON")
    }

    /**
     * Flips the matching row between not downloaded and downloaded.
     */
    fun updateDownloadState(mediaItemId: String) {
        val episodesMediaItems = _episodesMediaItems.value?.let { mediaItems ->
            mediaItems.map { mediaData ->
                if (mediaData.mediaItem.mediaId.removePrefix("pl-") == mediaItemId.removePrefix("pl-")) {
                    val newResId = mediaData.downloadRes?.let {
                        if (it == R.drawable.download_for_offline) {
                            R.drawable.downloaded_for_offline
                        }else{
                           R.drawable.download_for_offline }
                    } ?: R.drawable.download_for_offline
                    mediaData.copy(downloadRes = newResId)
                } else {
                    mediaData.copy(downloadRes = mediaData.downloadRes)
                }
            }

        }
        _episodesMediaItems.postValue(episodesMediaItems ?: listOf())
    }

    /**
     * Sets not downloaded, whatever the row showed before.
     */
    fun removeDownloadState(mediaItemId: String) {
        val episodesMediaItems = _episodesMediaItems.value?.let { mediaItems ->
            mediaItems.map { mediaData ->
                if (mediaData.mediaItem.mediaId.removePrefix("pl-") == mediaItemId.removePrefix("pl-")) {
                    val newResId = R.drawable.download_for_offline
                    mediaData.copy(downloadRes = newResId)
                } else {
                    mediaData.copy(downloadRes = mediaData.downloadRes)
                }
            }

        }
        _episodesMediaItems.postValue(episodesMediaItems ?: listOf())
    }

    fun clearPlaylist() {
        val episodesMediaItems = _episodesMediaItems.value?.let { mediaItems ->
            mediaItems.map { mediaData ->
                mediaData.copy(playListRes = R.drawable.ic_playlist_add)
            }
        }
        _episodesMediaItems.postValue(episodesMediaItems ?: listOf())
    }

    /**
     * The flag is read from the extras, and with no extras nothing happens. The service update
     * needs a user token. The flag is then flipped inside the current extras Bundle and a rebuilt
     * item is posted, which makes the fragment redraw the favourite icon.
     */
    fun updateFavorite(){
        viewModelScope.launch {
            val isFavorite = _podcast.value?.mediaMetadata?.extras?.getBoolean("is_favorite")
            val isSubscribed = _podcast.value?.mediaMetadata?.extras?.getBoolean("notification_subscription")
            if (isFavorite != null) {
                val id = store.state.userState.userToken
                val podcastItem = _podcast.value
                if (id != null && podcastItem != null) {
                    musicServiceConnection.updateFavorite(id, podcastItem)
                    if (isFavorite) {
                        AnalyticsHelper.sendAddFavorite(podcastItem)
                    } else {
                        AnalyticsHelper.sendRemoveFavorite(podcastItem)
                    }
                }
                val item = _podcast.value?.buildUpon().apply {
                    _podcast.value?.mediaMetadata?.extras?.putBoolean("is_favorite", !isFavorite)
                }?.build()
                if (item != null) {
                    _podcast.postValue(item)
                }
            }
        }
    }

    /**
     * The service call runs first. The messaging topic is then joined or left based on the old
     * flag: subscribed leaves, not subscribed joins, and a missing podcast_uuid skips the topic.
     * The flag is then flipped as in updateFavorite.
     */
    fun updateIsInNotification(){
        viewModelScope.launch {
            val isSubscribed = _podcast.value?.mediaMetadata?.extras?.getBoolean("notification_subscription")
            if (isSubscribed != null) {
                if (_podcast.value != null) {
                musicServiceConnection.subscribeNotifications(_podcast.value!!)
                }
                val uuid = _podcast.value?.mediaMetadata?.extras?.getString("podcast_uuid")
                if (uuid != null) {
                    if (isSubscribed) {
                        LogUtils.d("***NOTIFICATIONS***", "unsubscribe")
                        Firebase.messaging.unsubscribeFromTopic("podcasts$uuid")
                    } else {
                        LogUtils.d("***NOTIFICATIONS***", "subscribe")
                        Firebase.messaging.subscribeToTopic("podcasts$uuid")
                    }
                }
                val item = _podcast.value?.buildUpon().apply {
                    _podcast.value?.mediaMetadata?.extras?.putBoolean("notification_subscription", !isSubscribed)
                }?.build()
                if (item != null) {
                    _podcast.postValue(item)
                }
            }
        }
    }

    /**
     * Compares ids exactly, without removing a "pl-" prefix.
     */
    private fun updatePromoState(playbackState: PlaybackState, mediaItem: MediaItem) {
        val newSetIcon = if (playbackState.isPlaying) {
            if (mediaItem.mediaId == promoEpisode.value?.mediaItem?.mediaId) {
                R.drawable.ic_pause
            } else {
                R.drawable.ic_play
            }

        } else {
            R.drawable.ic_play
        }
        mediaPromoButtonIcon.postValue(newSetIcon)
    }

    /**
     * The current group and sort. The fragment reads them to preselect its sheets, and they are
     * reapplied on each load.
     */
    var episodeGroup: ConvoyEpisodesGroup = ConvoyEpisodesGroup.ALL
    var episodesSort: ConvoySort = ConvoySort.RECENT
    /**
     * RECENT keeps the loaded order and any other sort reverses it, so [a, b, c] becomes [c, b,
     * a]. UNPLAYED needs no remaining time and not fully played, LISTENING needs any remaining
     * time, PLAYED needs fully played, and DOWNLOADED needs the downloaded icon.
     */
    fun updateEpisodesGroup(convoyEpisodesGroup: ConvoyEpisodesGroup, convoyEpisodesOrder: ConvoySort) {
        episodeGroup = convoyEpisodesGroup
        episodesSort = convoyEpisodesOrder
        val sortOrder = if (convoyEpisodesOrder == ConvoySort.RECENT) {
            episodesFullMediaItems
        } else {
            episodesFullMediaItems.reversed()
        }
        when(convoyEpisodesGroup){
            ConvoyEpisodesGroup.ALL -> _episodesMediaItems.postValue(sortOrder)
            ConvoyEpisodesGroup.UNPLAYED -> _episodesMediaItems.postValue(sortOrder.filter { it.playedTime == null && !it.fullyPlayed })
            ConvoyEpisodesGroup.PLAYED -> _episodesMediaItems.postValue(sortOrder.filter { it.fullyPlayed })
            ConvoyEpisodesGroup.DOWNLOADED -> _episodesMediaItems.postValue(sortOrder.filter { it.downloadRes == R.drawable.downloaded_for_offline })
            ConvoyEpisodesGroup.LISTENING -> _episodesMediaItems.postValue(sortOrder.filter { it.playedTime != null })

        }
    }

    private val _episodes = MutableStateFlow<List<Episode>>(emptyList())
    val episodes: StateFlow<List<Episode>> = _episodes.asStateFlow()
}
