/*
 * Supplies a HistoryDao: get() asks the provider for a ConvoyDatabase and passes it to the
 * module's provideHistoryDao, with no result cached between calls.
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.ConvoyDatabase;
import com.caldevia.convoy.common.data.database.dao.HistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideHistoryDao()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideHistoryDaoFactory implements Factory<HistoryDao> {
  // The provider is called only inside get(), which defers any database setup until a DAO is
  // needed.
  private final Provider<ConvoyDatabase> databaseProvider;

  public DataModules_ProvideHistoryDaoFactory(Provider<ConvoyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HistoryDao get() {
    return provideHistoryDao(databaseProvider.get());
  }

  public static DataModules_ProvideHistoryDaoFactory create(
      Provider<ConvoyDatabase> databaseProvider) {
    return new DataModules_ProvideHistoryDaoFactory(databaseProvider);
  }

  public static HistoryDao provideHistoryDao(ConvoyDatabase database) {
    // Throws a NullPointerException if the module returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideHistoryDao(database));
  }
}
