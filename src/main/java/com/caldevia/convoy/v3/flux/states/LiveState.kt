/*
 * Holds live playback state as one serializable, mutable record: items and day schedules keyed by
 * string, the current item key (default "-1"), subscribed show keys and playback flags.
 */
package com.caldevia.convoy.v3.flux.states

import com.caldevia.convoy.v3.flux.models.LiveDaySchedule
import com.caldevia.convoy.v3.flux.models.LiveItem
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that lacks any of these
 * fields.
 */
@Serializable
data class LiveState(
    var liveItems: MutableMap<String, LiveItem> = mutableMapOf(),
    var currentLivePlaying: String = "-1",
    var isReadyToPlay: Boolean = false,
    var saveState: Boolean = false,
    var isPlaying: Boolean = false,
    var isDataSaveActive: Boolean = false,
    var liveShows: Map<String, LiveDaySchedule> = mutableMapOf(),
    var subscribedLiveShows: MutableSet<String> = mutableSetOf()
    )
