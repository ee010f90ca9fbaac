/*
 * Holds one podcast episode together with its podcast's metadata and local playback and download
 * state, and turns the raw numbers into display text. castFromEpisode builds an instance from an
 * API response. The formatters read duration as seconds and playingTime as milliseconds, so they
 * subtract after scaling duration by 1000. Equality looks only at id, download and
 * downloadProgres, so list diffing through isSameItem and isSameContent notices download changes
 * but not title or playback changes. The subscription texts also read the global store's user
 * state.
 */
package com.caldevia.convoy.v3.flux.models

import android.content.Context
import android.text.format.DateUtils
import com.caldevia.convoy.R
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.utils.RecyclerItemComparator
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class EpisodeDetail(
    val id: String,
    var title: String,
    var description: String,
    var audio_url: String,
    val created_at: String,
    val duration: Long?,
    val season: String,
    val podcastId: String,
    val podcastTitle: String,
    val podcastsAuthor: String = "",
    var podcastCategory: List<String> = listOf(),
    var episodeUUID: String = "",
    var seasonUUID: String = "",
    var seasonId: Int = 0,
    var podcastUUID: String = "",
    var podcastCover: String,
    var download: Boolean,
    var playingTime: Long,
    var downloadProgres: Float = 0f,
    var firstTimePlay : String? = null,
    var lastTimePlay : String? = null,
    var subscription : Boolean = true,
    var isFinished: Boolean = false,
    var isInPlayList: Boolean = false,
): RecyclerItemComparator {

    companion object {
        /**
         * podcastResponse.podcast must be non-null, or the !! throws. A missing episode duration
         * becomes 0, which the formatters show as "00:00". A new instance starts not downloaded,
         * with playingTime 0.
         */
        fun castFromEpisode(podcastResponse: PodcastDetailResponse, episode: Episode, subscription : Boolean): EpisodeDetail {
            return EpisodeDetail(
                episode.id,
                episode.title,
                episode.description,
                episode.audio_url,
                episode.created_at,
                episode.duration ?: 0,
                episode.season,
                podcastResponse.podcast!!.id,
                podcastResponse.podcast.title,
                podcastResponse.podcast.author.name,
                listOf(podcastResponse.podcast.category),
                episode.episodeUUID,
                episode.seasonUUID,
                episode.seasonId,
                podcastResponse.podcast.podcastUUID,
                podcastResponse.podcast.url_cover,
                false,
                0,
                subscription = subscription
            )
        }
    }

    fun formatDuration(): String {
        val duration = this.duration
        if (duration != null && playingTime in 1..59) return duration.toString()

        // Example: duration 1800 s and playingTime 600000 ms give (1800000 - 600000) / 1000 = 1200
        // s, shown as "Restan: 20:00".
        return if (duration == null || duration <= 0L) {
            "00:00"
        } else if (playingTime > 0) {
            "Restan: ${DateUtils.formatElapsedTime(((duration * DateUtils.SECOND_IN_MILLIS) - playingTime) / DateUtils.SECOND_IN_MILLIS)}"
        } else {
            DateUtils.formatElapsedTime(duration)
        }
    }

    fun timeRemaining(): String {
        val duration = this.duration
        return if (duration == null || duration <= 0L) {
            "00:00"
        } else if(playingTime > 0) {
            // Example: duration 5400 s and playingTime 60000 ms leave 5340000 ms. Minutes are 5340
            // * 1000 / 60000 = 89, and 89 % 60 = 29. Hours are 1. The result is "1 h 29 min ".
            val timeRemaining = (duration * DateUtils.SECOND_IN_MILLIS) - playingTime
            val minutes = ((timeRemaining / DateUtils.SECOND_IN_MILLIS) * 1000 /60000) % 60
            // The % 24 drops whole days, so remaining time of 24 hours or more shows fewer hours.
            val hours = ((timeRemaining / DateUtils.SECOND_IN_MILLIS) * 1000 / (1000*60*60)) % 24
            val hoursText = if (hours > 0L) "$hours h " else ""
            "$hoursText$minutes min "
        } else{
            DateUtils.formatElapsedTime(duration)
        }
    }

    fun formatDurationOnly(): String {
        val duration = this.duration
        if (duration != null && playingTime in 1..59) return duration.toString()

        return if (duration == null || duration <= 0L) {
            "00:00"
        } else {
            DateUtils.formatElapsedTime(duration)
        }
    }

    fun formatDateAndTime(): String {
        val duration = this.duration
        return if(duration != null){
            // Example: duration 3725 s gives 3725000 ms, so 62 % 60 = 2 minutes and 1 hour, shown
            // as "1 h y 2 min". A duration of 0 shows "0 min".
            val minutes = ((duration * DateUtils.SECOND_IN_MILLIS) /60000) % 60
            val hours = ((duration * DateUtils.SECOND_IN_MILLIS) / (1000*60*60)) % 24
            val hoursText = if (hours > 0L) "$hours h y " else ""
            return "$hoursText$minutes min"
        }else{
            ""
        }
    }

    fun publishDate(): String {
        // There is no empty check here, unlike in publishDateTime. Text that does not match the
        // pattern makes parse throw. Locale.ROOT keeps parsing independent of the device locale.
        val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT)
            .parse(created_at)
        return dateToString(input, "dd MMMM yyyy")
    }

    fun formatDateAndTimeRow(): String {
        val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT)
            .parse(created_at)
        return dateToString(input, "dd/MM/yyyy")
    }

    fun publishDateTime(): String {
        // An empty created_at yields "" instead of failing in parse.
        if(created_at.isNotEmpty()){
          val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT)
          .parse(created_at)
          return dateToString(input, "dd MMMM, yyyy")
        }
        return ""
    }

    fun subscriptionText(context: Context): String {
        // The label appears only when the episode needs a subscription and the current user has no
        // valid one. Otherwise the empty string resource is used.
        return if (subscription && !store.state.userState.hasValidSubscription) {
            context.getString(R.string.subscription)
        } else {
            context.getString(R.string.empty)
        }
    }

    fun subscriptionRequiredText(context: Context): String {
        return if (subscription && !store.state.userState.hasValidSubscription) {
            context.getString(R.string.subscription_required)
        } else {
            context.getString(R.string.empty)
        }
    }

    fun formatPlayingTime(): String {
        return when (playingTime) {
            in 1..59 -> playingTime.toString()
            else -> if (playingTime < 1) "00:00" else DateUtils.formatElapsedTime(playingTime / DateUtils.SECOND_IN_MILLIS)
        }
    }

    fun downloadProgressPretty(): String {
        // The float is printed as it is, so 42.5 becomes "42.5%".
        return "${downloadProgres}%"
    }


    fun getPercentagePlayed() : Float{

        val duration = duration

        if(duration != null){
            // The result is a percentage from 0 to 100. For example, playingTime 900000 ms with
            // duration 1800 s gives 90000000 / 1800000 = 50.0.
            return ((playingTime * 100).toFloat()/ (duration * 1000))
        }

        return 0F
    }

    fun getFirstTimePlayed() : String?{
        // Under 0.1 percent played counts as a first play and returns the current ISO date.
        // Otherwise the result is null.
        return if(getPercentagePlayed() < 0.1){
            AnalyticsHelper.getCurrentDateISO()
        }
        else null

    }

    override fun isSameItem(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so subclasses never count as the same item.
        if (other == null || javaClass != other.javaClass) return false
        other as EpisodeDetail
        return id == other.id
    }

    override fun isSameContent(other: Any?): Boolean {
        // This casts without a null or type check and then relies on the narrowed equals below.
        other as EpisodeDetail
        return this == other
    }

    // Only the id and the download state take part in equality
    override fun equals(other: Any?): Boolean{
        if (other !is EpisodeDetail) return false
        return this.id == other.id && this.download == other.download && this.downloadProgres == other.downloadProgres
    }

    /**
     * The hash is built from the same three fields as equals, so equal instances hash alike in
     * sets and maps.
     */
    override fun hashCode(): Int = java.util.Objects.hash(id, download, downloadProgres)


}

/**
 * Delegates to the Date extension dateToString with the given pattern.
 */
private fun dateToString(date: java.util.Date, format: String): String = date.dateToString(format)
