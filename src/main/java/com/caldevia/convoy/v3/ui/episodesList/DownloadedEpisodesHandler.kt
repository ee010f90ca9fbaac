/*
 * Store subscriber that goes through the downloadedEpisode ids, resolves each one against the
 * episodes map and hands each episode it finds to the view model's uploadDownloaded. Ids not in
 * the map are skipped.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.caldevia.convoy.v3.flux.states.AppState
import org.reduxkotlin.SelectorSubscriberBuilder

internal class DownloadedEpisodesHandler(
        private val selectors: SelectorSubscriberBuilder<AppState>,
        private val viewModel: EpisodeListViewModel
) : (Any) -> Unit {
    override fun invoke(selected: Any) {
        selectors.store.state.episodesState.downloadedEpisode.forEach {
            selectors.store.state.episodesState.episodes[it]?.let { episode ->
                viewModel.uploadDownloaded(episode)
            }
        }
    }
}
