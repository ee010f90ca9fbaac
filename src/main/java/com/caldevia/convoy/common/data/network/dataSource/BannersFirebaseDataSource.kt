/*
 * Loads banner documents from the Firestore banners collection that were updated after a given
 * time. It builds a FirebaseBanner from each one, filling in defaults for missing optional fields,
 * and returns them sorted by order. Any failure is logged and becomes an empty list, so callers
 * cannot tell an error apart from having no updates.
 */
package com.caldevia.convoy.common.data.network.dataSource

import android.os.Bundle
import com.caldevia.convoy.common.data.network.firebaseModels.FirebaseBanner
import com.caldevia.convoy.common.utils.LogUtils
import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.firestore.firestore
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

class BannersFirebaseDataSource @Inject constructor() : BaseFirebaseDataSource<FirebaseBanner> {

    private val db = Firebase.firestore

    override suspend fun loadFromFirebase(params: Bundle?): List<FirebaseBanner> {



        try {
            // A null bundle or an absent key yields 0, so every banner updated after the epoch is
            // loaded.
            val updatedAt = params?.getLong("updated_at")?:0L

            val query = db.collection("banners")
                .whereGreaterThan("updatedAt", Timestamp(updatedAt, 0))
            val result = query.get().await()

            LogUtils.d("***FIREBASE-DATA***","number of banners fetch: ",result.size())

            val firebaseBanners = ArrayList<FirebaseBanner>()
            result.forEach() {
                val data: Map<String, Any> = it.data
                val firebaseBanner = FirebaseBanner(
                    createdAt = data["createdAt"] as Timestamp,
                    order = data["order"] as Long? ?: 0L,
                    updatedAt = data["updatedAt"] as Timestamp,
                    url = data["url"] as String? ?:"",
                    urlImage = data["urlImage"] as String??: "",
                    isActive = data["isActive"] as Boolean? ?: true,
                    firebaseId = it.id,
                    bannerFileName = data["bannerFilename"] as String? ?: "",
                    isTest = data["isTest"] as Boolean? ?: false

                )
                firebaseBanners.add(firebaseBanner)
                LogUtils.d("***FIREBASE-DATA***",firebaseBanner)
            }

            // sortBy is stable, so banners with equal order keep their query order. A missing
            // order counts as 0: orders 2, missing, 1 sort to missing, 1, 2.
            firebaseBanners.sortBy {
                it.order
            }

            return firebaseBanners

        } catch (e: Exception) {
            LogUtils.d("***FIREBASE-DATA***" , "error: "+ e.message)
            return emptyList()
        }

    }

}
