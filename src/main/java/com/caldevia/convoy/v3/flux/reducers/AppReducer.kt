/*
 * Root reducer: passes each action to all six slice reducers and returns a copy of AppState
 * holding their results. A slice that does not handle the action returns its state unchanged.
 */
package com.caldevia.convoy.v3.flux.reducers

import com.caldevia.convoy.v3.flux.states.AppState

fun appStateReducer(state: AppState, action: Any): AppState {
    return state.copy(
            bannersState = bannersStateReducer(state.bannersState, action),
            podcastsState = podcastsStateReducer(state.podcastsState, action),
            episodesState = episodesStateReducer(state.episodesState, action),
            liveState = liveStateReducer(state.liveState, action),
            userState = userStateReducer(state.userState, action),
            playerState = playerStateReducer(state.playerState, action)
    )
}
