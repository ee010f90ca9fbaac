/*
 * Supplies a PodcastCategoryEntryDao: get() takes a ConvoyDatabase from its provider and passes it
 * to the module's providePodcastCategoryEntryDao, repeating this on every call since nothing is
 * cached here.
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.ConvoyDatabase;
import com.caldevia.convoy.common.data.database.dao.PodcastCategoryEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.providePodcastCategoryEntryDao()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvidePodcastCategoryEntryDaoFactory implements Factory<PodcastCategoryEntryDao> {
  // Holding the provider rather than the database postpones any database work until get() is
  // called.
  private final Provider<ConvoyDatabase> databaseProvider;

  public DataModules_ProvidePodcastCategoryEntryDaoFactory(
      Provider<ConvoyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PodcastCategoryEntryDao get() {
    // Each call asks the provider again, so whether callers share one database depends on that
    // provider, not on this factory.
    return providePodcastCategoryEntryDao(databaseProvider.get());
  }

  public static DataModules_ProvidePodcastCategoryEntryDaoFactory create(
      Provider<ConvoyDatabase> databaseProvider) {
    return new DataModules_ProvidePodcastCategoryEntryDaoFactory(databaseProvider);
  }

  public static PodcastCategoryEntryDao providePodcastCategoryEntryDao(ConvoyDatabase database) {
    // The static entry point accepts a database directly and still converts a null result from the
    // module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.providePodcastCategoryEntryDao(database));
  }
}
