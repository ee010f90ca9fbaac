/*
 * Player action payloads: active episode and podcast, playback flag, save-finished signal.
 */
package com.caldevia.convoy.v3.flux.actions

class PlayerActions {
    data class SetActiveEpisode(val episode: String, val podcast: String)
    data class PlayPause(val isPlaying: Boolean)
    class SaveStateDone()
}
