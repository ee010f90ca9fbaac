/*
 * Read-only extensions that turn a PlaybackStateCompat's state code and action bitmask into
 * booleans, a display name and an estimated current position. Each getter reads only the receiver,
 * plus the elapsed-realtime clock for the position.
 */
package com.caldevia.convoy.v3.extensions

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Buffering counts as both prepared and playing; none, stopped and error count as neither.
 */
val PlaybackStateCompat.isPrepared
    get() = state == PlaybackStateCompat.STATE_BUFFERING ||
            state == PlaybackStateCompat.STATE_PLAYING ||
            state == PlaybackStateCompat.STATE_PAUSED

val PlaybackStateCompat.isPlaying
    get() = state == PlaybackStateCompat.STATE_BUFFERING ||
            state == PlaybackStateCompat.STATE_PLAYING

/**
 * ACTION_PLAY alone enables play, while the ACTION_PLAY_PAUSE toggle counts only when paused;
 * actions holding just the toggle with state PLAYING gives false.
 */
val PlaybackStateCompat.isPlayEnabled
    get() = actions and PlaybackStateCompat.ACTION_PLAY != 0L ||
            (actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L &&
                    state == PlaybackStateCompat.STATE_PAUSED)

/**
 * Mirror of play: the toggle counts only while buffering or playing.
 */
val PlaybackStateCompat.isPauseEnabled
    get() = actions and PlaybackStateCompat.ACTION_PAUSE != 0L ||
            (actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L &&
                    (state == PlaybackStateCompat.STATE_BUFFERING ||
                            state == PlaybackStateCompat.STATE_PLAYING))

val PlaybackStateCompat.isSkipToNextEnabled
    get() = actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L

val PlaybackStateCompat.isSkipToPreviousEnabled
    get() = actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS != 0L

val PlaybackStateCompat.stateName
    get() = when (state) {
        PlaybackStateCompat.STATE_NONE -> "STATE_NONE"
        PlaybackStateCompat.STATE_STOPPED -> "STATE_STOPPED"
        PlaybackStateCompat.STATE_PAUSED -> "STATE_PAUSED"
        PlaybackStateCompat.STATE_PLAYING -> "STATE_PLAYING"
        PlaybackStateCompat.STATE_FAST_FORWARDING -> "STATE_FAST_FORWARDING"
        PlaybackStateCompat.STATE_REWINDING -> "STATE_REWINDING"
        PlaybackStateCompat.STATE_BUFFERING -> "STATE_BUFFERING"
        PlaybackStateCompat.STATE_ERROR -> "STATE_ERROR"
        else -> "UNKNOWN_STATE"
    }

/**
 * Only PLAYING is extrapolated; buffering and paused return the stored position unchanged.
 */
val PlaybackStateCompat.currentPlayBackPosition: Long
    get() = if (state == PlaybackStateCompat.STATE_PLAYING) {
        // Position 10000 ms, last updated 2000 ms ago at speed 1.5, gives 10000 + 3000 = 13000,
        // with the fraction truncated by toLong.
        val timeDiff = SystemClock.elapsedRealtime() - lastPositionUpdateTime
        (position + timeDiff * playbackSpeed).toLong()
    } else {
        position
    }
