/*
 * Reasons a live stream can be interrupted, each paired with the snake_case string held in
 * interruptReason.
 */
package com.caldevia.convoy.v3.utils

enum class LiveStreamingInterrupt(val interruptReason: String) {
    NO_INTERNET("no_internet_connection"),
    SOURCE_ERROR("source_error"),
    RENDERER_EXCEPTION("renderer_exception"),
    UNEXPECTED("exoplayer_unexpected_exception"),
    REMOTE("exoplayer_remote_exception")
}
