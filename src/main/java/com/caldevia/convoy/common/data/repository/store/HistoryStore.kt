/*
 * Declares local history storage: adding one History item, bulk-adding legacy history, and reading
 * history as episodes paired with their podcasts.
 */
package com.caldevia.convoy.common.data.repository.store

import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.database.model.History

interface HistoryStore {
    suspend fun getHistoryEpisodes(): List<EpisodeWhitPodcast>
    suspend fun addItemToHistory(historyItem: History)
    suspend fun addLegacyHistory(historyList: List<History>)
}
