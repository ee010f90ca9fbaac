/*
 * Handles player actions by changing the given PlayerState in place. Setting the active episode or
 * the play state raises saveState.
 */
package com.caldevia.convoy.v3.flux.reducers

import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.actions.PlayerActions
import com.caldevia.convoy.v3.flux.states.PlayerState

fun playerStateReducer(playerState: PlayerState, action: Any): PlayerState {
    return when(action) {
        is PlayerActions.SetActiveEpisode -> {
            playerState.activeEpisode = action.episode
            playerState.activePodcast = action.podcast
            playerState.saveState = true
            playerState
        }

        is PlayerActions.PlayPause -> {
            playerState.isPlaying = action.isPlaying
            playerState.saveState = true
            playerState
        }

        is EpisodesActions.SaveStateDone -> {
            playerState.saveState = false
            playerState
        }
        else -> playerState
    }
}
