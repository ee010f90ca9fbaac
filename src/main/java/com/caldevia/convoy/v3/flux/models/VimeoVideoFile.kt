/*
 * Describes one file entry: quality and link are required strings, so decoding fails if either is
 * absent or null.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class VimeoVideoFile(
    val quality: String,
    val link: String,
)
