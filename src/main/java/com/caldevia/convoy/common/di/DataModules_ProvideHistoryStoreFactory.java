/*
 * Wraps a HistoryDao into a HistoryStore: get() resolves the DAO through its provider and passes
 * it to the module's provideHistoryStore, re-running both steps on each call.
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.dao.HistoryDao;
import com.caldevia.convoy.common.data.repository.store.HistoryStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideHistoryStore()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideHistoryStoreFactory implements Factory<HistoryStore> {
  // Stored unresolved, so the DAO and the database behind it are only requested once get() runs.
  private final Provider<HistoryDao> historyDaoProvider;

  public DataModules_ProvideHistoryStoreFactory(Provider<HistoryDao> historyDaoProvider) {
    this.historyDaoProvider = historyDaoProvider;
  }

  @Override
  public HistoryStore get() {
    return provideHistoryStore(historyDaoProvider.get());
  }

  public static DataModules_ProvideHistoryStoreFactory create(
      Provider<HistoryDao> historyDaoProvider) {
    return new DataModules_ProvideHistoryStoreFactory(historyDaoProvider);
  }

  public static HistoryStore provideHistoryStore(HistoryDao historyDao) {
    // The static form lets callers holding a HistoryDao bypass the provider; a null store from the
    // module still raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideHistoryStore(historyDao));
  }
}
