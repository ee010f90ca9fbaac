/*
 * Counts the favorites in podcasts state, for use as a store selector.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.caldevia.convoy.v3.flux.states.AppState

internal object FavoritesCountSelector : (AppState) -> Int {
    override fun invoke(state: AppState): Int {
        return state.podcastsState.favorites.size
    }
}
