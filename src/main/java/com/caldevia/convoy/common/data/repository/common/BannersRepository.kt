/*
 * Declares the banner contract: one-shot and Flow reads, a refresh that declares
 * InterruptedException, and registering banner listening on a FirestoreEpisodesListenerManager.
 */
package com.caldevia.convoy.common.data.repository.common

import com.caldevia.convoy.common.data.database.model.Banner
import com.caldevia.convoy.common.data.network.FirestoreEpisodesListenerManager
import kotlinx.coroutines.flow.Flow

interface BannersRepository {
    suspend fun getBanners(force: Boolean): List<Banner>
    @Throws(InterruptedException::class)
    suspend fun refresh()
    suspend fun getBannersTable(): Flow<List<Banner>>
    suspend fun startListenBanners(listenerManager: FirestoreEpisodesListenerManager)
}
