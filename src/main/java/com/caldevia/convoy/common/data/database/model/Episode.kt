/*
 * Maps one row of the episodes table to constructor values plus mutable body columns that Room
 * sets after it builds the object. Where @ColumnInfo gives a name, the column differs from the
 * property: isInPlaylist is stored in isFavorite, playingTime in last_position, and
 * createdAtFirebase in createdAt. That createdAt column is separate from the String column
 * created_at. Constructor values with defaults, such as the Timestamp(0, 0) pair, are filled in
 * when a caller omits them.
 */
package com.caldevia.convoy.common.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.Timestamp

@Entity(tableName = "episodes")
data class Episode(
    @PrimaryKey
    @ColumnInfo(name = "episode_id")
    val id: String,
    val title: String,
    val description: String,
    @ColumnInfo(name = "audio_url")
    val audioUrl: String,
    @ColumnInfo(name = "created_at")
    val createdAt: String,
    val duration: Long,
    val season: String,
    @ColumnInfo(name = "podcast_id")
    val podcastId: String,
    @ColumnInfo(name = "uuid")
    val episodeUUID: String,
    @ColumnInfo(name = "season_uuid")
    val seasonUUID: String,
    @ColumnInfo(name = "season_id")
    val seasonId: Int,
    @ColumnInfo(name = "is_downloaded")
    val downloaded: Boolean?,
    @ColumnInfo(name = "last_position")
    val playingTime: Long?,
    val timesPlayed: Int?,
    @ColumnInfo(name = "isFavorite")
    val isInPlaylist: Boolean?,
    @ColumnInfo(name = "video_id")
    val videoId: String?,
    val videoUrl: String?,
    val videoUrlExpirationTime: String?,
    @ColumnInfo(name = "createdAt")
    val createdAtFirebase: Timestamp = Timestamp(0, 0),
    val updatedAt: Timestamp = Timestamp(0, 0),
    val isActive: Boolean = true,
    @ColumnInfo(name = "episodeSubscription")
    val subscription: Boolean = true,
    val audioFilename: String = "",
    val isTest: Boolean = false,
) {
    // Columns the DAO queries read but no constructor value carries.
    var airingDate: Long? = null
    /**
     * The schema default of 1 applies only to rows inserted through SQL that omit this column; an
     * object built in code starts as true from the initializer.
     */
    @ColumnInfo(defaultValue = "1")
    var isPlaying: Boolean = true
    @ColumnInfo(defaultValue = "0")
    var hasPlayed: Boolean = false
    @ColumnInfo(name = "episode_number")
    var episodeNumber: Int? = null
    @ColumnInfo(name = "episode_order")
    var episodeOrder: Int? = null
    var isPodcastPurchase: Boolean? = null
    var rewardVideoId: String? = null
    var rewardVideoTitle: String? = null
    var impliedRewardVideo: Boolean? = null
    var requireLink: Boolean? = null
}
