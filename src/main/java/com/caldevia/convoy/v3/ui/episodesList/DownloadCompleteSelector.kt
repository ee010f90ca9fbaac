/*
 * Reads the downloadComplete flag from episodes state, for use as a store selector.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.caldevia.convoy.v3.flux.states.AppState

internal object DownloadCompleteSelector : (AppState) -> Boolean {
    override fun invoke(state: AppState): Boolean {
        return state.episodesState.downloadComplete
    }
}
