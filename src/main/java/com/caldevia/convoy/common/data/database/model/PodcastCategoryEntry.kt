package com.caldevia.convoy.common.data.database.model

/**
 * Pairs one podcast id with one category id; id defaults to 0
 */
data class PodcastCategoryEntry(
    val id: Long = 0,
    val podcastId: String,
    val categoryId: Long
)
