/*
 * Keeps a local banner store in step with the Firestore banners collection, and serves banners
 * only from that store. refresh does a one-off pull of banners newer than the store's last-updated
 * value and writes them in one transaction. startListenBanners attaches a live snapshot listener
 * filtered by the same value and applies each added, modified or removed document to the store.
 * Both write paths run in a scope that the singleton owns on the main dispatcher, not in the
 * caller's scope. The listener is registered under one fixed key, so a second start call does
 * nothing while that key is registered.
 */
package com.caldevia.convoy.common.data.repository

import android.os.Bundle
import com.caldevia.convoy.common.data.ConvoyDispatchers
import com.caldevia.convoy.common.data.Dispatcher
import com.caldevia.convoy.common.data.database.dao.TransactionRunner
import com.caldevia.convoy.common.data.database.model.Banner
import com.caldevia.convoy.common.data.ext.toLocal
import com.caldevia.convoy.common.data.network.FirestoreEpisodesListenerManager
import com.caldevia.convoy.common.data.network.dataSource.BannersFirebaseDataSource
import com.caldevia.convoy.common.data.network.firebaseModels.FirebaseBanner
import com.caldevia.convoy.common.data.repository.common.BannersRepository
import com.caldevia.convoy.common.data.repository.store.BannerStore
import com.caldevia.convoy.common.di.DefaultDispatcher
import com.caldevia.convoy.common.utils.LogUtils
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * One instance per graph, so the scope, the refresh job and the listener key check are shared by
 * every caller.
 */
