/*
 * Public event-value strings for episode playback, podcast selection and favourite changes, read
 * as constants such as AnalyticsValues.EPISODE_START_PLAYING.
 */
package com.caldevia.convoy.v3.utils

class AnalyticsValues {

    companion object {
        const val EPISODE_START_PLAYING = "episode_start"
        const val EPISODE_END_PLAYING = "episode_end"

        const val SELECT_PODCAST = "select_podcast"
        const val SELECT_SUGGESTION = "select_suggestion"

        const val PODCAST_ADD_TO_FAVORITES = "podcast_add_to_favorites"
        const val PODCAST_REMOVE_FROM_FAVORITES = "podcasts_remove_from_favorites"
    }
}
