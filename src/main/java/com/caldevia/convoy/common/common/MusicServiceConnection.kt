package com.caldevia.convoy.common.common

import androidx.media3.common.MediaItem

const val COMMAND_SET_EPISODE_FULLY_PLAYED = "episode_fully_played"
const val COMMAND_UPDATE_TIME_PLAYED = "update_played_time"
const val COMMAND_UPDATE_DOWNLOADED = "update_downloaded_item"
const val COMMAND_UPDATE_FAVORITE = "update_favorite"
const val COMMAND_SUBSCRIBE_NOTIFICATIONS = "subscribe_notifications"
const val COMMAND_REMOVE_PLAYLIST_MEDIA_ITEM = "remove_playlist_media_item"
const val COMMAND_CLEAR_PLAYLIST = "clear_play_list"
const val COMMAND_MEDIA_ITEM_PLAYED = "media_item_played"
const val COMMAND_LOGOUT = "log_out"

const val GET_ITEM_URI = "get_item_uri"

/**
 * Defaults are idle, not playing when ready and duration unset, so isPlaying is false.
 */
val EMPTY_PLAYBACK_STATE: PlaybackState = PlaybackState()
/**
 * Media3's empty item serves as the no-item value.
 */
val NOTHING_PLAYING: MediaItem = MediaItem.EMPTY

val EMPTY_PLAYLIST = ""