@Singleton
class DefaultBannersRepository @Inject constructor(
    private val bannerStore: BannerStore,
    private val bannerFirebaseDataSource: BannersFirebaseDataSource,
    private val transactionRunner: TransactionRunner,
    private val firestore: FirebaseFirestore,
    @DefaultDispatcher private val dispatcher: CoroutineDispatcher,
    @Dispatcher(ConvoyDispatchers.Main) mainDispatcher: CoroutineDispatcher,
) : BannersRepository {

    /**
     * Holds the job launched by the latest refresh call, so that call can wait on it.
     */
    private var refreshingJob: Job? = null

    /**
     * Lives as long as the repository, so work launched here is not cancelled when the caller's
     * coroutine is cancelled.
     */
    private val scope = CoroutineScope(mainDispatcher)

    /**
     * Reads the stored banners on the default dispatcher. Nothing is fetched from the network
     * here.
     */
    override suspend fun getBanners(force: Boolean): List<Banner> =
        withContext(dispatcher) {
            // force appears only in this log line, so the result is the same whether it is true or
            // false.
            LogUtils.d("***BANNER-REPOSITORY***", "FORCE: $force")

            // Returns whatever is in the store, which is filled by refresh and by the snapshot
            // listener.
            return@withContext bannerStore.getAllBanners()
        }

    /**
     * Refresh the repository data.
     */
    @Throws(InterruptedException::class)
    override suspend fun refresh() {
        // Runs in the class scope on the main dispatcher. Cancelling the caller stops only the
        // wait at join, while the load and write go on.
        refreshingJob = scope.launch {
            // The store's last-updated value is the lower bound for what the data source is asked
            // to load.
            val bannerTimestamp = bannerStore.getLastUpdated()
            LogUtils.d(
                "***FIREBASE-DATA***",
                "last banner timestamp: $bannerTimestamp",
            )

            // The data source receives the timestamp only through this Bundle, under the key
            // updated_at.
            val bundle = Bundle()
            bundle.putLong("updated_at", bannerTimestamp)
            bannerFirebaseDataSource.loadFromFirebase(bundle)
                .takeIf { it.isNotEmpty() }?.let { cd ->
                    transactionRunner {
                        // All loaded banners are converted and written in one transaction. An
                        // empty result skips the transaction entirely.
                        bannerStore.addBanners(cd.map { it.toLocal() })
                    }
                }
        }
        // join suspends until the load and write finish, so refresh returns only after the store
        // has been updated.
        refreshingJob!!.join()
    }

    /**
     * Attaches one snapshot listener for banners, keyed __BANNERS__ in the listener manager.
     */
    override suspend fun startListenBanners(listenerManager: FirestoreEpisodesListenerManager) {
        // The same key is used when the registration is added below, so a repeat call returns
        // early and no second listener is made.
        if (listenerManager.listenerExists("__BANNERS__")) {
            LogUtils.d(
                "***FIREBASE-DATA***",
                "the listener for ", "__BANNERS__", "already exist"
            )
            return
        } else {
            LogUtils.d(
                "***FIREBASE-DATA***",
                "start listen for banners: ", "__BANNERS__"
            )

            // Read once when the listener starts, so later store updates do not move the query's
            // lower bound.
            val bannerTime = bannerStore.getLastUpdated()

            // Timestamp takes whole seconds and nanoseconds, so a stored value of 1000 becomes
            // 1000 seconds with zero nanoseconds. Only documents whose updatedAt is later than
            // that are delivered. The returned registration is stored under __BANNERS__.
            firestore.collection("banners")
                .whereGreaterThan("updatedAt", Timestamp(bannerTime, 0))
                .addSnapshotListener { value, e ->
                    if (e == null) {
                        // Errors, null snapshots and empty snapshots are dropped without logging
                        // or writing.
                        if (value != null && !value.isEmpty) {
                            // Each snapshot launches its own coroutine, which writes all of that
                            // snapshot's changes inside one transactionRunner call.
                            scope.launch {
                                transactionRunner {
                                    // documentChanges lists only what changed since the previous
                                    // snapshot. In the first snapshot, every matching document
                                    // appears as ADDED.
                                    for (dc in value.documentChanges) {
                                        // order, url, urlImage, isActive, bannerFilename and
                                        // isTest use plain casts, so a field of another type
                                        // throws here, before the per-type try blocks.
                                        val data = dc.document.data
                                        // Only createdAt and updatedAt must be present as
                                        // Timestamps; a change lacking either is skipped. Missing
                                        // fields default to order 0, isActive true, isTest false
                                        // and empty strings.
                                        val firebaseBannerData = FirebaseBanner(
                                            createdAt = data["createdAt"] as? Timestamp ?: continue,
                                            order = data["order"] as Long? ?: 0L,
                                            updatedAt = data["updatedAt"] as? Timestamp ?: continue,
                                            url = data["url"] as String? ?: "",
                                            urlImage = data["urlImage"] as String? ?: "",
                                            isActive = data["isActive"] as Boolean? ?: true,
                                            firebaseId = dc.document.id,
                                            bannerFileName = data["bannerFilename"] as String? ?: "",
                                            isTest = data["isTest"] as Boolean? ?: false,
                                        )

                                        // The FirebaseBanner is built before the type is checked,
                                        // so a REMOVED change also needs both timestamps or it is
                                        // skipped.
                                        when (dc.type) {
                                            DocumentChange.Type.ADDED -> {
                                                // Each branch catches and logs its own exception.
                                                // The loop then moves on to the next change, and no
                                                // exception reaches transactionRunner.
                                                try {
                                                    // check if item is already in db and update instead
                                                    if (bannerStore.bannerExistInDb(firebaseBannerData.firebaseId)) {
                                                        // An ADDED document that is already stored, such as
                                                        // one replayed in the first snapshot, is updated in
                                                        // place rather than inserted again.
                                                        bannerStore.updateBannerFromRemote(
                                                            firebaseBannerData.toLocal()
                                                        )
                                                        LogUtils.d(
                                                            "***FIREBASE-DATA***",
                                                            "banner updated: ",
                                                            firebaseBannerData
                                                        )
                                                    } else {
                                                        // Inserts only when bannerExistInDb found no row for
                                                        // this Firestore document id.
                                                        bannerStore.addBanner(
                                                            firebaseBannerData.toLocal()
                                                        )
                                                        LogUtils.d(
                                                            "***FIREBASE-DATA***",
                                                            "banner added: ",
                                                            firebaseBannerData
                                                        )
                                                    }
                                                } catch (e: Exception) {
                                                    LogUtils.d(
                                                        "***FIREBASE-DATA***",
                                                        "catch exception banners added: ",
                                                        e.toString()
                                                    )
                                                }
                                            }

                                            // A modified document overwrites the stored banner
                                            // through the same update path as a re-added one.
                                            DocumentChange.Type.MODIFIED -> {
                                                try {
                                                    bannerStore.updateBannerFromRemote(
                                                        firebaseBannerData.toLocal()
                                                    )
                                                    LogUtils.d(
                                                        "***FIREBASE-DATA***",
                                                        "banner added: ",
                                                        firebaseBannerData
                                                    )
                                                } catch (e: Exception) {
                                                    LogUtils.d(
                                                        "***FIREBASE-DATA***",
                                                        "catch exception banners updated: ",
                                                        e.toString()
                                                    )
                                                }
                                            }

                                            // Deletes by the Firestore document id, which is the
                                            // id the ADDED branch checks for.
                                            DocumentChange.Type.REMOVED -> {
                                                try {
                                                    bannerStore.deleteBannerById(firebaseBannerData.firebaseId)
                                                    LogUtils.d(
                                                        "***FIREBASE-DATA***",
                                                        "banner deleted: ",
                                                        firebaseBannerData
                                                    )
                                                } catch (e: Exception) {
                                                    LogUtils.d(
                                                        "***FIREBASE-DATA***",
                                                        "catch exception banners deleted: ",
                                                        e.toString()
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }.also { reg ->
                    listenerManager.addListener("__BANNERS__", reg)
                }
        }
    }

    /**
     * Passes through the store's flow, so collectors see the rows written by refresh and by the
     * listener.
     */
    override suspend fun getBannersTable(): Flow<List<Banner>> {
        return bannerStore.getAllBannersTable()
    }
}
