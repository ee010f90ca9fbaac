/*
 * Gson model for one podcast with its episodes, read from the podcast key of
 * PodcastDetailResponse.
 */
package com.caldevia.convoy.common.data.network.networkModels

import com.google.gson.annotations.SerializedName

data class PodcastDetail(
    val id: String,
    val title: String,
    val description: String,
    @SerializedName("url_cover")
    val urlCover: String,
    val category: String,
    var favorite: Boolean = false,
    val author: NetworkResponse,
    @SerializedName("podcast_uuid")
    var podcastUUID: String = "",
    val episodes: List<NetworkEpisode>
)
