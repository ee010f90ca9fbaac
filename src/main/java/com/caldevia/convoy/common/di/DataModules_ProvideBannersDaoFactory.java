/*
 * Yields a BannersDao by resolving a ConvoyDatabase through its provider and calling the module's
 * provideBannersDao with it each time get() is invoked.
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.ConvoyDatabase;
import com.caldevia.convoy.common.data.database.dao.BannersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideBannersDao()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideBannersDaoFactory implements Factory<BannersDao> {
  private final Provider<ConvoyDatabase> databaseProvider;

  public DataModules_ProvideBannersDaoFactory(Provider<ConvoyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BannersDao get() {
    // No instance is remembered here, so every get() asks the database provider again and re-runs
    // the module method.
    return provideBannersDao(databaseProvider.get());
  }

  public static DataModules_ProvideBannersDaoFactory create(
      Provider<ConvoyDatabase> databaseProvider) {
    return new DataModules_ProvideBannersDaoFactory(databaseProvider);
  }

  public static BannersDao provideBannersDao(ConvoyDatabase database) {
    // The static form lets a caller that already holds a database skip the provider, and it still
    // rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideBannersDao(database));
  }
}
