package com.caldevia.convoy.common.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.caldevia.convoy.common.data.database.model.Category
import com.caldevia.convoy.common.data.database.model.Podcast
import com.caldevia.convoy.common.data.database.model.PodcastCategoryEntry
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PodcastCategoryEntryDao: BaseDao<PodcastCategoryEntry> {

    @Transaction
    @Query("SELECT * FROM categories")
    abstract suspend fun getAllCategories(): List<Category>

    @Transaction
    @Query(
        """
            SELECT categories.*, podcast.* FROM category
            INNER JOIN categories ON category.name_category = categories.id
            INNER JOIN podcast ON category.podcast_id = podcast.id
            GROUP BY category.podcast_id
        """
    )
    /**
     * category is the link table (name_category holds the categories id) and categories holds the
     * names. GROUP BY podcast_id keeps one row per podcast, so each podcast appears under a
     * single category key.
     */
    abstract suspend fun getAllPodcastByCategory(): Map<Category, List<Podcast>>

    @Query("SELECT categories.*, podcast.* FROM category INNER JOIN categories ON category.name_category = categories.id INNER JOIN podcast ON category.podcast_id = podcast.id GROUP BY category.podcast_id")
    abstract fun getAllPodcastByCategoryTable(): Flow<Map<Category, List<Podcast>>>

    /**
     * Removes this podcast's links, so a new one can replace them.
     */
    @Query("DELETE FROM category WHERE category.podcast_id = :podcastId")
    abstract suspend fun deletePodcastFromOldCategory(podcastId: String)

    /**
     * Empties the category link table; the categories table is untouched.
     */
    @Query("DELETE FROM category")
    abstract suspend fun deleteAllCategories()
}
