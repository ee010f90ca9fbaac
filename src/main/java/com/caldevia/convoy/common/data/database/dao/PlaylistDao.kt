/*
 * Two playlist sources meet here. One is the episodes flags: isFavorite for playlist entries and
 * is_downloaded for downloads. The other is the playlist table, whose reference = 0 rows are read
 * in timestampe order. clearPlaylist wipes that table, while clearPlaylistByUser removes only
 * reference = 0 rows.
 */
package com.caldevia.convoy.common.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.SkipQueryVerification
import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.database.model.Playlist

@Dao
abstract class PlaylistDao: BaseDao<Playlist> {
    @Query("""
        SELECT DISTINCT
            episodes.title,
            episodes.description,
            episodes.podcast_id,
            episodes.is_downloaded,   
            episodes.uuid,
            episodes.airingDate,    
            podcast.cover AS cover, 
            episodes.createdAt,
            episodes.audioFilename,
            podcast.title AS podcastTitle
        FROM episodes
        INNER JOIN podcast ON episodes.podcast_id = podcast.id 
        WHERE episodes.isFavorite = 1
    """)
    /**
     * The INNER JOIN drops favorites whose podcast row is missing. The podcast title comes back
     * aliased as podcastTitle.
     */
    abstract suspend fun getPlaylistEpisodes(): List<EpisodeWhitPodcast>

    @Query("""
        SELECT DISTINCT
            episodes.title,
            episodes.description,
            episodes.video_id,
            episodes.podcast_id,
            episodes.isPlaying,
            episodes.uuid
            
            FROM episodes WHERE episodes.is_downloaded = 1
        """)
    /**
     * Takes every episode with is_downloaded = 1, without a join, so no podcast columns are selected.
     */
    abstract suspend fun getDownloadEpisodes(): List<EpisodeWhitPodcast>

    @Query("DELETE FROM playlist")
    abstract suspend fun clearPlaylist()

    /**
     * Rows with any other reference value survive, unlike clearPlaylist.
     */
    @Query("DELETE FROM playlist WHERE reference = 0")
    abstract suspend fun clearPlaylistByUser()

    @Query("DELETE FROM playlist WHERE mediaId = :mediaItemId")
    abstract suspend fun removeMediaItemById(mediaItemId: String)

    /**
     * Same SQL as getPlaylist, but with compile-time query verification turned off.
     */
    @Query("SELECT * FROM playlist WHERE reference = 0 ORDER BY timestampe ASC")
    @SkipQueryVerification
    abstract suspend fun getEpisodes(): List<Playlist>

    @Query("SELECT * FROM playlist WHERE reference = 0 ORDER BY timestampe ASC")
    abstract suspend fun getPlaylist(): List<Playlist>
}
