/*
 * Store subscriber that acts only while the episodes state reports downloadComplete. It then
 * reloads the view model's rows from the episodes stored for its podcast, keeping the view model's
 * current sortType, and afterwards dispatches DownloadComplete.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.states.AppState
import org.reduxkotlin.SelectorSubscriberBuilder

internal class DownloadCompleteHandler(
        private val selectors: SelectorSubscriberBuilder<AppState>,
        private val viewModel: EpisodeListViewModel
) : (Any) -> Unit {
    override fun invoke(selected: Any) {
        if (selectors.store.state.episodesState.downloadComplete) {
            // A podcast with no stored episodes gives an empty list, not null, so the rows are
            // cleared rather than left as they were.
            viewModel.setEpisodes(
                    (selectors.store.state.episodesState.podcastsEpisodes[viewModel.podcastId]
                            ?: setOf()).toMutableList(), viewModel.sortType
            )
            selectors.store.dispatch(EpisodesActions.DownloadComplete())
        }
    }
}
