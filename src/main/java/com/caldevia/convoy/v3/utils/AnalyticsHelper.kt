package com.caldevia.convoy.v3.utils

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

/**
 * The json object does not implemente the method toBundle
 */
fun JSONObject.toBundle(): Bundle?{
    // Copies the top-level keys into a Bundle by the value's runtime class name. Nested
    // JSONObjects convert recursively. Any other type, such as JSONArray, is stored as the text of
    // its class name rather than its value, e.g. {"a":[1]} gives a = "JSONArray".
    val bundle = Bundle()
    try {
        val keys = this.keys()
        var key = ""
        var `object`: Any
        var cls: String?
        while (keys.hasNext()) {
            key = keys.next() as String
            `object` = this[key]
            // Matching is on the exact simple name, so subclasses and other numeric types, such as
            // BigInteger, fall into the else branch.
            cls = `object`.javaClass.simpleName
            if (cls != null) {
                when (cls) {
                    "String" -> bundle.putString(key, `object` as String)
                    "Integer" -> bundle.putInt(key, `object` as Int)
                    "Long" -> bundle.putLong(key, `object` as Long)
                    "Float" -> bundle.putFloat(key, `object` as Float)
                    "Boolean" -> bundle.putBoolean(key, `object` as Boolean)
                    "JSONObject" -> bundle.putBundle(key, (`object` as JSONObject).toBundle())
                    "Double" -> bundle.putDouble(key, `object` as Double)
                    else -> bundle.putString(key, `object`.javaClass.simpleName)
                }
            } else {
                bundle.putString(key, `object`.javaClass.simpleName)
            }
        }

    } catch (e: JSONException) {
    }
    // A Bundle is always returned, never null, even though the return type is nullable.
    return bundle
}

/**
 * Property Names
 */
private const val PROPERTY_PODCAST_UUID = "podcast_uuid"
/**
 * These strings are the property keys that reach analytics. Renaming a constant is harmless, but
 * changing its value splits the reported data.
 */
private const val PROPERTY_PODCAST_NAME = "podcast_name"
private const val PROPERTY_PODCAST_CATEGORY = "podcast_category"
private const val PROPERTY_PODCAST_SEASON_UUID = "podcast_season_uuid"
private const val PROPERTY_PODCAST_SEASON_NAME = "podcast_season_name"
private const val PROPERTY_PODCAST_SEASON_ID = "podcast_season_id"
/**
 * The key sent is "event_origin", without the podcast_ prefix the constant name suggests.
 */
private const val PROPERTY_PODCAST_EVENT_ORIGIN = "event_origin"
private const val PROPERTY_PODCAST_ID = "podcast_id"
private const val PROPERTY_PODCAST_EPISODE_UUID = "podcast_episode_uuid"
private const val PROPERTY_TIME_LISTENING = "time_listening"
private const val PROPERTY_STREAM_QUALITY = "stream_quality"
private const val PROPERTY_IS_LIVE = "is_live"
private const val PROPERTY_LAST_EPISODE_PLAYED_UUID = "last_episode_played_uuid"
private const val PROPERTY_PUSH_NOTIFICATION_DEEPLINK = "push_notification_deeplink"
private const val PROPERTY_PUSH_NOTIFICATION_TEXT = "push_notification_text"
private const val PROPERTY_BANNER_LINK = "banner_link"
private const val PROPERTY_REASON = "reason"
private const val PROPERTY_STATUS_SUBSCRIPTION = "status_subscription"
private const val PROPERTY_USER_SUBSCRIPTION_TYPE = "user_subscription_type"
private const val PROPERTY_IS_USER_IN_TRIAL = "is_user_in_trial"
private const val PROPERTY_SOCIAL_LOGIN_TYPE = "social_login_type"
private const val PROPERTY_AUTHOR = "author"
private const val PROPERTY_CONNECTION_USED = "connection_used"
private const val PROPERTY_EPISODE_ID = "episode_id"
private const val PROPERTY_EPISODE_UUID = "episode_uuid"
private const val PROPERTY_EPISODE_NAME = "episode_name"
private const val PROPERTY_EPISODE_RELEASE_DATETIME = "episode_release_datetime"
private const val PROPERTY_EPISODE_LENGTH = "episode_total_length"
private const val PROPERTY_EPISODE_LENGTH_CONSUMED = "episode_length_consumed"
private const val PROPERTY_EPISODE_FIRST_TIME_PLAY = "first_time_play"
private const val PROPERTY_EPISODE_LAST_TIME_PLAY = "last_time_play"
private const val PROPERTY_EPISODE_PERCENTAGE_PLAY = "percentage_play"
private const val PROPERTY_SEARCH_TEXT = "search_text"
private const val PROPERTY_RESULTS_NUMBER = "results_number"
private const val PROPERTY_SEARCH_RANKING = "search_ranking"
private const val PROPERTY_SETTINGS_OPTION= "settings_option"

