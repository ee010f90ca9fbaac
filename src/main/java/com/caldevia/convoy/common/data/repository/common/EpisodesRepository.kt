/*
 * Declares the episode contract: per-podcast reads as lists or Flows, play positions tracked by
 * episode id or video id, play counts, download status, playlist and history reads and edits, and
 * refresh or live listening for a single podcast's episodes. How each call is served, from storage
 * or a remote source, is left to the implementation.
 */
package com.caldevia.convoy.common.data.repository.common

import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.database.model.EpisodeWhitTimePlayed
import com.caldevia.convoy.common.data.database.model.Playlist
import com.caldevia.convoy.common.data.network.FirestoreEpisodesListenerManager
import kotlinx.coroutines.flow.Flow

interface EpisodesRepository {
    suspend fun getEpisodesByPodcast(podcastId: String): Flow<List<Episode>>
    suspend fun getEpisodesInPlaylist(): List<EpisodeWhitPodcast>
    @Throws(InterruptedException::class)
    suspend fun refresh(apiToken: String, podcastId: String)
    suspend fun getVideoPlayPosition(videoId: String): Long
    suspend fun updateVideoProgress(videoId: String, playingPosition: Long)
    /**
     * The position comes before the episode id here, which is the reverse of updateVideoProgress.
     */
    suspend fun updateEpisodePlayingPosition(playingPosition: Long, episodeId: String)
    suspend fun updateEpisodeTimesPlaying(episodeId: String)
    suspend fun getEpisodePlayPosition(episodeId: String): Long
    suspend fun updateDownloadEpisodeStatus(episodeId: String, newDownloadStatus: Boolean)
    suspend fun deleteEpisodes()
    suspend fun getPlaylist(): ArrayList<Playlist>
    suspend fun getEpisodesInHistory(): List<EpisodeWhitPodcast>
    suspend fun startListenEpisodesFromPodcast(
        podcastId: String,
        listenerManager: FirestoreEpisodesListenerManager
    )

    suspend fun getEpisodes(
        force: Boolean,
        apiToken: String,
        podcastId: String
    ): List<Episode>

    suspend fun getAllEpisodes(): Flow<List<EpisodeWhitTimePlayed>>
    suspend fun getEpisodesDownloaded(): List<EpisodeWhitPodcast>
    /**
     * The return type is non-null, so an implementation must either return a match for the video
     * id or throw.
     */
    suspend fun getEpisodeWithPodcastByVideoId(videoId: String): EpisodeWhitPodcast
    suspend fun updatePlaylistItems(playlistItems: List<Playlist>)
    suspend fun clearPlaylist()
    suspend fun removeMediaItemFromPlaylist(mediaItemId: String)
    suspend fun getLiveItems(): List<Episode>
    suspend fun insertLegacyEpisodes(episodesList: List<Episode>)
}
