package com.caldevia.convoy.common.data.database.model

/**
 * Only order is a var, and reassigning it changes equals and hashCode.
 */
data class Category(
    val id: Long = 0,

    val name: String,

    var order: Int = 0,
)
