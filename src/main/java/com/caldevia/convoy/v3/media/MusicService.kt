/*
 * Runs a background media browser service that plays episodes and live items on ExoPlayer, or on a
 * Cast player while a Cast session is available, and exposes playback to controllers through a
 * MediaSessionCompat. Play requests arrive through the session connector's preparer, which looks
 * up metadata in the Redux store, builds a queue and loads it into whichever player is current.
 * The shared player listener then reports pauses, progress, endings and errors back to the store
 * and to analytics. A store subscription rebuilds the queue when the playlist changes, and
 * notification callbacks move the service in and out of the foreground. currentPlayer,
 * currentPlaylistItems, currentMediaId and the analytics counters are shared by every inner class,
 * and all of them depend on onCreate having run first.
 */
package com.caldevia.convoy.v3.media

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat

import com.caldevia.convoy.R
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.extensions.toMediaItem
import com.caldevia.convoy.v3.extensions.toMediaItems
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.actions.LiveActions
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.PlayPauseEventOrigin
import com.caldevia.convoy.v3.utils.Utils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.PlaybackStatsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.cronet.CronetDataSource
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.framework.CastContext

import java.util.concurrent.Executors

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.reduxkotlin.selectors

/**
 * Browser clients connect through onGetRoot and onLoadChildren, while transport controls reach the
 * current player through mediaSessionConnector and the preparer and navigator installed in
 * onCreate.
 */
class MusicService : MediaBrowserServiceCompat() {

  /**
   * SupervisorJob keeps one failed launch from cancelling the others; onDestroy cancels the job,
   * which also cancels any pending storage save.
   */
  private val serviceJob = SupervisorJob()
  private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

  private var adsLoader: AdsLoader? = null

  private lateinit var notificationManager: ConvoyNotificationManager
  /**
   * Created in onCreate; its token becomes the service's sessionToken, and onDestroy deactivates
   * and releases it.
   */
  protected lateinit var mediaSession: MediaSessionCompat
  protected lateinit var mediaSessionConnector: MediaSessionConnector
  private lateinit var storage: PersistentStorage

  /**
   * Mirrors the player's queue in the same order, with the current item kept at index 0. The queue
   * navigator reads descriptions from it, switchToPlayer reloads it into a new player, and
   * saveRecentSongToStorage saves its head.
   */
  private var currentPlaylistItems: MutableList<MediaMetadataCompat> = mutableListOf()

  /**
   * Assigned for the first time by switchToPlayer in onCreate; any read before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var currentPlayer: Player


  /**
   * Keeps startForeground to one call per ongoing notification; it is reset when the notification
   * is cancelled or playWhenReady turns false.
   */
  private var isForegroundService = false

  /**
   * Passed to ExoPlayer together with handleAudioFocus = true, so the player requests and gives up
   * audio focus itself.
   */
  private val convoyAudioAttributes = AudioAttributes.Builder()
      .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
      .setUsage(C.USAGE_MEDIA)
      .build()

  private lateinit var packageValidator: PackageValidator
  private val playerListener = PlayerEventListener()
  /**
   * Unsubscribe function returned by selectors in onCreate; onDestroy calls it so store changes
   * stop reaching this service.
   */
  private lateinit var subscriberEpisode: () -> Unit
  /**
   * Id of the episode being played; set when an episode is prepared or auto-advanced, used as the
   * parent id in EpisodeAutoPlay and as the starting point when a connection error skips ahead.
   */
  private var currentMediaId: String? = null
  /**
   * Recomputed in onEvents and clamped to the bounds of currentPlaylistItems, so switchToPlayer
   * can index the list whenever it is non-empty.
   */
  private var currentMediaItemIndex: Int = 0
  /**
   * Becomes true the first time an item reaches STATE_ENDED, so EpisodeEndPlaying and the pause
   * analytics fire only once; resuming an episode sets it back to false.
   */
  var playListEnded: Boolean = false

  /**
   * keepHistory is false and there is no callback, so only aggregated stats such as READY duration
   * and total seek time are available.
   */
  private val analyticsListener = PlaybackStatsListener(false, null)
  /**
   * Last cumulative seek time seen from PlaybackStats; onIsPlayingChanged compares it with the new
   * sum to tell a seek-driven resume from a real play.
   */
  var totalSeekTime: Long = 0L
  /**
   * READY time that has already been reported, subtracted so each report carries only new
   * listening. Example: READY 90000 ms, saved 60000, seeks 0, so 30000 is sent.
   */
  var totalPlayedTimeSaved: Long = 0L

