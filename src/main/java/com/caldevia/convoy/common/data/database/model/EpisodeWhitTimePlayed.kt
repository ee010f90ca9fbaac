package com.caldevia.convoy.common.data.database.model

/**
 * isPlayed is stored apart from the episode's own playingTime and timesPlayed fields.
 */
data class EpisodeWhitTimePlayed(
    val episode: Episode,

    val isPlayed: Boolean
)
