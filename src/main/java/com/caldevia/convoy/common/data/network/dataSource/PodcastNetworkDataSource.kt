/*
 * Fetches podcasts from the remote API and sends favorites, logging any exception instead of
 * rethrowing it. Loads run under a mutex, so only one runs at a time.
 */
package com.caldevia.convoy.common.data.network.dataSource

import android.os.Bundle
import com.caldevia.convoy.common.data.network.ApiClient
import com.caldevia.convoy.common.data.network.Favorite
import com.caldevia.convoy.common.data.network.networkModels.NetworkPodcast
import com.caldevia.convoy.common.utils.LogUtils
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

class PodcastNetworkDataSource @Inject constructor() : BaseDataSource<NetworkPodcast> {

    /**
     * Held across the whole load, so concurrent loadFromNetwork callers wait their turn.
     */
    private val accessMutex = Mutex()

    override suspend fun loadFromNetwork(apiToken: String, params: Bundle?): List<NetworkPodcast> {
        accessMutex.withLock {
            try {
                val response = ApiClient.apiService.getPodcast(apiToken)
                LogUtils.d("***DATA***", "remote result: $response")
                // A null body yields an empty list, which callers cannot tell apart from a failed
                // call.
                return response.body()?.podcasts ?: listOf()
            } catch (exception: Exception) {
                LogUtils.d("***DATA***", "error: ${exception.message}")
                return listOf()
            }
        }
    }


    override suspend fun saveToDisk(list: List<NetworkPodcast>) {
        TODO("Not yet implemented")
    }

    suspend fun updateFavorite(apiToken: String, podcastList: List<Favorite>) {
        try {
            // Runs outside accessMutex and discards the response, so failures reach only the log.
            ApiClient.apiService.favorites(apiToken, podcastList)
        } catch (exception: Exception) {
            LogUtils.d("***DATA***", "error: ${exception.message}")
        }
    }
}
