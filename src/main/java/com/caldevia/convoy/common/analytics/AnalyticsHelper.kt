/*
 * Builds playback analytics events and sends each one to both Mixpanel and Firebase Analytics. The
 * episode play and pause senders share getEpisodeDetailJsonObject, which reads a MediaItem's
 * metadata and its extras Bundle into a JSONObject. That same object goes to Mixpanel as it is and
 * to Firebase after toBundle converts it. Live stream events carry only the quality value, or
 * nothing at all for pause. Event and property names are file-private constants, and the two enums
 * supply the origin and quality strings.
 */
package com.caldevia.convoy.common.analytics

import android.os.Bundle
import androidx.media3.common.MediaItem
import com.caldevia.convoy.common.utils.LogUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

/**
 * All members sit in the companion object, so callers use them as
 * AnalyticsHelper.sendPlayEpisodeEvent and so on, without creating an instance.
 */
class AnalyticsHelper {
    companion object {
        fun sendPlayEpisodeEvent(
            mixpanel: MixpanelAPI,
            firebaseAnalytics: FirebaseAnalytics,
            episodeDetail: MediaItem, // episode
            origin: PlayPauseEventOrigin,
            playedTime: Long
        ) {
            // One properties object feeds both services, so Mixpanel and Firebase receive
            // identical keys and values for a single play.
            val episodeDetailJsonObject = getEpisodeDetailJsonObject(episodeDetail, origin, playedTime)
            try {
                // Only an uninitialized lateinit access is caught, and it is logged. If the
                // Mixpanel call throws it, the Firebase event for this play is not sent.
                mixpanel.track(EVENT_PLAY_EPISODE, episodeDetailJsonObject)
                firebaseAnalytics.logEvent(EVENT_PLAY_EPISODE, episodeDetailJsonObject.toBundle())
            } catch (e: UninitializedPropertyAccessException) {
                LogUtils.d("****ERROR****", e.message)
            }
        }

        fun sendPauseEpisodeEvent(
            mixpanel: MixpanelAPI,
            firebaseAnalytics: FirebaseAnalytics,
            episodeDetail: MediaItem, // episode
            origin: PlayPauseEventOrigin,
            playedTime: Long
        ) {
            // This builds the same property set as a play event; only the event name differs.
            val episodeDetailJsonObject = getEpisodeDetailJsonObject(episodeDetail, origin, playedTime)
            try {
                mixpanel.track(EVENT_PAUSE_EPISODE, episodeDetailJsonObject)
                firebaseAnalytics.logEvent(EVENT_PAUSE_EPISODE, episodeDetailJsonObject.toBundle())
            } catch (e: UninitializedPropertyAccessException) {
                LogUtils.d("****ERROR****", e.message)
            }
        }

        fun sendPlayLiveEvent(
            mixpanel: MixpanelAPI,
            firebaseAnalytics: FirebaseAnalytics,
            quality: LiveStreamQuality
        ) {
            val liveDetailJsonObject = JSONObject()
            try {
                // If this put fails, the exception is ignored and the event still goes out,
                // without a stream_quality property.
                liveDetailJsonObject.put(PROPERTY_STREAM_QUALITY, quality.eventLiveQualityOrigin)
            } catch (e: JSONException) {
            }
            try {
                mixpanel.track(EVENT_PLAY_LIVESTREAM, liveDetailJsonObject)
                firebaseAnalytics.logEvent(EVENT_PLAY_LIVESTREAM, liveDetailJsonObject.toBundle())
            } catch (e: UninitializedPropertyAccessException){
                LogUtils.d("****ERROR****", e.message)
            }
        }

        fun sendPauseLiveEvent(mixpanel: MixpanelAPI, firebaseAnalytics: FirebaseAnalytics) {
            try {
                // Pausing a live stream carries no properties: Mixpanel gets the bare event name
                // and Firebase gets an empty Bundle.
                mixpanel.track(EVENT_PAUSE_LIVESTREAM)
                firebaseAnalytics.logEvent(EVENT_PAUSE_LIVESTREAM, Bundle())
            } catch (e: UninitializedPropertyAccessException) {
                LogUtils.d("****ERROR****", e.message)
            }
        }

        private fun getEpisodeDetailJsonObject(
            episodeDetail: MediaItem,
            origin: PlayPauseEventOrigin,
            playingTime: Long
        ): JSONObject {
            // A JSONException inside the try below stops the remaining puts, so the returned
            // object holds only the keys added before the failure.
            val episodeDetailJsonObject = JSONObject()
            try {
                val extras = episodeDetail.mediaMetadata.extras
                // With no extras Bundle, the duration falls back to 1, so the percentage below
                // divides by 1. When extras are present but have no episode_duration key,
                // Bundle.getLong returns 0.
                val totalEpDuration: Long = extras?.getLong("episode_duration") ?: 1
                val isPlayed: Boolean = extras?.getBoolean("is_played") ?: false
                episodeDetailJsonObject.put(PROPERTY_AUTHOR, "CONVOY")
                episodeDetailJsonObject.put(
                    PROPERTY_EPISODE_ID,
                    episodeDetail.mediaId.removePrefix("pl-")
                )
                episodeDetailJsonObject.put(
                    PROPERTY_EPISODE_LENGTH,
                    totalEpDuration
                )
                // org.json removes the key when the value is null, so a missing title, podcast id,
                // podcast name or season name leaves that property out rather than sending null.
                episodeDetailJsonObject.put(
                    PROPERTY_EPISODE_NAME,
                    episodeDetail.mediaMetadata.title
                )
                episodeDetailJsonObject.put(
                    PROPERTY_EPISODE_RELEASE_DATETIME,
                    extras?.getString("created_at") ?: ""
                )
                // The extras flag says whether the episode was already played, so first_time_play
                // is its negation and is true when extras are absent.
                episodeDetailJsonObject.put(
                    PROPERTY_EPISODE_FIRST_TIME_PLAY,
                    !isPlayed
                )
                episodeDetailJsonObject.put(
                    PROPERTY_EPISODE_LAST_TIME_PLAY,
                    getCurrentDateISO()
                )
                // A missing duration reads as 0, which cannot be divided by
                if (playingTime > 0 && totalEpDuration != 0L) {
                    // Integer division truncates the result: playingTime 45 with a duration of 180
                    // gives 4500 / 180 = 25, and 1 with 3 gives 100 / 3 = 33.
                    episodeDetailJsonObject.put(PROPERTY_EPISODE_PERCENTAGE_PLAY,
                        (playingTime * 100) / totalEpDuration
                    )
                } else {
                    episodeDetailJsonObject.put(PROPERTY_EPISODE_PERCENTAGE_PLAY, 0)
                }
                episodeDetailJsonObject.put(
                    PROPERTY_EPISODE_LENGTH_CONSUMED,
                    playingTime
                )
                // Category, season id and season uuid are always sent as empty strings.
                episodeDetailJsonObject.put(PROPERTY_PODCAST_CATEGORY, "")
                episodeDetailJsonObject.put(
                    PROPERTY_EPISODE_UUID,
                    extras?.getString("episode_uuid") ?: ""
                )
                episodeDetailJsonObject.put(
                    PROPERTY_PODCAST_ID,
                    episodeDetail.mediaMetadata.writer
                )
                episodeDetailJsonObject.put(
                    PROPERTY_PODCAST_NAME,
                    episodeDetail.mediaMetadata.artist
                )
                episodeDetailJsonObject.put(PROPERTY_PODCAST_SEASON_ID,"")
                episodeDetailJsonObject.put(
                    PROPERTY_PODCAST_SEASON_NAME,
                    episodeDetail.mediaMetadata.albumTitle
                )
                episodeDetailJsonObject.put(PROPERTY_PODCAST_SEASON_UUID, "")
                episodeDetailJsonObject.put(
                    PROPERTY_PODCAST_EVENT_ORIGIN,
                    origin.eventOriginDescription
                )
                episodeDetailJsonObject.put(
                    PROPERTY_PODCAST_UUID,
                    extras?.getString("podcast_uuid") ?: ""
                )
            } catch (e: JSONException) {
            }
            return episodeDetailJsonObject
        }

        /**
         * Each call builds a new UTC formatter, so no formatter instance is shared between
         * threads. The result is a millisecond timestamp ending in a literal Z.
         */
        fun getCurrentDateISO() :String{
            val tz = TimeZone.getTimeZone("UTC")
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") // Quoted "Z" to indicate UTC, no timezone offset
            df.timeZone = tz
            return df.format(Date())
        }

        /**
         * Helper function to convert JSONObject to a Bundle.
         */
        fun JSONObject.toBundle(): Bundle {
            // Each key is copied with the Bundle setter that matches its runtime type, and a
            // nested JSONObject is converted recursively into a nested Bundle.
            val result = Bundle()
            try {
                this.keys().forEach {
                    // A value of any other type, such as a JSONArray or a non-String CharSequence,
                    // is stored as its class's simple name instead of its content.
                    when (val value = this.get(it)) {
                        is Int -> result.putInt(it, value)
                        is Long -> result.putLong(it, value)
                        is Float -> result.putFloat(it, value)
                        is String -> result.putString(it, value)
                        is Boolean -> result.putBoolean(it, value)
                        is JSONObject -> result.putBundle(it, value.toBundle())
                        is Double -> result.putDouble(it, value)
                        else -> result.putString(it, value::class.java.simpleName)
                    }
                }
            } catch (e: JSONException) {
                //Malformat JSON
            }
            // If reading a value throws, the Bundle keeps the keys copied so far.
            return result
        }
    }

}

