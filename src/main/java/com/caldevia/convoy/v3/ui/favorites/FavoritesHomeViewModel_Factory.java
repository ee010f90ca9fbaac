/*
 * Creates FavoritesHomeViewModel instances for Dagger by taking one MusicServiceConnection from
 * the stored provider on each get call. create wraps a provider in a new factory. newInstance is
 * the only place the view model's constructor is called, so get and direct callers share it.
 */
package com.caldevia.convoy.v3.ui.favorites;

import com.caldevia.convoy.common.common.MusicServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FavoritesHomeViewModel_Factory implements Factory<FavoritesHomeViewModel> {
  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  public FavoritesHomeViewModel_Factory(
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
  }

  @Override
  public FavoritesHomeViewModel get() {
    // The provider is queried on every call. Whether each view model receives a shared or a new
    // connection depends on how that provider is scoped.
    return newInstance(musicServiceConnectionProvider.get());
  }

  public static FavoritesHomeViewModel_Factory create(
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    return new FavoritesHomeViewModel_Factory(musicServiceConnectionProvider);
  }

  public static FavoritesHomeViewModel newInstance(MusicServiceConnection musicServiceConnection) {
    return new FavoritesHomeViewModel(musicServiceConnection);
  }
}
