/*
 * Records an episode's downloaded flag in the repository, and skips the call when the media id is
 * null.
 */
package com.caldevia.convoy.common.media

suspend fun MusicService.updateDownloadEpisodeStatus(mediaId: String?, isDownloaded: Boolean) {
    mediaId?.let {
        episodesRepository.updateDownloadEpisodeStatus(mediaId, isDownloaded)
    }
}
