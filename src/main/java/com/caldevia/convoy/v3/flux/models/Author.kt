/*
 * Serializable model holding only an author's name.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class Author(val name: String)
