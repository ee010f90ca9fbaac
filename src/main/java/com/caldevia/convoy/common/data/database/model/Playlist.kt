package com.caldevia.convoy.common.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The playlist models
 */
@Entity(tableName = "playlist")
data class Playlist(
        /**
         * The uuid of the episode
         */
        @ColumnInfo(name = "mediaId")
        val episodeId: String,

        /**
         * The index of the episode within the playlist
         */
        @ColumnInfo(name = "timestampe")
        val playlistIndex: Int,

        /**
         * Whether if an episode is on the playlist, by default we set it to true
         */
        val isOnPlaylist: Boolean = true,

        @PrimaryKey(autoGenerate = true)
        val id: Long = 0

) {
    var reference: Int = 0
}
