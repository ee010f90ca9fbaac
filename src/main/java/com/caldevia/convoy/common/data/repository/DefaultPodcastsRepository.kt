/*
 * Keeps a local store of podcasts grouped into categories in step with Firestore, and serves reads
 * from that store. Remote data comes in two ways. refresh loads podcasts from the Firebase data
 * source using the newest local update time and writes each one with its category.
 * startListenPodcasts registers a snapshot listener on the podcasts collection that applies added,
 * modified and removed documents. Both paths launch their writes on the shared main-dispatcher
 * scope, and refresh keeps its job in shared state and waits on it.
 */
package com.caldevia.convoy.common.data.repository

import android.os.Bundle
import com.caldevia.convoy.common.data.ConvoyDispatchers
import com.caldevia.convoy.common.data.Dispatcher
import com.caldevia.convoy.common.data.database.dao.TransactionRunner
import com.caldevia.convoy.common.data.database.model.Category
import com.caldevia.convoy.common.data.database.model.Podcast
import com.caldevia.convoy.common.data.ext.toLocal
import com.caldevia.convoy.common.data.network.Favorite
import com.caldevia.convoy.common.data.network.FirestoreEpisodesListenerManager
import com.caldevia.convoy.common.data.network.dataSource.PodcastFirebaseDataSource
import com.caldevia.convoy.common.data.network.dataSource.PodcastNetworkDataSource
import com.caldevia.convoy.common.data.network.firebaseModels.FirebasePodcast
import com.caldevia.convoy.common.data.repository.common.PodcastsRepository
import com.caldevia.convoy.common.data.repository.store.CategoryStore
import com.caldevia.convoy.common.data.repository.store.PodcastStore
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

