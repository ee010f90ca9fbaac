/*
 * Builds PodcastHomeViewModel instances for dependency injection. create wraps three providers in
 * a factory. Each get() call pulls a value from every provider and hands them to newInstance,
 * which calls the constructor directly.
 */
package com.caldevia.convoy.v3.ui.podcast;

import com.caldevia.convoy.common.common.MusicServiceConnection;
import com.caldevia.convoy.common.data.repository.common.BannersRepository;
import com.caldevia.convoy.common.data.repository.common.PodcastsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Provides PodcastHomeViewModel from three dependency providers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastHomeViewModel_Factory implements Factory<PodcastHomeViewModel> {
  // Each provider is asked again on every get(), so whether two ViewModels share a repository
  // depends on the provider's scope, not on this factory.
  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  private final Provider<BannersRepository> bannersRepositoryProvider;

  private final Provider<PodcastsRepository> podcastsRepositoryProvider;

  public PodcastHomeViewModel_Factory(
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<BannersRepository> bannersRepositoryProvider,
      Provider<PodcastsRepository> podcastsRepositoryProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
    this.bannersRepositoryProvider = bannersRepositoryProvider;
    this.podcastsRepositoryProvider = podcastsRepositoryProvider;
  }

  @Override
  public PodcastHomeViewModel get() {
    // Values are fetched in constructor order: connection, banners, podcasts. A provider that
    // throws stops creation before the constructor runs.
    return newInstance(musicServiceConnectionProvider.get(), bannersRepositoryProvider.get(), podcastsRepositoryProvider.get());
  }

  public static PodcastHomeViewModel_Factory create(
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<BannersRepository> bannersRepositoryProvider,
      Provider<PodcastsRepository> podcastsRepositoryProvider) {
    return new PodcastHomeViewModel_Factory(musicServiceConnectionProvider, bannersRepositoryProvider, podcastsRepositoryProvider);
  }

  // Static, so a caller that already holds the three dependencies can build the ViewModel without
  // any providers.
  public static PodcastHomeViewModel newInstance(
      MusicServiceConnection musicServiceConnection, BannersRepository bannersRepository,
      PodcastsRepository podcastsRepository) {
    return new PodcastHomeViewModel(musicServiceConnection, bannersRepository, podcastsRepository);
  }
}
