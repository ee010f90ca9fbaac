/*
 * Describes one row of the podcast table, keyed by the string id; several properties are stored
 * under differently named columns such as cover and urlBanner, and both timestamps default to zero
 * seconds and nanoseconds.
 */
package com.caldevia.convoy.common.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.Timestamp

/**
 * The podcast models
 */
@Entity(tableName = "podcast")
data class Podcast(
        @PrimaryKey
        val id: String,
        val title: String,
        val description: String,
        @ColumnInfo(name = "cover")
        val urlCover: String,
        @ColumnInfo(defaultValue = "0")
        val favorite: Boolean,
        val podcastUUID: String,
        @ColumnInfo(name = "urlBanner")
        val bannerImageUrl: String?,
        @ColumnInfo(name = "bannerLink")
        val promoBannerLink: String?,
        val notificationSubscription: Boolean = false,
        val createdAt: Timestamp = Timestamp(0L, 0),
        val updatedAt: Timestamp = Timestamp(0L, 0),
        val order: Int = 0,

        val isActive: Boolean = true,
        val coverFilename: String = "",
        @ColumnInfo(defaultValue = "0")
        val isTest: Boolean = false
) {
    /**
     * Declared in the class body rather than the constructor, so Kotlin leaves it out of equals,
     * hashCode, copy and toString, while Room still stores it in the product_id column.
     */
    @ColumnInfo(name = "product_id")
    var productId: String? = null
}
