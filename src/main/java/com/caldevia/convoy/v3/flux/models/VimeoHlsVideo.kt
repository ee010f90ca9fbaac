/*
 * Non-serializable flat record pairing a video id with VideoInfo's link and expiry.
 */
package com.caldevia.convoy.v3.flux.models

data class VimeoHlsVideo(
    val videoId: String,
    val linkExpirationTime: String,
    val link: String
)
