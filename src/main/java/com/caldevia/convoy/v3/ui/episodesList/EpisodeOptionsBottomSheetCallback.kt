/*
 * Lets the owner of EpisodeOptionsBottomSheet act on the row a user tapped; each call carries the
 * episode id.
 */
package com.caldevia.convoy.v3.ui.episodesList

interface EpisodeOptionsBottomSheetCallback {
    fun onMarkEpisode(episodeId: String)
    fun onPlayList(episodeId: String, addToPlayList: Boolean)
    fun onDownloadEpisode(episodeId: String)
    fun onShareEpisode(episodeId: String)
}
