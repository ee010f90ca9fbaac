/*
 * Keeps the local episode tables in step with remote episode data and exposes per-podcast reads,
 * playback positions and the playlist order through two DAOs. Remote episodes enter either as full
 * inserts or as updates that overwrite only their remote-sourced fields. Updates that take
 * playback-side ids strip a leading "pl-" before they reach the DAO. Episodes that become inactive
 * or unplayable, and deleted episodes, are also removed from the playlist table so both tables
 * agree.
 */
package com.caldevia.convoy.common.data.repository.store

import com.caldevia.convoy.common.data.database.dao.EpisodesDao
import com.caldevia.convoy.common.data.database.dao.PlaylistDao
import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.database.model.EpisodeWhitTimePlayed
import com.caldevia.convoy.common.data.database.model.Playlist
import com.caldevia.convoy.common.utils.LogUtils
import kotlinx.coroutines.flow.Flow

class LocalEpisodeStore(
    private val episodesDao: EpisodesDao,
    private val playlistDao: PlaylistDao
) : EpisodeStore {

    override suspend fun addLegacyEpisodes(episodes: List<Episode>) {
        episodesDao.insertAllLegacy(episodes)
    }

    /**
     * After the bulk insert, each episode's remote fields are written again, so a row that already
     * existed still gets the incoming title, URLs, duration, flags and timestamps. Season, podcast
     * and UUID columns are not part of this update.
     */
    override suspend fun addEpisodes(episodes: List<Episode>) {
        episodesDao.insertAll(episodes)

        // A null videoId is stored as an empty string, and both timestamp objects are stored as
        // their seconds.
        episodes.forEach {
            episodesDao.updateFilesFromRemote(
                episodeId = it.id,
                title = it.title,
                description = it.description,
                audioUrl = it.audioUrl,
                createdAt = it.createdAt,
                duration = it.duration,
                videId = it.videoId ?: "",
                createdAtF = it.createdAtFirebase.seconds,
                updatedAt = it.updatedAt.seconds,
                isActive = it.isActive,
                audioFilename = it.audioFilename,
                isTest = it.isTest,
                subscription = it.subscription
            )
        }
    }

    /**
     * Unlike the update path, this insert also writes season, seasonUUID, seasonId, podcastId and
     * episodeUUID.
     */
    override suspend fun addEpisode(episode: Episode) {
        LogUtils.d("***EPISODES-STORE***", "ADD EPISODE")

        episodesDao.insertFilesFromRemote(
            episodeId = episode.id,
            title = episode.title,
            description = episode.description,
            audioUrl = episode.audioUrl,
            createdAt = episode.createdAt,
            duration = episode.duration,
            videId = episode.videoId ?: "",
            createdAtF = episode.createdAtFirebase.seconds,
            updatedAt = episode.updatedAt.seconds,
            isActive = episode.isActive,
            audioFilename = episode.audioFilename,
            isTest = episode.isTest,
            season = episode.season,
            seasonUUID = episode.seasonUUID,
            seasonId = episode.seasonId,
            podcastId = episode.podcastId,
            episodeUUID = episode.episodeUUID,
            subscription = episode.subscription
        )
    }

    /**
     * True only when the podcast has zero stored episodes.
     */
    override suspend fun isEmpty(podcastId: String): Boolean =
        episodesDao.countEpisodesFromPodcast(podcastId) == 0

    override suspend fun getAllEpisodesByPodcast(podcastId: String): List<Episode> {
        LogUtils.d("***EPISODES-STORE***", "ADD EPISODE")
        return episodesDao.getAllEpisodesByPodcast(podcastId)
    }

    override suspend fun updateEpisodeDownloadStatus(episodeId: String, newStatus: Boolean) {
        LogUtils.d("***DOWNLOAD***", "UPDATE DOWNLOAD ${episodeId} STATUS ${newStatus}")
        // Strips the playlist prefix, so "pl-abc" updates row "abc"; an id without the prefix
        // passes through unchanged.
        episodesDao.updateEpisodeDownloadStatus(episodeId.removePrefix("pl-"), newStatus)
    }

    override suspend fun updateEpisodePlayingPosition(playingPosition: Long, episodeId: String) {
        LogUtils.d(
            "***SAVE-POSITION***",
            "UPDATE EPISODE ${episodeId} POSITION ${playingPosition}"
        )
        // Same prefix handling as the download status update, so the position lands on the base
        // episode row.
        episodesDao.updateEpisodePlayingPosition(playingPosition, episodeId.removePrefix("pl-"))
    }

    override suspend fun updateEpisodeTimesPlaying(episodeId: String) {
        LogUtils.d("***PLAYED***", "update: ${episodeId}")
        episodesDao.updateEpisodeTimesPlayed(episodeId.removePrefix("pl-"))
    }

    /**
     * Unlike the update methods, this query and getEpisodePlayingPosition use the id exactly as
     * given.
     */
    override suspend fun episodeExistInDb(episodeId: String): Boolean =
        episodesDao.episodeExistInDb(episodeId) > 0

    override suspend fun deleteEpisodes() = episodesDao.deleteAllEpisodes()

    /**
     * An episode with no stored position reads as 0, which means start from the beginning.
     */
    override suspend fun getEpisodePlayingPosition(episodeId: String): Long =
        episodesDao.getEpisodePlayingPosition(episodeId) ?: 0L
    
    override suspend fun updateVideoProgressPosition(videoId: String, playingPosition: Long) {
        episodesDao.updateEpisodePlayingPositionByVideoId(videoId, playingPosition)
    }

    override suspend fun getEpisodePlayingPositionByVideoId(videoId: String): Long =
        episodesDao.getEpisodePlayingPositionByVideoId(videoId) ?: 0L

    override suspend fun getEpisodeWhitPodcastByVideoId(videoId: String): EpisodeWhitPodcast =
        episodesDao.getEpisodeWhitPodcastByVideoId(videoId)

    /**
     * Each entry's position is its index in the DAO result, so the first row returned gets 0, the
     * next 1, and so on.
     */
    override suspend fun getPlaylist(): ArrayList<Playlist> =
        ArrayList(episodesDao.getPlaylist().mapIndexed { index, it -> Playlist(it.episodeUUID, index) })

    /**
     * Returns 0 when the podcast has no stored timestamp.
     */
    override suspend fun getLastUpdated(podcastId: String): Long =
        episodesDao.getLatestTimestamp(podcastId) ?: 0L

    override suspend fun getLiveEpisodes(podcastId: String): List<Episode> =
        episodesDao.getLiveEpisodesByPodcast(podcastId)

    override suspend fun getAllEpisodes(podcastId: String): Flow<List<Episode>> =
        episodesDao.getAllEpisodes(podcastId)

    override suspend fun updateEpisodeFromRemote(episode: Episode) {
        episodesDao.updateFilesFromRemote(
            episodeId = episode.id,
            title = episode.title,
            description = episode.description,
            audioUrl = episode.audioUrl,
            createdAt = episode.createdAt,
            duration = episode.duration,
            videId = episode.videoId ?: "",
            createdAtF = episode.createdAtFirebase.seconds,
            updatedAt = episode.updatedAt.seconds,
            isActive = episode.isActive,
            audioFilename = episode.audioFilename,
            isTest = episode.isTest,
            subscription = episode.subscription
        )

        // isBlank also matches whitespace-only values, so an active episode whose audioUrl is "  "
        // is removed. The flag on the episode row and the entry in the playlist table are both
        // cleared.
        if (!episode.isActive || episode.audioUrl.isBlank() || episode.audioFilename.isBlank()) {
            // inactive or unplayable episodes are taken off the playlist
            episodesDao.updateRemoveItemFromPlaylist(episode.id)
            playlistDao.removeMediaItemById(episode.id)
        }
    }

    override suspend fun deleteEpisodeById(episodeUUID: String) {
        // The playlist table is keyed by the episode id, not the UUID, so the row is read first.
        // The lookup has to come before the delete, because the row and its id are gone
        // afterwards.
        val episode = episodesDao.getEpisodeByUUID(episodeUUID)

        playlistDao.removeMediaItemById(episode.id)
        episodesDao.deleteEpisodeById(episodeUUID)
    }

    override suspend fun getAllEpisodesTable(): Flow<List<EpisodeWhitTimePlayed>>  = episodesDao.getAllEpisodesTable()
}
