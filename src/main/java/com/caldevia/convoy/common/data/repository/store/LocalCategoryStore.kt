package com.caldevia.convoy.common.data.repository.store

import com.caldevia.convoy.common.data.database.dao.CategoriesDao
import com.caldevia.convoy.common.data.database.dao.PodcastCategoryEntryDao
import com.caldevia.convoy.common.data.database.model.Category
import com.caldevia.convoy.common.data.database.model.Podcast
import com.caldevia.convoy.common.data.database.model.PodcastCategoryEntry
import com.caldevia.convoy.common.utils.LogUtils
import kotlinx.coroutines.flow.Flow

/**
 * Local implementation of [CategoryStore] that uses local database storage.
 *
 * @property categoriesDao Data access object for category entity operations
 * @property categoryEntryDao Data access object for podcast-category relationship operations
 *
 * @see CategoryStore The interface this class implements
 */
class LocalCategoryStore(
    private val categoriesDao: CategoriesDao,
    private val categoryEntryDao: PodcastCategoryEntryDao
): CategoryStore {

    /**
     * Adds a new category or updates an existing one in the local database.
     *
     * @param category The [Category] object to be added or updated
     * @return The ID of the newly inserted category or existing category ID if updated
     *
     * @see CategoriesDao.insert
     */
    override suspend fun addCategory(category: Category): Long {
        // The category name is the lookup key. Two categories with the same name share one row.
        LogUtils.d("***PODCAST-CATEGORY***", "add category: ", category)
        val existingCategory = categoriesDao.getCategoryWithName(category.name)
        return if (existingCategory == null) {
            categoriesDao.insert(category)
        } else {
            categoriesDao.updateCategoryOrder(existingCategory.id, category.order)
            existingCategory.id
        }
    }

    /**
     * Adds a podcast to a specific category in the local database.
     *
     * @param podcastId The ID of the podcast to be added
     * @param categoryId The ID of the category
     *
     * @see PodcastCategoryEntryDao.insert
     * @see PodcastCategoryEntryDao.deletePodcastFromOldCategory
     */
    override suspend fun addPodcastToCategory(podcastId: String, categoryId: Long) {
        // The podcast's old category entry is removed before the new one is inserted, so this path
        // keeps one category per podcast.
        categoryEntryDao.deletePodcastFromOldCategory(podcastId = podcastId)
        LogUtils.d("***PODCAST-CATEGORY***", "podcast id-category: ", podcastId, categoryId)
        val podcastCategoryEntry = PodcastCategoryEntry(
            podcastId = podcastId,
            categoryId = categoryId
        )
        categoryEntryDao.insert(podcastCategoryEntry)
    }

    /**
     * Retrieves a mapping of categories to their associated podcasts.
     *
     * @return A map where keys are [Category] objects and values are [List] of [Podcast] objects
     *
     * @see PodcastCategoryEntryDao.getAllPodcastByCategory
     */
    override suspend fun getAllPodcastByCategory(): Map<Category, List<Podcast>> {
        val podcastAndCategory = categoryEntryDao.getAllPodcastByCategory()
        LogUtils.d("***PODCAST-STORE***", "podcast and categories", podcastAndCategory)
        // The DAO map is returned unchanged after logging.
        return podcastAndCategory
    }

    /**
     * Retrieves all podcast categories from the local database.
     *
     * @return A [List] containing all [Category] objects
     *
     * @see PodcastCategoryEntryDao.getAllCategories
     */
    override suspend fun getAllCategories(): List<Category> {
        return categoryEntryDao.getAllCategories()
    }

    /**
     * Deletes all category entries from the local database.
     *
     * @see PodcastCategoryEntryDao.deleteAllCategories
     */
    override suspend fun deleteAll() {
        categoryEntryDao.deleteAllCategories()
    }

    /**
     * Calculates and returns the next available order number for a new category.
     *
     * @return The next sequential order number
     *
     * @see CategoriesDao.getMaxOrder
     */
    override suspend fun getNextOrderNumber(): Int {
        // The next order is one past the current maximum. For example, a maximum of 4 gives 5. At
        // Int.MAX_VALUE the addition wraps to Int.MIN_VALUE.
        val maxOrder = categoriesDao.getMaxOrder()
        return maxOrder + 1
    }

    override suspend fun getAllPodcastByCategoryTable(): Flow<Map<Category, List<Podcast>>> {
        // The Flow comes straight from the DAO. Any later emissions come from it, not from this
        // store.
        return categoryEntryDao.getAllPodcastByCategoryTable()
    }
}
