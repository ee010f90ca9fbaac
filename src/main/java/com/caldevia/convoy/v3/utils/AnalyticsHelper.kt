/*
 * Turns app actions into named events with a JSON property object, and sends each one to both
 * analytics clients through a single private send path. Shared helpers build the property objects
 * for podcasts, episodes and video playback, so events about the same item carry the same keys.
 * Passing null to JSONObject.put removes the key instead of storing it. Firebase gets the
 * properties as a Bundle made by the toBundle extension, which maps JSON value types to Bundle
 * types. The string constants at the end name the events, properties, Mixpanel tokens and log tag.
 */
package com.caldevia.convoy.v3.utils

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.media3.common.MediaItem
import com.caldevia.convoy.BuildConfig
import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.v3.flux.models.Podcast
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends the app's screen, login, search, favourite, share, download, video and playback events to
 * Mixpanel and Firebase Analytics. The clients are set up by [initialize]; an event sent before
 * that is dropped and logged.
 */
class AnalyticsHelper {
    companion object {
        /**
         * Set by initialize; reading either one earlier throws
         * UninitializedPropertyAccessException, which setUserUUID and send catch.
         */
        private lateinit var mixpanel: MixpanelAPI
        private lateinit var firebaseAnalytics: FirebaseAnalytics

        /**
         * Both clients hand back the same instance on every call, so calling this again is
         * harmless. A non-null uuid identifies the user in both. application is not needed by
         * either client.
         */
        @JvmOverloads
        fun initialize(context: Context, application: Application, uuid: String? = null) {
            // Debug builds report to the dev project and release builds to the prod one.
            val token = if (BuildConfig.DEBUG) MIXPANEL_DEV_TOKEN else MIXPANEL_PROD_TOKEN
            mixpanel = MixpanelAPI.getInstance(context, token, true)
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // previousUUID is null here, so no alias is made and the user is only identified.
            uuid?.let { setUserUUID(it, null) }
        }

        /**
         * A different previousUUID (the anonymous user's) is aliased to userUUID in Mixpanel, so
         * the events sent before signing in stay with the user.
         */
        fun setUserUUID(userUUID: String, previousUUID: String?) {
            try {
                // No alias is made when there is no earlier id or when it equals the new one; for
                // example, setUserUUID("u1", "u1") only identifies.
                if (previousUUID != null && previousUUID != userUUID) {
                    mixpanel.alias(userUUID, previousUUID)
                }
                mixpanel.identify(userUUID)
                // Firebase has no alias step and just takes the new id.
                firebaseAnalytics.setUserId(userUUID)
            } catch (e: UninitializedPropertyAccessException) {
                // Reached when initialize has not run; no user id is set in either client.
                LogUtils.d(TAG, e.message)
            }
        }

        /**
         * The event name is the screen's own string, e.g. "open_search_view".
         */
        fun sendOpenViewEvent(view: ViewOpened) {
            // No properties are attached.
            send(view.view, JSONObject())
        }

        fun sendSignInSocialLogin(socialLoginType: SocialLoginType) {
            send(EVENT_SIGIN_SOCIAL_LOGIN, JSONObject().put(PROPERTY_SOCIAL_LOGIN_TYPE, socialLoginType.type))
        }

        /**
         * A null subscriptionType leaves user_subscription_type out.
         */
        fun sendSignUp(
            hasValidSubscription: Boolean,
            isTrial: Boolean,
            socialLoginType: SocialLoginType,
            subscriptionType: String?
        ) {
            // JSON booleans stay booleans and reach Firebase through putBoolean.
            send(
                EVENT_SIGN_UP, JSONObject()
                    .put(PROPERTY_STATUS_SUBSCRIPTION, hasValidSubscription)
                    .put(PROPERTY_IS_USER_IN_TRIAL, isTrial)
                    .put(PROPERTY_SOCIAL_LOGIN_TYPE, socialLoginType.type)
                    .put(PROPERTY_USER_SUBSCRIPTION_TYPE, subscriptionType)
            )
        }

        fun sendStartTrial() {
            // Sent with an empty property object.
            send(EVENT_START_TRIAL, JSONObject())
        }

        fun sendNotificationClick(notificationText: String, deepLink: String) {
            send(
                EVENT_OPEN_PUSH_NOTIFICATION, JSONObject()
                    .put(PROPERTY_PUSH_NOTIFICATION_TEXT, notificationText)
                    .put(PROPERTY_PUSH_NOTIFICATION_DEEPLINK, deepLink)
            )
        }

        fun sendPerformSearch(resultsNumber: Int, searchText: String) {
            // resultsNumber is stored as an Integer, so Firebase receives it through putInt.
            send(
                EVENT_PERFORM_SEARCH, JSONObject()
                    .put(PROPERTY_RESULTS_NUMBER, resultsNumber)
                    .put(PROPERTY_SEARCH_TEXT, searchText)
            )
        }

        /**
         * position is the result's 1-based place in the list.
         */
        fun sendSearchResultClick(position: Int, podcast: MediaItem, searchText: String) {
            // The ranking and search text are added to the podcast's own keys, which gives up to
            // six properties in one object.
            send(
                EVENT_SELECT_SEARCH_RESULT, podcastProperties(podcast)
                    .put(PROPERTY_SEARCH_RANKING, position)
                    .put(PROPERTY_SEARCH_TEXT, searchText)
            )
        }

        /**
         * Sends the same keys as the MediaItem overload, read from the Podcast's fields.
         */
        fun sendSearchResultClick(position: Int, podcast: Podcast, searchText: String) {
            send(
                EVENT_SELECT_SEARCH_RESULT, podcastProperties(podcast)
                    .put(PROPERTY_SEARCH_RANKING, position)
                    .put(PROPERTY_SEARCH_TEXT, searchText)
            )
        }

        fun sendPopularClick(position: Int, podcast: Podcast) {
            // Works like a search-result click but sends no search text.
            send(EVENT_SELECT_POPULAR_SEARCH, podcastProperties(podcast).put(PROPERTY_SEARCH_RANKING, position))
        }

        fun sendSelectOptionInSettings(option: SettingsOption) {
            // Only the option's view string is sent.
            send(EVENT_SELECT_OPTION_IN_SETTINGS_VIEW, JSONObject().put(PROPERTY_SETTINGS_OPTION, option.view))
        }

        fun sendSelectPodcast(podcast: MediaItem) {
            // podcastProperties supplies up to four keys; a null title, category or uuid drops
            // that key.
            send(EVENT_SELECT_PODCAST, podcastProperties(podcast))
        }

        fun sendAddFavorite(podcast: MediaItem) {
            send(EVENT_ADD_FAVORITE, podcastProperties(podcast))
        }

        fun sendAddFavorite(podcast: Podcast) {
            // The MediaItem and Podcast overloads send the same event with the same keys.
            send(EVENT_ADD_FAVORITE, podcastProperties(podcast))
        }

        fun sendRemoveFavorite(podcast: MediaItem) {
            send(EVENT_REMOVE_FAVORITE, podcastProperties(podcast))
        }

        fun sendRemoveFavorite(podcast: Podcast) {
            send(EVENT_REMOVE_FAVORITE, podcastProperties(podcast))
        }

        /**
         * Takes the podcast id and name directly instead of a podcast object, and adds the banner
         * link.
         */
        fun sendPromoBannerSelected(podcastId: String, podcastName: String, bannerLink: String) {
            send(
                EVENT_PROMO_BANNER_SELECTED, JSONObject()
                    .put(PROPERTY_PODCAST_ID, podcastId)
                    .put(PROPERTY_PODCAST_NAME, podcastName)
                    .put(PROPERTY_BANNER_LINK, bannerLink)
            )
        }

        fun sendEpisodeShare(episode: MediaItem) {
            // Carries the episode and podcast keys built by episodeProperties.
            send(EVENT_SHARE_EPISODE, episodeProperties(episode))
        }

        fun sendDownloadEpisodeStart(episode: MediaItem, connectionType: ConnectionType) {
            // connection_used holds the enum's label, e.g. "WiFi" for ConnectionType.WIFI.
            send(
                EVENT_DOWNLOAD_EPISODE_START, episodeProperties(episode)
                    .put(PROPERTY_CONNECTION_USED, connectionType.connectionDescription)
            )
        }

        /**
         * position is the video position in milliseconds.
         */
        fun sendPlayEpisodeVideoEvent(episode: EpisodeWhitPodcast, position: Long) {
            // Play and pause differ only in event name; position also drives percentage_play.
            send(EVENT_PLAY_EPISODE_VIDEO, videoProperties(episode, position))
        }

        fun sendPauseEpisodeVideoEvent(episode: EpisodeWhitPodcast, position: Long) {
            send(EVENT_PAUSE_EPISODE_VIDEO, videoProperties(episode, position))
        }

        /**
         * timeListening is the listened time in milliseconds since the last report.
         */
        fun sendPlaybackTime(isLive: Boolean, timeListening: Long) {
            // timeListening is a Long, so Firebase receives it through putLong.
            send(
                EVENT_PLAYBACK_TIME, JSONObject()
                    .put(PROPERTY_IS_LIVE, isLive)
                    .put(PROPERTY_TIME_LISTENING, timeListening)
            )
        }

        /**
         * The current time in UTC with millisecond precision, e.g. "2024-05-01T10:15:30.123Z".
         */
        fun getCurrentDateISO(): String {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between threads.
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            // The literal 'Z' in the pattern matches the output only because the zone is set to
            // UTC here.
            df.timeZone = TimeZone.getTimeZone("UTC")
            return df.format(Date())
        }

        /**
         * Mixpanel is tracked first; if it is not set up yet, Firebase is skipped too and the
         * event is only logged.
         */
        private fun send(event: String, properties: JSONObject) {
            try {
                mixpanel.track(event, properties)
                // Firebase takes a Bundle, so the JSON properties are converted, and nested
                // objects become nested Bundles.
                firebaseAnalytics.logEvent(event, properties.toBundle())
            } catch (e: UninitializedPropertyAccessException) {
                LogUtils.d(TAG, e.message)
            }
        }

        /**
         * A podcast item carries the podcast id as mediaId and its category as artist.
         */
        private fun podcastProperties(podcast: MediaItem): JSONObject = JSONObject()
            .put(PROPERTY_PODCAST_ID, podcast.mediaId)
            .put(PROPERTY_PODCAST_NAME, podcast.mediaMetadata.title?.toString())
            .put(PROPERTY_PODCAST_CATEGORY, podcast.mediaMetadata.artist?.toString())
            .put(PROPERTY_PODCAST_UUID, podcast.mediaMetadata.extras?.getString("podcast_uuid"))

        /**
         * Reads the same four keys from the Podcast's fields; a null field drops its key from the
         * object.
         */
        private fun podcastProperties(podcast: Podcast): JSONObject = JSONObject()
            .put(PROPERTY_PODCAST_ID, podcast.id)
            .put(PROPERTY_PODCAST_NAME, podcast.title)
            .put(PROPERTY_PODCAST_CATEGORY, podcast.category)
            .put(PROPERTY_PODCAST_UUID, podcast.podcastUUID)

        /**
         * An episode item carries the podcast id as writer, the podcast title as artist, the
         * season as album title and the duration in milliseconds in its extras. A null value
         * leaves its key out.
         */
        private fun episodeProperties(episode: MediaItem): JSONObject {
            // extras may be null, and every read from it is then null, so those keys are left out.
            val extras = episode.mediaMetadata.extras
            return JSONObject()
                .put(PROPERTY_AUTHOR, "CONVOY")
                .put(PROPERTY_EPISODE_ID, episode.mediaId.removePrefix("pl-"))
                .put(PROPERTY_EPISODE_NAME, episode.mediaMetadata.title?.toString())
                .put(PROPERTY_EPISODE_UUID, extras?.getString("episode_uuid"))
                .put(PROPERTY_EPISODE_RELEASE_DATETIME, extras?.getString("created_at"))
                .put(PROPERTY_EPISODE_LENGTH, extras?.getLong("episode_duration") ?: 0L)
                .put(PROPERTY_PODCAST_ID, episode.mediaMetadata.writer?.toString())
                .put(PROPERTY_PODCAST_NAME, episode.mediaMetadata.artist?.toString())
                .put(PROPERTY_PODCAST_SEASON_NAME, episode.mediaMetadata.albumTitle?.toString())
                .put(PROPERTY_PODCAST_UUID, extras?.getString("podcast_uuid"))
        }

        /**
         * The same properties as the audio play and pause events. The duration is in seconds,
         * position in milliseconds; percentage_play is 0 when the duration is unknown.
         */
        private fun videoProperties(item: EpisodeWhitPodcast, position: Long): JSONObject {
            val episode = item.episode
            // The episode's duration is taken as seconds and converted, so 1800 gives a length of
            // 1,800,000 ms.
            val length = TimeUnit.SECONDS.toMillis(episode.duration)
            return JSONObject()
                .put(PROPERTY_AUTHOR, "CONVOY")
                .put(PROPERTY_EPISODE_ID, episode.id)
                .put(PROPERTY_EPISODE_NAME, episode.title)
                .put(PROPERTY_EPISODE_UUID, episode.episodeUUID)
                .put(PROPERTY_EPISODE_RELEASE_DATETIME, episode.createdAt)
                .put(PROPERTY_EPISODE_LENGTH, length)
                .put(PROPERTY_EPISODE_LENGTH_CONSUMED, position)
                .put(PROPERTY_EPISODE_PERCENTAGE_PLAY, if (length > 0) position * 100 / length else 0L)
                .put(PROPERTY_EPISODE_FIRST_TIME_PLAY, (episode.timesPlayed ?: 0) == 0)
                .put(PROPERTY_EPISODE_LAST_TIME_PLAY, getCurrentDateISO())
                .put(PROPERTY_PODCAST_ID, episode.podcastId)
                .put(PROPERTY_PODCAST_NAME, item.podcast.title)
                .put(PROPERTY_PODCAST_SEASON_NAME, episode.season)
                .put(PROPERTY_PODCAST_SEASON_UUID, episode.seasonUUID)
                .put(PROPERTY_PODCAST_SEASON_ID, episode.seasonId)
                .put(PROPERTY_PODCAST_UUID, item.podcast.podcastUUID)
        }
    }
}

