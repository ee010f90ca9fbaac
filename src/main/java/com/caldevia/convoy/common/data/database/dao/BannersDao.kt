package com.caldevia.convoy.common.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.caldevia.convoy.common.data.database.model.Banner
import kotlinx.coroutines.flow.Flow

@Dao
abstract class BannersDao : BaseDao<Banner> {

    /**
     * Backticks are needed because ORDER is an SQL keyword. The Flow re-emits, sorted ascending,
     * whenever the banner table changes.
     */
    @Query(value = "SELECT * FROM banner ORDER BY `order` ASC")
    abstract  fun getAllBannersTable(): Flow<List<Banner>>

    @Query(value = "SELECT * FROM banner ORDER BY `order` ASC")
    abstract suspend fun getAllBanners(): List<Banner>

    @Query(value = "DELETE FROM banner WHERE firebaseId = :bannerId")
    abstract suspend fun deleteBannerById(bannerId: String)

    @Query("SELECT COUNT(*) FROM banner")
    abstract suspend fun count(): Int

    /**
     * MAX over an empty table yields NULL, hence the nullable return.
     */
    @Query("SELECT MAX(createdAt) FROM banner")
    abstract suspend fun getLatestTimestamp(): Long?

    @Query("""
            SELECT EXISTS (
                SELECT 1 
                FROM banner 
                WHERE firebaseId = :bannerId
            )
        """)
    /**
     * Yields 1 when a row with this firebaseId exists and 0 otherwise, never NULL.
     */
    abstract suspend fun bannerExistInDb(bannerId: String): Int

    /**
     * Inserts a banner manually.
     * Uses INSERT OR IGNORE to be idempotent (won't fail if already exists).
     * Adds kilobits as 0.0 since this data is unknown at insertion time.
     *
     * @param firebaseId Unique banner identifier
     * @param order Banner display order
     * @param isActive Whether banner is active
     */
    @Query("""
        INSERT OR IGNORE INTO banner (
            destination, 
            imageUrl, 
            createdAt, 
            updatedAt, 
            `order`,
            firebaseId, 
            isActive, 
            bannerFileName, 
            isSubscription,
            kiloBits
        )
        VALUES (
            :destination,
            :imageUrl,
            :createdAt, 
            :updatedAt, 
            :order,
            :firebaseId, 
            :isActive, 
            :bannerFileName, 
            :isTest,
            0.0
        )
    """)
    /**
     * kiloBits is always written as 0.0 here. When the firebaseId already exists, the existing row
     * keeps every column.
     */
    abstract suspend fun insertBannerManual(
        destination: String,
        imageUrl: String,
        createdAt: Long,
        updatedAt: Long,
        order: Int,
        firebaseId: String,
        isActive: Boolean,
        bannerFileName: String?,
        isTest: Boolean
    )

    /**
     * Marks ALL banners as inactive in a single UPDATE.
     */
    @Query("UPDATE banner SET isActive = 0")
    abstract suspend fun setAllBannersToInactive()

    /**
     * Updates an existing banner with the values from the remote source.
     */
    @Query("""
        UPDATE banner SET 
            createdAt = :createdAt, 
            updatedAt = :updatedAt,
            `order` = :order,
            imageUrl = :urlImage,
            destination = :url,
            isActive = :isActive,
            bannerFileName = :bannerFileName, 
            isSubscription = :isTest
        WHERE firebaseId = :firebaseId
    """)
    /**
     * Rows are matched by firebaseId. An unknown id changes zero rows without error, so a new
     * banner needs insertBannerManual instead. kiloBits is left untouched.
     */
    abstract suspend fun updateBannersFromRemote(
        firebaseId: String,
        createdAt: Long,
        updatedAt: Long,
        order: Int,
        url: String,
        urlImage: String,
        isActive: Boolean,
        bannerFileName: String?,
        isTest: Boolean,
    )

}
