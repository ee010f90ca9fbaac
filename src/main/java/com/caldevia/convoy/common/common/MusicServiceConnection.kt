/*
 * Connects the UI to the media library service through a Media3 MediaBrowser and republishes the
 * service's state as LiveData. Construction posts empty defaults and starts an asynchronous
 * connect. Once the browser is built, it carries the PlayerListener, the library root is fetched
 * and isInitialized turns true. PlayerListener pushes the playback state, the now-playing item
 * with its metadata from the library, and a network-failure flag. BrowserListener tears everything
 * down on disconnect, including the singleton instance. Library reads and custom commands all go
 * through the browser field and fall back to an empty list, an error result or false while it is
 * null.
 */
package com.caldevia.convoy.common.common

import androidx.media3.common.MediaItem
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import com.caldevia.convoy.common.utils.LogUtils
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.MoreExecutors
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.guava.await

/**
 * Custom session command names. The helper methods below send the same strings written as
 * literals, so changing one of these values does not change what those methods send.
 */
const val COMMAND_SET_EPISODE_FULLY_PLAYED = "episode_fully_played"
const val COMMAND_UPDATE_TIME_PLAYED = "update_played_time"
const val COMMAND_UPDATE_DOWNLOADED = "update_downloaded_item"
const val COMMAND_UPDATE_FAVORITE = "update_favorite"
const val COMMAND_SUBSCRIBE_NOTIFICATIONS = "subscribe_notifications"
const val COMMAND_REMOVE_PLAYLIST_MEDIA_ITEM = "remove_playlist_media_item"
const val COMMAND_CLEAR_PLAYLIST = "clear_play_list"
const val COMMAND_MEDIA_ITEM_PLAYED = "media_item_played"
const val COMMAND_LOGOUT = "log_out"

const val GET_ITEM_URI = "get_item_uri"

/**
 * Default snapshot: idle, not set to play when ready, and duration unset, so isPlaying is false.
 */
val EMPTY_PLAYBACK_STATE: PlaybackState = PlaybackState()
/**
 * This is the same object as MediaItem.EMPTY, so this class's equality checks against EMPTY also
 * match it.
 */
val NOTHING_PLAYING: MediaItem = MediaItem.EMPTY

val EMPTY_PLAYLIST = ""


class MusicServiceConnection
/**
 * Whether this is built by injection or by getInstance, construction immediately starts connecting
 * to the service named by mServiceComponent.
 */
