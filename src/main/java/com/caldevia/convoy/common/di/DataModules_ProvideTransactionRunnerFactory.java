/*
 * Yields a TransactionRunner by taking a ConvoyDatabase from its provider and calling the module's
 * provideTransactionRunner with it; the podcast store factory takes a TransactionRunner through
 * its own provider.
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.ConvoyDatabase;
import com.caldevia.convoy.common.data.database.dao.TransactionRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideTransactionRunner()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideTransactionRunnerFactory implements Factory<TransactionRunner> {
  // The provider is called only inside get(), so creating the factory does not touch the database.
  private final Provider<ConvoyDatabase> databaseProvider;

  public DataModules_ProvideTransactionRunnerFactory(Provider<ConvoyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TransactionRunner get() {
    // Nothing is cached, so each call resolves the database again and produces whatever the module
    // returns.
    return provideTransactionRunner(databaseProvider.get());
  }

  public static DataModules_ProvideTransactionRunnerFactory create(
      Provider<ConvoyDatabase> databaseProvider) {
    return new DataModules_ProvideTransactionRunnerFactory(databaseProvider);
  }

  public static TransactionRunner provideTransactionRunner(ConvoyDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException on a null runner, so dependants never
    // receive null.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideTransactionRunner(database));
  }
}
