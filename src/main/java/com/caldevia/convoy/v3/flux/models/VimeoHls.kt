/*
 * Serializable wrapper whose required hls field nests a VideoInfo link and expiry.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class VimeoHls(
    val hls: VideoInfo
)
