/*
 * Contract the favorites screen uses to open a podcast or an episode by its id.
 */
package com.caldevia.convoy.v3.ui.favorites

interface FavoriteFragmentCallBack {
    fun onPodcastSelected(podcastId: String)
    fun onEpisodeSelected(episodeId: String)
}
