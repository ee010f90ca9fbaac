/*
 * Holds one serializable live audio stream entry whose cover, playback flag and quality can change
 * after creation.
 */
package com.caldevia.convoy.v3.flux.models

import com.caldevia.convoy.v3.utils.LiveStreamQuality
import kotlinx.serialization.Serializable

/**
 * Equality and copy cover all seven properties, so two entries differing only in playback flag
 * compare unequal.
 */
@Serializable
data class LiveItem(
    val id: String,
    val title: String,
    val description: String,
    val audio_url: String,
    var cover_url: String,
    var isPlaying: Boolean = false,
    var streamQuality: LiveStreamQuality = LiveStreamQuality.NOT_SPECIFIED
)
