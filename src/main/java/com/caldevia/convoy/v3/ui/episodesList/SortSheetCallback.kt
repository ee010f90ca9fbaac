/*
 * Handles a choice from the sort bottom sheet in one of two modes, chosen by isOrder. In order
 * mode it regroups the view model's current rows by groupType, sorts them by the chosen sort and
 * redraws them. It then records the sort in the view model and dispatches it to the store for the
 * podcast. In the other mode it builds the same grouped and sorted list, adds each playable
 * episode id to the playlist, and shows a toast when nothing can be added.
 */
package com.caldevia.convoy.v3.ui.episodesList

import android.content.Context
import android.widget.Toast
import com.caldevia.convoy.R
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.actions.PodcastsActions
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import com.caldevia.convoy.v3.ui.sortLists.SortListBottomSheetCallback
import com.caldevia.convoy.v3.store

class SortSheetCallback(private val isOrder: Boolean, private val viewModel: EpisodeListViewModel, private val context: Context): SortListBottomSheetCallback {

    override fun onSortSelected(convoySort: ConvoySort) {
        if (isOrder) {
            // Grouping runs before sorting.
            viewModel
                    .reprintItemsList(
                            viewModel.setEpisodesBySort(
                                    viewModel.setEpisodesByGroup(
                                            viewModel.episodesItems.value ?: emptyList(),
                                            viewModel.groupType
                                    ), convoySort
                            )
                    )
            // Set after the redraw; the dispatch reads this updated value, so the store receives
            // the newly chosen sort.
            viewModel.sortType = convoySort
            store.dispatch(PodcastsActions.SetPodcastSort(viewModel.podcastId, viewModel.sortType))
        } else {
            // This lookup only checks that the store holds episodes for the podcast; the ids added
            // below come from the view model's current rows.
            val episodes = store.state.episodesState.podcastsEpisodes[viewModel.podcastId]

            if (episodes != null && episodes.size > 0) {
                val episodeDetailList = viewModel
                        .setEpisodesBySort(
                                viewModel.setEpisodesByGroup(
                                        viewModel.episodesItems.value ?: emptyList(),
                                        viewModel.groupType
                                ), convoySort
                        )

                // A set, so an id that appears in more than one row is added once, in first-seen
                // sorted order.
                val newEpisodes = mutableSetOf<String>()

                episodeDetailList.forEach {episode ->
                    if (!(!store.state.userState.hasValidSubscription && episode.episodeDetailValue.subscription)) {
                        newEpisodes.add(episode.episodeDetailValue.id)
                    }
                }

                // Stored episodes can still leave this empty when every row needs a subscription
                // the user lacks; that case gets the not_free_episodes toast instead of
                // not_episodes.
                if (newEpisodes.size > 0) {
                    store.dispatch(EpisodesActions.AddEpisodesToPlayList(newEpisodes))
                } else {
                    Toast.makeText(context, R.string.not_free_episodes, Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(context, R.string.not_episodes, Toast.LENGTH_LONG).show()
            }

        }
    }
}
