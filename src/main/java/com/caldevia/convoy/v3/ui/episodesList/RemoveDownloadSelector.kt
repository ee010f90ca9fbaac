package com.caldevia.convoy.v3.ui.episodesList

import com.caldevia.convoy.v3.flux.states.AppState

/**
 * Selects the id that RemoveDownloadHandler reads.
 */
internal object RemoveDownloadSelector : (AppState) -> String {
    override fun invoke(state: AppState): String {
        return state.episodesState.removeEpisodeDownload
    }
}
