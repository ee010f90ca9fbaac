package com.caldevia.convoy.common.data.database.model

/**
 * Equality and hashCode delegate to both the episode and the podcast values.
 */
data class EpisodeWhitPodcast(
    val episode: Episode,

    val podcast: Podcast
)
