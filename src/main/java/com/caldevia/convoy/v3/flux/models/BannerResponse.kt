/*
 * Serializable wrapper carrying the list of Banner items in one payload.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class BannerResponse(
    val banners: List<Banner>
)
