/*
 * Public string keys for analytics parameters, grouped into user, podcast and episode names, kept
 * as compile-time constants that callers read as AnalyticsParameters.USER_ID.
 */
package com.caldevia.convoy.v3.utils

class AnalyticsParameters {

    companion object {
        const val USER_ID = "user_id"
        const val IS_DOWNLOADED = "is_downloaded"
        const val HOUR_OF_DAY = "hour_of_day"

        const val PODCAST_EPISODE = "podcasts_episode"
        const val PODCAST_NAME = "podcast_name"
        const val PODCAST_UUID = "podcast_uuid"
        const val PODCAST_ID = "podcast_id"
        const val PODCAST_CATEGORY = "podcast_category"

        const val EPISODE_NAME = "episode_name"
        const val EPISODE_ID = "episode_id"
    }
}
