/*
 * Produces a ConvoyDatabase by taking a Context from its provider and passing it to the module's
 * provideDatabase; ConvoyDatabase is the input that the DAO and transaction-runner factories here
 * take through their providers.
 */
package com.caldevia.convoy.common.di;

import android.content.Context;

import com.caldevia.convoy.common.data.database.ConvoyDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideDatabase()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideDatabaseFactory implements Factory<ConvoyDatabase> {
  private final Provider<Context> contextProvider;

  public DataModules_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConvoyDatabase get() {
    // Nothing here keeps the database between calls, so each get() resolves the Context again and
    // invokes provideDatabase afresh.
    return provideDatabase(contextProvider.get());
  }

  public static DataModules_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DataModules_ProvideDatabaseFactory(contextProvider);
  }

  public static ConvoyDatabase provideDatabase(Context context) {
    // A null database from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideDatabase(context));
  }
}
