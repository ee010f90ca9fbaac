/*
 * Declares local episode storage, keyed mostly by episode id, with some lookups by video id or
 * podcast id. It covers single, bulk and legacy inserts, remote updates, download status, play
 * positions and play counts, playlist and live-episode reads, and per-podcast emptiness and
 * last-updated checks. It also offers Flow views of a podcast's episodes or of all episodes.
 */
package com.caldevia.convoy.common.data.repository.store

import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.database.model.EpisodeWhitTimePlayed
import com.caldevia.convoy.common.data.database.model.Playlist
import kotlinx.coroutines.flow.Flow

interface EpisodeStore {
    /**
     * This takes a podcast id like getAllEpisodesByPodcast but returns a Flow instead of a
     * one-shot list.
     */
    suspend fun getAllEpisodes(podcastId: String): Flow<List<Episode>>

    suspend fun getAllEpisodesByPodcast(podcastId: String): List<Episode>

    suspend fun addEpisode(episode: Episode)

    suspend fun getLastUpdated(podcastId: String): Long

    suspend fun episodeExistInDb(episodeId: String): Boolean

    suspend fun updateEpisodeFromRemote(episode: Episode)
    suspend fun addEpisodes(episodes: List<Episode>)
    suspend fun updateEpisodeDownloadStatus(episodeId: String, newStatus: Boolean)
    suspend fun getAllEpisodesTable(): Flow<List<EpisodeWhitTimePlayed>>
    suspend fun getEpisodeWhitPodcastByVideoId(videoId: String): EpisodeWhitPodcast
    suspend fun deleteEpisodes()
    suspend fun isEmpty(podcastId: String): Boolean
    suspend fun getPlaylist(): ArrayList<Playlist>
    /**
     * This writes by video id instead of episode id, and getEpisodePlayingPositionByVideoId is the
     * read that matches it.
     */
    suspend fun updateVideoProgressPosition(videoId: String, playingPosition: Long)
    suspend fun getEpisodePlayingPosition(episodeId: String): Long
    /**
     * The position comes before the episode id, in the same order as
     * EpisodesRepository.updateEpisodePlayingPosition.
     */
    suspend fun updateEpisodePlayingPosition(playingPosition: Long, episodeId: String)
    suspend fun getLiveEpisodes(podcastId: String): List<Episode>
    suspend fun updateEpisodeTimesPlaying(episodeId: String)
    suspend fun addLegacyEpisodes(episodes: List<Episode>)
    suspend fun deleteEpisodeById(episodeUUID: String)
    suspend fun getEpisodePlayingPositionByVideoId(videoId: String): Long
}
