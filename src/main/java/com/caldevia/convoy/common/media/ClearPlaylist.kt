/*
 * Forwards a playlist clear from the music service to the episodes repository.
 */
package com.caldevia.convoy.common.media

suspend fun MusicService.clearPlaylist() {
    episodesRepository.clearPlaylist()
}
