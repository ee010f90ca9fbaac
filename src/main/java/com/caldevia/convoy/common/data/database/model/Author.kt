package com.caldevia.convoy.common.data.database.model

/**
 * Equality compares both id and name, so same-named authors with different ids differ.
 */
data class Author(
    val id: Long = 0,

    val name: String,
)
