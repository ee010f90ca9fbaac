/*
 * Wrapper for a podcast list response; podcasts is null when the key is missing.
 */
package com.caldevia.convoy.common.data.network.networkModels

data class NetworkPodcastResponse(
    val podcasts: List<NetworkPodcast>? = null
)
