/*
 * Builds a PlaylistStore from a PlaylistDao and an EpisodesDao. get() resolves both DAOs through
 * their providers and passes them to the module's providePlaylistStore. The parameter order is the
 * reverse of the episode store factory's, with the playlist DAO first.
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.dao.EpisodesDao;
import com.caldevia.convoy.common.data.database.dao.PlaylistDao;
import com.caldevia.convoy.common.data.repository.store.PlaylistStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.providePlaylistStore()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvidePlaylistStoreFactory implements Factory<PlaylistStore> {
  private final Provider<PlaylistDao> playlistDaoProvider;

  // Like the playlist provider, this is only called inside get(), never during construction.
  private final Provider<EpisodesDao> episodesDaoProvider;

  public DataModules_ProvidePlaylistStoreFactory(Provider<PlaylistDao> playlistDaoProvider,
      Provider<EpisodesDao> episodesDaoProvider) {
    this.playlistDaoProvider = playlistDaoProvider;
    this.episodesDaoProvider = episodesDaoProvider;
  }

  @Override
  public PlaylistStore get() {
    // Left-to-right evaluation resolves the playlist DAO before the episodes DAO; if the first
    // lookup throws, the second is skipped.
    return providePlaylistStore(playlistDaoProvider.get(), episodesDaoProvider.get());
  }

  public static DataModules_ProvidePlaylistStoreFactory create(
      Provider<PlaylistDao> playlistDaoProvider, Provider<EpisodesDao> episodesDaoProvider) {
    return new DataModules_ProvidePlaylistStoreFactory(playlistDaoProvider, episodesDaoProvider);
  }

  public static PlaylistStore providePlaylistStore(PlaylistDao playlistDao,
      EpisodesDao episodesDao) {
    // Arguments must keep the playlistDao, episodesDao order of the module method; a null store
    // raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.providePlaylistStore(playlistDao, episodesDao));
  }
}
