/*
 * Wraps one podcast; it decodes to null when the podcast key is absent.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class PodcastDetailResponse(
    val podcast: PodcastDetail? = null
)
