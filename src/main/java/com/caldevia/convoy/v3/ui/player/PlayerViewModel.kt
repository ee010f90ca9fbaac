/*
 * Turns the music service connection's playback state and now-playing item into UI values for the
 * player sheet. A change from either source goes through updateState, which posts the item, live
 * flag, duration and button icon. A main-thread handler separately reads the player's position in
 * a self-rescheduling chain. init starts both the subscriptions and the chain, and onCleared must
 * end both, because neither is tied to a lifecycle owner.
 */
package com.caldevia.convoy.v3.ui.player

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import com.caldevia.convoy.R
import com.caldevia.convoy.common.common.EMPTY_PLAYBACK_STATE
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.common.NOTHING_PLAYING
import com.caldevia.convoy.common.common.PlaybackState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Gives ten position reads per second while the view model lives.
 */
private const val POSITION_UPDATE_INTERVAL_MILLIS = 100L

/**
 * State of the player sheet, read from the [MusicServiceConnection]: play/pause icon, the item now
 * playing, whether it is the live stream, its position (polled every 100 ms) and its duration.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val musicServiceConnection: MusicServiceConnection
) : ViewModel() {

    /**
     * Drawable id for the play/pause button; updateState posts it on every state change, even when
     * the item fields are held back.
     */
    val mediaButtonRes = MutableLiveData<Int>().apply { postValue(R.drawable.ic_play) }
    val mediaItem = MutableLiveData<MediaItem>().apply { postValue(MediaItem.EMPTY) }
    /**
     * postValue delivers asynchronously, so value reads null until the main looper runs it; the
     * first position check therefore always posts.
     */
    val mediaPosition = MutableLiveData<Long>().apply { postValue(0L) }
    val mediaDuration = MutableLiveData<Long>().apply { postValue(0L) }
    /**
     * Kept private and exposed read-only through isPlayingLive.
     */
    private val playingLive = MutableLiveData<Boolean>().apply { postValue(false) }

    /**
     * Main looper, so every poll runs and reads the player on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Cleared only in onCleared; a poll that runs after that does not schedule another.
     */
    private var updatePosition = true

    /**
     * Each observer pairs its new value with the other source's current one, falling back to the
     * empty defaults when that source has none yet, so updateState always gets both.
     */
    private val playbackStateObserver = Observer<PlaybackState> { playbackState ->
        updateState(playbackState, musicServiceConnection.nowPlaying.value ?: NOTHING_PLAYING)
    }

    private val nowPlayingObserver = Observer<MediaItem> { nowPlaying ->
        updateState(musicServiceConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE, nowPlaying)
    }

    init {
        // observeForever has no lifecycle, so onCleared removes both observers.
        musicServiceConnection.playbackState.observeForever(playbackStateObserver)
        musicServiceConnection.nowPlaying.observeForever(nowPlayingObserver)
        // Starts the polling chain, which keeps rescheduling until onCleared.
        checkPlaybackPosition()
    }

    fun isPlayingLive(): LiveData<Boolean> = playingLive

    private fun updateState(playbackState: PlaybackState, mediaItem: MediaItem) {
        // Only update media item once we have duration available
        if (playbackState.duration != 0L && !TextUtils.isEmpty(mediaItem.mediaId)) {
            this.mediaItem.postValue(mediaItem)
            // True only for the ids "__LIVE__" and "__LIVE_HD__"; any other id posts false.
            playingLive.postValue(mediaItem.mediaId == "__LIVE__" || mediaItem.mediaId == "__LIVE_HD__")
            mediaDuration.postValue(playbackState.duration)
        }

        // With duration 0 or an empty mediaId, the item, live flag and duration keep their last
        // posted values and only this icon changes: pause while isPlaying is true, play otherwise.
        mediaButtonRes.postValue(
            when (playbackState.isPlaying) {
                true -> R.drawable.ic_pause
                else -> R.drawable.ic_play
            }
        )
    }

    /**
     * Reads the player's position on the main thread and posts it when it changed, then schedules
     * itself again until the view model is cleared.
     */
    private fun checkPlaybackPosition(): Boolean = handler.postDelayed({
        // No player reads as position 0.
        val currentPosition = musicServiceConnection.player?.currentPosition ?: 0L
        // Compares with the last delivered value, so a paused player at 5000 ms posts once and
        // then posts nothing.
        if (mediaPosition.value != currentPosition) {
            mediaPosition.postValue(currentPosition)
        }
        // Each run queues the next one 100 ms later, so polling is a chain rather than a repeating
        // timer.
        if (updatePosition) {
            checkPlaybackPosition()
        }
    }, POSITION_UPDATE_INTERVAL_MILLIS)

    override fun onCleared() {
        super.onCleared()
        musicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        musicServiceConnection.nowPlaying.removeObserver(nowPlayingObserver)

        // Stops position updates.
        updatePosition = false
        // A null token removes every pending callback on this handler, including the queued next
        // poll.
        handler.removeCallbacksAndMessages(null)
    }
}
