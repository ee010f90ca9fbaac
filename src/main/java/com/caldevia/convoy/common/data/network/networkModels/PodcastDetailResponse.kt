/*
 * Wrapper for a single-podcast response; podcast is null when that key is missing.
 */
package com.caldevia.convoy.common.data.network.networkModels

data class PodcastDetailResponse(
    val podcast: PodcastDetail? = null
)
