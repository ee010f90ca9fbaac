package com.caldevia.convoy.common.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only order is a var, and reassigning it changes equals and hashCode.
 */
@Entity(tableName = "categories")
data class Category(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val name: String,

    var order: Int = 0,
)
