/*
 * Turns Media3 player callbacks into the side work of a playback service: it refreshes the
 * notification layout for the current item, sends play and pause analytics to Mixpanel and
 * Firebase through AnalyticsHelper, and saves progress and queue order through EpisodesRepository
 * inside coroutines on serviceScope. onEvents handles the step from the first queue item to the
 * second by seeking to a stored position, counting the finished item as played, removing it and
 * saving the new queue order. Play events come from both onPlayWhenReadyChanged and
 * onMediaMetadataChanged. The shared PlayerEventListenerState fields lastPlayedId and
 * isFromOnCreate decide whether the metadata callback reports a play. Playback errors become a
 * toast.
 */
package com.caldevia.convoy.common.media.utils

import android.content.Context
import android.widget.Toast
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.caldevia.convoy.common.R
import com.caldevia.convoy.common.analytics.AnalyticsHelper
import com.caldevia.convoy.common.analytics.LiveStreamQuality
import com.caldevia.convoy.common.analytics.PlayPauseEventOrigin
import com.caldevia.convoy.common.data.repository.common.EpisodesRepository
import com.caldevia.convoy.common.utils.LogUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listener for ExoPlayer events.
 */
class PlayerEventListener(
    private val context: Context,
    private val serviceScope: CoroutineScope,
    private val exoPlayer: Player,
    private val episodesRepository: EpisodesRepository,
    private val mixpanel: MixpanelAPI,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val state: PlayerEventListenerState,
    private val saveRecentSongToStorage: (Boolean) -> Unit,
    private val updateNotificationLayout: (String?) -> Unit
) : Player.Listener {

    /**
     * Media3 delivers events in batches, so the first block runs once per batch if any of position
     * discontinuity, item transition or play-when-ready change is present, and the is-playing
     * block below can run in the same call.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        if (events.contains(Player.EVENT_POSITION_DISCONTINUITY) || 
            events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION) || 
            events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
            
            LogUtils.d("***UPDATE STATE***","SERVICE EVENT IS PLAYING CHANGED ${player.currentMediaItem?.mediaMetadata?.title}")
            
            updateNotificationLayout(player.currentMediaItem?.mediaId)
            //TODO: Verificar que es 1??
            if (player.currentMediaItemIndex == 1) {
                // When the current item is at queue index 1, the item at index 0 is treated as the
                // one just finished; the steps below seek, report and remove it, so afterwards the
                // current item sits at index 0.
                LogUtils.d(
                    "***MUSIC-SERVICE***",
                    "PLAYER LISTENER - THE EPISODE START PLAYING FROM PLAYLIST ${player.getMediaItemAt(1).mediaId}"
                )
                
                val mediaItem = player.currentMediaItem
                // Reads the position carried in the item's extras under "played_time", with 0 when
                // extras or the key are absent; it is only logged.
                val mediaItemPosition = mediaItem?.mediaMetadata?.extras?.getLong("played_time") ?: 0L

                serviceScope.launch {
                    // A null item or id gives 0, so the seek below then starts from the beginning.
                    val time = mediaItem?.mediaId?.let { episodesRepository.getEpisodePlayPosition(it) } ?: 0L
                    LogUtils.d(
                        "***MUSIC-SERVICE***", 
                        "TIME:: TIME CHARGED FORM DB = $time POSITION FROM MEDIA ITEM = $mediaItemPosition " +
                                "on events"
                    )
                    // The seek runs inside the coroutine after the repository lookup, not during
                    // this callback.
                    player.seekTo(time)
                }
                LogUtils.d("***PLAYER-POSITION***", "1 first step")
                
                LogUtils.d(
                    "***MUSIC-SERVICE***",
                    "PLAYER LISTENER - EPISODE ENDED ${player.getMediaItemAt(0).mediaId}"
                )

                // Captured before removeMediaItem(0), so the coroutine still reports the finished
                // item after the queue has shifted.
                val previousMediaItem = player.getMediaItemAt(0)

                serviceScope.launch {
                    episodesRepository.updateEpisodeTimesPlaying(previousMediaItem.mediaId)
                    
                    LogUtils.d("***ANALYTICS***","NOTIFY PAUSE ${previousMediaItem.mediaId}")
                    // ANALYTICS - Notify pause event.
                    when (previousMediaItem.mediaId) {
                        "__LIVE__", "__LIVE_HD__" -> {
                            // Both live ids send the same pause event with no quality, unlike the
                            // play events, which tell HD from standard.
                            AnalyticsHelper.sendPauseLiveEvent(
                                mixpanel,
                                firebaseAnalytics
                            )
                        }

                        else -> {
                            // The duration comes from the item's "episode_duration" extra, or 0
                            // when it is missing.
                            AnalyticsHelper.sendPauseEpisodeEvent(
                                mixpanel,
                                firebaseAnalytics,
                                previousMediaItem,
                                PlayPauseEventOrigin.PLAYING_ANOTHER_EPISODE,
                                previousMediaItem.mediaMetadata.extras?.getLong("episode_duration") ?: 0
                            )
                        }
                    }
                    
                }

                // Removing index 0 moves the current item to index 0, so the index check above no
                // longer matches for this same item on later events.
                player.removeMediaItem(0)

                // Rebuilds the stored playlist from the queue after removal: each entry pairs the
                // media id without its "pl-" prefix with its queue index, e.g. queue ["pl-a", "b"]
                // gives ("a", 0) and ("b", 1).
                val playedPositionsList = ArrayList<com.caldevia.convoy.common.data.database.model.Playlist>()
                for (index in 0 until exoPlayer.mediaItemCount) {
                    val mediaId = exoPlayer.getMediaItemAt(index).mediaId.removePrefix("pl-")
                    val mediaItem = com.caldevia.convoy.common.data.database.model.Playlist(mediaId, index)
                    playedPositionsList.add(mediaItem)
                }
                
                // The list is built before the launch, so the repository receives the queue as it
                // stood at this point.
                serviceScope.launch {
                    episodesRepository.updatePlaylistItems(playedPositionsList)
                }
            }
        }

        if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
            LogUtils.d(
                "***MUSIC-SERVICE***",
                "SERVICE EVENT IS PLAYING CHANGED ${player.currentMediaItem?.mediaMetadata?.title} ${player.currentPosition}"
            )
            // Playing at position 0 is taken as the start of an item.
            if (player.isPlaying && player.currentPosition == 0L) {
                LogUtils.d(
                    "***MUSIC-SERVICE***",
                    "PLAYER LISTENER - THE EPISODE START PLAYING"
                )
                
                val mediaItem = player.currentMediaItem
                serviceScope.launch {
                    if (mediaItem != null) {
                        episodesRepository.getEpisodePlayPosition(mediaItem.mediaId.removePrefix(
                                "pl-"
                            ))
                    }
                    if (!(mediaItem?.mediaId == "__LIVE__" || 
                                mediaItem?.mediaId == "__LIVE_HD__")
                    ) {
                        LogUtils.d(
                            "***PLAYER-POSITION***",
                            "2 second step ${player.currentPosition}"
                        )
                    }  
                }
            } else {
                // A stop after some progress may be the end of an item; a stop at position 0 does
                // nothing here.
                if (!player.isPlaying && player.currentPosition > 0) {
                    LogUtils.d(
                        "***MUSIC-SERVICE***",
                        "SERVICE PLAYER LISTENER - UPDATE  ${player.currentPosition} " +
                                "${player.duration}"
                    )
                    // Example: duration 60000 ms and position 59500 ms leave 500 ms, below 1000,
                    // so the item is counted as played once more.
                    serviceScope.launch {
                        // Less than a second left: count the episode as played
                        if (player.duration - player.currentPosition < 1000L) {
                            player.currentMediaItem?.mediaId?.let { 
                                episodesRepository.updateEpisodeTimesPlaying(it) 
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every error is logged and shown as a long toast. Only a failed network connection also calls
     * saveRecentSongToStorage(false). Bad HTTP status and file-not-found share one message, and
     * every other code gets the generic message.
     */
    override fun onPlayerError(error: PlaybackException) {
        val errorMessage: Int
        LogUtils.e(
            "***MUSIC-SERVICE***",
            "Player error: ${error.errorCodeName} (${error.errorCode})",
            error
        )
        
        when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                errorMessage = R.string.no_internet_connection
                saveRecentSongToStorage(false)
            }
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> {
                errorMessage = R.string.error_media_not_found
            }
            else -> {
                errorMessage = R.string.generic_error
            }
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * On play, one event is sent based on the current item's id. On pause, a pause event is sent
     * and the current position is saved. Both paths do nothing for analytics when there is no
     * current item.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (playWhenReady) {
            LogUtils.d("***ANALYTICS***","NOTIFY PLAY PLAY WHEN READY ${exoPlayer.currentMediaItem?.mediaId}")
            // ANALYTICS - Notify play event.
            exoPlayer.currentMediaItem?.let {
                when (it.mediaId) {
                    "__LIVE_HD__" ->
                        AnalyticsHelper.sendPlayLiveEvent(
                            mixpanel,
                            firebaseAnalytics,
                            LiveStreamQuality.LIVE_HD_STREAM
                        )

                    "__LIVE__" ->
                        AnalyticsHelper.sendPlayLiveEvent(
                            mixpanel,
                            firebaseAnalytics,
                            LiveStreamQuality.LIVE_STANDARD
                        )

                    else ->
                        AnalyticsHelper.sendPlayEpisodeEvent(
                            mixpanel,
                            firebaseAnalytics,
                            it,
                            PlayPauseEventOrigin.PLAYING_ANOTHER_EPISODE,
                            exoPlayer.currentPosition
                        )
                }
            }
        } else {
            // The pause branch reports the position at the time of pausing, not the episode
            // duration used by the pause in onEvents.
            LogUtils.d("***ANALYTICS***","NOTIFY PAUSE ${exoPlayer.currentMediaItem?.mediaId} ${exoPlayer.currentPosition}")
            // ANALYTICS - Notify pause event.
            when (exoPlayer.currentMediaItem?.mediaId) {
                "__LIVE__", "__LIVE_HD__" ->
                    AnalyticsHelper.sendPauseLiveEvent(mixpanel, firebaseAnalytics)

                else ->
                    exoPlayer.currentMediaItem?.let {
                        AnalyticsHelper.sendPauseEpisodeEvent(
                            mixpanel,
                            firebaseAnalytics,
                            it,
                            PlayPauseEventOrigin.PLAYING_ANOTHER_EPISODE,
                            exoPlayer.currentPosition
                        )
                    }
            }

            
            // Item and position are read inside the coroutine, so they reflect the player when the
            // coroutine runs. The stored value is the position in milliseconds, as
            // Player.currentPosition reports it.
            serviceScope.launch {
                val mediaItem = exoPlayer.currentMediaItem
                if (mediaItem != null) {
                    val currentSeconds = exoPlayer.currentPosition
                    episodesRepository.updateEpisodePlayingPosition(currentSeconds, mediaItem.mediaId)
                }
            }
        }
        super.onPlayWhenReadyChanged(playWhenReady, reason)
    }

    /**
     * Keeps the notification in step with the new item; a null item passes a null id to the
     * callback.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        updateNotificationLayout(mediaItem?.mediaId)
        super.onMediaItemTransition(mediaItem, reason)
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // While isFromOnCreate is set, the metadata callback sends no analytics. The flag is
        // cleared at the end of every call, so at most one callback is skipped each time it is
        // set.
        if (!state.isFromOnCreate) {
            // Sends a play event only when the current id differs from the last one reported, so
            // repeated metadata updates for one item, such as "ep1" after "ep1", send nothing.
            if (state.lastPlayedId != exoPlayer.currentMediaItem?.mediaId) {
                LogUtils.d(
                    "***ANALYTICS***",
                    "ON METADATA CHANGED ${exoPlayer.currentMediaItem?.mediaId}"
                )
                
                exoPlayer.currentMediaItem?.let { 
                    // Stored before the event is sent, so a later metadata change for the same
                    // item is ignored even as the play is being reported.
                    state.lastPlayedId = it.mediaId
                    
                    when (it.mediaId) {
                        "__LIVE_HD__" -> {
                            AnalyticsHelper.sendPlayLiveEvent(
                                mixpanel,
                                firebaseAnalytics,
                                LiveStreamQuality.LIVE_HD_STREAM
                            )
                        }
                        
                        "__LIVE__" -> {
                            AnalyticsHelper.sendPlayLiveEvent(
                                mixpanel,
                                firebaseAnalytics,
                                LiveStreamQuality.LIVE_STANDARD
                            )
                        }
                        
                        else -> {
                            AnalyticsHelper.sendPlayEpisodeEvent(
                                mixpanel,
                                firebaseAnalytics,
                                it,
                                PlayPauseEventOrigin.PLAYING_ANOTHER_EPISODE,
                                exoPlayer.currentPosition
                            )
                        }
                    }
                }
            }
        }
        // Cleared whichever branch ran, including when no item is current.
        state.isFromOnCreate = false
        super.onMediaMetadataChanged(mediaMetadata)
    }
}
