/*
 * Passes a non-null media id to the repository's times-playing update, and does nothing for null.
 */
package com.caldevia.convoy.common.media

suspend fun MusicService.updateEpisodeTimesPlaying(mediaId: String?) {
    mediaId?.let {
        episodesRepository.updateEpisodeTimesPlaying(mediaId)
    }
}
