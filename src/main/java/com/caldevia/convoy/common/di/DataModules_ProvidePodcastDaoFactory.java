/*
 * Produces a PodcastsDao by pulling a ConvoyDatabase from its provider and passing it to the
 * module's providePodcastDao on every get().
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.ConvoyDatabase;
import com.caldevia.convoy.common.data.database.dao.PodcastsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.providePodcastDao()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvidePodcastDaoFactory implements Factory<PodcastsDao> {
  // The database is resolved only inside get(), keeping construction of this factory free of
  // database access.
  private final Provider<ConvoyDatabase> databaseProvider;

  public DataModules_ProvidePodcastDaoFactory(Provider<ConvoyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PodcastsDao get() {
    return providePodcastDao(databaseProvider.get());
  }

  public static DataModules_ProvidePodcastDaoFactory create(
      Provider<ConvoyDatabase> databaseProvider) {
    return new DataModules_ProvidePodcastDaoFactory(databaseProvider);
  }

  public static PodcastsDao providePodcastDao(ConvoyDatabase database) {
    // A null from the module method fails here with a NullPointerException, so a PodcastsDao
    // returned from this factory is never null.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.providePodcastDao(database));
  }
}
