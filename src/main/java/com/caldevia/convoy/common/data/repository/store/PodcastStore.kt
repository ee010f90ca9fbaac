/*
 * Declares the suspend operations for locally kept podcasts: lookups, existence checks, insert and
 * delete, remote refresh, and favorite and notification flags keyed by podcast id.
 */
package com.caldevia.convoy.common.data.repository.store

import com.caldevia.convoy.common.data.database.model.Podcast
import kotlinx.coroutines.flow.Flow

interface PodcastStore {

    suspend fun isEmpty(): Boolean
    suspend fun addPodcast(podcast: Podcast)
    suspend fun getAllPodcast(): List<Podcast>
    /**
     * Unlike getAllPodcast, which returns one snapshot, this hands back a Flow that a caller
     * collects to keep receiving the list.
     */
    suspend fun getAllPodcastsTable(): Flow<List<Podcast>>
    suspend fun getPodcastById(podcastId: String): Podcast?
    suspend fun getFavoritesPodcastIds(): List<String>
    suspend fun podcastExistInDb(podcastId: String): Boolean

    suspend fun deletePodcast(podcast: Podcast)
    suspend fun deletePodcast()
    suspend fun deletePodcastById(podcastId: String)

    suspend fun getLastUpdated(): Long

    suspend fun updateFromRemote(podcast: Podcast)

    suspend fun togglePodcastFavorite(podcastId: String)

    suspend fun removeFavoritePodcast(podcastId: String)
    suspend fun subscribeNotifications(podcastId: String, newSubscribeValue: Boolean)
    suspend fun favoritePodcast(podcastId: String)
    /**
     * Takes the new value explicitly, whereas togglePodcastFavorite is given only the podcast id.
     */
    suspend fun updateFavorite(podcastId: String, newFavoriteValue: Boolean)
}
