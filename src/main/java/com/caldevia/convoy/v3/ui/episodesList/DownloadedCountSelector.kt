/*
 * Counts the entries in downloadedEpisode, for use as a store selector.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.caldevia.convoy.v3.flux.states.AppState

internal object DownloadedCountSelector : (AppState) -> Int {
    override fun invoke(state: AppState): Int {
        return state.episodesState.downloadedEpisode.size
    }
}