/**
 * Event Names
 */
private const val EVENT_OPEN_HOME_VIEW = "open_home_view"
/**
 * Event names are sent verbatim; changing a value starts a new event in reports.
 */
private const val EVENT_OPEN_LIVE_VIEW = "open_live_view"
private const val EVENT_OPEN_PODCASTS_VIEW = "open_podcasts_view"
private const val EVENT_OPEN_FAVORITES_VIEW = "open_favorites_view"
private const val EVENT_OPEN_FAVORITES_LISTENING_VIEW = "open_favorites_listening_view"
private const val EVENT_OPEN_FAVORITES_DOWNLOAD_VIEW = "open_favorites_downloaded_view"
private const val EVENT_OPEN_FAVORITES_HISTORY_VIEW = "open_favorites_history_view"
private const val EVENT_OPEN_SEARCH_VIEW = "open_search_view"
private const val EVENT_OPEN_SETTINGS_VIEW = "open_settings_view"
private const val EVENT_PLAY_LIVESTREAM = "play_livestream"
private const val EVENT_PAUSE_LIVESTREAM = "pause_livestream"
private const val EVENT_SELECT_PODCAST = "select_podcast"
private const val EVENT_INTERRUPT_LIVESTREAM = "interrupt_livestream"
private const val EVENT_OPEN_PUSH_NOTIFICATION = "open_push_notification"
private const val EVENT_PROMO_BANNER_SELECTED = "promo_banner_selected"
private const val EVENT_START_TRIAL = "start_trial"
private const val EVENT_SIGN_UP = "sign_up"
private const val EVENT_SIGIN_SOCIAL_LOGIN = "sigin_social_login"
private const val EVENT_PLAY_EPISODE = "play_episode"
private const val EVENT_PLAY_EPISODE_VIDEO = "play_episode_video"
private const val EVENT_PAUSE_EPISODE = "pause_episode"
private const val EVENT_PAUSE_EPISODE_VIDEO = "pause_episode_video"
private const val EVENT_DOWNLOAD_EPISODE_START = "download_episode_start"
private const val EVENT_DOWNLOAD_EPISODE_END = "download_episode_end"
private const val EVENT_DOWNLOAD_EPISODE_INTERRUPTED = "download_episode_interrupted"
private const val EVENT_ADD_FAVORITE = "add_favorite"
private const val EVENT_REMOVE_FAVORITE = "remove_favorite"
private const val EVENT_PLAYBACK_TIME = "playback_time"
/**
 * This sends "select_suggestion", the same text as AnalyticsValues.SELECT_SUGGESTION.
 */
private const val EVENT_SELECT_SUGGESTED_PODCAST = "select_suggestion"
private const val EVENT_SELECT_SEARCH_RESULT = "select_search_result"
private const val EVENT_SELECT_POPULAR_SEARCH = "select_popular_search"
private const val EVENT_SHARE_EPISODE = "share_episode"
private const val EVENT_PERFORM_SEARCH = "perform_search"
private const val EVENT_SELECT_OPTION_IN_SETTINGS_VIEW = "select_option_in_settings_view"

private const val MIXPANEL_DEV_TOKEN = "YOUR_MIXPANEL_DEV_TOKEN"
private const val MIXPANEL_PROD_TOKEN = "YOUR_MIXPANEL_PROD_TOKEN"
private const val AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY"
private const val TAG = "****ANALYTICS HELPER ****"
