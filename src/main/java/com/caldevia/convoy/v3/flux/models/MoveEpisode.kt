/*
 * Serializable from/to integer pair; values are stored without any range check.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveEpisode(
    val from: Int,
    val to: Int,
)
