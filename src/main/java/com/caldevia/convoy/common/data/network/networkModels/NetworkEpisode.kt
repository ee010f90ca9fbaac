/*
 * Carries one episode parsed by Gson, whose SerializedName annotations map four snake_case JSON
 * keys onto camelCase properties.
 */
package com.caldevia.convoy.common.data.network.networkModels

import com.google.gson.annotations.SerializedName

/**
 * Only duration and videoURL are nullable; subscription defaults to true and seasonId to 0.
 */
data class NetworkEpisode(
    val id: String,
    val title: String,
    val description: String,
    val audio_url: String,
    val created_at: String,
    val duration: Long?,
    val season: String,
    @SerializedName("episode_uuid") var episodeUUID: String = "",
    @SerializedName("season_uuid") var seasonUUID: String = "",
    var subscription: Boolean = true,
    @SerializedName("season_id") var seasonId: Int = 0,
    @SerializedName("video_url") val videoURL: String? = null
)
