/*
 * Room DAO for the episodes table, where remote sync and local playback state meet. Sync writes go
 * through insertFilesFromRemote, which skips rows that already exist, and updateFilesFromRemote,
 * which matches on episode_id. Most local reads and writes match on uuid or video_id instead.
 * Playback position lives in last_position, playlist membership in the isFavorite flag, and
 * download state in is_downloaded. Listing queries drop episodes whose airingDate is more than 24
 * hours ahead of the current time.
 */
package com.caldevia.convoy.common.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Transaction
import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.database.model.EpisodeWhitTimePlayed
import com.caldevia.convoy.common.data.database.model.Playlist
import kotlinx.coroutines.flow.Flow

@Dao
abstract class EpisodesDao : BaseDao<Episode> {

    /**
     * INSERT OR IGNORE leaves an existing row that conflicts on a key untouched, so this never
     * refreshes stored data; updateFilesFromRemote does that. Columns not listed, such as
     * last_position, isFavorite and is_downloaded, take the table defaults.
     */
    @Query("""
        INSERT OR IGNORE INTO episodes (
            episode_id,
            title,
            description,
            audio_url,
            created_at,
            duration,
            video_id,
            createdAt,
            updatedAt,
            isActive,
            audioFilename,
            isTest,
            season,
            season_uuid,
            season_id,
            podcast_id,
            uuid,
            episodeSubscription
        )
        VALUES (
            :episodeId,
            :title,
            :description,
            :audioUrl,
            :createdAt,
            :duration,
            :videId,
            :createdAtF,
            :updatedAt,
            :isActive,
            :audioFilename,
            :isTest,
            :season,
            :seasonUUID,
            :seasonId,
            :podcastId,
            :episodeUUID,
            :subscription
        )
    """)
    /**
     * createdAt (String) is written to created_at, while createdAtF (Long) is written to the
     * createdAt column that the ORDER BY and MAX queries below use.
     */
    abstract suspend fun insertFilesFromRemote(
        episodeId: String,
        title: String,
        description: String,
        audioUrl: String,
        createdAt: String,
        duration: Long,
        videId: String,
        createdAtF: Long,
        updatedAt: Long,
        isActive: Boolean,
        audioFilename: String?,
        isTest: Boolean,
        season: String,
        seasonUUID: String,
        seasonId: Int,
        podcastId: String,
        episodeUUID: String,
        subscription: Boolean
    )

    /**
     * Matches on episode_id, not uuid, and only changes remote-sourced fields. Season data,
     * podcast_id, uuid and local state (last_position, isFavorite, is_downloaded) are kept. When
     * no row matches, nothing is written and no row is created.
     */
    @Query("""
        UPDATE episodes SET 
            title = :title,
            description = :description,
            audio_url = :audioUrl,
            created_at = :createdAt,
            duration = :duration,
            video_id = :videId,
            createdAt = :createdAtF,
            updatedAt = :updatedAt,
            isActive = :isActive,
            audioFilename = :audioFilename,
            isTest = :isTest,
            episodeSubscription = :subscription
        WHERE episode_id = :episodeId
    """)
    abstract suspend fun updateFilesFromRemote(
        episodeId: String,
        title: String,
        description: String,
        audioUrl: String,
        createdAt: String,
        duration: Long,
        videId: String,
        createdAtF: Long,
        updatedAt: Long,
        isActive: Boolean,
        audioFilename: String?,
        isTest: Boolean,
        subscription: Boolean
    )

    /**
     * Unfiltered one-shot read across every podcast.
     */
    @Query("SELECT * FROM episodes")
    abstract suspend fun getAllEpisodes(): List<Episode>

    // Episodes without an airing date, or airing before the end of the next day
    @Query(
        """SELECT * FROM episodes WHERE podcast_id=:podcastId 
        AND (airingDate IS NULL OR airingDate < (strftime('%s','now') * 1000 + 86400000)) AND episodeSubscription=0 ORDER BY createdAt DESC"""
    )
    /**
     * The Flow re-emits when the table changes. airingDate is compared in epoch milliseconds
     * against now plus 86400000 ms. An episode airing in 10 hours is listed, and one airing in 30
     * hours is not. Rows with episodeSubscription = 1 are always excluded.
     */
    abstract fun getAllEpisodes(podcastId: String): Flow<List<Episode>>

    /**
     * Unlike the Flow variant above, this requires isPlaying = 1 and does not filter on
     * episodeSubscription.
     */
    @Query("""SELECT * FROM episodes WHERE podcast_id=:podcastId 
        AND isPlaying=1 AND (airingDate IS NULL OR airingDate < (strftime('%s','now') * 1000 + 86400000)) ORDER BY createdAt DESC """)
    abstract suspend fun getAllEpisodesByPodcast(podcastId: String): List<Episode>

    /**
     * Not suspend, so it blocks the calling thread. Room rejects that on the main thread unless
     * main-thread queries are allowed.
     */
    @Query("SELECT * FROM episodes WHERE uuid =:episodeUUID")
    abstract fun getEpisodeByUUID(episodeUUID: String): Episode

    @Query("DELETE FROM episodes WHERE uuid = :episodeUUID")
    abstract suspend fun deleteEpisodeById(episodeUUID: String)

    @Query("DELETE FROM episodes")
    abstract suspend fun deleteAllEpisodes()

