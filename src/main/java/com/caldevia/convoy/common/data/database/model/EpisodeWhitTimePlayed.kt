package com.caldevia.convoy.common.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Relation

/**
 * isPlayed is stored apart from the episode's own playingTime and timesPlayed fields.
 */
data class EpisodeWhitTimePlayed(
    @Relation(parentColumn = "episode_id", entityColumn = "episode_id")
    val episode: Episode,

    @ColumnInfo(name = "hasPlayed")
    val isPlayed: Boolean
) {
    // The row key the relation loads the episode by.
    @ColumnInfo(name = "episode_id")
    var episodeId: String = ""
}
