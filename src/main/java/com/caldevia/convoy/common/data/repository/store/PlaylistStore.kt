/*
 * Declares the suspend operations a playlist backend must offer: reading queued and downloaded
 * episodes paired with their podcast, and adding, removing, replacing or clearing playlist
 * entries.
 */
package com.caldevia.convoy.common.data.repository.store

import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.database.model.Playlist

interface PlaylistStore {
    suspend fun getPlaylistEpisodes(): List<EpisodeWhitPodcast>

    suspend fun getDownloadedEpisodes(): List<EpisodeWhitPodcast>

    suspend fun addItemToPlaylist(playlistItem: Playlist)

    suspend fun removePlaylistItemById(mediaItemId: String)
    suspend fun updatePlayList(playlist:List<Playlist>)

    suspend fun clearPlaylist()
}
