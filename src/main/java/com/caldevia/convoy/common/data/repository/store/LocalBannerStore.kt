/*
 * Keeps banners in a local database by passing each call to a BannersDao, converting createdAt and
 * updatedAt to seconds before they are stored. addBanners inserts a list and then rewrites each
 * banner's fields keyed by firebaseId. The read methods return a count check, the full list, the
 * latest timestamp, an existence check, or a Flow over the table.
 */
package com.caldevia.convoy.common.data.repository.store

import com.caldevia.convoy.common.data.database.dao.BannersDao
import com.caldevia.convoy.common.data.database.model.Banner
import kotlinx.coroutines.flow.Flow

/**
 * Local implementation of [BannerStore] that manages banner data storage using a local database.
 *
 * @property bannersDao The data access object (DAO) for banner operations in the local database
 * @see BannerStore The interface this class implements
 * @see BannersDao The DAO used for database operations
 */
class LocalBannerStore(
    private val bannersDao: BannersDao
) : BannerStore {

    override suspend fun addBanners(banners: List<Banner>) {
        // The insert runs first so the loop below finds each row. The loop then writes every field
        // again by firebaseId, so a row that was already present ends with the incoming values.
        bannersDao.insertAll(banners)

        for (banner in banners) {
            // These arguments are positional, so their order must match the DAO method's
            // parameters.
            bannersDao.updateBannersFromRemote(
                banner.firebaseId,
                banner.createdAt.seconds,
                banner.updatedAt.seconds,
                banner.order,
                banner.destination,
                banner.imageUrl,
                banner.isActive,
                banner.bannerFileName,
                banner.isTest
            )
        }
    }

    override suspend fun isEmpty(): Boolean {
       return bannersDao.count() == 0
    }

    override suspend fun getAllBanners(): List<Banner> {
        return bannersDao.getAllBanners()
    }

    override suspend fun getLastUpdated(): Long {
        // A null latest timestamp becomes 0L, so callers always get a number.
        return bannersDao.getLatestTimestamp() ?: 0L
    }

    override suspend fun bannerExistInDb(bannerId: String): Boolean {
        // Any count above zero, duplicates included, counts as existing.
        return bannersDao.bannerExistInDb(bannerId) > 0
    }

    override suspend fun updateBannerFromRemote(banner: Banner) {
        bannersDao.updateBannersFromRemote(
            banner.firebaseId,
            banner.createdAt.seconds,
            banner.updatedAt.seconds,
            banner.order,
            banner.destination,
            banner.imageUrl,
            banner.isActive,
            banner.bannerFileName,
            banner.isTest
        )
    }

    override suspend fun addBanner(banner: Banner) {
        // Named arguments pass each field by name, so their order here does not matter.
        bannersDao.insertBannerManual(
            destination = banner.destination,
            imageUrl = banner.imageUrl,
            createdAt = banner.createdAt.seconds,
            updatedAt = banner.updatedAt.seconds,
            order = banner.order,
            firebaseId = banner.firebaseId,
            isActive = banner.isActive,
            bannerFileName = banner.bannerFileName,
            isTest = banner.isTest
        )
    }

    override suspend fun deleteBannerById(bannerId: String) {
        bannersDao.deleteBannerById(bannerId)
    }

    override suspend fun getAllBannersTable(): Flow<List<Banner>> {
        return bannersDao.getAllBannersTable()
    }

}
