package com.caldevia.convoy.common.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Equality compares both id and name, so same-named authors with different ids differ.
 */
@Entity
data class Author(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val name: String,
)
