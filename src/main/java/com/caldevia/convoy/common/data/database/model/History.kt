package com.caldevia.convoy.common.data.database.model

/**
 * createdAt is a Long here, unlike Episode's String and Timestamp creation fields.
 */
data class History(
    val id: String,
    val episodeId: String,
    val createdAt: Long
)
