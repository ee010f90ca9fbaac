/*
 * Lists listened-to episodes by joining history entries to their episode and podcast, returning
 * one EpisodeWhitPodcast per episode.
 */
package com.caldevia.convoy.common.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.database.model.History

@Dao
abstract class HistoryDao: BaseDao<History> {
    @Query("""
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
        INNER JOIN history ON history.episode_id = episodes.uuid 
        GROUP BY history.episode_id ORDER BY history.createdAt DESC
""")
    /**
     * GROUP BY history.episode_id collapses repeated plays of one episode into a single row. The
     * INNER JOINs drop history entries whose episode or podcast row no longer exists.
     */
    abstract suspend fun getHistoryEpisodes(): List<EpisodeWhitPodcast>
}
