/*
 * Store subscriber that goes through each episode id keyed in downloadEpisodeProgress, looks it up
 * in the episodes map and passes each episode it finds to the view model's updateProgress. Ids
 * missing from the map are skipped.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.caldevia.convoy.v3.flux.states.AppState
import org.reduxkotlin.SelectorSubscriberBuilder

internal class DownloadProgressHandler(
        private val selectors: SelectorSubscriberBuilder<AppState>,
        private val viewModel: EpisodeListViewModel
) : (Any) -> Unit {
    override fun invoke(selected: Any) {
        selectors.store.state.episodesState.downloadEpisodeProgress.forEach {
            selectors.store.state.episodesState.episodes[it.key]?.let { episode ->
                viewModel.updateProgress(episode)
            }
        }
    }
}
