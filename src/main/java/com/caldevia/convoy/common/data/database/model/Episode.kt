package com.caldevia.convoy.common.data.database.model

import com.google.firebase.Timestamp

/**
 * Fields from downloaded onward may be null when unknown; omitted Firebase timestamps default to
 * Timestamp(0, 0), the Unix epoch, not the current time.
 */
data class Episode(
    val id: String,
    val title: String,
    val description: String,
    val audioUrl: String,
    val createdAt: String,
    val duration: Long,
    val season: String,
    val podcastId: String,
    val episodeUUID: String,
    val seasonUUID: String,
    val seasonId: Int,
    val downloaded: Boolean?,
    val playingTime: Long?,
    val timesPlayed: Int?,
    val isInPlaylist: Boolean?,
    val videoId: String?,
    val videoUrl: String?,
    val videoUrlExpirationTime: String?,
    val createdAtFirebase: Timestamp = Timestamp(0, 0),
    val updatedAt: Timestamp = Timestamp(0, 0),
    val isActive: Boolean = true,
    val subscription: Boolean = true,
    val audioFilename: String = "",
    val isTest: Boolean = false,
)
