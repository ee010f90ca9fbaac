package com.caldevia.convoy.common.data.repository.store

import com.caldevia.convoy.common.data.database.dao.HistoryDao
import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.database.model.History

/**
 * Local implementation of [HistoryStore] that manages podcast episode history storage using a local database.
 *
 * @property historyDao The data access object (DAO) for history operations in the local database
 *
 * @see HistoryStore The interface this class implements
 * @see HistoryDao The DAO used for database operations
 */
class LocalHistoryStore(
    private val historyDao: HistoryDao
): HistoryStore {

    /**
     * The whole legacy list goes to the DAO in one insertAll call instead of one insert per item.
     */
    override suspend fun addLegacyHistory(historyList: List<History>) {
        historyDao.insertAll(historyList)
    }

    override suspend fun addItemToHistory(historyItem: History) {
        // Single entries take the plain insert path, separate from the legacy bulk insert.
        historyDao.insert(historyItem)
    }

    override suspend fun getHistoryEpisodes(): List<EpisodeWhitPodcast> {
        return historyDao.getHistoryEpisodes()
    }
}
