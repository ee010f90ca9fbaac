/*
 * Runs the app's media3 library service around one ExoPlayer, a catalog source and a browse tree,
 * and keeps the current item in shared preferences for resumption. A browse request goes
 * onGetChildren → loadSection: the section is marked initializing, the matching load extension
 * fills musicSource, the call waits for the source to be ready, that section of browseTree is
 * rebuilt and one page of it is returned. Custom commands and resumption run as coroutines on the
 * main-thread serviceScope and reach the session as futures. All lateinit state is created in
 * onCreate and released in onDestroy, which cancels the scope last.
 */
package com.caldevia.convoy.common.media

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult

import com.caldevia.convoy.BuildConfig
import com.caldevia.convoy.common.R
import com.caldevia.convoy.common.common.COMMAND_CLEAR_PLAYLIST
import com.caldevia.convoy.common.common.COMMAND_LOGOUT
import com.caldevia.convoy.common.common.COMMAND_MEDIA_ITEM_PLAYED
import com.caldevia.convoy.common.common.COMMAND_REMOVE_PLAYLIST_MEDIA_ITEM
import com.caldevia.convoy.common.common.COMMAND_SET_EPISODE_FULLY_PLAYED
import com.caldevia.convoy.common.common.COMMAND_SUBSCRIBE_NOTIFICATIONS
import com.caldevia.convoy.common.common.COMMAND_UPDATE_DOWNLOADED
import com.caldevia.convoy.common.common.COMMAND_UPDATE_FAVORITE
import com.caldevia.convoy.common.common.COMMAND_UPDATE_TIME_PLAYED
import com.caldevia.convoy.common.common.GET_ITEM_URI
import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.network.FirestoreEpisodesListenerManager
import com.caldevia.convoy.common.data.repository.common.BannersRepository
import com.caldevia.convoy.common.data.repository.common.CategoriesRepository
import com.caldevia.convoy.common.data.repository.common.EpisodesRepository
import com.caldevia.convoy.common.data.repository.common.PodcastsRepository
import com.caldevia.convoy.common.media.downloads.DownloadUtil
import com.caldevia.convoy.common.media.library.BrowseTree
import com.caldevia.convoy.common.media.library.DOWNLOAD_TIMEOUT_SECONDS
import com.caldevia.convoy.common.media.library.JsonSource
import com.caldevia.convoy.common.media.library.MusicSource
import com.caldevia.convoy.common.media.utils.PlayerEventListener
import com.caldevia.convoy.common.media.utils.PlayerEventListenerState
import com.caldevia.convoy.common.utils.LogUtils
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "MusicService"

// MediaSession.isReleased is not accessible, so it is read via reflection.
private val MediaSession.invokeIsReleased: Boolean
    get() {
        // Any reflection failure is logged and read as "not released", so onDestroy then goes on
        // to call release itself.
        return try {
            val isReleasedMethod =
                MediaSession::class.java.getDeclaredMethod("isReleased")
            isReleasedMethod.isAccessible = true
            isReleasedMethod.invoke(this) as Boolean
        } catch (e: Exception) {
            LogUtils.d(e.message, "Couldn't check if it's released")
            false
        }
    }

/**
 * The media3 session and library service the app binds through MusicServiceConnection. It owns the
 * ExoPlayer, the catalog ([musicSource], read from Room through the repositories) and its
 * [BrowseTree], answers browsing (root, children, item) and the app's custom commands through the
 * use cases in this package, and keeps the last played item so playback can be resumed.
 */
@AndroidEntryPoint
class MusicService : Hilt_MusicService() {

    /**
     * The four repositories are set by Hilt inside super.onCreate(), so reading any of them before
     * that call throws.
     */
    @Inject
    lateinit var podcastsRepository: PodcastsRepository

    /**
     * Shared by the catalog source, the player listener and resumePlayback.
     */
    @Inject
    lateinit var episodesRepository: EpisodesRepository

    /**
     * Used only to build the catalog source in onCreate.
     */
    @Inject
    lateinit var categoriesRepository: CategoriesRepository

    /**
     * Used by loadChildren to start banner listening together with the podcast section.
     */
    @Inject
    lateinit var bannersRepository: BannersRepository