@Singleton
class DefaultPodcastsRepository @Inject constructor(
    internal val podcastStore: PodcastStore,
    internal val categoryStore: CategoryStore,
    private val podcastNetworkDataSource: PodcastNetworkDataSource,
    private val podcastFirebaseDataSource: PodcastFirebaseDataSource,
    internal val transactionRunner: TransactionRunner,
    private val firestore: FirebaseFirestore,
    @DefaultDispatcher private val dispatcher: CoroutineDispatcher,
    @Dispatcher(ConvoyDispatchers.Main) mainDispatcher: CoroutineDispatcher
) : PodcastsRepository {
     /**
      * Launches from refresh and from the snapshot listener both run in this scope, so they start
      * on the main dispatcher.
      */
     private val scope = CoroutineScope(mainDispatcher)
     /**
      * Replaced on every refresh call; refresh joins the value it has just assigned.
      */
     private var refreshingJob: Job? = null

    /**
     * Reads the category-to-podcasts map from the category store on the injected default
     * dispatcher and logs it before returning it.
     */
    override suspend fun getPodcast(force: Boolean, apiToken: String): Map<Category, List<Podcast>> =
        withContext(dispatcher) {
            val result = categoryStore.getAllPodcastByCategory()
            LogUtils.d("***PODCAST-REPOSITORY***", result)
            result
        }

    /**
     * The non-null assertion throws NullPointerException when the store has no podcast with this
     * id, instead of returning null.
     */
    override suspend fun getPodcast(podcastId: String): Podcast = podcastStore.getPodcastById(podcastId)!!

    /**
     * The work is launched on scope and then joined, so the caller still suspends until every
     * write finishes. An empty load ends the job early with nothing written.
     */
    override suspend fun refresh(apiToken: String) {
        refreshingJob = scope.launch {
            val lastUpdatedPodcasts = podcastStore.getLastUpdated()
            LogUtils.d("***FIREBASE-DATA***", "last podcast timestamp: $lastUpdatedPodcasts")
            val params = Bundle().apply {
                // The newest local update time reaches the data source under the key updated_at.
                putLong("updated_at", lastUpdatedPodcasts)
            }
            val podcastsFromNetwork = podcastFirebaseDataSource.loadFromFirebase(params)
            if (podcastsFromNetwork.isEmpty()) return@launch

            // The counter increases once per podcast, whatever its category, so podcasts A (news),
            // B (sport), C (news) get category orders 1, 2 and 3 in list order.
            var order = 1
            podcastsFromNetwork.forEach { podcast ->
                transactionRunner.invoke {
                    podcastStore.addPodcast(podcast.toLocal())
                    val category = Category(
                        name = podcast.category,
                        order = order
                    )
                    val categoryId = categoryStore.addCategory(category)
                    categoryStore.addPodcastToCategory(podcast.podcastId, categoryId)
                    order++
                }
            }
        }
        // The assertion holds because launch returns the job before this line runs. join also
        // returns when the job ended through the early return.
        refreshingJob!!.join()
    }

    /**
     * Rebuilds the full favorite list from the store, applies this change, updates the local flag,
     * then sends the whole list. For example, stored ["3","7"] plus "12" is sent as Favorite(3),
     * Favorite(7), Favorite(12). Adding an id already present adds it a second time, and remove
     * drops only its first occurrence.
     */
    override suspend fun updateFavorite(apiToken: String, podcastId: String, newFavoriteValue: Boolean) {
        val favoritesPodcastIds = podcastStore.getFavoritesPodcastIds().toMutableList()
        if (newFavoriteValue) favoritesPodcastIds.add(podcastId) else favoritesPodcastIds.remove(podcastId)
        LogUtils.d("***FAVORITE***", "FAVORITES PODCAST = $favoritesPodcastIds")
        podcastStore.updateFavorite(podcastId, newFavoriteValue)
        // Ids that do not parse as integers, such as "abc", are left out of the network list but
        // are still updated locally.
        podcastNetworkDataSource.updateFavorite(apiToken, favoritesPodcastIds.mapNotNull { it.toIntOrNull()?.let(::Favorite) })
    }

    override suspend fun subscribeNotifications(podcastId: String, newSubscribeNotificationValue: Boolean) {
        podcastStore.subscribeNotifications(podcastId, newSubscribeNotificationValue)
    }

    override suspend fun deletePodcast() {
        podcastStore.deletePodcast()
    }

    override suspend fun startListenPodcasts(listenerManager: FirestoreEpisodesListenerManager) {
        // The "__PODCAST__" key stops a second listener from being registered; a repeated call
        // returns without any change.
        if (listenerManager.listenerExists("__PODCAST__")) {
            LogUtils.d("***FIREBASE-DATA***", "the listener for ", "__PODCAST__", "already exist")
            return
        }

        LogUtils.d("***FIREBASE-DATA***", "start listen for banners: ", "__PODCAST__")
        val lastUpdatedPodcasts = podcastStore.getLastUpdated()
        // Timestamp takes seconds and nanoseconds, so the stored last-updated value is read as
        // seconds. The bound is fixed once, when the listener is registered, and only documents
        // updated after it are delivered.
        val listenerRegistration = firestore.collection("podcasts")
            .whereGreaterThan(
                "updatedAt",
                Timestamp(lastUpdatedPodcasts, 0)
            )
            .addSnapshotListener { snapshot, e ->

                if (e != null) return@addSnapshotListener
                // Listener errors and empty snapshots are dropped without any write.
                if (snapshot == null || snapshot.isEmpty) return@addSnapshotListener

                // All changes in one snapshot are applied inside a single transaction on scope,
                // while the listener callback itself returns at once.
                scope.launch {
                    transactionRunner {
                        snapshot.documentChanges.forEach { documentChange ->
                            val data = documentChange.document.data
                            // createdAt and updatedAt must be present as Timestamps, or the change
                            // is skipped; every other field falls back to a default. podcastUUID is
                            // always the document id, and podcastId uses it only when the field is
                            // absent.
                            val banner = FirebasePodcast(
                                category = data["category"] as String? ?: "",
                                createdAt = data["createdAt"] as? Timestamp ?: return@forEach,
                                description = data["description"] as String? ?: "",
                                order = data["order"] as Long? ?: 0,
                                podcastId = data["podcastId"] as String? ?: documentChange.document.id,
                                title = data["title"] as String? ?: "",
                                updatedAt = data["updatedAt"] as? Timestamp ?: return@forEach,
                                urlCover = data["urlCover"] as String? ?: "",
                                podcastUUID = documentChange.document.id,
                                isActive = data["isActive"] as Boolean? ?: true,
                                coverFilename = data["coverFilename"] as String? ?: "",
                                isTest = data["isTest"] as Boolean? ?: false,
                                promotedBanner = data["promotedBanner"] as String?,
                                promotedLink = data["promotedLink"] as String?
                            )
                            // Parsing happens before the switch, so a change without both
                            // timestamps is skipped whatever its type, including REMOVED.
                            when (documentChange.type) {
                                DocumentChange.Type.ADDED -> {

                                    // Each change catches its own exceptions, so a failing
                                    // document is only logged and the rest of the snapshot
                                    // continues in the same transaction.
                                    try {
                                        // Firestore can report documents that are already stored
                                        // as ADDED, for example in the first snapshot after
                                        // registration. Those documents take the update path
                                        // instead of being inserted again.
                                        val exist = podcastStore.podcastExistInDb(banner.podcastId)
                                        if (exist) updateFirebasePodcast(banner)
                                        else {
                                            podcastStore.addPodcast(banner.toLocal())
                                            // New podcasts from the listener take their category
                                            // order from the store's next order number, not from a
                                            // running counter as in refresh.
                                            val category = Category(
                                                name = banner.category,
                                                order = categoryStore.getNextOrderNumber()
                                            )
                                            val categoryId = categoryStore.addCategory(category)
                                            categoryStore.addPodcastToCategory(banner.podcastId, categoryId)
                                            LogUtils.d("***FIREBASE-DATA***", "podcast added: ", banner)
                                        }
                                    } catch (e: Exception) {
                                        LogUtils.d("***FIREBASE-DATA***", "catch exception podcast added: ", e.toString())
                                    }
                                }

                                DocumentChange.Type.MODIFIED -> {
                                    try {
                                        updateFirebasePodcast(banner)
                                    } catch (e: Exception) {
                                        LogUtils.d("***FIREBASE-DATA***", "catch exception podcast updated: ", e.toString())
                                    }
                                }

                                DocumentChange.Type.REMOVED -> {
                                    try {
                                        LogUtils.d("***FIREBASE-DATA***", "podcast deleted ", banner.podcastUUID)
                                        // Deletes by podcastId, which is the document id only when
                                        // the podcastId field is missing. No category call is made
                                        // here.
                                        podcastStore.deletePodcastById(banner.podcastId)
                                    } catch (e: Exception) {
                                        LogUtils.d("***FIREBASE-DATA***", "catch exception deleted: ", e.toString())
                                    }
                                }
                            }
                        }
                    }
                }
            }

        // Stored under the same key that listenerExists checks, so later calls see the listener as
        // already present.
        listenerManager.addListener("__PODCAST__", listenerRegistration)
    }

    /**
     * Overwrites the local podcast with the remote values, then adds its category with the next
     * order number and links it. Both ADDED for a stored podcast and MODIFIED use this path.
     */
    private suspend fun updateFirebasePodcast(podcast: FirebasePodcast) {
        podcastStore.updateFromRemote(podcast.toLocal())
        val category = Category(
            name = podcast.category,
            order = categoryStore.getNextOrderNumber()
        )
        val categoryId = categoryStore.addCategory(category)
        categoryStore.addPodcastToCategory(podcast.podcastId, categoryId)

        LogUtils.d("***FIREBASE-DATA***", "podcast updated: ", podcast)
    }

    /**
     * Returns the category store's Flow directly, without switching to the injected dispatcher.
     */
    override suspend fun getAllPodcast(): Flow<Map<Category, List<Podcast>>> = categoryStore.getAllPodcastByCategoryTable()
}
