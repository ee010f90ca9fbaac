/*
 * Toggles a podcast favorite by sending the API token, the id and the negated isFavorite flag; a
 * null id is skipped.
 */
package com.caldevia.convoy.common.media

suspend fun MusicService.updateFavorite(mediaId: String?, apiToken: String, isFavorite: Boolean) {
    mediaId?.let {
        podcastsRepository.updateFavorite(apiToken, mediaId, !isFavorite)
    }
}