    /**
     * The INNER JOIN returns nothing for an episode whose podcast row is missing. LIMIT 1 picks a
     * single row when several episodes share a video_id.
     */
    @Query(
        """
        SELECT 
        episodes.title,
        episodes.description,
        episodes.audio_url,
        episodes.createdAt,
        episodes.duration,
        episodes.video_id,
        episodes.last_position,
        episodes.is_downloaded,
        episodes.episode_number,
        episodes.audioFilename,
        episodes.isPlaying,
        episodes.timesPlayed,
        episodes.isFavorite,
        episodes.hasPlayed,
        episodes.podcast_id,
        episodes.isPodcastPurchase,
        episodes.rewardVideoId,
        episodes.rewardVideoTitle,
        episodes.impliedRewardVideo,
        episodes.requireLink,
        episodes.uuid,
        episodes.season,
        episodes.season_uuid,
        episodes.episode_order,
        episodes.episodeSubscription,
        episodes.airingDate,
         p.title AS podcastName, p.cover AS cover,            
        p.product_id AS product_id
        FROM episodes
        INNER JOIN podcast as p ON episodes.podcast_id = p.id 
        WHERE video_id = :videoId LIMIT 1
    """
    )
    abstract suspend fun getEpisodeWhitPodcastByVideoId(videoId: String): EpisodeWhitPodcast

    /**
     * The parameter is compared with uuid, not episode_id.
     */
    @Query("UPDATE episodes SET is_downloaded = :newStatus WHERE uuid = :episodeId")
    abstract suspend fun updateEpisodeDownloadStatus(episodeId: String, newStatus: Boolean,)

    /**
     * MAX returns NULL when the podcast has no episodes, hence the nullable return.
     */
    @Query("SELECT MAX(createdAt) FROM episodes WHERE podcast_id = :podcastId")
    abstract suspend fun getLatestTimestamp(podcastId: String): Long?

    @Query(
        """
            SELECT EXISTS (
                SELECT 1 
                FROM episodes 
                WHERE uuid = :episodeId
            )
        """
    )
    /**
     * EXISTS yields 1 when a row with this uuid is present and 0 otherwise.
     */
    abstract suspend fun episodeExistInDb(episodeId: String): Int

    @Query("SELECT COUNT(*) FROM episodes WHERE podcast_id = :podcastId")
    abstract suspend fun countEpisodesFromPodcast(podcastId: String): Int

    /**
     * Sorting on isPlaying ASC puts isPlaying = 0 rows first, with the newest first inside each
     * group. The Flow re-emits on every table change.
     */
    @Transaction
    @Query("""
        SELECT * FROM episodes 
        ORDER BY episodes.isPlaying ASC, createdAt DESC
    """)
    abstract fun getAllEpisodesTable(): Flow<List<EpisodeWhitTimePlayed>>

    @Query("""
        UPDATE episodes SET last_position = :playingPosition WHERE uuid = :episodeId
    """
    )
    /**
     * Matches on uuid; the video_id variant below updates every row that shares the video id.
     */
    abstract suspend fun updateEpisodePlayingPosition(playingPosition: Long, episodeId: String)

    @Query("""
        UPDATE episodes 
        SET last_position = :playingPosition 
        WHERE video_id = :videoId
    """)
    abstract suspend fun updateEpisodePlayingPositionByVideoId(videoId: String, playingPosition: Long)

    @Query("""
        SELECT last_position FROM episodes 
        WHERE uuid = :episodeId
    """)
    /**
     * Returns null when no row has this uuid.
     */
    abstract suspend fun getEpisodePlayingPosition(episodeId: String): Long?

    @Query("""
        SELECT last_position FROM episodes 
        WHERE video_id = :videoId
    """)
    abstract suspend fun getEpisodePlayingPositionByVideoId(videoId: String): Long?

    @Query("UPDATE episodes SET `timesPlayed` = 1 WHERE uuid = :episodeId ")
    abstract suspend fun updateEpisodeTimesPlayed(episodeId: String)

    /**
     * isFavorite doubles as the playlist flag; updateRemoveItemFromPlaylist and
     * removeAllEpisodesFromPlaylist clear it.
     */
    @Query("UPDATE episodes SET `isFavorite` = 1 WHERE uuid = :episodeId ")
    abstract suspend fun updateItsInPlaylist(episodeId: String)

    @Query("UPDATE episodes SET `isFavorite` = 0 WHERE uuid = :episodeId ")
    abstract suspend fun updateRemoveItemFromPlaylist(episodeId: String)

    @Query("""
        SELECT episodes.title, episodes.description,podcast_id,
            podcast.cover AS cover, episodes.createdAt, audioFilename,
            uuid AS uuid, airingDate 
        FROM episodes 
        INNER JOIN podcast ON episodes.podcast_id = podcast.id 
        WHERE isFavorite = 1"""
    )
    /**
     * With verification skipped, a mismatch between these columns and EpisodeWhitPodcast shows up
     * only at runtime, not at compile time.
     */
    @SkipQueryVerification
    abstract suspend fun getPlaylist(): List<EpisodeWhitPodcast>

    /**
     * Picks every episode that has any airingDate, past or future, without the 24-hour window.
     */
    @Query("SELECT * FROM episodes WHERE podcast_id =:podcastId AND airingDate IS NOT NULL")
    abstract suspend fun getLiveEpisodesByPodcast(podcastId: String): List<Episode>

    @Query("UPDATE episodes SET `isFavorite` = 0")
    abstract suspend fun removeAllEpisodesFromPlaylist()
}
