package com.caldevia.convoy.common.data.database

import androidx.room.RoomDatabase
import com.caldevia.convoy.common.data.database.dao.AuthorsDao
import com.caldevia.convoy.common.data.database.dao.BannersDao
import com.caldevia.convoy.common.data.database.dao.CategoriesDao
import com.caldevia.convoy.common.data.database.dao.EpisodesDao
import com.caldevia.convoy.common.data.database.dao.HistoryDao
import com.caldevia.convoy.common.data.database.dao.PlaylistDao
import com.caldevia.convoy.common.data.database.dao.PodcastCategoryEntryDao
import com.caldevia.convoy.common.data.database.dao.PodcastsDao
import com.caldevia.convoy.common.data.database.dao.TransactionRunnerDao

/**
 * Room supplies the implementations of these abstract DAO accessors. A schema change needs a
 * matching Migration step in ConvoyDatabaseKt so existing data carries over.
 */
abstract class ConvoyDatabase: RoomDatabase() {
    abstract fun podcastsDao(): PodcastsDao
    abstract fun episodesDao(): EpisodesDao
    abstract fun transactionRunnerDao(): TransactionRunnerDao
    abstract fun authorDao(): AuthorsDao
    abstract fun categoriesDao(): CategoriesDao
    abstract fun bannersDao(): BannersDao
    abstract fun podcastCategoryEntryDao(): PodcastCategoryEntryDao
    abstract fun historyDao(): HistoryDao
    abstract fun playlistDao(): PlaylistDao
}
