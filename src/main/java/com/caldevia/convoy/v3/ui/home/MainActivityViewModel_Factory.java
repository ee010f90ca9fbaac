/*
 * Builds MainActivityViewModel instances for Dagger. The factory holds two providers, and each
 * get() call takes one MusicServiceConnection and one EpisodesRepository from them and passes both
 * to newInstance. create() wraps the providers in a new factory, while newInstance() can be called
 * directly when the caller already holds both dependencies.
 */
package com.caldevia.convoy.v3.ui.home;

import com.caldevia.convoy.common.common.MusicServiceConnection;
import com.caldevia.convoy.common.data.repository.common.EpisodesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  public MainActivityViewModel_Factory(
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // The providers are read on each call, not at construction, so every get() builds a new view
    // model from whatever the providers return at that moment.
    return newInstance(musicServiceConnectionProvider.get(), episodesRepositoryProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    return new MainActivityViewModel_Factory(musicServiceConnectionProvider, episodesRepositoryProvider);
  }

  public static MainActivityViewModel newInstance(MusicServiceConnection musicServiceConnection,
      EpisodesRepository episodesRepository) {
    return new MainActivityViewModel(musicServiceConnection, episodesRepository);
  }
}
