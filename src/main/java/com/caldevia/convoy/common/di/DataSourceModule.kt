/*
 * Binds the podcast and episode network data sources as singletons behind BaseDataSource, with one
 * binding per network model type.
 */
package com.caldevia.convoy.common.di

import com.caldevia.convoy.common.data.network.dataSource.BaseDataSource
import com.caldevia.convoy.common.data.network.dataSource.EpisodeNetworkDataSource
import com.caldevia.convoy.common.data.network.dataSource.PodcastNetworkDataSource
import com.caldevia.convoy.common.data.network.networkModels.NetworkEpisode
import com.caldevia.convoy.common.data.network.networkModels.NetworkPodcast
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Data sources module.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DataSourceModule {

    /**
     * Dagger keys this binding by the full generic type, so an injection site must ask for
     * BaseDataSource<NetworkPodcast> exactly.
     */
    @Binds
    @Singleton
    abstract fun bindPodcastNetworkDataSource(
        dataSource: PodcastNetworkDataSource
    ): BaseDataSource<NetworkPodcast>


    @Binds
    @Singleton
    abstract fun bindEpisodeNetworkDataSource(
        dataSource: EpisodeNetworkDataSource
    ): BaseDataSource<NetworkEpisode>

}
