/*
 * Player shortcuts: play is enabled when allowed but not playing; ended means STATE_ENDED.
 */
package com.caldevia.convoy.common.media.extensions

import androidx.media3.common.Player

val Player.isPlayEnabled: Boolean
    get() = availableCommands.contains(Player.COMMAND_PLAY_PAUSE) && !playWhenReady

val Player.isEnded: Boolean
    get() = playbackState == Player.STATE_ENDED
