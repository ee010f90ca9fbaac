/*
 * Backs the main activity's playback and queue screens. Clicks become calls on the media player
 * held by MusicServiceConnection, and an observable list of queued items is kept for the UI. Queue
 * order, play positions and download flags are saved through EpisodesRepository and the
 * connection. The UI list and the player's queue are kept in step by hand: the player normally
 * carries one leading entry, the current item, that the list omits, so list index i matches player
 * index i + 1. Playback is gated by a "can_play" flag in each item's extras, and blocked items are
 * reported through canPlayUiState.
 */
package com.caldevia.convoy.v3.ui.home

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.caldevia.convoy.R
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.data.database.model.Playlist
import com.caldevia.convoy.common.data.repository.common.EpisodesRepository
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.login.LoginBottomSheet
import com.caldevia.convoy.v3.ui.login.LoginBottomSheetCallback
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheet
import com.caldevia.convoy.v3.ui.utils.UiStates.SubscriptionPlayerUiState
import com.caldevia.convoy.v3.utils.LoginMethod
import com.caldevia.convoy.v3.utils.models.MediaItemData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

private const val TAG = "MainActivityViewModel"


/**
 * Hilt supplies the connection and the repository. LiveFragment takes this model with
 * activityViewModels, so one instance is shared at activity scope and its state outlives any
 * single fragment view.
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val musicServiceConnection: MusicServiceConnection,
    private val episodesRepository: EpisodesRepository
) : ViewModel() {

    /**
     * Starts at InitialState. playMedia and playVideo set it when an item is blocked, and the UI
     * answers through canPlayCancelByTheUser or canPlayIsPlayable. As a StateFlow it emits only
     * when the new state differs by equals from the current one, and each new collector gets the
     * current state at once.
     */
    private val _canPlayUiState = MutableStateFlow<SubscriptionPlayerUiState>(SubscriptionPlayerUiState.InitialState)
    val canPlayUiState: StateFlow<SubscriptionPlayerUiState> = _canPlayUiState

    /**
     * Queue entries shown in the UI, without the item now playing. Every change is posted, so
     * reading value right after a post may still return the old list.
     */
    private val _playlistMediaItems = MutableLiveData<List<MediaItemData>>()
    val playlistMediaItems: LiveData<List<MediaItemData>> = _playlistMediaItems

    /**
     * Carries the entry last removed by removeItemFromPlaylist, posted after the connection has
     * dropped it.
     */
    private val _removeMediaItemFromPlaylist = MutableLiveData<MediaItemData>()
    val removeMediaItemFromPlaylist: LiveData<MediaItemData> = _removeMediaItemFromPlaylist

    /**
     * Media id posted by updateDownloadItem only when an item is marked as not downloaded.
     */
    private val _removeDownloadMediaId = MutableLiveData<String>()
    val removeDownloadMediaId: LiveData<String> = _removeDownloadMediaId

    /**
     * Video id that playVideo asks the UI to open; clearVideoId overwrites it.
     */
    private val _playVideoById = MutableLiveData<String>()
    val playVideoById: LiveData<String> = _playVideoById

    /**
     * Runs on every now-playing change from the connection and drops the entry with exactly that
     * media id from the UI list, so an id that differs only by a "pl-" prefix stays. With no list
     * yet it posts an empty one. It is declared above init because init registers it, and
     * initializers run in declaration order.
     */
    private val nowPlayingObserver = Observer<MediaItem> {
            LogUtils.d("***MAIN-VM***", "CURRENT MEDIA ID ${it.mediaId} SIZE ${_playlistMediaItems.value?.size}")
            val newPlaylist = _playlistMediaItems.value?.filter { data ->
                LogUtils.d("***MAIN-VM***", "COMPARE MEDIA ID ${data.mediaItem.mediaId}")
                data.mediaItem.mediaId != it.mediaId
            } ?: listOf()
            LogUtils.d("***MAIN-VM***", "SIZE AFTER ${newPlaylist.size}")
            _playlistMediaItems.postValue(newPlaylist)
    }

    /**
     * observeForever has no lifecycle owner, so onCleared must remove the observer. initAfterKill
     * is called only when the connection reports it was initialized but its browser is not
     * connected; a connection that was never initialized is left alone.
     */
    init {
        musicServiceConnection.nowPlaying.observeForever(nowPlayingObserver)
        LogUtils.d("***MUSIC-CONNECTION***", "INIT - ", musicServiceConnection.isBrowserConnected())
        LogUtils.d("***MUSIC-CONNECTION***", "INIT - ", musicServiceConnection.isInitialized)
        if (!musicServiceConnection.isBrowserConnected() && musicServiceConnection.isInitialized) {
            musicServiceConnection.initAfterKill()
        }
    }

    /**
     * Removes the forever observer so the connection's LiveData no longer holds this ViewModel
     * after it is cleared.
     */
    override fun onCleared() {
        LogUtils.d("***REMOVE-OBSERVERS***", "MAIN ACTIVITY")
        musicServiceConnection.nowPlaying.removeObserver(nowPlayingObserver)
        super.onCleared()
    }

    /**
     * Passes the connection's root item through but skips MediaItem.EMPTY. When the switchMap
     * function returns null, the result has no backing source, so it keeps its previous value
     * instead of emitting the empty item.
     */
    val rootMediaItem: LiveData<MediaItem> =
        musicServiceConnection.rootMediaItem.switchMap { rootMediaItem ->
            if (rootMediaItem != MediaItem.EMPTY) {
                MutableLiveData(rootMediaItem)
            } else {
                null
            }
        }

    /**
     * A null token is ignored, so this never clears userToken. The value is posted, so it reaches
     * observers on the main thread later and the method may be called from any thread.
     */
    fun updateUserToken(newUserToken: String?) {
        newUserToken?.let {
            userToken.postValue(it)
            LogUtils.d("***MAIN-VM***", "TOKEN $newUserToken UPDATED ${rootMediaItem.value}")
        }
    }

    /**
     * Starts at null. It must stay above userTokenAndRootMediaItem, whose initializer adds it as a
     * source, because properties initialize top to bottom.
     */
    val userToken = MutableLiveData<String?>(null)

    /**
     * Counter raised by clearPlayList, so each clear posts a new number that observers can react
     * to.
     */
    private val _clearPlaylistAction = MutableLiveData<Int>()
    val clearPlaylistAction: LiveData<Int> = _clearPlaylistAction

    /**
     * Fetches the stored playlist children for the user held in the store and syncs both the
     * player queue and the UI list. If the store has no token or no UUID, the result is null and
     * an empty list is posted.
     */
    fun loadPlaylist(newUserToken: String?) {
        viewModelScope.launch {
            LogUtils.d("***MAIN-VM***", "PLAY LIST LOADING START")
            val result = store.state.userState.userToken?.let {
                store.state.userState.userUUID?.let { userUUID ->
                    musicServiceConnection.getChildren(
                        "__PLAYLIST__",
                        it,
                        userUUID,
                        false,
                        store.state.userState.hasValidSubscription
                    )
                }
            }

            LogUtils.d("***MAIN-VM***", "PLAY LIST SIZE IS ${result?.size}")

            val newPlaylist = result?.toMutableList() ?: mutableListOf()

            // Each loaded item becomes a UI entry with the playlist icons, a download icon taken
            // from its "is_downloaded" extra, and its optional "video_id" extra.
            val tempPlaylistMediaItems = result?.map { mediaItem ->
                val downloadRes = getDownloadResourceFromMediaId(mediaItem)
                val videoId = mediaItem.mediaMetadata.extras?.getString("video_id")
                MediaItemData(
                    mediaItem,
                    R.drawable.ic_play_circle_filled,
                    "__PLAYLIST__",
                    R.drawable.ic_on_playlist,
                    downloadRes,
                    null,
                    false,
                    videoId
                )
            }?.toMutableList() ?: mutableListOf()

            // Example: loading [A, B, C] while the player holds 1 item replaces the queue with [A,
            // B, C] from index 0 and posts all three; nowPlayingObserver later drops the playing
            // entry. With 4 player items, the else branch treats A as the player's leading entry
            // and posts [B, C].
            if (newPlaylist.size > 0 && (musicServiceConnection.player?.mediaItemCount ?: 0) < newPlaylist.size) {
                musicServiceConnection.player?.setMediaItems(newPlaylist, 0, C.TIME_UNSET)
                _playlistMediaItems.postValue(tempPlaylistMediaItems)
            } else {
                val updatePlaylist = (if (newPlaylist.size > 0) {
                    // removeAt(0) would throw on an empty list, so the first entry is dropped only
                    // when something was loaded.
                    tempPlaylistMediaItems.removeAt(0)
                    tempPlaylistMediaItems
                } else {
                    tempPlaylistMediaItems
                }).toMutableList()

               _playlistMediaItems.postValue(updatePlaylist)
            }
        }
    }

    /**
     * Clicks always pass pauseThenPlaying = true, so clicking the item that is playing pauses it.
     */
    fun mediaItemClicked(clickedItem: MediaItemData, comesFromVideo: Boolean) {
        playMedia(clickedItem.mediaItem, comesFromVideo, true)
    }

    /**
     * Looks the episode up in the store; an unknown id does nothing. Only a subscription episode,
     * for a user without a valid subscription, reaches the payment flow, and only when the context
     * is an AppCompatActivity, whose fragment manager the sheets need. Every other case only logs.
     */
    fun episodePlayPauseClicked(episodeId: String, context: Context) {
        val episodesDetail = store.state.episodesState.episodes[episodeId]
        LogUtils.d("***PLAYERSTATE***", episodesDetail)
        episodesDetail?.let {
            if (!store.state.userState.hasValidSubscription && it.subscription) {
                if (context is AppCompatActivity) {
                    showPayment(context)
                }
            } else {
                LogUtils.d("***PLAYERSTATE***", "CAN PLAY")
            }
        }
    }

    /**
     *  Shows the payment sheet, asking anonymous users to log in first
     */
    private fun showPayment(context: AppCompatActivity) {
        // The login sheet's callback opens payment only when login reports success; any other
        // outcome ends the flow there.
        if (store.state.userState.loginMethod == LoginMethod.ANONYMOUS) {
            val loginBottomSheet = LoginBottomSheet.newInstance(
                showPayment = true,
                loginTitleMessage = R.string.log_in_for_continue,
                subscribe = false)
            loginBottomSheet.callback = object : LoginBottomSheetCallback {
                override fun onLoginSuccess(isLoggedIn: Boolean) {
                    if (isLoggedIn) {
                        showPaymentSheet(context)
                    }
                }
            }
            loginBottomSheet.show(context.supportFragmentManager, "LOGIN_BOTTOM_SHEET")
        } else {
            showPaymentSheet(context)
        }
    }

    /**
     * Chooses between blocking the item, toggling the current item in place, and starting a
     * rebuilt queue with the clicked item first. The queue rebuild runs in a coroutine that saves
     * the new order and then starts playback unless comesFromVideo is set. A null player skips
     * everything after the can_play check.
     */
    fun playMedia(
        mediaItem: MediaItem,
        comesFromVideo: Boolean,
        pauseThenPlaying: Boolean = true
    ) {
        // Missing extras count as not playable.
        val canPlay = mediaItem.mediaMetadata.extras?.getBoolean("can_play") ?: false
        if (!canPlay) {
            // Users signed in with a real login method are sent to the subscription view; NONE or
            // ANONYMOUS users get the login view first. Nothing else happens for a blocked item.
            if (store.state.userState.loginMethod != LoginMethod.NONE &&
                store.state.userState.loginMethod != LoginMethod.ANONYMOUS) {
                _canPlayUiState.value = SubscriptionPlayerUiState.ShowSubscriptionView(mediaItem)
            } else {
                _canPlayUiState.value = SubscriptionPlayerUiState.ShowLoginView(mediaItem)
            }
            return
        }

        val currentMusicItem = musicServiceConnection.nowPlaying.value
        musicServiceConnection.player?.apply {
            // Any state but STATE_IDLE (buffering, ready or ended) counts as prepared.
            val isPrepared = playbackState != Player.STATE_IDLE
            LogUtils.d("***PLAYER-STATE***",
                "isPrepared $isPrepared",
                "media id playing ${mediaItem.mediaId}",
                "is prepared ${currentMusicItem?.mediaId}")

            if (isPrepared) {
                // Ids are compared without the "pl-" prefix, so "pl-42" and "42" count as the same
                // item.
                val currentMediaId = mediaItem.mediaId.removePrefix("pl-")
                val preparedMediaId = currentMusicItem?.mediaId?.removePrefix("pl-")

                if (currentMediaId == preparedMediaId) {
                    if (isPlaying) {
                        if (pauseThenPlaying) {
                            // The position is read as an argument before the coroutine first
                            // suspends. viewModelScope dispatches on Main.immediate, so on the
                            // main thread it is read before pause() below runs.
                            currentMediaItem?.mediaId?.let { mediaId ->
                                viewModelScope.launch {
                                    musicServiceConnection.updateTimePlayed(
                                        mediaId,
                                        currentPosition
                                    )
                                }
                            }
                            pause()
                        }
                    } else {
                        // Resumes only when play/pause is an available command and the player is
                        // not already set to play. The saved position for the bare id is fetched
                        // and applied before play().
                        val canPlay = availableCommands.contains(Player.COMMAND_PLAY_PAUSE)
                        if (canPlay && !playWhenReady) {
                            //only play when not coming from the video view
                            if (!comesFromVideo) {
                                viewModelScope.launch {
                                    val currentPosition = episodesRepository.getEpisodePlayPosition(mediaItem.mediaId.removePrefix("pl-"))
                                    LogUtils.d("***PLAYER-POSITION***", "1 current position $currentPosition media id ${mediaItem.mediaId}")
                                    this@apply.seekTo(currentPosition)
                                    this@apply.play()
                                }
                            }
                        } else if (playbackState == Player.STATE_ENDED) {
                            // An ended item is rewound with seekTo(C.TIME_UNSET), which goes to
                            // the item's default position, without calling play.
                            seekTo(C.TIME_UNSET)
                        } else {
                            LogUtils.d(
                                "***PLAYER-STATE***",
                                "Playable item clicked but neither play nor pause are enabled! " +
                                        "(mediaId=${mediaItem.mediaId})"
                            )
                        }
                    }
                    // Returning here stops a click on the current item from rebuilding the queue.
                    return
                }
            }

            // Runs for a different item or an idle player. It reads the stored playlist, saves the
            // current item's position if it is playing, rebuilds both lists, saves the order and
            // starts playback.
            viewModelScope.launch {

                val oldPlaylist = episodesRepository.getPlaylist()
                // Whether the clicked item was already in the stored playlist; this decides the
                // flag written for it further down.
                val isOnPlaylist = oldPlaylist.firstOrNull {
                    it.episodeId.removePrefix("pl-") == mediaItem.mediaId.removePrefix("pl-")
                } != null
                LogUtils.d("***PLAYLIST***", "old playlist is $oldPlaylist")
                LogUtils.d("***PLAYLIST***", "old playlist filtered ${oldPlaylist.filter { it.isOnPlaylist }}")
                var currentIsOnPlaylist = false
                val currentItem = this@apply.currentMediaItem
                val currentMediaItemId = currentItem?.mediaId
                // currentIsOnPlaylist stays false when the player has no current item.
                if (currentItem != null && currentMediaItemId != null) {

                    if (this@apply.isPlaying) {
                        episodesRepository
                            .updateEpisodePlayingPosition(this@apply.currentPosition, currentMediaItemId.removePrefix("pl-"))
                    }

                    LogUtils.d("***PLAYLIST***", "current item $currentMediaItemId")
                    currentIsOnPlaylist = oldPlaylist.firstOrNull {
                        it.episodeId.removePrefix("pl-") == currentMediaItemId.removePrefix("pl-")
                    } != null
                }
                // The UI list without the clicked item, so the item is not listed while it plays.
                val newPlaylist = _playlistMediaItems.value?.filter {
                    it.mediaItem.mediaId.removePrefix("pl-") != mediaItem.mediaId.removePrefix("pl-")
                } ?: listOf()
                val updatePlaylist = newPlaylist.toMutableList()
                val playerPlaylistItems =
                    updatePlaylist.map { mediaItemPlaylist -> mediaItemPlaylist.mediaItem }
                        .toMutableList()
                // A current item that is in the stored playlist goes back to the front of both
                // lists, so switching items keeps it queued.
                if (currentIsOnPlaylist) {
                    LogUtils.d("***PLAYLIST***", "current is on playlist ${this@apply.currentMediaItem}")
                    // Inside this block mediaItem shadows the parameter and refers to the player's
                    // current item.
                    val mediaItem = this@apply.currentMediaItem!!
                    val downloadRes = getDownloadResourceFromMediaId(mediaItem)
                    val videoId = mediaItem.mediaMetadata.extras?.getString("video_id")
                    val currentMediaItemData =
                        MediaItemData(mediaItem,
                            R.drawable.ic_play_circle_filled,
                            "__PLAYLIST__",
                            R.drawable.ic_on_playlist,
                            downloadRes,
                            null,
                            false,
                            videoId)
                    updatePlaylist.add(0, currentMediaItemData)
                    playerPlaylistItems.add(0, mediaItem)
                }
                // Posted before the player changes; the list includes the current item re-added
                // above.
                _playlistMediaItems.postValue(updatePlaylist)

                // The clicked item goes first in the player's queue unless it already is the
                // current item and the stored playlist is non-empty. Example: list [A, B], current
                // X in the stored playlist, click B (not stored): the list becomes [X, A] and the
                // player queue [B, X, A].
                if (this@apply.currentMediaItem?.mediaId?.removePrefix("pl-") != mediaItem.mediaId.removePrefix("pl-")) {
                    playerPlaylistItems.add(0, mediaItem)
                } else if (oldPlaylist.isEmpty()) {
                    playerPlaylistItems.add(0, mediaItem)
                }

                // Each queue entry is saved with its index. The clicked item gets false when it
                // was not in the stored playlist, and every other entry gets true. For the example
                // above: B 0 false, X 1 true, A 2 true.
                val newPlayList = playerPlaylistItems.mapIndexed { index, playlistItem ->
                    if (playlistItem.mediaId == mediaItem.mediaId && !isOnPlaylist) {
                        Playlist(mediaItem.mediaId.removePrefix("pl-"), index, false)
                    } else {
                        Playlist(playlistItem.mediaId.removePrefix("pl-"), index, true)
                    }
                }
                
                LogUtils.d("***PLAYLIST***", "new playlist is : $newPlayList")

                episodesRepository.updatePlaylistItems(newPlayList)

                if (comesFromVideo) {
                    //do not play if I come from the video view
                    return@launch
                }

                // Starts the rebuilt queue at index 0 from the clicked item's saved position.
                // prepare() is called because the player may have been idle.
                val updateCurrentPosition = episodesRepository.getEpisodePlayPosition(mediaItem.mediaId.removePrefix("pl-"))
                LogUtils.d("***PLAYER-POSITION***", "2 current position $updateCurrentPosition media id ${mediaItem.mediaId}")
                this@apply.setMediaItems(playerPlaylistItems, 0, C.TIME_UNSET)
                this@apply.seekTo(0, updateCurrentPosition)
                this@apply.prepare()
                this@apply.play()

            }
        }
    }

    /**
     * Uses the same "can_play" gate as playMedia, then pauses audio and posts the video id. An
     * item without a video id leaves the audio paused and posts nothing.
     */
    fun playVideo(mediaItem: MediaItemData) {
        val canPlay = mediaItem.mediaItem.mediaMetadata.extras?.getBoolean("can_play") ?: false
        if (!canPlay) {
            if (store.state.userState.loginMethod != LoginMethod.NONE &&
                store.state.userState.loginMethod != LoginMethod.ANONYMOUS) {
                _canPlayUiState.value = SubscriptionPlayerUiState.ShowSubscriptionView(mediaItem.mediaItem)
            } else {
                _canPlayUiState.value = SubscriptionPlayerUiState.ShowLoginView(mediaItem.mediaItem)
            }
            return
        }

        musicServiceConnection.player?.pause()
        mediaItem.videoId?.let {
            _playVideoById.postValue(it)
        }
    }

    /**
     * Skips by the player's own seek-forward increment.
     */
    fun forwardPlayer() {
        musicServiceConnection.player?.seekForward()
    }

    /**
     * Seeks within the current item to an absolute position in milliseconds.
     */
    fun forwardPlayerTo(to: Long) {
        LogUtils.d("***PLAYER-POSITION***", "3 current position $to")
        musicServiceConnection.player?.seekTo(to)
    }

    /**
     * Pauses while the seek bar is dragged; stopMovingSeekBar resumes playback.
     */
    fun startMovingSeekBar() {
        musicServiceConnection.player?.pause()
    }

    /**
     * Records seekPosition as the time played for the current item, then resumes. It records the
     * position but does not seek the player.
     */
    fun stopMovingSeekBar(seekPosition: Long) {
        viewModelScope.launch {
            musicServiceConnection.player?.let { mediaPlayer ->
                mediaPlayer.currentMediaItem?.mediaId?.let { mediaId ->
                    musicServiceConnection.updateTimePlayed(mediaId, seekPosition)
                }
            }
            musicServiceConnection.player?.play()
        }
    }

    /**
     * Skips back by the player's own seek-back increment.
     */
    fun backwardPlayer() {
        musicServiceConnection.player?.seekBack()
    }

    /**
     * Toggles whether an item is queued. A listed item (prefix ignored) is removed from the list,
     * and the player's tail from its slot on is rebuilt. An unlisted item is added to the end of
     * both with the play icon. Example: list [A, B, C], player [X, A, B, C], toggle B: index 1 and
     * list [A, C]; the count 4 > 2, so items from slot 2 on go, leaving [X, A], and [C] is added
     * back, giving [X, A, C].
     */
    fun updatePlayList(item: MediaItemData) {
        val player = musicServiceConnection.player ?: return
        val currentItem = _playlistMediaItems.value?.firstOrNull {it.mediaItem.mediaId.removePrefix("pl-") == item.mediaItem.mediaId.removePrefix("pl-")}
        val newList = _playlistMediaItems.value?.toMutableList() ?: mutableListOf()
        LogUtils.d("***MAIN-VM***", "CURRENT INDEX = $newList")
        val index = newList.indexOf(currentItem)
        LogUtils.d("***MAIN-VM***",
            "PLAYLIST CURRENT INDEX = $index CURRENT SIZE = ${newList.size} PLAYLIST SIZE = ${player.mediaItemCount}")
        if (currentItem != null) {
            newList.remove(currentItem)
            // subList is a view of newList after the removal and holds the entries that followed
            // the removed one.
            val updatedPlaylist = newList.subList(index, newList.size)
            // When the player holds more items than the shortened list, removal starts one slot
            // later to keep the leading entry.
            if (player.mediaItemCount > newList.size) {
                player.removeMediaItems(index + 1, player.mediaItemCount)
            } else {
                player.removeMediaItems(index, player.mediaItemCount)
            }
            LogUtils.d("***MAIN-VM***", "PLAYLIST = ${updatedPlaylist.size}")
            player.addMediaItems(updatedPlaylist.map { mediaItemData ->  mediaItemData.mediaItem })
        } else {
            player.addMediaItem(item.mediaItem)
            newList.add(item.copy(playbackRes = R.drawable.ic_play_circle_filled))
        }
        _playlistMediaItems.postValue(newList)

        // The stored playlist gets the same toggle: the entry is removed if present, otherwise
        // added with a position equal to the current size, so it goes last.
        viewModelScope.launch {
            val playlist = episodesRepository.getPlaylist()
            val currentItem = playlist.firstOrNull {
                it.episodeId.removePrefix("pl-") ==  item.mediaItem.mediaId.removePrefix("pl-")
            }
            if (currentItem != null) {
                playlist.remove(currentItem)
            } else {
                playlist.add(Playlist(item.mediaItem.mediaId.removePrefix("pl-"), playlist.size))
            }
            episodesRepository.updatePlaylistItems(playlist)
            LogUtils.d("***PLAYLIST***", "playlist after $playlist")
        }
    }

    /**
     * Empties the list and keeps only the player's first item; a player with 0 or 1 items is left
     * as it is. The stored playlist is cleared through the connection in a coroutine.
     */
    fun clearPlayList() {
        val player = musicServiceConnection.player ?: return
        _playlistMediaItems.postValue(listOf())
        if (player.mediaItemCount > 1) {
            player.removeMediaItems(1, player.mediaItemCount)
        }
        viewModelScope.launch {
            musicServiceConnection.clearPlaylist()
        }
        // Starts from 0 when never set, so the first clear posts 1 and the next posts 2.
        val newValue = (_clearPlaylistAction.value ?: 0) + 1
        _clearPlaylistAction.postValue(newValue)
    }

    /**
     * Removes one entry by exact media id from the list, the player and the connection's stored
     * playlist. The player index is the list index + 1 because of the player's leading entry.
     * Example: list [A, B], remove B: index 1, so player item 2 is removed. The removed entry is
     * posted only after the connection call returns.
     */
    fun removeItemFromPlaylist(mediaItem: MediaItem) {
        LogUtils.d("***MAIN-VM***", "CURRENT INDEX = ${mediaItem.mediaId}")
        val player = musicServiceConnection.player ?: return
        val currentItem = _playlistMediaItems.value?.firstOrNull {it.mediaItem.mediaId == mediaItem.mediaId}
        val newList = _playlistMediaItems.value?.toMutableList() ?: mutableListOf()
        LogUtils.d("***MAIN-VM***", "CURRENT INDEX = ${newList.map { it.mediaItem.mediaId }}")
        LogUtils.d("***MAIN-VM***", "CURRENT INDEX = ${currentItem?.mediaItem?.mediaId}")
        val index = newList.indexOf(currentItem)
        LogUtils.d("***MAIN-VM***", "CURRENT INDEX = $index")
        currentItem?.let {
            newList.remove(it)
        }
        _playlistMediaItems.postValue(newList)
        player.removeMediaItem(index + 1)
        viewModelScope.launch {
            currentItem?.let {
                musicServiceConnection.removePlaylistMediaItem(it.mediaItem)
                _removeMediaItemFromPlaylist.postValue(it)
            }
        }
    }

    /**
     * Pairs the token with the root item. A token change, even to null, emits once a root item is
     * known; a root change emits only while the last token is non-null. The first pair appears
     * once a root item has arrived and the token has been set to a non-null value, in either
     * order.
     */
    val userTokenAndRootMediaItem: LiveData<Pair<String?, MediaItem>> = object: MediatorLiveData<Pair<String?, MediaItem>>() {
        var rootMediaItemL: MediaItem? = null
        var userTokenL: String? = null
        init {
            addSource(userToken) { token ->
                userTokenL = token
                rootMediaItemL?.let {
                    value = token to it
                }
            }
            addSource(rootMediaItem) { mediaItem ->
                rootMediaItemL = mediaItem
                userTokenL?.let {
                    value = it to mediaItem
                }
            }
        }
    }

    /**
     * Sends the "get_item_uri" command to the service with a command code and the media id in a
     * bundle. The result code and bundle are handed to the caller unchanged, on whatever thread
     * the connection calls back.
     */
    fun getMediaUri(mediaItemId: String, resultCallback: (Int, Bundle?) -> Unit) {
        viewModelScope.launch {
            val args = Bundle()
            args.putInt("custom_command", 666)
            args.putString("media_id", mediaItemId)
            musicServiceConnection.getItemUri("get_item_uri", args) { resultCode, resultData ->
                LogUtils.d("***LOCAL-CONFIG***", "code $resultCode bundle $resultData")
                resultCallback(resultCode, resultData)
            }
        }
    }

    /** Updates the download state of a playlist item. */
    fun updateDownloadItem(mediaId: String, isDownloaded: Boolean) {
        // Only items marked as not downloaded are reported on removeDownloadMediaId.
        if (!isDownloaded) {
            _removeDownloadMediaId.postValue(mediaId)
        }
        // Only the entry whose id matches, with or without the prefix, changes icon:
        // downloaded_for_offline when downloaded, download_for_offline otherwise. Other entries
        // keep theirs, and with no list an empty one is posted.
        val newMediaItem = _playlistMediaItems.value?.map {
            val downloadRes = if (it.mediaItem.mediaId.removePrefix("pl-") == mediaId.removePrefix("pl-") && isDownloaded) {
                R.drawable.downloaded_for_offline
            } else if (it.mediaItem.mediaId.removePrefix("pl-") == mediaId.removePrefix("pl-") && !isDownloaded) {
                R.drawable.download_for_offline
            } else {
                it.downloadRes
            }
            it.copy(downloadRes = downloadRes)
        } ?: listOf()
        _playlistMediaItems.postValue(newMediaItem)
        // Saved through the connection after the UI list is updated.
        viewModelScope.launch {
            musicServiceConnection.updateDownload(mediaId, isDownloaded)
        }
    }

    /**
     * Sets CanceledByTheUser; this value is not one LiveFragment reacts to with a reload.
     */
    fun canPlayCancelByTheUser() {
        _canPlayUiState.value = SubscriptionPlayerUiState.CanceledByTheUser
    }

    /**
     * LiveFragment reloads live items when this state is collected.
     */
    fun canPlayIsPlayable() {
        _canPlayUiState.value = SubscriptionPlayerUiState.IsPlayable
    }

    /**
     * Runs in a coroutine, and the caller is not told when it finishes.
     */
    fun markAsPlayed(episodeId: String) {
        viewModelScope.launch {
            musicServiceConnection.updateEpisodeFullyPlayed(episodeId)
        }
    }

    /**
     * Stops the player at once, before the logout on the connection runs in a coroutine.
     */
    fun logOut() {
        musicServiceConnection.player?.stop()
        viewModelScope.launch {
            musicServiceConnection.logOut()
        }
    }

    /**
     * A missing extras bundle or flag counts as not downloaded.
     */
    private fun getDownloadResourceFromMediaId(mediaItem: MediaItem): Int {
        val isDownloaded = mediaItem.mediaMetadata.extras?.getBoolean("is_downloaded") ?: false
        return if (isDownloaded) {
            R.drawable.downloaded_for_offline
        } else {
            R.drawable.download_for_offline
        }
    }

    /**
     * Called directly by showPayment or after a successful login from its login sheet.
     */
    private fun showPaymentSheet(context: AppCompatActivity) {
        val paymentBottomSheet = PaymentBottomSheet
            .newInstance(false, null, R.string.log_in_for_continue)
        paymentBottomSheet.show(context.supportFragmentManager, "PAYMENT_BOTTOM_SHEET")
    }

    /**
     * Overwrites the last video id, because LiveData hands its latest value to each new observer
     * and would otherwise deliver the old id again.
     */
    fun clearVideoId() {
        _playVideoById.postValue("")
    }
}
