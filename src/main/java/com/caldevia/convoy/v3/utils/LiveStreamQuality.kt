/*
 * Live stream quality choices, each carrying a lowercase string label.
 */
package com.caldevia.convoy.v3.utils

enum class LiveStreamQuality(val eventLiveQualityOrigin: String) {
    LIVE_HD_STREAM("hd"),
    LIVE_STANDARD("standard"),
    NOT_SPECIFIED("not_specified")
}
