package com.caldevia.convoy.common.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Relation

/**
 * Equality and hashCode delegate to both the episode and the podcast values.
 */
data class EpisodeWhitPodcast(
    @Relation(parentColumn = "uuid", entityColumn = "uuid")
    val episode: Episode,

    @Relation(parentColumn = "podcast_id", entityColumn = "id")
    val podcast: Podcast
) {
    // The row keys the DAO queries select; the relations load the episode and podcast by them.
    @ColumnInfo(name = "uuid")
    var episodeUUID: String = ""

    @ColumnInfo(name = "podcast_id")
    var podcastId: String = ""
}
