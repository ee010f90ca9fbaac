/*
 * Gson model for one podcast in a list response; @SerializedName maps snake_case JSON keys onto
 * camelCase properties, and the other properties match keys of the same name.
 */
package com.caldevia.convoy.common.data.network.networkModels

import com.google.gson.annotations.SerializedName

data class NetworkPodcast(val id: String,
                          val title: String,
                          val description: String,
                          @SerializedName("url_cover")
                          val urlCover: String,
                          val category: String,
                          @SerializedName("podcast_uuid")
                          val podcastUUID: String,
                          val favorite: Boolean,
                          val author: NetworkResponse,
                          @SerializedName("banner_link")
                          val bannerLink: String?,
                          @SerializedName("url_banner")
                          val urlBanner: String?

)
