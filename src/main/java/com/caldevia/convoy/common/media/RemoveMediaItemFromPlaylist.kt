/*
 * Removes an episode from the playlist by media id, and does nothing when the id is null.
 */
package com.caldevia.convoy.common.media

suspend fun MusicService.removeMediaItemFromPlaylist(mediaId: String?) {
    mediaId?.let {
        episodesRepository.removeMediaItemFromPlaylist(it)
    }
}