    /**
     * Filled by the load extension functions (internal so they can reach it) and searched
     * newest-last by findMediaItem; it is iterable over MediaItems.
     */
    internal lateinit var musicSource: MusicSource

    /**
     * Collects the listeners started by podcast, banner and episode loads; logout and onDestroy
     * remove them all.
     */
    internal val listenerManager = FirestoreEpisodesListenerManager()

    /**
     * Internal so resumePlayback can set and prepare items.
     */
    internal lateinit var exoPlayer: ExoPlayer

    /**
     * Holds per-section child lists; a section changes only when loadSection rebuilds it from
     * musicSource.
     */
    private lateinit var browseTree: BrowseTree

    private lateinit var mediaLibrarySession: MediaLibrarySession

    /**
     * Kept as a field so onDestroy can detach the same instance from the player.
     */
    private lateinit var playerEventListener: PlayerEventListener

    /**
     * State object shared with the player listener, which receives it in onCreate.
     */
    private val playerEventListenerState = PlayerEventListenerState()

    /**
     * Main dispatcher keeps player and session calls from coroutines on the main thread; the
     * SupervisorJob keeps one failed request from cancelling the scope for the requests after it.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Lazy because getSharedPreferences needs the service's Context, which is attached only after
     * construction; the first read happens in onCreate through loadRecentSong.
     */
    private val recentSongPreferences: SharedPreferences by lazy {
        getSharedPreferences(RECENT_SONG_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * Passed with handleAudioFocus = true below, so the player requests and gives up audio focus
     * itself.
     */
    private val convoyAudioAttributes = AudioAttributes.Builder()
        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    override fun onCreate() {
        // Hilt injects the repositories here.
        super.onCreate()

        // The source must exist before the tree that reads it; the tree also gets the saved item's
        // id, or null when nothing was saved.
        musicSource = JsonSource(podcastsRepository, episodesRepository, categoriesRepository)
        browseTree = BrowseTree(applicationContext, musicSource, loadRecentSong()?.mediaId)

        // Downloaded episodes are read from the download cache; everything else streams.
        exoPlayer = ExoPlayer.Builder(this, DownloadUtil.buildRenderersFactory(this))
            .setMediaSourceFactory(DefaultMediaSourceFactory(DownloadUtil.getDataSourceFactory(this)!!))
            .setSeekBackIncrementMs(SEEK_INCREMENT_MS)
            .setSeekForwardIncrementMs(SEEK_INCREMENT_MS)
            .setAudioAttributes(convoyAudioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            // Keeps the device awake and the network on during streaming playback.
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .build()

        // Tapping the notification opens the app's launch activity; with no launch intent, no
        // session activity is set.
        val sessionActivityPendingIntent =
            packageManager?.getLaunchIntentForPackage(packageName)?.let { sessionIntent ->
                PendingIntent.getActivity(this, 0, sessionIntent, PendingIntent.FLAG_IMMUTABLE)
            }
        // Built before the player listener because the listener's updateNotificationLayout
        // callback writes to mediaLibrarySession.
        mediaLibrarySession = MediaLibrarySession.Builder(this, exoPlayer, LibrarySessionCallback())
            .apply { sessionActivityPendingIntent?.let { setSessionActivity(it) } }
            .build()
        // The notification channel takes its name from the app's string resource.
        setMediaNotificationProvider(
            DefaultMediaNotificationProvider.Builder(this)
                .setChannelName(R.string.notification_channel)
                .build()
        )

        // The listener calls back into the service to save the current item and to switch seek
        // buttons; it is attached to the player only once everything it touches exists.
        playerEventListener = PlayerEventListener(
            this,
            serviceScope,
            exoPlayer,
            episodesRepository,
            MixpanelAPI.getInstance(this, if (BuildConfig.DEBUG) MIXPANEL_DEV_TOKEN else MIXPANEL_PROD_TOKEN, true),
            FirebaseAnalytics.getInstance(this),
            playerEventListenerState,
            ::saveRecentSongToStorage,
            ::updateNotificationLayout
        )
        exoPlayer.addListener(playerEventListener)
    }

    /**
     * Every controller gets the same single session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession =
        mediaLibrarySession

    /**
     * The current item is saved before playback is stopped and cleared, because afterwards it is
     * lost; with nothing playing, the base class then stops the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        saveRecentSongToStorage(true)
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        // Saved first, while the player still holds the current item and position.
        saveRecentSongToStorage(true)
        if (!mediaLibrarySession.invokeIsReleased) {
            mediaLibrarySession.release()
        }
        // The listener is detached before release so no further player events reach the service's
        // callbacks.
        exoPlayer.removeListener(playerEventListener)
        exoPlayer.release()
        // Listeners and pending coroutines end with the service; the base class runs last.
        listenerManager.removeAll()
        serviceScope.cancel()
        super.onDestroy()
    }

    /**
     * Remembers the current item for playback resumption (and the __RECENT__ root). Without
     * [savePosition] (after a failed load) the item is kept but resumes from its default position.
     */
    private fun saveRecentSongToStorage(savePosition: Boolean) {
        // With no current item, or one without a URI, nothing is written and the previous save
        // stays.
        val mediaItem = exoPlayer.currentMediaItem ?: return
        val uri = mediaItem.localConfiguration?.uri ?: return
        val metadata = mediaItem.mediaMetadata
        // Each key is overwritten; a null title, artist or artwork removes that key, and apply
        // writes in the background.
        recentSongPreferences.edit()
            .putString(RECENT_SONG_MEDIA_ID, mediaItem.mediaId)
            .putString(RECENT_SONG_URI, uri.toString())
            .putString(RECENT_SONG_TITLE, metadata.title?.toString())
            .putString(RECENT_SONG_ARTIST, metadata.artist?.toString())
            .putString(RECENT_SONG_ARTWORK_URI, metadata.artworkUri?.toString())
            .putLong(RECENT_SONG_POSITION, if (savePosition) exoPlayer.currentPosition else C.TIME_UNSET)
            .apply()
    }

    /** The stored item, playable as it is, or null when nothing was saved. */
    private fun loadRecentSong(): MediaItem? {
        // Only the media id decides whether an item exists; a missing URI gives an item without
        // localConfiguration.
        val mediaId = recentSongPreferences.getString(RECENT_SONG_MEDIA_ID, null) ?: return null
        val metadata = MediaMetadata.Builder()
            .setTitle(recentSongPreferences.getString(RECENT_SONG_TITLE, null))
            .setArtist(recentSongPreferences.getString(RECENT_SONG_ARTIST, null))
            .setArtworkUri(recentSongPreferences.getString(RECENT_SONG_ARTWORK_URI, null)?.let { Uri.parse(it) })
            .setIsBrowsable(false)
            .setIsPlayable(true)
            .build()
        // The MIME type is always MPEG audio, since the type itself is not stored.
        return MediaItem.Builder()
            .setMediaId(mediaId)
            .setUri(recentSongPreferences.getString(RECENT_SONG_URI, null))
            .setMimeType(MimeTypes.AUDIO_MPEG)
            .setMediaMetadata(metadata)
            .build()
    }

    /**
     * Live items show no seek buttons; episodes get 10 s back and forward in the notification and
     * other controllers.
     */
    private fun updateNotificationLayout(mediaId: String?) {
        // Called with the current item's id; a null id or any id but the two live ids gets the
        // seek buttons.
        val buttons = if (mediaId == LIVE_MEDIA_ID || mediaId == LIVE_HD_MEDIA_ID) {
            emptyList()
        } else {
            listOf(
                CommandButton.Builder(CommandButton.ICON_SKIP_BACK_10)
                    .setDisplayName("rewind")
                    .setPlayerCommand(Player.COMMAND_SEEK_BACK)
                    .build(),
                CommandButton.Builder(CommandButton.ICON_SKIP_FORWARD_10)
                    .setDisplayName("forward")
                    .setPlayerCommand(Player.COMMAND_SEEK_FORWARD)
                    .build()
            )
        }
        // Replaces the whole button list on each call.
        mediaLibrarySession.setMediaButtonPreferences(buttons)
    }

    /**
     * The newest copy of an item: the catalog's last match, then the browse tree (which also holds
     * the built-in live items). A "pl-" id and its plain episode id name the same episode.
     */
    private fun findMediaItem(mediaId: String): MediaItem? =
        musicSource.lastOrNull { it.mediaId == mediaId }
            ?: browseTree.getMediaItemByMediaId(mediaId)
            ?: browseTree.get(LIVE_ROOT_MEDIA_ID)?.firstOrNull { it.mediaId == mediaId }
            ?: musicSource.lastOrNull { it.mediaId.removePrefix("pl-") == mediaId.removePrefix("pl-") }

    /**
     * Loads the section [parentId] names through the use cases and returns its children from the
     * browse tree. A section whose load is already running for another caller is waited for (up to
     * [DOWNLOAD_TIMEOUT_SECONDS]) until the source reports ready.
     */
    private suspend fun loadSection(parentId: String, extras: Bundle?): List<MediaItem> {
        // The root and recent sections are never loaded from the source.
        if (parentId == ROOT_MEDIA_ID) {
            return browseTree.get(ROOT_MEDIA_ID).orEmpty()
        }
        if (parentId == RECENT_MEDIA_ID) {
            // Until the tree has a recent section, the answer is the saved item alone, or empty
            // when nothing is saved.
            return browseTree.get(RECENT_MEDIA_ID) ?: listOfNotNull(loadRecentSong())
        }
        // Read from the browser's params extras; a missing flag counts as false and a missing
        // token as null.
        val userToken = extras?.getString("user_token")
        val loadLocal = extras?.getBoolean("load_local") ?: false
        val userIsActive = extras?.getBoolean("user_is_active") ?: false
        val librarySection = parentId == PLAYLIST_MEDIA_ID || parentId == DOWNLOADED_MEDIA_ID ||
                parentId == HISTORY_MEDIA_ID
        // Without a user token only the playlist, downloaded and history sections can be loaded;
        // any other section is answered from what is already in the tree.
        if (librarySection || userToken != null) {
            // The source is marked initializing for this section before any load starts, so the
            // readiness check below reflects this load.
            musicSource.updateState(STATE_INITIALIZING, parentId)
            when (parentId) {
                PLAYLIST_MEDIA_ID -> loadPlaylistChildren()
                DOWNLOADED_MEDIA_ID -> loadDownloadedChildren()
                HISTORY_MEDIA_ID -> loadHistoryChildren()
                else -> loadChildren(userToken, parentId, loadLocal, userIsActive)
            }
            // When whenReady returns false the callback stays pending, and the wait is capped at
            // DOWNLOAD_TIMEOUT_SECONDS; on timeout the code goes on with whatever the source
            // holds.
            val ready = CompletableDeferred<Boolean>()
            if (!musicSource.whenReady { ready.complete(it) }) {
                withTimeoutOrNull(TimeUnit.SECONDS.toMillis(DOWNLOAD_TIMEOUT_SECONDS)) { ready.await() }
            }
            // Rebuilds only this section of the tree, and runs even after a timeout.
            browseTree.updateMusicSource(musicSource, parentId)
        }
        // A section not loaded here (no token, not a library section) returns what the tree
        // already has, or empty.
        return browseTree.get(parentId).orEmpty()
    }

    /**
     * Maps each custom action onto its use case; the download, play-position and fully-played
     * actions drop the "pl-" prefix so a playlist copy updates the same episode, while favorite,
     * notifications and playlist removal get the id as sent.
     */
    private suspend fun runCustomCommand(customAction: String, args: Bundle): SessionResult {
        val mediaId = args.getString("media_id")
        when (customAction) {
            COMMAND_UPDATE_DOWNLOADED ->
                updateDownloadEpisodeStatus(mediaId?.removePrefix("pl-"), args.getBoolean("is_downloaded"))
            COMMAND_CLEAR_PLAYLIST -> clearPlaylist()
            COMMAND_REMOVE_PLAYLIST_MEDIA_ITEM -> removeMediaItemFromPlaylist(mediaId)
            COMMAND_UPDATE_FAVORITE ->
                updateFavorite(mediaId, args.getString("api_token").orEmpty(), args.getBoolean("is_favorite"))
            COMMAND_SUBSCRIBE_NOTIFICATIONS ->
                subscribeNotifications(mediaId, args.getBoolean("notification_subscription"))
            COMMAND_MEDIA_ITEM_PLAYED -> {
                val episodes: List<Episode?>? =
                    Gson().fromJson(args.getString("episodes") ?: "[]", EpisodeListTypeToken().type)
                insertLegacyEpisodes(episodes.orEmpty().filterNotNull())
            }
            COMMAND_UPDATE_TIME_PLAYED ->
                updateEpisodePlayingPosition(mediaId?.removePrefix("pl-"), args.getLong("time_played"))
            COMMAND_SET_EPISODE_FULLY_PLAYED -> updateEpisodeTimesPlaying(mediaId?.removePrefix("pl-"))
            // Playback stops, listeners end and the saved item is cleared, so nothing can resume
            // after logout, before stored content is deleted.
            COMMAND_LOGOUT -> {
                exoPlayer.stop()
                exoPlayer.clearMediaItems()
                listenerManager.removeAll()
                recentSongPreferences.edit().clear().apply()
                deleteAllContent()
            }
            GET_ITEM_URI -> {
                // Fails with ERROR_BAD_VALUE when the id is missing, unknown, or its item has no
                // URI.
                val uri = mediaId?.let { findMediaItem(it) }?.localConfiguration?.uri
                    ?: return SessionResult(SessionError.ERROR_BAD_VALUE)
                return SessionResult(SessionResult.RESULT_SUCCESS, Bundle().apply {
                    putString("media_uri", uri.toString())
                })
            }
            else -> return SessionResult(SessionError.ERROR_NOT_SUPPORTED)
        }
        // Every handled action but GET_ITEM_URI returns plain success once its use case returns;
        // an exception from a use case fails the future instead.
        return SessionResult(SessionResult.RESULT_SUCCESS)
    }

    /**
     * Callbacks that need loading or use cases run in serviceScope as futures; lookups answer with
     * an immediate future.
     */
    private inner class LibrarySessionCallback : MediaLibrarySession.Callback {

        /** The app's own controllers may also send its custom commands. */
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            // Controllers from other packages get only the default commands, so the session
            // rejects custom commands from them.
            val sessionCommands =
                MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon().apply {
                    if (controller.packageName == packageName) {
                        CUSTOM_COMMANDS.forEach { add(SessionCommand(it, Bundle.EMPTY)) }
                    }
                }.build()
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(sessionCommands)
                .build()
        }

        override fun onGetLibraryRoot(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            params: LibraryParams?
        ): ListenableFuture<LibraryResult<MediaItem>> {
            // A resumption request (isRecent) gets the recent root, whose children loadSection
            // serves from the saved item.
            val rootId = if (params?.isRecent == true) RECENT_MEDIA_ID else ROOT_MEDIA_ID
            val rootItem = MediaItem.Builder()
                .setMediaId(rootId)
                .setMediaMetadata(
                    MediaMetadata.Builder().setIsBrowsable(true).setIsPlayable(false).build()
                )
                .build()
            // Content-style hints for car and other browsers: browsable children as grid items
            // (2), playable children as list items (1).
            val rootParams = LibraryParams.Builder().setExtras(Bundle().apply {
                putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
                putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 2)
                putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
            }).build()
            return Futures.immediateFuture(LibraryResult.ofItem(rootItem, rootParams))
        }

        override fun onGetChildren(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            page: Int,
            pageSize: Int,
            params: LibraryParams?
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = serviceScope.future {
            LogUtils.d(TAG, "get children $parentId")
            // The future completes when loadSection returns, including any wait for the source.
            val children = loadSection(parentId, params?.extras)
            // Paging runs after the full section is loaded: page 2 with pageSize 20 drops 40 items
            // and returns items 40–59; a page past the end is empty.
            LibraryResult.ofItemList(
                children.drop(page * pageSize).take(pageSize),
                params
            )
        }

        override fun onGetItem(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            mediaId: String
        ): ListenableFuture<LibraryResult<MediaItem>> {
            // Searches only what the source and tree already hold; no load starts here, so an item
            // from an unloaded section can come back as an error.
            val mediaItem = findMediaItem(mediaId)
            return Futures.immediateFuture(
                if (mediaItem != null) LibraryResult.ofItem(mediaItem, null)
                else LibraryResult.ofError(SessionError.ERROR_BAD_VALUE)
            )
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> = serviceScope.future {
            // The use case runs in serviceScope, and its result or exception completes the
            // returned future.
            LogUtils.d(TAG, "custom command ${customCommand.customAction}")
            runCustomCommand(customCommand.customAction, args)
        }

        /**
         * Items reach the session without their URI (browse results carry none), so each one is
         * replaced by the playable copy from the catalog.
         */
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<MutableList<MediaItem>> =
            Futures.immediateFuture(mediaItems.map { mediaItem ->
                findMediaItem(mediaItem.mediaId)?.takeIf { it.localConfiguration != null } ?: mediaItem
            }.toMutableList())

        /** Resumes the last saved item from a media button or the system's resumption controls. */
        override fun onPlaybackResumption(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> = serviceScope.future {
            // With nothing saved the future fails, so the session has nothing to resume.
            val recentSong = loadRecentSong()
                ?: throw UnsupportedOperationException("No item to resume")
            // C.TIME_UNSET when no position was stored, which starts from the default position.
            val startPositionMs = recentSongPreferences.getLong(RECENT_SONG_POSITION, C.TIME_UNSET)
            // The catalog's copy is preferred; the stored item is the fallback, playable through
            // its saved URI.
            val playableMediaItem = findMediaItem(recentSong.mediaId) ?: recentSong
            // The player is set and prepared here, and the same item and position are also
            // returned to the session.
            resumePlayback(recentSong, startPositionMs, playableMediaItem)
            MediaSession.MediaItemsWithStartPosition(listOf(playableMediaItem), 0, startPositionMs)
        }
    }
}

/**
 * 10000 ms, matching the 10-second icons of the seek buttons in updateNotificationLayout.
 */
private const val SEEK_INCREMENT_MS = 10000L

/** Not ready yet: the section named as last caller is loading. */
private const val STATE_INITIALIZING = 3

/**
 * Section ids that browsers send back as parentId to onGetChildren.
 */
private const val ROOT_MEDIA_ID = "/"
private const val RECENT_MEDIA_ID = "__RECENT__"
/**
 * Same string that loadChildren matches literally, so both must change together.
 */
private const val LIVE_ROOT_MEDIA_ID = "__LIVE_ROOT__"
/**
 * The two live ids are the items that get no seek buttons.
 */
private const val LIVE_MEDIA_ID = "__LIVE__"
private const val LIVE_HD_MEDIA_ID = "__LIVE_HD__"
/**
 * Playlist, downloaded and history are the sections loadSection loads even without a user token.
 */
private const val PLAYLIST_MEDIA_ID = "__PLAYLIST__"
private const val DOWNLOADED_MEDIA_ID = "__DOWNLOADED__"
private const val HISTORY_MEDIA_ID = "__HISTORY__"

/**
 * Granted only to this app's controllers in onConnect; an action missing from this list never
 * reaches runCustomCommand.
 */
private val CUSTOM_COMMANDS = listOf(
    COMMAND_SET_EPISODE_FULLY_PLAYED,
    COMMAND_UPDATE_TIME_PLAYED,
    COMMAND_UPDATE_DOWNLOADED,
    COMMAND_UPDATE_FAVORITE,
    COMMAND_SUBSCRIBE_NOTIFICATIONS,
    COMMAND_REMOVE_PLAYLIST_MEDIA_ITEM,
    COMMAND_CLEAR_PLAYLIST,
    COMMAND_MEDIA_ITEM_PLAYED,
    COMMAND_LOGOUT,
    GET_ITEM_URI
)

/**
 * One file holds the single saved item; logout clears the whole file.
 */
private const val RECENT_SONG_PREFERENCES = "music_service_recent_song"
private const val RECENT_SONG_MEDIA_ID = "media_id"
private const val RECENT_SONG_URI = "uri"
private const val RECENT_SONG_TITLE = "title"
private const val RECENT_SONG_ARTIST = "artist"
private const val RECENT_SONG_ARTWORK_URI = "artwork_uri"
/**
 * Stored in milliseconds, or C.TIME_UNSET when saved without a position.
 */
private const val RECENT_SONG_POSITION = "position"

// The same Mixpanel project the app's AnalyticsHelper reports to.
private const val MIXPANEL_DEV_TOKEN = "YOUR_MIXPANEL_DEV_TOKEN"
/**
 * Used instead of the dev token when BuildConfig.DEBUG is false.
 */
private const val MIXPANEL_PROD_TOKEN = "YOUR_MIXPANEL_PROD_TOKEN"
