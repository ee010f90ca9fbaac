/*
 * Declares the podcast contract, where podcasts are grouped by Category in maps, both as one-shot
 * reads and as a Flow. It also covers favorite and notification toggles, refresh, live listening
 * and bulk deletion.
 */
package com.caldevia.convoy.common.data.repository.common

import com.caldevia.convoy.common.data.database.model.Category
import com.caldevia.convoy.common.data.database.model.Podcast
import com.caldevia.convoy.common.data.network.FirestoreEpisodesListenerManager
import kotlinx.coroutines.flow.Flow

interface PodcastsRepository {
    suspend fun getPodcast(force: Boolean, apiToken: String) : Map<Category, List<Podcast>>
    suspend fun updateFavorite(apiToken: String, podcastId: String, newFavoriteValue: Boolean)
    @Throws(InterruptedException::class)
    suspend fun refresh(apiToken: String)
    /**
     * This overload of getPodcast takes only a podcast id and returns a single Podcast instead of
     * the category map.
     */
    suspend fun getPodcast(podcastId: String): Podcast
    suspend fun getAllPodcast(): Flow<Map<Category, List<Podcast>>>
    suspend fun startListenPodcasts(listenerManager: FirestoreEpisodesListenerManager)
    suspend fun subscribeNotifications(podcastId: String, newSubscribeNotificationValue: Boolean)
    suspend fun deletePodcast()
}
