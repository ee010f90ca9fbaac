/*
 * Store subscriber that removes the episode id held in removeEpisodeDownload from the view model's
 * downloaded episodes, then dispatches RestoreRemoveDownloadedEpisode.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.states.AppState
import org.reduxkotlin.SelectorSubscriberBuilder

internal class RemoveDownloadHandler(
        private val selectors: SelectorSubscriberBuilder<AppState>,
        private val viewModel: EpisodeListViewModel
) : (Any) -> Unit {
    override fun invoke(selected: Any) {
        // When the value equals "-1", nothing is removed, but the restore action below is still
        // dispatched.
        if (selectors.store.state.episodesState.removeEpisodeDownload != "-1") {
            viewModel.removeDownloaded(selectors.store.state.episodesState.removeEpisodeDownload)
        }
        selectors.store.dispatch(EpisodesActions.RestoreRemoveDownloadedEpisode())
    }
}
