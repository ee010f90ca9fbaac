/*
 * Declares reading categories with a force flag and API token, and deleting them all.
 */
package com.caldevia.convoy.common.data.repository.common

import com.caldevia.convoy.common.data.database.model.Category

interface CategoriesRepository {
    suspend fun getCategories(force: Boolean, apiToken: String): List<Category>
    suspend fun deleteCategories()
}
