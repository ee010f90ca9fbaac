package com.caldevia.convoy.common.data.database.model

/**
 * The playlist models
 */
data class Playlist(
        /**
         * The uuid of the episode
         */
        val episodeId: String,

        /**
         * The index of the episode within the playlist
         */
        val playlistIndex: Int,

        /**
         * Whether if an episode is on the playlist, by default we set it to true
         */
        val isOnPlaylist: Boolean = true,

        val id: Long = 0

)
