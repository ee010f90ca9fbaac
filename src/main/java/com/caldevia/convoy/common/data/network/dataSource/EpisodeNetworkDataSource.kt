/*
 * Loads a podcast's episodes from the REST API through ApiClient, using the caller's API token and
 * the podcast_id entry of the params Bundle. A missing podcast id, a response without a body or
 * podcast, or any exception all end in an empty list.
 */
package com.caldevia.convoy.common.data.network.dataSource

import android.os.Bundle
import com.caldevia.convoy.common.data.network.ApiClient
import com.caldevia.convoy.common.data.network.networkModels.NetworkEpisode
import com.caldevia.convoy.common.utils.LogUtils
import javax.inject.Inject

class EpisodeNetworkDataSource @Inject constructor() : BaseDataSource<NetworkEpisode> {
    override suspend fun loadFromNetwork(
        apiToken: String,
        params: Bundle?
    ): List<NetworkEpisode> {
        try {
            val podcastId = params?.getString("podcast_id")
            val apiService = ApiClient.apiService
            // The let skips the request entirely when podcast_id is absent, which leaves response
            // null.
            val response = podcastId?.let { apiService.getEpisodes(apiToken, it) }
            LogUtils.d("***DATA***", "remote result: $response")
            val data = response?.body()
            return data?.podcast?.episodes ?: emptyList()
        } catch (e: Exception) {
            LogUtils.d("***DATA***", "error: ${e.message}")
            return listOf()
        }
    }

    override suspend fun saveToDisk(list: List<NetworkEpisode>) {
        TODO("Not yet implemented")
    }
}