@Inject constructor(private val mContext: Context, private val mServiceComponent: ComponentName)  {

    // Becomes true only after the browser is connected and the library root has been fetched. It
    // is not reset by release or by a failed reconnect.
    var isInitialized: Boolean = false
        private set
    // Null until the connect coroutine finishes, and null again after release. Every library call
    // and command checks it first.
    private var browser : MediaBrowser? = null
    // Each LiveData below starts from an empty value posted in init and is then fed by the connect
    // coroutine and the listeners. postValue lets those posts come from any thread.
    val rootMediaItem = MutableLiveData<MediaItem>()
    val playbackState = MutableLiveData<PlaybackState>()
    val nowPlaying = MutableLiveData<MediaItem>()
    // Set to true by network-related I/O playback errors, and back to false once the player
    // reports any state other than idle.
    val networkFailure = MutableLiveData<Boolean>()


    // Exposes the browser as a Player for transport controls. It is null before connecting and
    // after release.
    val player: Player?
        get() = browser

    private val playerListener = PlayerListener()
    private val coroutineContext: CoroutineContext = Dispatchers.Main
    // Uses the Main dispatcher for the connect work. SupervisorJob keeps one failed launch from
    // cancelling the scope, so initAfterKill can launch again. The handler logs failures such as a
    // rejected connection instead of letting them crash.
    private val scope = CoroutineScope(coroutineContext + SupervisorJob() + CoroutineExceptionHandler { _, e ->
        LogUtils.d("***MUSIC-CONNECTION***", "CONNECTION FAILED $e")
    })

    // Posts placeholders first so observers see empty values rather than nothing. Because
    // postValue dispatches later, values posted afterwards by the connect coroutine replace these.
    init {
        rootMediaItem.postValue(MediaItem.EMPTY)
        playbackState.postValue(EMPTY_PLAYBACK_STATE)
        nowPlaying.postValue(NOTHING_PLAYING)
        networkFailure.postValue(false)
        LogUtils.d("***MUSIC-CONNECTION***", "INIT MUSIC CONNECTION")
        initMusicServiceConnection()

    }

    // Starts a fresh connect on this same object, building a new browser through the same path as
    // construction.
    fun initAfterKill() {
        LogUtils.d("***MUSIC-CONNECTION***", "INIT MUSIC CONNECTION")
        initMusicServiceConnection()
    }


    private fun initMusicServiceConnection(){
    // Runs on Main. Each await suspends without blocking, and any failure ends the launch before
    // browser is assigned.
    scope.launch {
            val browserFuture =
                MediaBrowser.Builder(
                    mContext,
                    SessionToken(mContext, mServiceComponent)
                ).setListener(BrowserListener())
                    .buildAsync()

            val newBrowser = browserFuture.await().apply { addListener(playerListener) }
            browser = newBrowser
            LogUtils.d("***MUSIC-CONNECTION***", "BROWSER CREATED")
            // Requests the root with no params. A root result without a value posts null to
            // rootMediaItem.
            rootMediaItem.postValue(newBrowser.getLibraryRoot(null).await().value)
            // Picks up an item that was already current when the connection was made, before any
            // transition event reports it.
            newBrowser.currentMediaItem?.let { nowPlaying.postValue(it) }
            // Set last, so true means every await above completed.
            isInitialized = true
            LogUtils.d("***MUSIC-CONNECTION***", "LAUNCH FINISHED")
        }
    }

    // Requests the children of parentId as one page (page 0, up to 10000 items). Returns an empty
    // list when there is no browser or the result has no value. The user and loading flags travel
    // to the service as LibraryParams extras.
    suspend fun getChildren(
        parentId: String,
        userToken: String,
        userUUID: String,
        loadLocal: Boolean,
        userIsActive: Boolean
    ): ImmutableList<MediaItem> {
        LogUtils.d("***MUSIC-CONNECTION***", "get children parent id $parentId")


        val libraryParams = LibraryParams.Builder().apply {
            setExtras(
                Bundle().apply {
                    putString("user_token", userToken)
                    putString("user_uuid", userUUID)
                    putBoolean("load_local", loadLocal)
                    putBoolean("user_is_active", userIsActive)
                }
            )
        }.build()

        LogUtils.d("***MUSIC-CONNECTION***", "browser", browser)
        return browser?.getChildren(
            parentId,
            0,
            10000,
            libraryParams
        )?.await()?.value ?: ImmutableList.of<MediaItem>()
    }

    // Returns Success only when the result code is RESULT_SUCCESS and a value is present. A value
    // with another code, or a success code without a value, becomes Error with the result's own
    // code. A missing browser or a null result gives Error(-3).
    suspend fun getChildrenById(mediaItemId: String): GetItemResult {
        return browser?.getItem(mediaItemId)?.await()?.let { result ->
            result.value?.takeIf { result.resultCode == LibraryResult.RESULT_SUCCESS }
                ?.let { GetItemResult.Success(it) }
                ?: GetItemResult.Error(result.resultCode)
        } ?: GetItemResult.Error(-3)
    }

    // Sends the command and only logs its reply. Returns whether the command was actually sent.
    suspend fun sendCommand(command: String, parameters: Bundle?) =
        sendCommand(command, parameters) { resultCode, _ -> LogUtils.d("***LOCAL-CONFIG***", "response $resultCode")}

    // Passes the service's result code and extras to resultCallback. The callback does not run if
    // the browser is missing or disconnected, or if no result arrives.
    suspend fun getItemUri(command: String, parameters: Bundle?, resultCallback: (Int, Bundle) -> Unit){
        sendCommand(command, parameters) { resultCode, extras ->
            resultCallback(resultCode, extras)
        }
    }

    suspend fun updateDownload(mediaItemId: String, isDownloaded: Boolean) {
        sendCommand("update_downloaded_item", Bundle().apply {
            putString("media_id", mediaItemId)
            putBoolean("is_downloaded", isDownloaded)
        }) { _, _ -> LogUtils.d("***MUSIC-CONNECTION***", "UPDATE EPISODE DONE")
        }
    }

    suspend fun clearPlaylist() {
        sendCommand("clear_play_list", null) {
                _, _ -> LogUtils.d("***MUSIC-CONNECTION***", "CLEAR PLAYLIST")
        }
    }

    suspend fun removePlaylistMediaItem(mediaItem: MediaItem) {
        sendCommand("remove_playlist_media_item", Bundle().apply {
            putString("media_id", mediaItem.mediaId)
        }) { _, _ -> LogUtils.d("***MUSIC-CONNECTION***", "REMOVE ITEM FROM PLAYLIST")}
    }

    suspend fun updateFavorite(apiToken : String, mediaItem: MediaItem){
        // Sends the favorite flag exactly as found in the item's metadata extras, without
        // inverting it. An item without extras sends false.
        val isFavorite = mediaItem.mediaMetadata.extras?.getBoolean("is_favorite") ?: false
        sendCommand("update_favorite", Bundle().apply {
            putString("media_id", mediaItem.mediaId)
            putString("api_token", apiToken)
            putBoolean("is_favorite", isFavorite)
        }) { _, _ -> LogUtils.d("***MUSIC-CONNECTION***", "UPDATE FAVORITE")}
    }


    suspend fun subscribeNotifications(mediaItem: MediaItem){
        // As in updateFavorite, the flag is read from the item's extras and sent unchanged,
        // defaulting to false.
        val notificationSubscription = mediaItem.mediaMetadata.extras?.getBoolean("notification_subscription") ?: false
        sendCommand("subscribe_notifications", Bundle().apply {
            putString("media_id", mediaItem.mediaId)
            putBoolean("notification_subscription", notificationSubscription)
        }) { _, _ -> LogUtils.d("***MUSIC-CONNECTION***", "SUBSCRIBE NOTIFICATIONS")}
    }

    // Sends the media_item_played command with the caller's bundle and returns its code and extras
    // through resultCallback.
    suspend fun insertLegacyEpisodes(parameters: Bundle?, resultCallback: (Int, Bundle) -> Unit) {
        sendCommand("media_item_played", parameters) { resultCode, extras ->
            resultCallback(resultCode, extras)
        }
    }

    suspend fun updateTimePlayed(mediaItemId: String, timePlayed: Long) {
        sendCommand("update_played_time", Bundle().apply {
            putString("media_id", mediaItemId)
            putLong("time_played", timePlayed)
        }) { _, _ ->
            LogUtils.d("***MUSIC-CONNECTION***", "UPDATE TIME PLAYED")}
    }

    suspend fun updateEpisodeFullyPlayed(mediaItemId: String) {
        sendCommand("episode_fully_played", Bundle().apply {
            putString("media_id", mediaItemId)
        })  { resultCode, extras ->
            LogUtils.d("***MUSIC-CONNECTION***", "UPDATE TIME PLAYED")
        }
    }

    suspend fun logOut(){
        // Cleared before sending, so observers drop the current item even when the command is
        // skipped because no browser is connected.
        nowPlaying.postValue(MediaItem.EMPTY)
        sendCommand("log_out", null) { _, _ ->  LogUtils.d("***MUSIC-CONNECTION***", "LOGOUT DONE")}
    }

    // Shared path for every custom command. With no connected browser it returns false without
    // calling resultCallback. Otherwise it awaits the SessionResult and returns true, invoking the
    // callback only if a result arrived.
    private suspend fun sendCommand(command: String, parameters: Bundle?, resultCallback: (Int, Bundle) -> Unit) : Boolean {
        if (browser == null || browser?.isConnected == false) return false
        LogUtils.d("***LOCAL-CONFIG***", "send command  $command")
        // A null bundle becomes an empty one. The same bundle serves as both the command's extras
        // and the call's arguments.
        val extras = parameters ?: Bundle()

        browser?.sendCustomCommand(SessionCommand(command, extras), extras)?.await()?.let {
            LogUtils.d("***LOCAL-CONFIG***", "RESULT CODE  ${it.resultCode} EXTRAS ${it.extras}")
            resultCallback(it.resultCode, it.extras)
        }

        return true
    }

    // Runs on disconnect: posts empty root and now-playing values, detaches and releases the
    // browser, and clears the singleton so the next getInstance builds a new connection.
    // isInitialized and playbackState keep their last values.
    private fun release() {
        LogUtils.d("***BROWSER-LISTENER***", "POST VALUE")
        rootMediaItem.postValue(MediaItem.EMPTY)

        nowPlaying.postValue(NOTHING_PLAYING)
        LogUtils.d("***BROWSER-LISTENER***", "UPDATE ROOT AND NOW")

        if (browser != null) {
            browser?.removeListener(playerListener)
            browser?.release()
            browser = null
            LogUtils.d("***BROWSER-LISTENER***", "CLEAR BROWSE")
        }
        LogUtils.d("***REMOVE-OBSERVERS***", "RELEASE")
        instance = null
        LogUtils.d("***BROWSER-LISTENER***", "INSTANCE NULL")
    }
    // Snapshots the player's state, playWhenReady and duration. Duration is C.TIME_UNSET while it
    // is unknown.
    private fun updatePlaybackState(player: Player) {
        LogUtils.d("***PLAYBACK-STATE***", "update playback state: ", player.playbackState)
        this.playbackState.postValue(PlaybackState(player.playbackState, player.playWhenReady, player.duration))
    }

    // Publishes the current item with its metadata replaced by the metadata that the library's
    // getItem returns for the same media id.
    private fun updateNowPlaying(player: Player) {
        val currentItem = player.currentMediaItem ?: MediaItem.EMPTY
        // Nothing is posted when no item is current, so nowPlaying keeps its previous value.
        if (currentItem == MediaItem.EMPTY) return
        val resultFuture = browser!!.getItem(currentItem.mediaId)
        // The listener runs on whichever thread completes the future, so get() returns without
        // waiting, and postValue hands the item to the main thread. A result without a value posts
        // nothing.
        resultFuture.addListener({
            resultFuture.get().value?.let {
                nowPlaying.postValue(currentItem.buildUpon().setMediaMetadata(it.mediaMetadata).build())
            }
        }, MoreExecutors.directExecutor())
    }

    // Returns false when no browser exists, and also when one exists but is no longer connected.
    fun isBrowserConnected(): Boolean {
        if (browser != null){
            return browser!!.isConnected
        }

        return false
    }

    private inner class BrowserListener: MediaBrowser.Listener{

        /**
         * Any disconnect triggers release, which also clears the singleton instance.
         */
        override fun onDisconnected(controller: MediaController) {
            LogUtils.d("***BROWSER-LISTENER***","on disconnected")
            release()
        }

        override fun onChildrenChanged(
            browser: MediaBrowser,
            parentId: String,
            itemCount: Int,
            params: LibraryParams?
        ) {
            LogUtils.d("***BROWSER-LISTENER***","on children change $parentId")
            super.onChildrenChanged(browser, parentId, itemCount, params)
        }
    }

    private inner class PlayerListener : Player.Listener {

        /**
         * One call can carry several events, and each group below is checked on its own. For
         * example, a media item transition updates both the playback state and now playing.
         */
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) ||
                events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) ||
                events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION) ) {
                updatePlaybackState(player)
                // For example, after a connection timeout the flag stays true until the player
                // reports buffering, ready or ended.
                if (player.playbackState != Player.STATE_IDLE){
                    networkFailure.postValue(false)
                }
            }

            if (events.contains(Player.EVENT_MEDIA_METADATA_CHANGED) ||
                events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION) ||
                events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)
            ) {
                updateNowPlaying(player)
            }
        }

        // I/O errors that point to a network problem flag a network failure
        override fun onPlayerErrorChanged(error: PlaybackException?) {
            // A null error, as when an error is cleared, matches none of these codes, so the flag
            // is reset only through onEvents.
            if (error?.errorCode in listOf(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
                    PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
                    PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED,
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT)
            ) {
                networkFailure.postValue(true)
            }
        }
    }

    companion object {
        /**
         * Volatile plus the synchronized second check make concurrent first calls share one
         * instance. The context and serviceComponent arguments are used only when no instance
         * exists, including after release has cleared it.
         */
        @Volatile
        private var instance : MusicServiceConnection? = null

        fun getInstance(
            context: Context,
            serviceComponent: ComponentName
        ) = instance ?: synchronized(this) {
            instance ?: MusicServiceConnection(
                context,
                serviceComponent
            ).also { instance = it }
        }


    }
}
