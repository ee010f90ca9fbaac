/*
 * Wraps PodcastsDao as a PodcastStore for local podcast records. Favorite and notification state
 * are stored as per-podcast flags updated by id. Podcast objects from elsewhere are written field
 * by field, with createdAt and updatedAt reduced to their seconds value. Both addPodcast and
 * updateFromRemote use this same mapping, so the stored columns line up. Reads return lists or a
 * Flow of the whole table. The latest timestamp and existence checks come back as plain values for
 * callers that decide whether to sync.
 */
package com.caldevia.convoy.common.data.repository.store

import com.caldevia.convoy.common.data.database.dao.PodcastsDao
import com.caldevia.convoy.common.data.database.dao.TransactionRunner
import com.caldevia.convoy.common.data.database.model.Podcast
import com.caldevia.convoy.common.utils.LogUtils
import kotlinx.coroutines.flow.Flow

class LocalPodcastStore(
    private val podcastsDao: PodcastsDao,
    private val transactionRunner: TransactionRunner
) : PodcastStore {
    /**
     * Reads the current flag and writes its opposite. For example, a podcast stored as favorite
     * goes through removeFavoritePodcast and is written as false.
     */
    override suspend fun togglePodcastFavorite(podcastId: String) {
        val isFavorite = podcastsDao.isPodcastFavorite(podcastId)
        if (isFavorite) {
            removeFavoritePodcast(podcastId)
        } else {
            favoritePodcast(podcastId)
        }
    }

    override suspend fun favoritePodcast(podcastId: String) {
        podcastsDao.updateFavoritePodcast(podcastId, true)
    }

    override suspend fun removeFavoritePodcast(podcastId: String) {
        podcastsDao.updateFavoritePodcast(podcastId, false)
    }

    /**
     * This is true only when the row count is exactly zero.
     */
    override suspend fun isEmpty(): Boolean {
        return podcastsDao.count() == 0
    }

    /**
     * Passes each field as a separate argument instead of inserting the entity. The timestamps are
     * stored as seconds, which is the same unit updateFromRemote writes.
     */
    override suspend fun addPodcast(podcast: Podcast) {
        podcastsDao.insertPodcastManual(
            id = podcast.id,
            title = podcast.title,
            description = podcast.description,
            urlCover = podcast.urlCover,
            podcastUUID = podcast.podcastUUID,
            bannerImageUrl = podcast.bannerImageUrl,
            promoBannerLink = podcast.promoBannerLink,
            createdAt = podcast.createdAt.seconds,
            updatedAt = podcast.updatedAt.seconds,
            order = podcast.order,
            isActive = podcast.isActive,
            coverFilename = podcast.coverFilename,
            isTest = podcast.isTest
        )
    }

    override suspend fun getPodcastById(podcastId: String): Podcast? {
        return podcastsDao.getPodcastById(podcastId)
    }

    /**
     * Has the same effect as favoritePodcast or removeFavoritePodcast, but takes the value from
     * the caller and logs it.
     */
    override suspend fun updateFavorite(podcastId: String, newFavoriteValue: Boolean) {
        LogUtils.d("**FAVORITE***", "STORE update favorite $podcastId value $newFavoriteValue")
        podcastsDao.updateFavoritePodcast(podcastId, newFavoriteValue)
    }

    override suspend fun subscribeNotifications(podcastId: String, newSubscribeValue: Boolean) {
        podcastsDao.updateNotificationValue(podcastId, newSubscribeValue)
    }

    override suspend fun getFavoritesPodcastIds(): List<String> {
        return podcastsDao.getFavoritesIds()
    }

    /**
     * Removes every podcast. deletePodcastById and deletePodcast(podcast) remove a single record.
     */
    override suspend fun deletePodcast() {
        podcastsDao.deleteAllPodcast()
    }

    override suspend fun getAllPodcast(): List<Podcast> {
        return podcastsDao.getAllPodcast()
    }

    /**
     * A null timestamp falls back to 0L, so callers always receive a number.
     */
    override suspend fun getLastUpdated(): Long {
        return podcastsDao.getLatestTimestamp() ?: 0L
    }

    /**
     * The DAO returns a count, and any value above zero means the id is present.
     */
    override suspend fun podcastExistInDb(podcastId: String): Boolean {
        return podcastsDao.podcastExistInDb(podcastId) > 0
    }

    /**
     * Uses the same field mapping as addPodcast, but the banner fields go to the urlBanner and
     * bannerLink parameters.
     */
    override suspend fun updateFromRemote(podcast: Podcast) {
        podcastsDao.updateFromRemote(
            podcastId = podcast.id,
            title = podcast.title,
            description = podcast.description,
            urlCover = podcast.urlCover,
            podcastUUID = podcast.podcastUUID,
            urlBanner = podcast.bannerImageUrl,
            bannerLink = podcast.promoBannerLink,
            createdAt = podcast.createdAt.seconds,
            updatedAt = podcast.updatedAt.seconds,
            order = podcast.order,
            isActive = podcast.isActive,
            coverFilename = podcast.coverFilename,
            isTest = podcast.isTest
        )
    }

    override suspend fun deletePodcastById(podcastId: String) {
        podcastsDao.deleteById(podcastId)
    }

    /**
     * Returns the DAO's Flow as is, so collectors see the table's later emissions rather than a
     * single snapshot.
     */
    override suspend fun getAllPodcastsTable(): Flow<List<Podcast>> {
        return podcastsDao.getAllPodcastTable()
    }

    override suspend fun deletePodcast(podcast: Podcast) {
        podcastsDao.delete(podcast)
    }
}
