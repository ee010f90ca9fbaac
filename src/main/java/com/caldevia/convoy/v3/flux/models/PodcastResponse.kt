/*
 * Serializable wrapper whose podcasts list defaults to null when the key is absent.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class PodcastResponse(
    val podcasts: List<Podcast>? = null
)
