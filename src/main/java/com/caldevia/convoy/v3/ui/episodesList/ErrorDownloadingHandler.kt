/*
 * Store subscriber for the episode fetch error flag. While the view model's retry count is below
 * four, it refetches the podcast's episodes with the user's token. Once the count reaches four, it
 * shows the error state, but only if nothing is stored for the podcast. In every case where the
 * flag was set, it then dispatches SetErrorLoadingEpisodes(false).
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.caldevia.convoy.v3.episodesActions
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.states.AppState
import org.reduxkotlin.SelectorSubscriberBuilder

internal class ErrorDownloadingHandler(
        private val selectors: SelectorSubscriberBuilder<AppState>,
        private val viewModel: EpisodeListViewModel
) : (Any) -> Unit {
    override fun invoke(selected: Any) {
        if (selectors.store.state.episodesState.errorDownloadingData) {
            // Retry the fetch up to four times before reporting the error
            if (viewModel.tryDownloadEpisodesCount < 4) {
                val token = selectors.store.state.userState.userToken
                // Without a token no fetch is dispatched, yet the counter below still advances.
                // Starting from 0, counts 0 to 3 each retry, and the error after that takes the
                // else branch.
                token?.apply {
                    selectors.store.dispatch(
                            episodesActions.fetchEpisodes(
                                    viewModel.podcastId,
                                    this
                            )
                    )
                }
                viewModel.tryDownloadEpisodesCount++
            } else {
                // When episodes are already stored for the podcast, the loading and error flags
                // are left untouched, so the existing list stays visible.
                if (selectors.store.state.episodesState.podcastsEpisodes[viewModel.podcastId].isNullOrEmpty()) {
                    viewModel.loadingData.set(false)
                    viewModel.errorDownloadEpisodes.set(true)
                }
            }
            // Dispatched in both branches, after the retry or the error display.
            selectors.store.dispatch(EpisodesActions.SetErrorLoadingEpisodes(false))
        }
    }
}
