/*
 * Each row of the category table pairs a podcast id with a category id, and Room generates the row
 * id when it is left at zero.
 */
package com.caldevia.convoy.common.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category")
data class PodcastCategoryEntry(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "podcast_id")
    val podcastId: String,
    @ColumnInfo(name = "name_category")
    val categoryId: Long
)
