package com.caldevia.convoy.common.data.database.model

import com.google.firebase.Timestamp

/**
 * The podcast models
 */
data class Podcast(
        val id: String,
        val title: String,
        val description: String,
        val urlCover: String,
        val favorite: Boolean,
        val podcastUUID: String,
        val bannerImageUrl: String?,
        val promoBannerLink: String?,
        val notificationSubscription: Boolean = false,
        val createdAt: Timestamp = Timestamp(0L, 0),
        val updatedAt: Timestamp = Timestamp(0L, 0),
        val order: Int = 0,

        val isActive: Boolean = true,
        val coverFilename: String = "",
        val isTest: Boolean = false
)
