/*
 * Creates FavoritesListViewModel instances for Dagger by taking one MusicServiceConnection from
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
public final class FavoritesListViewModel_Factory implements Factory<FavoritesListViewModel> {
  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  public FavoritesListViewModel_Factory(
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
  }

  @Override
  public FavoritesListViewModel get() {
    // The provider is queried on every call. Whether each view model receives a shared or a new
    // connection depends on how that provider is scoped.
    return newInstance(musicServiceConnectionProvider.get());
  }

  public static FavoritesListViewModel_Factory create(
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    return new FavoritesListViewModel_Factory(musicServiceConnectionProvider);
  }

  public static FavoritesListViewModel newInstance(MusicServiceConnection musicServiceConnection) {
    return new FavoritesListViewModel(musicServiceConnection);
  }
}
