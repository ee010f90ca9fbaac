/*
 * Fetches the episodes of one podcast from Firestore that changed after a given time, for
 * incremental sync. loadFromFirebase reads the podcast id and the last update time from the params
 * Bundle. It then queries that podcast's episodes subcollection on updatedAt, maps each document
 * field by field into FirebaseEpisode, and returns the list ordered by creation time. Any
 * exception during the query or the mapping is logged and turned into an empty list, so callers
 * cannot tell a failure apart from having no changes.
 */
package com.caldevia.convoy.common.data.network.dataSource

import android.os.Bundle
import com.caldevia.convoy.common.data.network.firebaseModels.FirebaseEpisode
import com.caldevia.convoy.common.utils.LogUtils
import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.firestore.firestore
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

class EpisodeFirebaseDataSource @Inject constructor() : BaseFirebaseDataSource<FirebaseEpisode> {

    private val db = Firebase.firestore

    override suspend fun loadFromFirebase(
        params: Bundle?
    ): List<FirebaseEpisode> {
        try {
            // Bundle.getLong yields 0 for a missing key and the elvis covers a null Bundle, so in
            // either case the cutoff falls back to the epoch and every episode is fetched.
            val lastUpdateTime = params?.getLong("updated_at") ?: 0L
            val podcastId = params?.getString("podcast_id")
            LogUtils.d("***FIREBASE-DATA***", "updated at: ", lastUpdateTime, " podcastId: ", podcastId)
            // Without a podcast id there is no collection path to query, so nothing is fetched.
            if(podcastId == null) return emptyList()
            // query starts at the last update time

            val comparisonTime = Timestamp(lastUpdateTime, 0)
            LogUtils.d("***FIREBASE-DATA***", "query : podcasts/$podcastId/episodes", " time: ${comparisonTime.toDate()}")

            // The filter is strictly greater than lastUpdateTime seconds. With updated_at 100,
            // an episode updated at 100.0 is not returned but one at 100.5 is.
            val snapshot = db.collection("podcasts/$podcastId/episodes")
                .whereGreaterThan("updatedAt", comparisonTime)
                .get()
                .await()

            LogUtils.d("***FIREBASE-DATA***", "number of episodes $podcastId fetch: ", snapshot.size())

            val podcasts = mutableListOf<FirebaseEpisode>()
            // Missing optional fields take defaults: empty strings, 0 for numbers, true for
            // subscription and isActive, and false for isTest. createdAt and updatedAt are cast
            // with no default, so a single document lacking either Timestamp throws, and the catch
            // below discards the whole batch. episodeUUID is the Firestore document id, not a
            // stored field.
            for (document in snapshot) {
                // Manually map to Episode data class
                val podcast = FirebaseEpisode(
                    audioUrl = document.data["audioUrl"] as String? ?: "",
                    createdAt = document.data["createdAt"] as Timestamp,
                    description = document.data["description"] as String? ?: "",
                    duration = document.data["duration"] as Long? ?: 0L,
                    episodeId = document.data["episodeId"] as Long? ?: 0L,
                    season = document.data["season"] as String? ?: "",
                    seasonId = document.data["seasonId"] as Long? ?: 0L,
                    seasonUUID = document.data["seasonUUID"] as String? ?: "",
                    title = document.data["title"] as String? ?: "",
                    updatedAt = document.data["updatedAt"] as Timestamp,
                    videoUrl = document.data["videoUrl"] as String? ?: "",
                    subscription = document.data["subscription"] as Boolean? ?: true,
                    isActive = document.data["isActive"] as Boolean? ?: true,
                    episodeUUID = document.id,
                    audioFilename = document.data["audioFilename"] as String? ?: "",
                    isTest = document.data["isTest"] as Boolean? ?: false,
                )
                podcasts.add(podcast)
                LogUtils.d("***FIREBASE-DATA***",podcast)
            }
            // sorted by creation time
            return podcasts.sortedBy { it.createdAt }
        } catch (e: Exception) {
            LogUtils.d("***FIREBASE-DATA***", "error: ${e.message}")
            return listOf()
        }
    }
}
