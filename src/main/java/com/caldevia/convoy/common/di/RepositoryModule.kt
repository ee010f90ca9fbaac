/*
 * Binds each repository interface to its Default implementation as a singleton, so every consumer
 * of, say, PodcastsRepository shares one DefaultPodcastsRepository.
 */
package com.caldevia.convoy.common.di

import com.caldevia.convoy.common.data.repository.DefaultBannersRepository
import com.caldevia.convoy.common.data.repository.DefaultCategoriesRepository
import com.caldevia.convoy.common.data.repository.DefaultEpisodesRepository
import com.caldevia.convoy.common.data.repository.DefaultPodcastsRepository
import com.caldevia.convoy.common.data.repository.common.BannersRepository
import com.caldevia.convoy.common.data.repository.common.CategoriesRepository
import com.caldevia.convoy.common.data.repository.common.EpisodesRepository
import com.caldevia.convoy.common.data.repository.common.PodcastsRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Repositories module.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {


    @Binds
    @Singleton
    abstract fun bindPodcastRepository(
        repository: DefaultPodcastsRepository
    ): PodcastsRepository

    @Binds
    @Singleton
    abstract fun bindBannersRepository(
        repository: DefaultBannersRepository
    ): BannersRepository


    @Binds
    @Singleton
    abstract fun bindCategoriesRepository(
        repository: DefaultCategoriesRepository
    ): CategoriesRepository

    @Binds
    @Singleton
    abstract fun bindEpisodeRepository(
        repository: DefaultEpisodesRepository
    ): EpisodesRepository
}
