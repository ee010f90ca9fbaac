/*
 * Builds the listening-history and downloaded-item lists for a screen from the music service
 * connection and keeps their play/pause icons in step with playback. Each load call fetches
 * children for a fixed parent id, wraps every MediaItem in a MediaItemData carrying icon
 * resources, and posts the result to a LiveData. The two playback observers call updateState
 * whenever playback state or the current item changes, re-mapping only the list whose flag the
 * latest load call set. Downloads also keep an unsorted copy that removal and sorting work from.
 */
package com.caldevia.convoy.v3.ui.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.caldevia.convoy.R
import com.caldevia.convoy.common.common.EMPTY_PLAYBACK_STATE
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.common.NOTHING_PLAYING
import com.caldevia.convoy.common.common.PlaybackState
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import com.caldevia.convoy.v3.utils.models.MediaItemData
import kotlinx.coroutines.launch
import java.util.GregorianCalendar
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FavoritesListViewModel @Inject constructor(
    private val musicServiceConnection: MusicServiceConnection,
) : ViewModel() {

    /**
     * Both flags start false, so the observers post nothing until loadHistoryItems or
     * loadDownloadItems has run; each of those calls sets its own flag and clears the other.
     */
    private var isDownloadItems = false
    private var isHistory = false

    /**
     * Pairs the new playback state with the current item, or NOTHING_PLAYING if none is set yet,
     * and skips the update when that item equals MediaItem.EMPTY.
     */
    private val playbackStateObserver = Observer<PlaybackState> {
        val nowPlaying = musicServiceConnection.nowPlaying.value ?: NOTHING_PLAYING
        if (nowPlaying != MediaItem.EMPTY) {
            if (isDownloadItems) {
                _downloadMediaItem.postValue(
                    updateState (it, nowPlaying)
                )
            }
            if (isHistory) {
                _historyMediaItems.postValue(
                    updateState (it, nowPlaying)
                )
            }
        }
    }

    /**
     * Mirror of the playback observer: pairs the new item with the latest playback state, falling
     * back to EMPTY_PLAYBACK_STATE.
     */
    private val nowPlayingObserver = Observer<MediaItem> {
        val playbackState = musicServiceConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
        if (it != MediaItem.EMPTY) {
            if (isDownloadItems) {
                _downloadMediaItem.postValue(
                    updateState (playbackState, it)
                )
            }
            if (isHistory) {
                _historyMediaItems.postValue(
                    updateState (playbackState, it)
                )
            }
        }
    }
    /**
     * observeForever is needed because a ViewModel has no lifecycle owner; the matching removals
     * in onCleared stop the connection's LiveData from keeping this ViewModel alive.
     */
    init {
        musicServiceConnection.playbackState.observeForever(playbackStateObserver)
        musicServiceConnection.nowPlaying.observeForever(nowPlayingObserver)
    }
    override fun onCleared() {
        super.onCleared()
        musicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        musicServiceConnection.nowPlaying.removeObserver(nowPlayingObserver)
    }

    /**
     * Download list in load order, narrowed by removeDownloadItem; updateEpisodesGroup always
     * sorts from this copy rather than from the displayed list.
     */
    private var fullDownloadMediaItem: List<MediaItemData> = emptyList()
    private val _downloadMediaItem = MutableLiveData<List<MediaItemData>>()
    val downloadMediaItems: LiveData<List<MediaItemData>> = _downloadMediaItem

    private val _historyMediaItems = MutableLiveData<List<MediaItemData>>()
    val historyMediaItems: LiveData<List<MediaItemData>> = _historyMediaItems

    var episodesSort = ConvoySort.PODCASTS

    fun loadHistoryItems() {
        isHistory = true
        isDownloadItems = false
        viewModelScope.launch {
            // getChildren runs only when both userToken and userUUID are non-null; inside run, it
            // is the token and this is the UUID. Otherwise children stays null and an empty list
            // is posted.
            var children = store.state.userState.userToken?.let {
                store.state.userState.userUUID?.run {
                    musicServiceConnection.getChildren(
                        "__HISTORY__",
                        it,
                        this,
                        false,
                        store.state.userState.hasValidSubscription
                    )
                }
            }
            // History entries pass 0 where download entries pass a playlist icon resource.
            val data = children?.map {
                MediaItemData(
                    it,
                    getResourceFromMediaId(it.mediaId),
                    "__HISTORY__",
                    0,
                    getDownloadResourceFromMediaId(it),
                    null,
                    false,
                    videoId = it.mediaMetadata.extras?.getString("video_id")
                )
            } ?: emptyList()
            _historyMediaItems.postValue(data)

        }
    }
    fun loadDownloadItems() {
        LogUtils.d("***FAVORITES-L-VM***", "LOAD DOWNLOAD ITEMS")
        isDownloadItems = true
        isHistory = false
        viewModelScope.launch {
            var children = store.state.userState.userToken?.let {
                store.state.userState.userUUID?.run {
                    musicServiceConnection.getChildren(
                        "__DOWNLOADED__",
                        it,
                        this,
                        false,
                        store.state.userState.hasValidSubscription
                    )
                }
            }
            val data = children?.map {
                MediaItemData(
                    it,
                    getResourceFromMediaId(it.mediaId),
                    "__DOWNLOADED__",
                    getPlaylistResourceFromMediaItem(it),
                    getDownloadResourceFromMediaId(it),
                    null,
                    false,
                    videoId = it.mediaMetadata.extras?.getString("video_id")
                )
            } ?: emptyList()
            // Saved before posting so later sorts and removals start from the loaded order.
            fullDownloadMediaItem = data
            _downloadMediaItem.postValue(fullDownloadMediaItem)
        }
    }

    /**
     * Ids are compared with any "pl-" prefix removed, so "pl-42" matches "42"; the pause icon is
     * used only when the service reports playing and the ids match.
     */
    private fun getResourceFromMediaId(mediaId: String): Int {
        val isPrepared =
            mediaId.removePrefix("pl-") == musicServiceConnection.nowPlaying.value?.mediaId?.removePrefix("pl-")
        return if (musicServiceConnection.playbackState.value?.isPlaying == true && isPrepared) {
            R.drawable.ic_pause_circle_filled
        } else {
            R.drawable.ic_play_circle_filled
        }
    }

    /**
     * Computes the icon once from isPlaying, then gives it only to the item whose id (ignoring
     * "pl-") matches nowPlaying; every other item gets the play icon. Example: playing with
     * nowPlaying "pl-7" gives item "7" the pause icon and the rest the play icon.
     */
    private fun updateState(playbackState: PlaybackState, nowPlaying: MediaItem): List<MediaItemData> {
        val res = when {
            playbackState.isPlaying -> {
                R.drawable.ic_pause_circle_filled
            }
            else -> R.drawable.ic_play_circle_filled
        }

        // Starts from whatever list was last set on the active LiveData, so a null value yields an
        // empty list.
        if (isDownloadItems) {
            return downloadMediaItems.value?.map {
                val isPrepared =
                    it.mediaItem.mediaId.removePrefix("pl-") == nowPlaying.mediaId.removePrefix("pl-")
                it.copy(playbackRes = if (isPrepared) res else R.drawable.ic_play_circle_filled)
            } ?: emptyList()
        }
        if (isHistory) {
            return historyMediaItems.value?.map {
                val isPrepared =
                    it.mediaItem.mediaId.removePrefix("pl-") == nowPlaying.mediaId.removePrefix("pl-")
                it.copy(playbackRes = if (isPrepared) res else R.drawable.ic_play_circle_filled)
            } ?: emptyList()
        }
        return emptyList()
    }

    private fun getDownloadResourceFromMediaId(mediaItem: MediaItem): Int {
        // Bundle.getBoolean returns false for a missing key, and null extras also fail the check,
        // so both show the not-downloaded icon.
        return if (mediaItem.mediaMetadata.extras?.getBoolean("is_downloaded") == true) {
            R.drawable.downloaded_for_offline
        } else {
            R.drawable.download_for_offline
        }
    }

    /**
     * Ids are matched exactly here, without removing "pl-". The displayed list and the full copy
     * are filtered separately so the current sort order is kept.
     */
    fun removeDownloadItem(mediaItem: MediaItem) {
        val copyList: List<MediaItemData>? =
            _downloadMediaItem.value?.filter { it.mediaItem.mediaId != mediaItem.mediaId }
        fullDownloadMediaItem = fullDownloadMediaItem.filter { it.mediaItem.mediaId != mediaItem.mediaId }

        _downloadMediaItem.postValue(copyList)
    }

    private fun getPlaylistResourceFromMediaItem(mediaItem: MediaItem): Int {
        return when {
            mediaItem.mediaMetadata.extras?.getBoolean("is_on_playlist") == true -> R.drawable.ic_on_playlist
            else -> R.drawable.ic_playlist_add
        }
    }

    /**
     * Flips the playlist icon of the item matching by id (ignoring "pl-"): the add icon becomes
     * the on-playlist icon, and any other value becomes the add icon. Only the displayed list
     * changes; fullDownloadMediaItem keeps the icons it had at load time.
     */
    fun updatePlaylistState(mediaItemData: MediaItemData) {
        val copyList: List<MediaItemData> =
            downloadMediaItems.value?.map {
                it.copy(
                    playListRes = when {
                        it.mediaItem.mediaId.removePrefix("pl-") ==
                                mediaItemData.mediaItem.mediaId.removePrefix("pl-") -> {
                            when {
                                it.playListRes == R.drawable.ic_playlist_add -> R.drawable.ic_on_playlist
                                else -> R.drawable.ic_playlist_add
                            }
                        }
                        else -> it.playListRes
                    }
                )
            } ?: emptyList()

        _downloadMediaItem.postValue(copyList)
    }
    /**
     * RECENT is tested on the argument and OLDEST on episodesSort; these agree because
     * episodesSort is assigned first.
     */
    fun updateEpisodesGroup(convoyEpisodesOrder: ConvoySort) {

        episodesSort = convoyEpisodesOrder
        _downloadMediaItem.postValue(
            when {
                convoyEpisodesOrder == ConvoySort.RECENT -> {
                    // Missing year, month or day count as 0, so an undated item sorts as oldest.
                    // Example: under RECENT, a 2023/5/10 release comes before 2023/5/2.
                    fullDownloadMediaItem.sortedByDescending {
                        it.mediaItem.mediaMetadata.run {
                            GregorianCalendar(
                                releaseYear ?: 0,
                                releaseMonth ?: 0,
                                releaseDay ?: 0
                            )
                        }
                    }
                }
                episodesSort == ConvoySort.OLDEST -> {
                    fullDownloadMediaItem.sortedBy {
                        it.mediaItem.mediaMetadata.run {
                            GregorianCalendar(
                                releaseYear ?: 0,
                                releaseMonth ?: 0,
                                releaseDay ?: 0
                            )
                        }
                    }
                }
                else -> fullDownloadMediaItem.sortedByDescending {
                    // PODCASTS and any other value sort by parentMediaId in descending string
                    // order. Kotlin's sort is stable, so items that share a value stay together in
                    // load order.
                    it.parentMediaId
                }
            }
        )
    }
}