  /**
   * Built lazily, only when onCreate finds no Cast session or when a Cast session ends. Both skip
   * increments are 10 s, and renderers and data sources come from MusicDownloadServiceUtil.
   */
  private val exoPlayer: ExoPlayer by lazy {
    val renderersFactory = MusicDownloadServiceUtil.buildRenderersFactory(baseContext)
    val dataSourceFactory = MusicDownloadServiceUtil.getDataSourceFactory(baseContext)
    val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

    ExoPlayer.Builder(this, renderersFactory)
        .setMediaSourceFactory(mediaSourceFactory)
        .setSeekBackIncrementMs(10000)
        .setSeekForwardIncrementMs(10000)
        .build().apply {
          setAudioAttributes(convoyAudioAttributes, true)
          // Pauses playback when audio output becomes noisy, such as when headphones are
          // unplugged.
          setHandleAudioBecomingNoisy(true)
          addListener(playerListener)
          // Holds wake and Wi-Fi locks while playing, so streamed audio keeps loading with the
          // screen off.
          setWakeMode(C.WAKE_MODE_NETWORK)
          addAnalyticsListener(analyticsListener)

        }
  }

  /**
   * Null when CastContext cannot be obtained; in that case every player choice falls back to
   * exoPlayer.
   */
  private val castPlayer: CastPlayer? by lazy {
    try {
      val castContext = CastContext.getSharedInstance(this)
      CastPlayer(castContext).apply {
        setSessionAvailabilityListener(ConvoyCastSessionAvailabilityListener())
        addListener(playerListener)

      }
    } catch (e: Exception) {
      /*
      We wouldn't normally catch the generic `Exception` however
      calling `CastContext.getSharedInstance` can throw various exceptions, all of which
      indicate that Cast is unavailable.
		  */
      Log.i("MusicService", "Cast is not available on this device. " + "Exception thrown when attempting to obtain CastContext. " + e.message)
      null
    }
  }

