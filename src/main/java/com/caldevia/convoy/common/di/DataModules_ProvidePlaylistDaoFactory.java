/*
 * Returns a PlaylistDao by resolving a ConvoyDatabase through its provider and handing it to the
 * module's providePlaylistDao each time get() is called.
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.ConvoyDatabase;
import com.caldevia.convoy.common.data.database.dao.PlaylistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.providePlaylistDao()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvidePlaylistDaoFactory implements Factory<PlaylistDao> {
  // Kept as a provider so the database is only requested when a DAO is, not when the factory is
  // built.
  private final Provider<ConvoyDatabase> databaseProvider;

  public DataModules_ProvidePlaylistDaoFactory(Provider<ConvoyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlaylistDao get() {
    return providePlaylistDao(databaseProvider.get());
  }

  public static DataModules_ProvidePlaylistDaoFactory create(
      Provider<ConvoyDatabase> databaseProvider) {
    return new DataModules_ProvidePlaylistDaoFactory(databaseProvider);
  }

  public static PlaylistDao providePlaylistDao(ConvoyDatabase database) {
    // A null DAO from the module is rejected with a NullPointerException before it can reach
    // dependants.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.providePlaylistDao(database));
  }
}
