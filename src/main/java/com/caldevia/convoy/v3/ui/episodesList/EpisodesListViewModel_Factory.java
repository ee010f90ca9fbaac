/*
 * Creates EpisodesListViewModel instances for Dagger. Each get() asks the three stored providers
 * for a MusicServiceConnection, an EpisodesRepository and a PodcastsRepository, then passes them
 * to the constructor. create wraps the providers, and newInstance calls the constructor directly
 * without providers.
 */
package com.caldevia.convoy.v3.ui.episodesList;

import com.caldevia.convoy.common.common.MusicServiceConnection;
import com.caldevia.convoy.common.data.repository.common.EpisodesRepository;
import com.caldevia.convoy.common.data.repository.common.PodcastsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpisodesListViewModel_Factory implements Factory<EpisodesListViewModel> {
  // The providers are held rather than their values, so each get() fetches its dependencies again;
  // whether they are shared instances depends on how the providers are scoped.
  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  private final Provider<PodcastsRepository> podcastRepositoryProvider;

  public EpisodesListViewModel_Factory(
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<PodcastsRepository> podcastRepositoryProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
  }

  @Override
  public EpisodesListViewModel get() {
    // Resolves the providers in constructor-parameter order; if any provider fails, the failure
    // propagates and no view model is created.
    return newInstance(musicServiceConnectionProvider.get(), episodesRepositoryProvider.get(), podcastRepositoryProvider.get());
  }

  public static EpisodesListViewModel_Factory create(
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<PodcastsRepository> podcastRepositoryProvider) {
    return new EpisodesListViewModel_Factory(musicServiceConnectionProvider, episodesRepositoryProvider, podcastRepositoryProvider);
  }

  public static EpisodesListViewModel newInstance(
      MusicServiceConnection musicServiceConnection, EpisodesRepository episodesRepository,
      PodcastsRepository podcastRepository) {
    return new EpisodesListViewModel(musicServiceConnection, episodesRepository, podcastRepository);
  }
}
