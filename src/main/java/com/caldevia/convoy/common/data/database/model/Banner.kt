/*
 * Room entity for the banner table, with a destination, image URL, sort order, active flag and
 * Firebase Timestamps that default to the epoch; isTest is stored in the isSubscription column.
 */
package com.caldevia.convoy.common.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.Timestamp

@Entity(tableName = "banner")
data class Banner(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val destination: String,

    val imageUrl: String,

    val createdAt: Timestamp = Timestamp(0, 0),

    val updatedAt: Timestamp = Timestamp(0, 0),

    val order: Int = 0,

    val firebaseId: String = "",

    val isActive: Boolean = true,

    val bannerFileName: String = "",

    @ColumnInfo(name = "isSubscription")
    val isTest: Boolean = false
) {
    /**
     * Declared outside the constructor, so the data class equals, hashCode, toString and copy
     * ignore it.
     */
    var kiloBits: Double = 0.0
}
