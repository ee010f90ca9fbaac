/*
 * Serializable, mutable player state: active episode and podcast ids, an index, play flags, and
 * episode ids.
 */
package com.caldevia.convoy.v3.flux.states

import kotlinx.serialization.Serializable

/**
 * The LinkedHashSet default keeps episode ids unique and in insertion order.
 */
@Serializable
data class PlayerState(
    var activeEpisode: String = "-999999999",
    var currentIndex: Int = 0,
    var isActive: Boolean = false,
    var isPlaying: Boolean = false,
    var activePodcast: String = "-999999999",
    var currentEpisodes: MutableSet<String> = LinkedHashSet(),
    var saveState: Boolean = false
)
