/*
 * Deletes stored categories, then podcasts, then episodes, each through its own repository.
 */
package com.caldevia.convoy.common.media

suspend fun MusicService.deleteAllContent() {
    categoriesRepository.deleteCategories()
    podcastsRepository.deletePodcast()
    episodesRepository.deleteEpisodes()
}
