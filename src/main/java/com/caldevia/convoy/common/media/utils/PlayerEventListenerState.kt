package com.caldevia.convoy.common.media.utils

/**
 * State PlayerEventListener keeps across callbacks, owned by MusicService: whether the first
 * metadata change after the service's creation is still to come, and the id of the last item a
 * play event was sent for.
 */
class PlayerEventListenerState(
    var isFromOnCreate: Boolean = true,
    var lastPlayedId: String? = null
)
