/*
 * Room database with eight entity tables at schema version 7, exposing nine DAOs. Firebase
 * Timestamp fields are stored through TimestampConverter. The migrations in ConvoyDatabaseKt chain
 * from version 1 up to 7.
 */
package com.caldevia.convoy.common.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.caldevia.convoy.common.data.database.dao.AuthorsDao
import com.caldevia.convoy.common.data.database.dao.BannersDao
import com.caldevia.convoy.common.data.database.dao.CategoriesDao
import com.caldevia.convoy.common.data.database.dao.EpisodesDao
import com.caldevia.convoy.common.data.database.dao.HistoryDao
import com.caldevia.convoy.common.data.database.dao.PlaylistDao
import com.caldevia.convoy.common.data.database.dao.PodcastCategoryEntryDao
import com.caldevia.convoy.common.data.database.dao.PodcastsDao
import com.caldevia.convoy.common.data.database.dao.TransactionRunnerDao
import com.caldevia.convoy.common.data.database.model.Author
import com.caldevia.convoy.common.data.database.model.Banner
import com.caldevia.convoy.common.data.database.model.Category
import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.database.model.History
import com.caldevia.convoy.common.data.database.model.Playlist
import com.caldevia.convoy.common.data.database.model.Podcast
import com.caldevia.convoy.common.data.database.model.PodcastCategoryEntry

/**
 * Raising the version requires a matching Migration. After migrating, Room checks that each table
 * matches these entities, so entity fields and migration SQL must change together.
 */
@Database(
    entities = [Author::class, Banner::class, Category::class, Episode::class, History::class,
        Playlist::class, Podcast::class, PodcastCategoryEntry::class],
    version = 7
)
/**
 * Stores Timestamp columns as whole seconds in a Long. Nanoseconds are dropped, so a value read
 * back keeps its second but has zero nanoseconds.
 */
@TypeConverters(TimestampConverter::class)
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
