/*
 * Room DAO for categories rows: lookup by name, reading the highest order value, and moving one
 * row to a new order.
 */
package com.caldevia.convoy.common.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.caldevia.convoy.common.data.database.model.Category

@Dao
abstract class CategoriesDao : BaseDao<Category> {
    @Query("SELECT * FROM categories WHERE name = :name")
    abstract suspend fun getCategoryWithName(name: String): Category

    /**
     * IFNULL turns the NULL that MAX gives on an empty table into 0.
     */
    @Query("SELECT IFNULL(MAX(`order`), 0) FROM categories")
    abstract suspend fun getMaxOrder(): Int

    @Query("UPDATE categories SET `order` = :newOrder WHERE id = :categoryId")
    abstract suspend fun updateCategoryOrder(categoryId: Long, newOrder: Int)
}