//Events
private const val EVENT_PLAY_EPISODE = "play_episode"
private const val EVENT_PAUSE_EPISODE = "pause_episode"
private const val EVENT_PLAY_LIVESTREAM = "play_livestream"
private const val EVENT_PAUSE_LIVESTREAM = "pause_livestream"

//Properties
private const val PROPERTY_AUTHOR = "author"
/**
 * These keys are the property names both services receive, so renaming one changes the names they
 * record for later events.
 */
private const val PROPERTY_EPISODE_ID = "episode_id"
private const val PROPERTY_EPISODE_LENGTH = "episode_total_length"
private const val PROPERTY_EPISODE_NAME = "episode_name"
private const val PROPERTY_EPISODE_RELEASE_DATETIME = "episode_release_datetime"
private const val PROPERTY_EPISODE_FIRST_TIME_PLAY = "first_time_play"
private const val PROPERTY_EPISODE_LAST_TIME_PLAY = "last_time_play"
private const val PROPERTY_EPISODE_PERCENTAGE_PLAY = "percentage_play"
private const val PROPERTY_EPISODE_LENGTH_CONSUMED = "episode_length_consumed"
private const val PROPERTY_PODCAST_CATEGORY = "podcast_category"
private const val PROPERTY_EPISODE_UUID = "episode_uuid"
private const val PROPERTY_PODCAST_EPISODE_UUID = "podcast_episode_uuid"
private const val PROPERTY_PODCAST_ID = "podcast_id"
private const val PROPERTY_PODCAST_NAME = "podcast_name"
private const val PROPERTY_PODCAST_SEASON_ID = "podcast_season_id"
private const val PROPERTY_PODCAST_SEASON_NAME = "podcast_season_name"
private const val PROPERTY_PODCAST_SEASON_UUID = "podcast_season_uuid"
private const val PROPERTY_PODCAST_EVENT_ORIGIN = "event_origin"
private const val PROPERTY_PODCAST_UUID = "podcast_uuid"
private const val PROPERTY_STREAM_QUALITY = "stream_quality"
private const val PROPERTY_LAST_EPISODE_PLAYED_UUID = "last_episode_played_uuid"
