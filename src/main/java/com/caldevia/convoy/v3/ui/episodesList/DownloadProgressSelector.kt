/*
 * Copies the download progress values into a new FloatArray, for use as a store selector.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.caldevia.convoy.v3.flux.states.AppState

internal object DownloadProgressSelector : (AppState) -> FloatArray {
    override fun invoke(state: AppState): FloatArray {
        return state.episodesState.downloadEpisodeProgress.values.toFloatArray()
    }
}