  override fun onCreate() {
    super.onCreate()
    // The session activity opens this app's launch activity. On Android S and later a
    // PendingIntent must declare its mutability, so FLAG_IMMUTABLE is passed there.
    val sessionActivityPendingIntent =
        packageManager?.getLaunchIntentForPackage(packageName)?.let { sessionIntent ->
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, sessionIntent, PendingIntent.FLAG_IMMUTABLE)
          } else {
            PendingIntent.getActivity(this, 0, sessionIntent, 0)
          }
        }
    mediaSession = MediaSessionCompat(this, "ConvoyMusicService").apply {
      setSessionActivity(sessionActivityPendingIntent)
      // The session must be active before controllers and media buttons can deliver commands to
      // it.
      isActive = true
    }

    // Publishing the token is what lets MediaBrowser clients connect to this session.
    sessionToken = mediaSession.sessionToken
    // Takes the session token, so it must be built after mediaSession; the listener drives
    // foreground state.
    notificationManager = ConvoyNotificationManager(
        this,
        mediaSession.sessionToken,
        PlayerNotificationListener()
    )
    mediaSessionConnector = MediaSessionConnector(mediaSession)
    mediaSessionConnector.setPlaybackPreparer(ConvoyPlaybackPreparer())
    // Two providers, one for each button. Each checks the action string before seeking, and each
    // hides its button while live content plays.
    mediaSessionConnector.setCustomActionProviders(
        object : MediaSessionConnector.CustomActionProvider {

          override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
            // Seeks back 10000 ms from the current position of currentPlayer, not the player
            // passed in, so the seek also reaches the Cast player.
            if (action == "rewind") {
              // Moves 10 s back from the current player's position.
              currentPlayer.seekTo(currentPlayer.currentPosition - 10000)
            }
          }

          override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction? {
            return if (notificationManager.isPlayingLive) {
              null
            } else {
              PlaybackStateCompat.CustomAction.Builder(
                  "rewind",
                  "rewind",
                  R.drawable.ic_replay_10
              ).build()
            }
          }
        },
        object : MediaSessionConnector.CustomActionProvider {
          override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
            if (action == "forward") {
              // Jumps 10000 ms forward from the current position.
              currentPlayer.seekTo(currentPlayer.currentPosition + 10000)
            }
          }

          override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction? {
            return if (notificationManager.isPlayingLive) {
              null
            } else PlaybackStateCompat.CustomAction.Builder(
                "forward", "forward", R.drawable.ic_forward_10
            ).build()
          }
        }
    )
    // Queue descriptions come from currentPlaylistItems, so that list has to stay in step with the
    // player's queue.
    mediaSessionConnector.setQueueNavigator(ConvoyQueueNavigator(mediaSession))


    // If a Cast session already exists at startup, playback begins on the Cast device.
    val initialPlayer = castPlayer?.takeIf { it.isCastSessionAvailable } ?: exoPlayer

    // With previousPlayer null nothing is transferred; this sets currentPlayer and attaches it to
    // the connector, which was created above.
    switchToPlayer(previousPlayer = null, newPlayer = initialPlayer)

    notificationManager.showNotificationForPlayer(currentPlayer)
    packageValidator = PackageValidator(
        context = this,
        R.xml.allowed_media_browser_callers
    )
    storage = PersistentStorage.getInstance(applicationContext)

    // Each select callback runs when its selected value changes, so a change in playlist size or
    // in needMoveEpisode rebuilds the queue.
    subscriberEpisode = selectors(store) {
      select({ it.episodesState.playList.size }, {
        Log.v("****PLAYLIST****", "MUSIC SERVICE CHANGE SIZE")
        updatePlaylist()
      })
      select({ it.episodesState.needMoveEpisode }, {
        Log.v(
            "****PLAYLIST****",
            "NEED MOVE EPISODE MUSIC SERVICE --- " + state.episodesState.needMoveEpisode
        )
        updatePlaylist()

      })
    }
  }

  /**
   * Keeps the playing item at the head and replaces everything after it with the store's playList
   * order, skipping the current id and ids with no episode. Example: queue [A,B,C] with A playing
   * and playList [C,A,D] gives queue [A,C,D]. This relies on the current item sitting at index 0,
   * which onMediaItemTransition keeps true by removing the old head.
   */
  internal fun updatePlaylist() {
    // When the current item's id is "1" or "2", the queue is left untouched.
    if (currentPlayer.currentMediaItem?.mediaId != "1" && currentPlayer.currentMediaItem?.mediaId != "2") {
      if (currentPlayer.mediaItemCount != 0) {
        currentPlayer.removeMediaItems(1, currentPlayer.mediaItemCount)
        currentPlaylistItems.clear()
      }
      if (store.state.episodesState.playList.isNotEmpty()) {
        // LinkedHashSet drops duplicate ids while keeping the store's order.
        val playlist = LinkedHashSet(store.state.episodesState.playList)
        currentPlayer.currentMediaItem?.mediaId?.let { playlist.remove(it) }
        // The current episode goes only into the mirror list, because the player already holds it
        // at index 0.
        store.state.episodesState.episodes[currentPlayer.currentMediaItem?.mediaId]?.let {
          currentPlaylistItems.add(
              MediaMetadataCompat.Builder().from(it).build()
          )
        }
        playlist.forEach { episodeId ->
          store.state.episodesState.episodes[episodeId]?.let {
            val item = MediaMetadataCompat.Builder().from(it).build()
            currentPlaylistItems.add(item)
            currentPlayer.addMediaItem(item.toMediaItem(this))
          }
        }
      }
    }
  }

  /**
   * The position is saved before stop and clearMediaItems run, because saveRecentSongToStorage
   * reads it synchronously.
   */
  override fun onTaskRemoved(rootIntent: Intent?) {
    saveRecentSongToStorage()
    super.onTaskRemoved(rootIntent)
    currentPlayer.stop()
    currentPlayer.clearMediaItems()
  }

  /**
   * The session is released first, then the coroutines and the store subscription are cancelled,
   * and the player is released last.
   */
  override fun onDestroy() {
    mediaSession.apply {
      isActive = false
      release()
    }

    // Cancel coroutines when the service is going away.
    serviceJob.cancel()
    subscriberEpisode()

    // Free player resources.
    currentPlayer.removeListener(playerListener)
    currentPlayer.release()
  }

  override fun onGetRoot(
      clientPackageName: String, clientUid: Int, rootHints: Bundle?
  ): BrowserRoot? {
    // Verify that the specified package is a known caller.
    val isKnownCaller = packageValidator.isKnownCaller(clientPackageName, clientUid)

    val rootExtras = Bundle().apply {
      putBoolean("android.media.browse.SEARCH_SUPPORTED", isKnownCaller)
      putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
      putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 2)
      putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
    }

    return if (isKnownCaller) {
      // The caller is allowed to browse the app, so we return the actual root node.
      val rootString = when (rootHints?.getBoolean(BrowserRoot.EXTRA_RECENT)) {
        true -> "__RECENT__"
        else -> "/"
      }
      BrowserRoot(rootString, rootExtras)
    } else {
      //  Unknown caller: return a root without any content, which still allows the
      //  connecting client to issue commands.
      BrowserRoot("@empty@", rootExtras)
    }
  }

  /**
   * parentMediaId is ignored: the only child is the recently saved song. Without one, the client
   * gets an empty list and the session emits a NETWORK_FAILURE event.
   */
  override fun onLoadChildren(
      parentMediaId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
    if (storage.loadRecentSong() != null) {
      val mediaMetadata = storage.loadRecentSong()
      result.sendResult(if (mediaMetadata != null) mutableListOf(mediaMetadata) else null)
    } else {
      mediaSession.sendSessionEvent("com.caldevia.convoydevelop.media.session.NETWORK_FAILURE", null)
      result.sendResult(mutableListOf())
    }
  }

  /**
   * Replaces the whole queue and starts at itemToPlay. If the store's episode for the first item
   * has a non-zero playingTime, that saved position overrides playbackStartPositionMs. Example:
   * playingTime 125000 seeks to 125000 after prepare. metadataList is expected to be non-empty,
   * because first() throws on an empty list.
   */
  private fun preparePlaylist(
      metadataList: List<MediaMetadataCompat>,
      itemToPlay: MediaMetadataCompat?,
      playWhenReady: Boolean,
      playbackStartPositionMs: Long
  ) {
    val initialWindowIndex = if (itemToPlay == null) 0 else metadataList.indexOf(itemToPlay)
    // The mirror list is replaced before the player changes, so navigator lookups match the new
    // queue.
    currentPlaylistItems = metadataList.toMutableList()

    currentPlayer.playWhenReady = playWhenReady
    currentPlayer.stop()
    currentPlayer.clearMediaItems()
    val mediaItems = metadataList.toMediaItems(this)
    currentPlayer.setMediaItems(mediaItems, initialWindowIndex, playbackStartPositionMs)
    currentPlayer.prepare()

    val episode = store.state.episodesState.episodes[mediaItems.first().mediaId]
    if (episode != null && episode.playingTime != 0L) {
      currentPlayer.seekTo(episode.playingTime)
    }
  }

  /**
   * Called when swapping the [Player] depending on cast state.
   *
   * @param previousPlayer The previous [Player].
   * @param newPlayer The new [Player].
   *
   */
  private fun switchToPlayer(previousPlayer: Player?, newPlayer: Player) {
    // Re-selecting the same player does nothing, which keeps its queue and position.
    if (previousPlayer == newPlayer) {
      return
    }
    currentPlayer = newPlayer
    if (previousPlayer != null) {
      val playbackState = previousPlayer.playbackState
      // With nothing to transfer, the new player is simply emptied.
      if (currentPlaylistItems.isEmpty()) {
        currentPlayer.clearMediaItems()
        currentPlayer.stop()
      } else if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {

        // State is handed over only while the old player is buffering or ready; playWhenReady and
        // position carry across to the new player.
        preparePlaylist(
            metadataList = currentPlaylistItems,
            itemToPlay = currentPlaylistItems[currentMediaItemIndex],
            playWhenReady = previousPlayer.playWhenReady,
            playbackStartPositionMs = previousPlayer.currentPosition
        )
      }
    }
    // The connector now routes transport controls and state to newPlayer; the old player is
    // stopped only after its position has been read above.
    mediaSessionConnector.setPlayer(newPlayer)
    previousPlayer?.stop()
  }


  private fun saveRecentSongToStorage() {

    // Obtain the current song details *before* saving them on a separate thread, otherwise
    // the current player may have been unloaded by the time the save routine runs.
    if (currentPlaylistItems.isNotEmpty()) {
      // The head item is saved because the current item is kept at index 0; position is read now,
      // before the launch.
      val description = currentPlaylistItems[0].description
      val position = currentPlayer.currentPosition
      serviceScope.launch {
        storage.saveRecentSong(description, position)
      }
    }
  }

  /**
   * Listen for notification events.
   */
  private inner class PlayerNotificationListener :
      PlayerNotificationManager.NotificationListener {
    /**
     * On the first ongoing notification the service starts itself and is promoted to the
     * foreground; the flag stops repeat promotions.
     */
    override fun onNotificationPosted(
        notificationId: Int, notification: Notification, ongoing: Boolean
    ) {
      if (ongoing && !isForegroundService) {
        ContextCompat.startForegroundService(
            applicationContext, Intent(applicationContext, this@MusicService.javaClass)
        )
        startForeground(notificationId, notification)
        isForegroundService = true
      }
    }

    /**
     * Leaves the foreground without removing the notification, then stops the service, since a
     * cancelled notification means playback is over.
     */
    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        stopForeground(2)
      } else {
        @Suppress("DEPRECATION") stopForeground(false)
      }
      isForegroundService = false
      stopSelf()
    }
  }

  /**
   * Listen for events from the current player.
   */
  private inner class PlayerEventListener : Player.Listener {

    /**
     * READY-state duration from PlaybackStats counts as listened time. On a pause it reports the
     * time since the last report minus recorded seeks. Example: READY 50000, totalSeekTime 2000
     * and saved 20000 send 28000, and saved then becomes 50000. Resume dispatches are skipped when
     * the seek sum has moved, so a resume after a seek dispatches nothing. Either way, the recent
     * song and progress are saved.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
      super.onIsPlayingChanged(isPlaying)
      val duration = analyticsListener.playbackStats?.getPlaybackStateDurationMs(Player.STATE_READY)
      if (duration != null) {
        val currentSeekSum = analyticsListener.playbackStats?.totalSeekTimeMs ?: 0L
        val playingTimeCurrent = duration - totalSeekTime - totalPlayedTimeSaved

        // Pauses caused by the end of the playlist are not reported or dispatched.
        if (!isPlaying && !playListEnded) {
          LogUtils.d("****Analytics****", "PAUSE")
          //SECONDS LISTENED OR TYPE OF PAUSE
          AnalyticsHelper.sendPlaybackTime(notificationManager.isPlayingLive, abs(playingTimeCurrent))
          if (notificationManager.isPlayingLive) {
            store.dispatch(LiveActions.TogglePayPauseLive(false))
          } else {
            LogUtils.d("****Analytics****", "TogglePlaypause")
            store.dispatch(
                EpisodesActions.TogglePayPauseEpisode(
                    playPaused = false, origin = PlayPauseEventOrigin.NOTIFICATION_MANAGER,
                    positionMilliseconds = currentPlayer.currentPosition
                )
            )
          }
          totalPlayedTimeSaved = duration
        } else if (isPlaying && (currentSeekSum == totalSeekTime || totalSeekTime == 0L)) {
          LogUtils.d("****Analytics****", "PLAY")
          if (notificationManager.isPlayingLive) {
            store.dispatch(LiveActions.TogglePayPauseLive(true))
          } else {
            store.dispatch(
                EpisodesActions.TogglePayPauseEpisode(
                    playPaused = true, origin = PlayPauseEventOrigin.NOTIFICATION_MANAGER,
                    positionMilliseconds = currentPlayer.currentPosition
                )
            )
            playListEnded = false
          }
          //CONTINUE LISTENING
        }
        // Records the current seek sum so the next call can detect a new seek.
        totalSeekTime = currentSeekSum
      }
      saveRecentSongToStorage()
      store.dispatch(EpisodesActions.UpdatePlayingProgress(currentPlayer.currentPosition))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
      when (playbackState) {
        // Reports the item's remaining listening time, removes the item from the listening list,
        // dispatches the end once, then pauses at position 0 and hides the notification.
        Player.STATE_ENDED -> {

          LogUtils.d("****PLAY****", "PLAY EPISODE REMOVE PARENT " + currentPlayer.currentMediaItem?.mediaId)
          val stats = analyticsListener.playbackStats
          if (stats != null) {
            val duration = stats.getPlaybackStateDurationMs(Player.STATE_READY)
            val currentSeekSum = analyticsListener.playbackStats?.totalSeekTimeMs ?: 0L
            val playingTimeCurrent = duration - currentSeekSum - totalPlayedTimeSaved
            // Reports only when READY time exists and more than 10 ms is new. Example: READY
            // 40000, seeks 0 and saved 25000 send 15000.
            if (duration > 0L && playingTimeCurrent > 10L) {
              if (!playListEnded) {
                AnalyticsHelper.sendPlaybackTime(notificationManager.isPlayingLive, playingTimeCurrent)
              }
              totalPlayedTimeSaved = 0L
            }
            totalSeekTime = 0L
          }

          currentPlayer.currentMediaItem?.mediaId?.let { mediaId ->
            store.dispatch(EpisodesActions.RemoveFromListeningList(mediaId, isFinished = true))
            if (!playListEnded) {
              /**
               * WARNING: Do NOT dispatch anything if playList is Ended.
               */
              store.dispatch(EpisodesActions.EpisodeEndPlaying(mediaId = mediaId))
              playListEnded = true
            }
          }
          currentPlayer.pause()
          currentPlayer.seekTo(0)
          notificationManager.hideNotification()
        }
        // Buffering and ready both keep the notification up; every other state hides it.
        Player.STATE_BUFFERING -> {

          notificationManager.showNotificationForPlayer(currentPlayer)
          LogUtils.d("****PLAY****", "BUFFER")
          if (!Utils.isNetworkAvailable(this@MusicService)) {
            LogUtils.d("****PLAY****", "BUFFER -- VALIO MADRE")
          }
        }
        Player.STATE_READY -> {
          notificationManager.showNotificationForPlayer(currentPlayer)
          LogUtils.d("****Analytics****", "PLAY")
        }
        else -> {
          notificationManager.hideNotification()
        }
      }
    }

    /**
     * When paused, the service leaves the foreground but keeps the notification so the user can
     * resume. The reset flag lets the next ongoing notification promote it again.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
      if (!playWhenReady) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          stopForeground(2)
        } else {
          @Suppress("DEPRECATION") stopForeground(false)
        }
        isForegroundService = false
      }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
      // Only automatic advances and seeks into another item are handled; transitions caused by
      // queue changes are ignored.
      if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO ||
          reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK
      ) {

        val stats = analyticsListener.playbackStats
        if (stats != null) {
          val duration = stats.getPlaybackStateDurationMs(Player.STATE_READY)
          val currentSeekSum = analyticsListener.playbackStats?.totalSeekTimeMs ?: 0L
          val playingTimeCurrent = duration - currentSeekSum - totalPlayedTimeSaved
          if (duration > 0L && playingTimeCurrent > 10L) {
            AnalyticsHelper.sendPlaybackTime(notificationManager.isPlayingLive, playingTimeCurrent)
            totalPlayedTimeSaved = 0L
          }
          totalSeekTime = 0L
        }
        // Drops the finished head so the new item sits at index 0, the layout that updatePlaylist
        // and saveRecentSongToStorage rely on.
        currentPlayer.removeMediaItem(0)
        val episode = store.state.episodesState.episodes[mediaItem?.mediaId!!]
        episode?.let {

          Log.v(
              "****PLAYLIST****", "EPISODE SOLO CHANGE TO " + it.id + " currentplayingitems id " +
              "" + currentMediaId
          )

          // Subscription episodes are paused with a toast when the user lacks a valid
          // subscription; otherwise playback resumes from the episode's saved playingTime.
          if (!store.state.userState.hasValidSubscription && it.subscription) {
            currentPlayer.pause()
            Toast.makeText(this@MusicService, R.string.not_free_episodes, Toast.LENGTH_LONG).show()
          } else {
            currentPlayer.seekTo(it.playingTime)
            store.dispatch(
                EpisodesActions.EpisodeAutoPlay(
                    episodeId = it.id, parentEpisodeId = currentMediaId!!
                )
            )
            // Updated after the dispatch, so EpisodeAutoPlay receives the previous episode as its
            // parent.
            currentMediaId = it.id
          }

        }
      }
      super.onMediaItemTransition(mediaItem, reason)
    }

    override fun onEvents(player: Player, events: Player.Events) {
      if (events.contains(Player.EVENT_POSITION_DISCONTINUITY) ||
          events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION) ||
          events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)
      ) {
        // Clamped into the mirror list's range. Example: player index 5 with 3 items gives 2, and
        // an empty list gives 0.
        currentMediaItemIndex = if (currentPlaylistItems.isNotEmpty()) {
          Util.constrainValue(
              player.currentMediaItemIndex,
              /* min= */ 0,
              /* max= */ currentPlaylistItems.size - 1
          )
        } else 0
      }
    }

    override fun onPlayerError(error: PlaybackException) {
      // Bad HTTP status and missing file both show the not-found message; all other codes keep the
      // generic message, and a toast appears in every case.
      var messageResId = R.string.generic_error
      when(error.errorCode) {
        PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
          messageResId = R.string.error_media_not_found
        }
        PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> {
          messageResId = R.string.error_media_not_found
        }
        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
          // With no network the head is skipped: PlayNextEpisode is dispatched, index 0 is
          // removed, and the new head becomes currentMediaId. With the network up, only the
          // generic toast is shown.
          if (!Utils.isNetworkAvailable(this@MusicService)){
            messageResId = R.string.episode_connection_error
            currentMediaId?.let { episodeId ->
              Log.v("****PLAY****", "NO HAY CONEXIÓN count " + exoPlayer.mediaItemCount)
              // Counted before the removal. Example: 3 items means play resumes on the next one,
              // while 1 item leaves an empty queue and nothing restarts.
              val needPlay = currentPlayer.mediaItemCount >1
              store.dispatch(
                  EpisodesActions.PlayNextEpisode(
                      episodeId = episodeId
                  )
              )
              currentPlayer.removeMediaItem(0)

              currentPlayer.currentMediaItem?.let {
                currentMediaId = it.mediaId
              }
              Log.v("****PLAY****", "NO HAY CONEXIÓN count " + exoPlayer.mediaItemCount)
              if (needPlay) {
                currentPlayer.prepare()
                currentPlayer.play()
              }

            }
          } else {
            Log.v("****PLAY****", "BUFFER -- HAY CONEXION")
          }
        }
      }

      Toast.makeText(applicationContext, messageResId, Toast.LENGTH_LONG).show()
    }
  }

  /**
   * Listen for events from Cast session availability.
   */
  private inner class ConvoyCastSessionAvailabilityListener : SessionAvailabilityListener {

    /**
     * Called when a Cast session has started and the user wishes to control playback on a
     * remote Cast receiver rather than play audio locally.
     */
    override fun onCastSessionAvailable() {
      // This listener is registered only on the Cast player, so castPlayer is non-null whenever
      // this runs.
      switchToPlayer(previousPlayer = currentPlayer, newPlayer = castPlayer!!)
    }

    /**
     * Called when a Cast session has ended and the user wishes to control playback locally.
     */
    override fun onCastSessionUnavailable() {
      switchToPlayer(previousPlayer = currentPlayer, newPlayer = exoPlayer)
    }
  }

  private inner class ConvoyPlaybackPreparer : MediaSessionConnector.PlaybackPreparer {
    /**
     * Only media-id and search requests are advertised; the search and URI handlers below do
     * nothing.
     */
    override fun getSupportedPrepareActions(): Long =
        PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
        PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
        PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
        PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH

    /**
     * Resumes the song saved in storage, and does nothing when none is saved.
     */
    override fun onPrepare(playWhenReady: Boolean) {
      val mediaMetadata = storage.loadRecentSong() ?: return
      onPrepareFromMediaId(mediaMetadata.mediaId!!, playWhenReady, mediaMetadata.description.extras)
    }

    /**
     * Puts the requested episode first, then the store's playList without that id and without "-1"
     * entries. Example: item B with playList [A,B,-1,C] gives [B,A,C].
     */
    private fun buildPlaylist(item: MediaMetadataCompat): List<MediaMetadataCompat> =
        store.state.episodesState.episodes.values.filter {
          it.id == item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        }.map { it ->
          MediaMetadataCompat.Builder().from(it).build()
        } +
        store.state.episodesState.playList.filter {
          it != item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        }.filter {
          it != "-1"
        }.map { it ->
          store.state.episodesState.episodes[it]
        }.map { it ->
          MediaMetadataCompat.Builder().from(it!!).build()
        }

    /**
     * Returns the matching live item as a one-item list, or an empty list if none matches.
     */
    private fun buildPlayListLive(item: MediaMetadataCompat): List<MediaMetadataCompat> =
        store.state.liveState.liveItems.values.filter {
          it.id == item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        }.map {
          MediaMetadataCompat.Builder().from(it).build()
        }

    /**
     * First flushes unreported listening time for the item being replaced, then picks the episode
     * or the live item by whether the id parses as a number. Live ids are split on "-" and the
     * second part is the key, so "live-42" looks up "42".
     */
    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
      var item: MediaMetadataCompat.Builder? = null
      val stats = analyticsListener.playbackStats
      if (stats != null) {
        val duration = stats.getPlaybackStateDurationMs(Player.STATE_READY)
        val currentSeekSum = analyticsListener.playbackStats?.totalSeekTimeMs ?: 0L
        val playingTimeCurrent = duration - currentSeekSum - totalPlayedTimeSaved
        // Unlike the end and transition handlers, this also requires that no new seek has happened
        // since the last check.
        if (duration > 0L && playingTimeCurrent > 10L && currentSeekSum == totalSeekTime) {
          AnalyticsHelper.sendPlaybackTime(notificationManager.isPlayingLive, playingTimeCurrent)
          totalPlayedTimeSaved = 0L
        }
        totalSeekTime = 0L
      }
      val isLive = try {
        mediaId.toDouble()
        item = store.state.episodesState.episodes[mediaId]?.let {
          currentMediaId = it.id
          // isPlayingLive decides whether the rewind and forward buttons appear and which kind of
          // playback analytics reports.
          notificationManager.isPlayingLive = false
          Log.v("****PLAY****", "PREPARE " + it.id)
          MediaMetadataCompat.Builder().from(it)
        }
        false
      } catch (e: NumberFormatException) {
        /*
        Prepare from Live Item.
         */
        val ids = mediaId.split("-")
        item = store.state.liveState.liveItems[ids[1]]?.let {
          notificationManager.isPlayingLive = true
          MediaMetadataCompat.Builder().from(it)
        }
        true
      }
      if (item != null) {
        val itemToPlay: MediaMetadataCompat? = item.build()

        if (itemToPlay == null) {
          Log.w("MusicService", "Content not found: MediaId=$mediaId")
        } else {

          // Missing extras give C.TIME_UNSET, meaning the player's default position;
          // preparePlaylist can still seek to a saved playingTime afterwards.
          val playbackStartPositionMs =
              extras?.getLong(
                  MEDIA_DESCRIPTION_EXTRAS_START_PLAYBACK_POSITION_MS,
                  /* defaultValue= */ C.TIME_UNSET
              ) ?: C.TIME_UNSET
          preparePlaylist(
              metadataList = if (isLive) buildPlayListLive(itemToPlay) else buildPlaylist(itemToPlay),
              itemToPlay = itemToPlay,
              playWhenReady = playWhenReady,
              playbackStartPositionMs = playbackStartPositionMs
          )
        }
      }
    else {
        Log.w("MusicService", "Content not found: MediaId=$mediaId")
      }
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {}
    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {}
    /**
     * Returning false tells the connector that no custom command was handled.
     */
    override fun onCommand(
        player: Player, command: String, extras: Bundle?, cb: ResultReceiver?
    ): Boolean = false
  }

  /**
   * Provides a [android.support.v4.media.MediaDescriptionCompat] to the listener that represents the
   * currently active item in the playlist.
   */
  private inner class ConvoyQueueNavigator(mediaSession: MediaSessionCompat) :
      TimelineQueueNavigator(
          mediaSession
      ) {
    /**
     * Indexes past the end of the mirror list get the head item's description, so the list must
     * hold at least one item whenever the navigator asks.
     */
    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
      return if (currentPlaylistItems.size > windowIndex)
        currentPlaylistItems[windowIndex].description
      else
        currentPlaylistItems[0].description
    }
  }


  private inner class CustomPolicy : DefaultLoadErrorHandlingPolicy() {
    /**
     * Allows at least 60 retries of a failing load.
     */
    override fun getMinimumLoadableRetryCount(dataType: Int) = 60

    /**
     * Cronet open failures are retried every 5000 ms; for any other error, C.TIME_UNSET tells the
     * policy not to retry.
     */
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo) =
        if (loadErrorInfo.exception is CronetDataSource.OpenException) 5000L else C.TIME_UNSET

  }
}
