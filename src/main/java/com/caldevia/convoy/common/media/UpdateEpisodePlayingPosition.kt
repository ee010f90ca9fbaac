/*
 * Saves an episode's played time; the repository call takes the time before the id, and a null id
 * is skipped.
 */
package com.caldevia.convoy.common.media

suspend fun MusicService.updateEpisodePlayingPosition(mediaId: String?, timePlayed: Long) {
    mediaId?.let {
        episodesRepository.updateEpisodePlayingPosition(timePlayed, mediaId)
    }
}
