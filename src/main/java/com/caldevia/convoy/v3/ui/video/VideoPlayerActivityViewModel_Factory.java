/*
 * Dagger factory that builds a VideoPlayerActivityViewModel from an EpisodesRepository provider.
 * Each get call asks the provider for a repository and passes it to newInstance, so whether
 * instances share a repository depends on that provider's scope. create wraps a provider in a new
 * factory, while newInstance skips the provider and takes a ready repository.
 */
package com.caldevia.convoy.v3.ui.video;

import com.caldevia.convoy.common.data.repository.common.EpisodesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoPlayerActivityViewModel_Factory implements Factory<VideoPlayerActivityViewModel> {
  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  public VideoPlayerActivityViewModel_Factory(
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    this.episodesRepositoryProvider = episodesRepositoryProvider;
  }

  @Override
  public VideoPlayerActivityViewModel get() {
    return newInstance(episodesRepositoryProvider.get());
  }

  public static VideoPlayerActivityViewModel_Factory create(
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    return new VideoPlayerActivityViewModel_Factory(episodesRepositoryProvider);
  }

  public static VideoPlayerActivityViewModel newInstance(EpisodesRepository episodesRepository) {
    return new VideoPlayerActivityViewModel(episodesRepository);
  }
}
