/*
 * Holds one podcast's fields; as a data class, equality and copy cover all fourteen properties.
 */
package com.caldevia.convoy.common.data.network.firebaseModels

import com.google.firebase.Timestamp

/**
 * The empty constructor sets isActive to true, isTest to false and both timestamps to the current
 * time, while both promoted fields stay null.
 */
data class FirebasePodcast(
    val category: String,
    val createdAt: Timestamp,
    val description: String,
    val order: Long,
    val podcastId: String,
    val title: String,
    val updatedAt: Timestamp,
    val urlCover: String,
    var podcastUUID: String,
    var isActive: Boolean,
    var coverFilename: String,
    var isTest: Boolean,
    var promotedBanner: String? = null,
    var promotedLink: String? = null
) {
    // No-arg constructor for Firestore deserialization
    constructor() : this("", Timestamp.now(), "", 0L, "", "", Timestamp.now(), "", "", true, "", false)
}
