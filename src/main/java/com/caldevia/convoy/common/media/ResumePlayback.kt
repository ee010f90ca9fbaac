/*
 * Loads a saved item into the player at a given position and prepares it, for the service's
 * playback resumption.
 */
package com.caldevia.convoy.common.media

import androidx.media3.common.MediaItem

import com.caldevia.convoy.common.utils.LogUtils

suspend fun MusicService.resumePlayback(mediaItem: MediaItem, startPositionMs: Long, playableMediaItem: MediaItem?) {
    val id = mediaItem.mediaId
    val timePosition = episodesRepository.getEpisodePlayPosition(id)
    LogUtils.d(
        "***MUSIC-SERVICE***",
        "TIME:: TIME CHARGED FORM DB = $timePosition POSITION FROM MEDIA ITEM = $startPositionMs on preparePlayerForResumption"
    )
    // With a null playable item the player is left as it is; the position used is the
    // startPositionMs passed in.
    playableMediaItem?.let { mediaItem ->
        exoPlayer.setMediaItem(mediaItem, startPositionMs)

        LogUtils.d("***PLAYER-POSITION***", "3 third step")
        exoPlayer.prepare()
    }
}
