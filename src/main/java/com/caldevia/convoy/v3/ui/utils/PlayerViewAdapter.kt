/*
 * Groups video playback controls as companion functions, so callers use them without an instance.
 * The flags and volume kept in the companion are shared by every caller.
 */
package com.caldevia.convoy.v3.ui.utils

class PlayerViewAdapter {
    companion object {
        private var isPausedByFragment = false
        private var isReadyTotplay: Boolean = false
        private var currentVolume: Float = 0f

        fun playCurrentPlayingVideo() {
            if (isReadyTotplay) {

            }
        }

        /**
         * This parameter shadows the companion property of the same name.
         */
        fun pauseCurrentPlayingVideo(
            isPausedByFragment: Boolean = false) {
        }

        fun releaseAllPlayers() {
        }

        fun releaseRecycledPlayers(index: String) {
        }

        fun playIndexThenPausePreviousPlayer(index: String) {

        }

        fun toggleVolumeToCurrentPlayingVideo() {
        }
    }
}
