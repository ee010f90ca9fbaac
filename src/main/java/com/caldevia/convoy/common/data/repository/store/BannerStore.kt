/*
 * Declares local banner storage: single and bulk inserts, existence checks and remote updates by
 * banner id, deletion by id, a last-updated timestamp, an emptiness check and a Flow over the
 * whole table.
 */
package com.caldevia.convoy.common.data.repository.store

import com.caldevia.convoy.common.data.database.model.Banner
import kotlinx.coroutines.flow.Flow

interface BannerStore {
    suspend fun getAllBanners(): List<Banner>
    suspend fun addBanner(banner: Banner)
    suspend fun addBanners(banners: List<Banner>)
    suspend fun getLastUpdated(): Long
    suspend fun bannerExistInDb(bannerId: String): Boolean
    suspend fun updateBannerFromRemote(banner: Banner)
    suspend fun getAllBannersTable(): Flow<List<Banner>>
    suspend fun deleteBannerById(bannerId: String)
    suspend fun isEmpty(): Boolean
}
