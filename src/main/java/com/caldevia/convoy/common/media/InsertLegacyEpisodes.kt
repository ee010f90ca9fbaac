/*
 * Passes a list of legacy episodes unchanged to the episodes repository's insert call.
 */
package com.caldevia.convoy.common.media

import com.caldevia.convoy.common.data.database.model.Episode

suspend fun MusicService.insertLegacyEpisodes(episodesList: List<Episode>) {
    episodesRepository.insertLegacyEpisodes(episodesList)
}
