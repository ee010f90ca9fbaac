/*
 * Request body item for the favorites call; the property name podcast_id is the serialized key.
 */
package com.caldevia.convoy.common.data.network

import kotlinx.serialization.Serializable

@Serializable
data class Favorite(val podcast_id: Int)
