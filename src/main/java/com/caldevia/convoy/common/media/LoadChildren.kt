/*
 * Starts loading one remote catalog section into the service's music source, chosen by section id:
 * the podcast list (after starting podcast and banner listeners), the live section, the
 * categories, or, for any other id, that podcast's episodes after starting its episode listener.
 * With a null token no branch matches and nothing is loaded.
 */
package com.caldevia.convoy.common.media

import com.caldevia.convoy.common.utils.LogUtils

suspend fun MusicService.loadChildren(
    userToken: String?,
    parentId: String,
    loadLocal: Boolean,
    userIsActive: Boolean
) {

    LogUtils.d("***FIREBASE-DATA***", "load service scope")

    when {
        userToken != null && parentId == "__PODCAST__" ->{
            podcastsRepository.startListenPodcasts(listenerManager)
            bannersRepository.startListenBanners(listenerManager)
            musicSource.loadPodcast(userToken,loadLocal)
        }
        userToken != null && parentId == "__LIVE_ROOT__" -> {
            musicSource.loadLive(userToken, loadLocal, userIsActive)
        }
        userToken != null && parentId == "__CATEGORY__" -> {
            musicSource.loadCategories()
        }
        userToken != null ->{
            episodesRepository.startListenEpisodesFromPodcast(parentId, listenerManager)
            musicSource.loadEpisodes(userToken, parentId, loadLocal, userIsActive)
        }

    }
}
