/*
 * Holds serializable podcast data: podcasts and categories keyed by string, string sets for
 * featured, favorites and podcast notifications, notification flags, subscription status and a
 * user UUID; getSaveState derives the persistable copy.
 */
package com.caldevia.convoy.v3.flux.states

import com.caldevia.convoy.v3.flux.models.Category
import com.caldevia.convoy.v3.flux.models.Podcast
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing fields; getSaveState passes the same
 * map and set instances, so the copy shares them with this state.
 */
@Serializable()
data class PodcastsState(
    var podcasts: MutableMap<String, Podcast> = mutableMapOf(),
    var categories: MutableMap<String, Category> = mutableMapOf(),
    var featured: MutableSet<String> = mutableSetOf(),
    var favorites: MutableSet<String> = mutableSetOf(),
    var podcastsNotifications: MutableSet<String> = mutableSetOf(),
    var notifications: MutableMap<String, Boolean> = mutableMapOf(),
    var subscriptionStatus: Boolean = true,
    var userUUID: String = "",
    var saveState: Boolean = false
) {
    // Copy that keeps the persisted fields and resets notifications and saveState to defaults
    fun getSaveState() = PodcastsState(
        podcasts = podcasts,
        categories = categories,
        featured = featured,
        favorites = favorites,
        subscriptionStatus = subscriptionStatus,
        userUUID = userUUID
    )
}