/**
 * The json object does not implemente the method toBundle
 */
fun JSONObject.toBundle(): Bundle?{
    // Walks the object's keys and copies each value with the Bundle method that matches its
    // runtime class name.
    val bundle = Bundle()
    // A JSONException stops the walk, and the entries copied before it stay in the returned
    // bundle.
    try {
        val keys = this.keys()
        var key = ""
        var `object`: Any
        var cls: String?
        while (keys.hasNext()) {
            key = keys.next()
            // Keys come from the object's own iterator, so each lookup names an existing key.
            `object` = this[key]
            cls = `object`.javaClass.simpleName
            if (cls != null) {
                // Maps by simple class name. Integer, Long, Float, Boolean and Double keep their
                // types: search_ranking goes in with putInt and episode_length_consumed with
                // putLong. A nested JSONObject becomes a nested Bundle. Any other type, such as a
                // JSONArray, is stored as its class name string, not its contents.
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
    return bundle
}

/**
 * Property Names
 */
private const val PROPERTY_PODCAST_UUID = "podcast_uuid"
private const val PROPERTY_PODCAST_NAME = "podcast_name"
private const val PROPERTY_PODCAST_CATEGORY = "podcast_category"
private const val PROPERTY_PODCAST_SEASON_UUID = "podcast_season_uuid"
private const val PROPERTY_PODCAST_SEASON_NAME = "podcast_season_name"
private const val PROPERTY_PODCAST_SEASON_ID = "podcast_season_id"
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
/**
 * episode_total_length holds milliseconds in both the episode and the video property sets.
 */
private const val PROPERTY_EPISODE_LENGTH = "episode_total_length"
private const val PROPERTY_EPISODE_LENGTH_CONSUMED = "episode_length_consumed"
private const val PROPERTY_EPISODE_FIRST_TIME_PLAY = "first_time_play"
private const val PROPERTY_EPISODE_LAST_TIME_PLAY = "last_time_play"
/**
 * percentage_play is a whole number from the truncating division in videoProperties.
 */
private const val PROPERTY_EPISODE_PERCENTAGE_PLAY = "percentage_play"
private const val PROPERTY_SEARCH_TEXT = "search_text"
private const val PROPERTY_RESULTS_NUMBER = "results_number"
private const val PROPERTY_SEARCH_RANKING = "search_ranking"
private const val PROPERTY_SETTINGS_OPTION= "settings_option"

/**
 * Event Names
 */
private const val EVENT_OPEN_HOME_VIEW = "open_home_view"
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
private const val EVENT_SELECT_SUGGESTED_PODCAST = "select_suggestion"
private const val EVENT_SELECT_SEARCH_RESULT = "select_search_result"
private const val EVENT_SELECT_POPULAR_SEARCH = "select_popular_search"
private const val EVENT_SHARE_EPISODE = "share_episode"
private const val EVENT_PERFORM_SEARCH = "perform_search"
private const val EVENT_SELECT_OPTION_IN_SETTINGS_VIEW = "select_option_in_settings_view"

/**
 * initialize picks the dev token when BuildConfig.DEBUG is true and the prod token otherwise.
 */
private const val MIXPANEL_DEV_TOKEN = "YOUR_MIXPANEL_DEV_TOKEN"
private const val MIXPANEL_PROD_TOKEN = "YOUR_MIXPANEL_PROD_TOKEN"
private const val AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY"
/**
 * Log tag for the messages written when an event or user id is sent before initialize.
 */
private const val TAG = "****ANALYTICS HELPER ****"
