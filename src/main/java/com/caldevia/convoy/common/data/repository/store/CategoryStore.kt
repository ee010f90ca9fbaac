/*
 * Declares local category storage: adding categories, linking podcasts to them by id, reading
 * categories alone or as category-to-podcast maps, once or as a Flow, an order-number counter and
 * full deletion.
 */
package com.caldevia.convoy.common.data.repository.store

import com.caldevia.convoy.common.data.database.model.Category
import com.caldevia.convoy.common.data.database.model.Podcast
import kotlinx.coroutines.flow.Flow

interface CategoryStore {
    suspend fun getAllCategories(): List<Category>
    /**
     * Returns a Long, the same type that addPodcastToCategory takes as categoryId.
     */
    suspend fun addCategory(category: Category): Long
    suspend fun addPodcastToCategory(podcastId: String, categoryId: Long)
    suspend fun getAllPodcastByCategory(): Map<Category, List<Podcast>>
    suspend fun getNextOrderNumber(): Int
    suspend fun getAllPodcastByCategoryTable(): Flow<Map<Category, List<Podcast>>>
    suspend fun deleteAll()
}
