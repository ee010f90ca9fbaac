/*
 * Holds one snapshot of the player's state and derives whether playback is running.
 */
package com.caldevia.convoy.common.common

import androidx.media3.common.C
import androidx.media3.common.Player

class PlaybackState constructor(
    private val playbackState: Int = Player.STATE_IDLE,
    // Whether playback will proceed when ready.
    private val playWhenReady: Boolean = false,
    val duration: Long = C.TIME_UNSET
) {
    /**
     * For example, ready but paused gives false, while buffering with playWhenReady set gives
     * true.
     */
    val isPlaying: Boolean get() {
        return (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY)
                && playWhenReady
    }
}
