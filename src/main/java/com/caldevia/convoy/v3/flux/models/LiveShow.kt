/*
 * Serializable live show record holding identifiers, start and end time strings, active flag.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class LiveShow(
    val id: String,
    val name: String,
    val convoyBDId: String,
    val startTime: String,
    val endTime: String,
    val showId: String,
    val active: Boolean
)
