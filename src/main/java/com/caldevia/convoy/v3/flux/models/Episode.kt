/*
 * Holds one episode decoded by kotlinx.serialization; most properties match JSON keys by name, and
 * the SerialName ones use snake_case keys.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from the JSON and stay mutable.
 */
@Serializable
data class Episode(
    val id: String,
    val title: String,
    val description: String,
    val audio_url: String,

    val created_at: String,
    val duration: Long?,
    val season: String,
    @SerialName("episode_uuid")
    var episodeUUID: String = "",
    @SerialName("season_uuid")
    var seasonUUID: String = "",
    var subscription: Boolean = true,
    @SerialName("season_id")
    var seasonId: Int = 0,
)
