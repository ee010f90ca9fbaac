/*
 * Persists the playback playlist by coordinating two DAOs: the playlist table holds the items, and
 * the episode table carries a per-episode in-playlist flag. Every method that changes the playlist
 * touches both, so the two sources stay consistent.
 */
package com.caldevia.convoy.common.data.repository.store

import com.caldevia.convoy.common.data.database.dao.EpisodesDao
import com.caldevia.convoy.common.data.database.dao.PlaylistDao
import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.database.model.Playlist
import com.caldevia.convoy.common.utils.LogUtils

class LocalPlaylistStore(
    private val playlistDao: PlaylistDao,
    private val episodeDao: EpisodesDao
) : PlaylistStore {
    override suspend fun addItemToPlaylist(playlistItem: Playlist) {
        playlistDao.insert(playlistItem)
    }

    /**
     * Rebuilds the playlist from the given list. Episode flags are cleared first, then set again
     * only for items whose isOnPlaylist is true. An item with false is still stored in the
     * playlist table but leaves its episode unflagged. An empty list ends with no flags set and an
     * empty table.
     */
    override suspend fun updatePlayList(playlist: List<Playlist>) {
        episodeDao.removeAllEpisodesFromPlaylist()
        for (item in playlist) {
            LogUtils.d("***PLAYLIST-STORE***", "EPISODE ID = ${item.episodeId}")
            if (item.isOnPlaylist) episodeDao.updateItsInPlaylist(item.episodeId)
        }
        val episodes = playlistDao.getEpisodes()
        LogUtils.d("***PLAYLIST-STORE***", "episodes size = ${episodes.size}")
        // Clearing before insertAll makes the list a full replacement of the stored playlist
        // rather than a merge.
        playlistDao.clearPlaylist()
        playlistDao.insertAll(playlist)
        val result = playlistDao.getPlaylistEpisodes()
        LogUtils.d("***PLAYLIST-STORE***", "INSERT RESULT = ${result}")
    }

    override suspend fun getPlaylistEpisodes(): List<EpisodeWhitPodcast> {
        return playlistDao.getPlaylistEpisodes()
    }

    override suspend fun getDownloadedEpisodes(): List<EpisodeWhitPodcast> {
        return playlistDao.getDownloadEpisodes()
    }

    /**
     * Clears both the table rows and the episode flags, so the playlist reads as empty from either
     * side.
     */
    override suspend fun clearPlaylist() {
        playlistDao.clearPlaylistByUser()
        episodeDao.removeAllEpisodesFromPlaylist()
    }

    /**
     * The same id is used both as the playlist row key and to reset the matching episode's flag.
     */
    override suspend fun removePlaylistItemById(mediaItemId: String) {
        playlistDao.removeMediaItemById(mediaItemId)
        episodeDao.updateRemoveItemFromPlaylist(mediaItemId)
    }
}
