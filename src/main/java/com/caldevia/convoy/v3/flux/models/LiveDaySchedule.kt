/*
 * Serializable wrapper for a required, mutable list of LiveShow entries; decoding fails without
 * shows.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class LiveDaySchedule(
    val shows : MutableList<LiveShow>
)
