/*
 * Builds PlayerViewModel instances for Dagger from a single MusicServiceConnection provider. get()
 * reads the provider and passes the result to newInstance, create() wraps a provider in a new
 * factory, and newInstance() builds the view model from a connection the caller already holds.
 */
package com.caldevia.convoy.v3.ui.player;

import com.caldevia.convoy.common.common.MusicServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  public PlayerViewModel_Factory(
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
  }

  @Override
  public PlayerViewModel get() {
    // The provider is read on each call, so every get() builds a new view model from the
    // connection returned at that moment.
    return newInstance(musicServiceConnectionProvider.get());
  }

  public static PlayerViewModel_Factory create(
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    return new PlayerViewModel_Factory(musicServiceConnectionProvider);
  }

  public static PlayerViewModel newInstance(MusicServiceConnection musicServiceConnection) {
    return new PlayerViewModel(musicServiceConnection);
  }
}
