/*
 * Serializable model whose favorites list defaults to null when the field is absent.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class FUser (
    val favorites: List<String>? = null,
)
