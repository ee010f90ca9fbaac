/*
 * Fetches from Firestore every podcast document whose updatedAt is later than a given time, and
 * returns them as FirebasePodcast objects sorted by their order field. The cutoff is the
 * updated_at entry of the params Bundle in epoch seconds. It defaults to 0, so a first sync gets
 * all podcasts. Query or mapping errors are logged and yield an empty list.
 */
package com.caldevia.convoy.common.data.network.dataSource

import android.os.Bundle
import com.caldevia.convoy.common.data.network.firebaseModels.FirebasePodcast
import com.caldevia.convoy.common.utils.LogUtils
import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.firestore.firestore
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

class PodcastFirebaseDataSource @Inject constructor() : BaseFirebaseDataSource<FirebasePodcast> {

    private val db = Firebase.firestore

    override suspend fun loadFromFirebase(
        params: Bundle?
    ): List<FirebasePodcast> {
        try {
            val lastUpdateTime = params?.getLong("updated_at") ?: 0L
            // The lower bound is lastUpdateTime seconds, exclusive. With updated_at 100, only
            // podcasts updated after 100.0 are returned.
            val snapshot = db.collection("podcasts")
                .whereGreaterThan("updatedAt", Timestamp(lastUpdateTime, 0))
                .get()
                .await()



            LogUtils.d("***FIREBASE-DATA***", "number of podcast fetch: ", snapshot.size())

            val podcasts = mutableListOf<FirebasePodcast>()
            // Absent fields default to empty strings, order 0, isActive true and isTest false.
            // podcastId falls back to the document id, which is also stored as podcastUUID.
            // createdAt and updatedAt have no default, so a document missing either makes the cast
            // throw and the whole call return an empty list.
            for (document in snapshot) {
                // Manually map to Podcast data class
                val podcast = FirebasePodcast(
                    category = document.data["category"] as String? ?: "",
                    createdAt = document.data["createdAt"] as Timestamp,
                    description = document.data["description"] as String? ?: "",
                    order = document.data["order"] as Long? ?: 0L,
                    podcastId = document.data["podcastId"] as String? ?: document.id,
                    title = document.data["title"] as String? ?: "",
                    updatedAt = document.data["updatedAt"] as Timestamp,
                    urlCover = document.data["urlCover"] as String? ?: "",
                    podcastUUID = document.id,
                    isActive = document.data["isActive"] as Boolean? ?: true,
                    coverFilename = document.data["coverFilename"] as String? ?: "",
                    isTest = document.data["isTest"] as Boolean? ?: false,
                )
                podcasts.add(podcast)
                LogUtils.d("***FIREBASE-DATA***", podcast)
            }
            // sorted by order
            return podcasts.sortedBy { it.order }
        } catch (e: Exception) {
            LogUtils.d("***FIREBASE-DATA***", "error: ${e.message}")
            return listOf()
        }
    }
}
