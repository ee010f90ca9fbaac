package com.caldevia.convoy.common.analytics

/**
 * Stream quality reported with the live stream play event.
 */
enum class LiveStreamQuality(val eventLiveQualityOrigin: String) {
    LIVE_HD_STREAM("hd"), // Do not change the value
    LIVE_STANDARD("standard"), // Do not change the value
    /**
     * These strings are sent as stream_quality; renaming a constant changes nothing reported.
     */
    NOT_SPECIFIED("not_specified")
}
