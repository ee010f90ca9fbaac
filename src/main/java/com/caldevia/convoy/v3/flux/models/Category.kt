/*
 * Serializable category with id, title and a mutable list of podcast strings.
 */
package com.caldevia.convoy.v3.flux.models

import com.caldevia.convoy.R
import kotlinx.serialization.Serializable

/**
 * colorId defaults to a color resource id; type is mutable, defaulting empty.
 */
@Serializable
data class Category(
    val id: String,
    val title: String,
    val podcast: MutableList<String>,
    val colorId: Int = R.color.category_background,
    var type: String = ""
)
