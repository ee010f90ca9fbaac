/*
 * Holds one banner record read from Firebase.
 */
package com.caldevia.convoy.common.data.network.firebaseModels

import com.google.firebase.Timestamp

data class FirebaseBanner(
    val createdAt: Timestamp,
    val order: Long,
    val updatedAt: Timestamp,
    val url: String,
    val urlImage: String,
    val isActive: Boolean,
    val firebaseId: String,
    val bannerFileName : String,
    val isTest: Boolean
) {
    /**
     * Lets Firestore's object mapper create the class; timestamps default to the moment of
     * creation, and everything else to empty, zero or false.
     */
    constructor(): this(
        createdAt = Timestamp.now(),
        order = 0L,
        updatedAt = Timestamp.now(),
        url = "",
        urlImage = "",
        isActive = false,
        firebaseId = "",
        bannerFileName = "",
        isTest = false
    )
}
