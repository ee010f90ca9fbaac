/*
 * Store subscriber that copies the podcast matching the view model's podcastId from podcasts state
 * into the view model. When no such podcast is stored, the view model keeps the podcast it already
 * had.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.caldevia.convoy.v3.flux.states.AppState
import org.reduxkotlin.SelectorSubscriberBuilder

internal class PodcastLoadHandler(
        private val selectors: SelectorSubscriberBuilder<AppState>,
        private val viewModel: EpisodeListViewModel
) : (Any) -> Unit {
    override fun invoke(selected: Any) {
        val podcast = selectors.store.state.podcastsState.podcasts[viewModel.podcastId]
        podcast?.apply {
            viewModel.podcast = this
        }
    }
}
