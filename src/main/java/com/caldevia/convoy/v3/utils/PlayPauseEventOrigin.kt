/*
 * Lists the sources a play or pause event can come from, such as episode rows, player views,
 * interruptions and app termination, each with a string description for the event.
 */
package com.caldevia.convoy.v3.utils

enum class PlayPauseEventOrigin(val eventOriginDescription: String) {
	EPISODE_ROW_EPISODES_VIEW("episode_row_episodes_view"),
	EPISODE_ROW_DOWNLOADED_VIEW("episode_row_downloaded_view"),
	EPISODE_ROW_LISTENING_VIEW("episode_row_listening_view"),
	EPISODE_DETAIL_VIEW("episode_detail_view"),
	PLAYER_EPISODE_VIEW("player_episode_view"),
	MINI_PLAYER_EPISODE_VIEW("mini_player_episode_view"),
	EXTERNAL_INTERRUPTION("external_interruption"),
	PLAYING_ANOTHER_EPISODE("playing_another_episode"),
	PLAYING_LIVE_STREAM("playing_live_stream"),
	APP_TERMINATED("app_terminated"),
	NOTIFICATION_MANAGER("notification_manager"),
	PLAYLIST("playlist"),
	EPISODE_ROW_PLAYLIST("episode_row_playlist"),
	/**
	 * Like every other constant here, its description is the constant name in lowercase.
	 */
	NOT_SPECIFIED("not_specified")
}
