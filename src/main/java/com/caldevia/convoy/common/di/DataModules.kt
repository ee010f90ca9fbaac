/*
 * Builds the single Room database and hands its DAOs, a transaction runner, dispatchers, the local
 * stores and a Firestore instance to Hilt's singleton graph. The database is the root: each DAO
 * provider takes it, and each store provider takes the DAOs it needs. Because every provider is a
 * singleton, all stores end up working against the same database instance.
 */
package com.caldevia.convoy.common.di

import android.content.Context
import androidx.room.Room
import com.caldevia.convoy.common.data.ConvoyDispatchers
import com.caldevia.convoy.common.data.Dispatcher
import com.caldevia.convoy.common.data.database.ConvoyDatabase
import com.caldevia.convoy.common.data.database.MIGRATION_1_2
import com.caldevia.convoy.common.data.database.MIGRATION_2_3
import com.caldevia.convoy.common.data.database.MIGRATION_3_4
import com.caldevia.convoy.common.data.database.MIGRATION_4_5
import com.caldevia.convoy.common.data.database.MIGRATION_5_6
import com.caldevia.convoy.common.data.database.MIGRATION_6_7
import com.caldevia.convoy.common.data.database.dao.AuthorsDao
import com.caldevia.convoy.common.data.database.dao.BannersDao
import com.caldevia.convoy.common.data.database.dao.CategoriesDao
import com.caldevia.convoy.common.data.database.dao.EpisodesDao
import com.caldevia.convoy.common.data.database.dao.HistoryDao
import com.caldevia.convoy.common.data.database.dao.PlaylistDao
import com.caldevia.convoy.common.data.database.dao.PodcastCategoryEntryDao
import com.caldevia.convoy.common.data.database.dao.PodcastsDao
import com.caldevia.convoy.common.data.database.dao.TransactionRunner
import com.caldevia.convoy.common.data.repository.store.BannerStore
import com.caldevia.convoy.common.data.repository.store.CategoryStore
import com.caldevia.convoy.common.data.repository.store.EpisodeStore
import com.caldevia.convoy.common.data.repository.store.HistoryStore
import com.caldevia.convoy.common.data.repository.store.LocalBannerStore
import com.caldevia.convoy.common.data.repository.store.LocalCategoryStore
import com.caldevia.convoy.common.data.repository.store.LocalEpisodeStore
import com.caldevia.convoy.common.data.repository.store.LocalHistoryStore
import com.caldevia.convoy.common.data.repository.store.LocalPlaylistStore
import com.caldevia.convoy.common.data.repository.store.LocalPodcastStore
import com.caldevia.convoy.common.data.repository.store.PlaylistStore
import com.caldevia.convoy.common.data.repository.store.PodcastStore
import com.google.firebase.firestore.FirebaseFirestore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object DataModules {

    @Singleton
    @Provides
    fun provideDatabase(
        @ApplicationContext context: Context
    ): ConvoyDatabase {
        return Room.databaseBuilder(
            context.applicationContext,
            ConvoyDatabase::class.java,
            "convoy.db"

        )
            .addMigrations(MIGRATION_1_2)
            .addMigrations(MIGRATION_2_3)
            .addMigrations(MIGRATION_3_4)
            .addMigrations(MIGRATION_4_5)
            .addMigrations(MIGRATION_5_6)
            .addMigrations(MIGRATION_6_7)
            .build()
    }

    /**
     * Each DAO below is taken from the one database instance, so all of them read and write the
     * same file.
     */
    @Singleton
    @Provides
    fun provideAuthorsDao(
        database: ConvoyDatabase
    ): AuthorsDao = database.authorDao()


    @Singleton
    @Provides
    fun provideBannersDao(
        database: ConvoyDatabase
    ): BannersDao = database.bannersDao()


    @Singleton
    @Provides
    fun provideCategoriesDao(
        database: ConvoyDatabase
    ): CategoriesDao = database.categoriesDao()


    @Singleton
    @Provides
    fun provideEpisodesDao(
        database: ConvoyDatabase
    ): EpisodesDao = database.episodesDao()


    @Singleton
    @Provides
    fun providePodcastCategoryEntryDao(
        database: ConvoyDatabase
    ): PodcastCategoryEntryDao = database.podcastCategoryEntryDao()


    @Singleton
    @Provides
    fun providePodcastDao(
        database: ConvoyDatabase
    ): PodcastsDao = database.podcastsDao()

    @Singleton
    @Provides
    fun providePlaylistDao(
        database: ConvoyDatabase
    ): PlaylistDao = database.playlistDao()

    @Singleton
    @Provides
    fun provideHistoryDao(
        database: ConvoyDatabase
    ): HistoryDao = database.historyDao()





    /**
     * The transaction runner also comes from the database; of the stores built here, only the
     * podcast store is given one.
     */
    @Singleton
    @Provides
    fun provideTransactionRunner(
        database: ConvoyDatabase
    ): TransactionRunner = database.transactionRunnerDao()


    @Dispatcher(ConvoyDispatchers.IO)
    @Singleton
    @Provides
    fun provideIODispatcher(): CoroutineDispatcher = Dispatchers.IO


    /**
     * Dispatchers.Main is backed by the Android main looper, so work dispatched on it runs on the
     * UI thread.
     */
    @Dispatcher(ConvoyDispatchers.Main)
    @Singleton
    @Provides
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main


    /**
     * Stores are built by hand from DAOs rather than through injected constructors, so any change
     * to a store's constructor must be mirrored here.
     */
    @Provides
    @Singleton
    fun provideCategoryStore(
        categoriesDao: CategoriesDao,
        categoryEntryDao: PodcastCategoryEntryDao
    ): CategoryStore = LocalCategoryStore(categoriesDao, categoryEntryDao)

    @Provides
    @Singleton
    fun providePodcastStore(
        podcastsDao: PodcastsDao,
        transactionRunner: TransactionRunner
    ): PodcastStore = LocalPodcastStore(
        podcastsDao = podcastsDao,
        transactionRunner = transactionRunner
    )

    /**
     * The episode store is handed the playlist DAO too, and the playlist store below gets the
     * episodes DAO; both share the same singleton DAOs.
     */
    @Provides
    @Singleton
    fun provideEpisodeStore(
        episodesDao: EpisodesDao,
        playlistDao: PlaylistDao
    ): EpisodeStore = LocalEpisodeStore(
        episodesDao = episodesDao,
        playlistDao = playlistDao
    )


    @Provides
    @Singleton
    fun providePlaylistStore(
        playlistDao: PlaylistDao,
        episodesDao: EpisodesDao
    ): PlaylistStore =  LocalPlaylistStore(
        playlistDao = playlistDao,
        episodeDao = episodesDao
    )

    @Provides
    @Singleton
    fun provideHistoryStore(
        historyDao: HistoryDao
    ): HistoryStore = LocalHistoryStore(
        historyDao = historyDao
    )


    @Provides
    @Singleton
    fun provideBannerStore(
        bannersDao: BannersDao
    ): BannerStore = LocalBannerStore(bannersDao)

    /**
     * getInstance returns the default Firestore instance; exposing it as a binding lets classes
     * inject it instead of calling the static accessor.
     */
    @Provides
    @Singleton
    fun provideFirestore(): FirebaseFirestore =  FirebaseFirestore.getInstance()

}
