/*
 * Returns an EpisodesDao by pulling a ConvoyDatabase from its provider and calling the module's
 * provideEpisodesDao with it on each get().
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.ConvoyDatabase;
import com.caldevia.convoy.common.data.database.dao.EpisodesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideEpisodesDao()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideEpisodesDaoFactory implements Factory<EpisodesDao> {
  // The database is fetched lazily inside get(), so constructing the factory has no effect on the
  // database.
  private final Provider<ConvoyDatabase> databaseProvider;

  public DataModules_ProvideEpisodesDaoFactory(Provider<ConvoyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EpisodesDao get() {
    return provideEpisodesDao(databaseProvider.get());
  }

  public static DataModules_ProvideEpisodesDaoFactory create(
      Provider<ConvoyDatabase> databaseProvider) {
    return new DataModules_ProvideEpisodesDaoFactory(databaseProvider);
  }

  public static EpisodesDao provideEpisodesDao(ConvoyDatabase database) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // dependants never receive a null EpisodesDao.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideEpisodesDao(database));
  }
}
