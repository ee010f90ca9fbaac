/*
 * Serializable link with its expiration time; both string fields are required.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class VideoInfo(
    val link_expiration_time: String,
    val link: String
)
