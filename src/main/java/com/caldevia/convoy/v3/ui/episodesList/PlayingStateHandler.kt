/*
 * Store subscriber that passes the currently playing episode and the isPlaying flag from episodes
 * state to the view model's updatePlayingEpisode on every call.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.caldevia.convoy.v3.flux.states.AppState
import org.reduxkotlin.SelectorSubscriberBuilder

internal class PlayingStateHandler(
        private val selectors: SelectorSubscriberBuilder<AppState>,
        private val viewModel: EpisodeListViewModel
) : (Any) -> Unit {
    override fun invoke(selected: Any) {
        val isPlaying = selectors.store.state.episodesState.isPlaying
        viewModel.updatePlayingEpisode(
                selectors.store.state.episodesState.currentEpisodePlaying,
                isPlaying
        )
    }
}
