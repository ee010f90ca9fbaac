/*
 * Creates an EpisodeStore from an EpisodesDao and a PlaylistDao. get() resolves both DAOs through
 * their providers and hands them to the module's provideEpisodeStore. The static helpers allow
 * building the factory from providers or calling the module directly with ready DAOs.
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.dao.EpisodesDao;
import com.caldevia.convoy.common.data.database.dao.PlaylistDao;
import com.caldevia.convoy.common.data.repository.store.EpisodeStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideEpisodeStore()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideEpisodeStoreFactory implements Factory<EpisodeStore> {
  private final Provider<EpisodesDao> episodesDaoProvider;

  // Both providers are only stored here; neither DAO is created until get() is called.
  private final Provider<PlaylistDao> playlistDaoProvider;

  public DataModules_ProvideEpisodeStoreFactory(Provider<EpisodesDao> episodesDaoProvider,
      Provider<PlaylistDao> playlistDaoProvider) {
    this.episodesDaoProvider = episodesDaoProvider;
    this.playlistDaoProvider = playlistDaoProvider;
  }

  @Override
  public EpisodeStore get() {
    // Arguments are evaluated left to right, so the episodes DAO is fetched before the playlist
    // DAO, and a failure in the first stops the second lookup.
    return provideEpisodeStore(episodesDaoProvider.get(), playlistDaoProvider.get());
  }

  public static DataModules_ProvideEpisodeStoreFactory create(
      Provider<EpisodesDao> episodesDaoProvider, Provider<PlaylistDao> playlistDaoProvider) {
    return new DataModules_ProvideEpisodeStoreFactory(episodesDaoProvider, playlistDaoProvider);
  }

  public static EpisodeStore provideEpisodeStore(EpisodesDao episodesDao,
      PlaylistDao playlistDao) {
    // The order episodesDao then playlistDao must match the module method, and a null store from
    // it triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideEpisodeStore(episodesDao, playlistDao));
  }
}
