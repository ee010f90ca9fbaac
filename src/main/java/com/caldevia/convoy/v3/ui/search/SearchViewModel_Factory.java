/*
 * Dagger factory that builds a SearchViewModel from a MusicServiceConnection provider. Each get
 * call asks the provider for a connection and passes it to newInstance, so whether view models
 * share one connection depends on the provider's scope. create builds the factory from a provider,
 * while newInstance builds the view model straight from a ready connection.
 */
package com.caldevia.convoy.v3.ui.search;

import com.caldevia.convoy.common.common.MusicServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  public SearchViewModel_Factory(Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(musicServiceConnectionProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    return new SearchViewModel_Factory(musicServiceConnectionProvider);
  }

  public static SearchViewModel newInstance(MusicServiceConnection musicServiceConnection) {
    return new SearchViewModel(musicServiceConnection);
  }
}
