/*
 * Builds LiveViewModel instances for Dagger from a single MusicServiceConnection provider. get()
 * reads the provider and passes the result to newInstance, create() wraps a provider in a new
 * factory, and newInstance() constructs the view model directly from a connection the caller
 * already holds.
 */
package com.caldevia.convoy.v3.ui.live;

import com.caldevia.convoy.common.common.MusicServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  public LiveViewModel_Factory(Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
  }

  @Override
  public LiveViewModel get() {
    return newInstance(musicServiceConnectionProvider.get());
  }

  public static LiveViewModel_Factory create(
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    return new LiveViewModel_Factory(musicServiceConnectionProvider);
  }

  public static LiveViewModel newInstance(MusicServiceConnection musicServiceConnection) {
    return new LiveViewModel(musicServiceConnection);
  }
}
