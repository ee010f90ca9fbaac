package com.caldevia.convoy.v3.flux

/**
 * One entry of the v1/favorites body, {"podcast_id": 12}; the same class the common data layer
 * sends.
 */
typealias Favorite = com.caldevia.convoy.common.data.network.Favorite
