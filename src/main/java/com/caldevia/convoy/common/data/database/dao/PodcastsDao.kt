/*
 * Room DAO for the podcast table. It backs remote sync through insertPodcastManual (INSERT OR
 * IGNORE, so existing ids are skipped) and updateFromRemote (keyed by id), plus existence and
 * latest-timestamp checks. It also keeps local per-podcast flags: favorite, and
 * notificationSubscription. notificationSubscription is set both by updateNotificationValue and by
 * the sync methods, which write their isTest argument into it, so a sync overwrites a value set
 * locally.
 */
package com.caldevia.convoy.common.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.caldevia.convoy.common.data.database.model.Podcast
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PodcastsDao : BaseDao<Podcast> {


    /**
     * Flow form, re-emitted whenever the podcast table changes.
     */
    @Query(value = "SELECT * FROM podcast")
    abstract fun getAllPodcastTable(): Flow<List<Podcast>>

    @Query(value = "SELECT * FROM podcast")
    abstract suspend fun getAllPodcast(): List<Podcast>

    @Query(value = "DELETE FROM podcast WHERE id = :podcastId")
    abstract suspend fun deleteById(podcastId: String)

    @Query("DELETE FROM podcast")
    abstract suspend fun deleteAllPodcast()

    /**
     * Filtering on id leaves at most one row, so GROUP BY id changes nothing. Returns null when
     * the id is absent.
     */
    @Query(value = "SELECT * FROM podcast WHERE id =:podcastId GROUP BY id")
    abstract suspend fun getPodcastById(podcastId: String): Podcast?

    @Query("SELECT COUNT(*) FROM podcast")
    abstract suspend fun count(): Int

    /**
     * isTest is stored in notificationSubscription. favorite is not listed, so a new row takes its
     * table default.
     */
    @Query("""
        INSERT OR IGNORE INTO podcast (
            id,
            title,
            description,
            cover,
            podcastUUID,
            urlBanner,
            bannerLink,
            createdAt,
            updatedAt,
            `order`,
            isActive,
            coverFilename,
            notificationSubscription
        )
        VALUES (
            :id,
            :title,
            :description,
            :urlCover,
            :podcastUUID,
            :bannerImageUrl,
            :promoBannerLink,
            :createdAt,
            :updatedAt,
            :order,
            :isActive,
            :coverFilename,
            :isTest
        )
    """)
    abstract suspend fun insertPodcastManual(
        id: String,
        title: String,
        description: String,
        urlCover: String,
        podcastUUID: String,
        bannerImageUrl: String?,
        promoBannerLink: String?,
        createdAt: Long,
        updatedAt: Long,
        order: Int,
        isActive: Boolean,
        coverFilename: String?,
        isTest: Boolean
    )

    /**
     * Leaves favorite untouched but replaces notificationSubscription with isTest. A row missing
     * locally is not created here.
     */
    @Query("""
        UPDATE podcast SET 
        title = :title,
        description = :description,
        cover = :urlCover,
        podcastUUID = :podcastUUID,
        urlBanner = :urlBanner,
        bannerLink = :bannerLink,
        createdAt = :createdAt,
        updatedAt = :updatedAt,
        `order` = :order,
        notificationSubscription = :isTest,
        isActive = :isActive,
        coverFilename = :coverFilename 
        WHERE id = :podcastId
    """)
    abstract suspend fun updateFromRemote(
        podcastId: String,
        title: String,
        description: String,
        urlCover: String,
        podcastUUID: String,
        urlBanner: String?,
        bannerLink: String?,
        createdAt: Long,
        updatedAt: Long,
        order: Int,
        isActive: Boolean,
        coverFilename: String?,
        isTest: Boolean
    )

    @Query("""
        SELECT EXISTS (
            SELECT 1 
            FROM podcast
            WHERE id = :podcastId LIMIT 1
        )
    """)
    /**
     * EXISTS yields 1 when the id is present and 0 otherwise.
     */
    abstract suspend fun podcastExistInDb(podcastId: String): Int

    /**
     * Returns null on an empty table, since MAX over no rows is NULL.
     */
    @Query("SELECT MAX(createdAt) FROM podcast")
    abstract suspend fun getLatestTimestamp(): Long?

    @Query("SELECT CASE WHEN favorite = 1 THEN 1 ELSE 0 END FROM podcast WHERE id = :podcastId")
    abstract suspend fun isPodcastFavorite(podcastId: String): Boolean

    @Query("UPDATE podcast SET favorite = :favorite WHERE id = :podcastId")
    abstract suspend fun updateFavoritePodcast(podcastId: String, favorite: Boolean)


    /**
     * GROUP BY id guarantees each id appears once.
     */
    @Query("SELECT id FROM podcast WHERE favorite = 1 GROUP BY id")
    abstract suspend fun getFavoritesIds(): List<String>


    @Query("""
        UPDATE podcast SET notificationSubscription = :notificationSubscription 
        WHERE id = :podcastId
    """)
    abstract suspend fun updateNotificationValue(podcastId: String, notificationSubscription: Boolean)


}
