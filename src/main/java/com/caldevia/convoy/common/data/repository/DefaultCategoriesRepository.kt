/*
 * Implements CategoriesRepository as an injected singleton that serves and clears categories
 * through a CategoryStore. Reads run on the injected default dispatcher, while deletion runs on
 * the caller's own context.
 */
package com.caldevia.convoy.common.data.repository

import com.caldevia.convoy.common.data.database.model.Category
import com.caldevia.convoy.common.data.repository.common.CategoriesRepository
import com.caldevia.convoy.common.data.repository.store.CategoryStore
import com.caldevia.convoy.common.di.DefaultDispatcher
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Singleton
class DefaultCategoriesRepository @Inject constructor(
    private val categoryStore: CategoryStore,
    @DefaultDispatcher private val dispatcher: CoroutineDispatcher
) : CategoriesRepository {


    override suspend fun getCategories(force: Boolean, apiToken:String): List<Category> {
        // withContext suspends the caller until the store read finishes on the dispatcher, then
        // hands back the store's list as is.
        return withContext(dispatcher) {
            categoryStore.getAllCategories()
        }
    }

    /**
     * There is no dispatcher switch here, so the store's deleteAll runs on whatever context the
     * caller uses.
     */
    override suspend fun deleteCategories() {
        categoryStore.deleteAll()
    }
}
