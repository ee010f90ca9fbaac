/*
 * Holds one episode record read from Firebase, linked to its season by seasonId and seasonUUID.
 */
package com.caldevia.convoy.common.data.network.firebaseModels

import com.google.firebase.Timestamp

data class FirebaseEpisode(
    val audioUrl: String,
    val createdAt: Timestamp,
    val description: String,
    val duration: Long,
    val episodeId: Long,
    val season: String,
    val seasonId: Long,
    val seasonUUID: String,
    val title: String,
    val updatedAt: Timestamp,
    val videoUrl: String?,
    val subscription: Boolean = true,
    val isActive: Boolean = true,
    val episodeUUID: String,
    val audioFilename: String,
    val isTest: Boolean
) {
    /**
     * No-argument form for Firestore's object mapper; videoUrl is the only nullable field and
     * starts null, subscription and isActive keep their true defaults, and timestamps take the
     * moment of creation.
     */
    constructor(): this(
        audioUrl = "",
        createdAt = Timestamp.now(),
        description = "",
        duration = 0L,
        episodeId = 0L,
        season = "",
        seasonId = 0L,
        seasonUUID = "",
        title = "",
        updatedAt = Timestamp.now(),
        videoUrl = null,
        subscription = true,
        isActive = true,
        episodeUUID = "",
        audioFilename = "",
        isTest = false
    )
}
