/*
 * Delivers a CategoriesDao by taking a ConvoyDatabase from the stored provider and handing it to
 * the module's provideCategoriesDao, repeating both steps on every get().
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.ConvoyDatabase;
import com.caldevia.convoy.common.data.database.dao.CategoriesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideCategoriesDao()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideCategoriesDaoFactory implements Factory<CategoriesDao> {
  // Kept as a provider so the database lookup is deferred until a DAO is actually requested.
  private final Provider<ConvoyDatabase> databaseProvider;

  public DataModules_ProvideCategoriesDaoFactory(Provider<ConvoyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CategoriesDao get() {
    return provideCategoriesDao(databaseProvider.get());
  }

  public static DataModules_ProvideCategoriesDaoFactory create(
      Provider<ConvoyDatabase> databaseProvider) {
    return new DataModules_ProvideCategoriesDaoFactory(databaseProvider);
  }

  public static CategoriesDao provideCategoriesDao(ConvoyDatabase database) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than letting null reach whoever depends on the DAO.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideCategoriesDao(database));
  }
}
