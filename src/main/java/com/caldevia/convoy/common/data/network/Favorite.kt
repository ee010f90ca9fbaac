package com.caldevia.convoy.common.data.network

/**
 * Gson writes this property name as the JSON key in the request body.
 */
data class Favorite(val podcast_id: Int)
