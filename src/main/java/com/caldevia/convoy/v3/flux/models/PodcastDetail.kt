/*
 * Serializable model of one podcast, carrying its author and its episodes.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because favorite and podcastUUID have defaults, JSON without those keys still decodes;
 * podcastUUID is read from the podcast_uuid key.
 */
@Serializable
data class PodcastDetail(
    val id: String,
    val title: String,
    val description: String,
    val url_cover: String,
    val category: String,
    var favorite: Boolean = false,
    val author: Author,
    @SerialName("podcast_uuid")
    var podcastUUID:String = "",
    val episodes: List<Episode>
)
