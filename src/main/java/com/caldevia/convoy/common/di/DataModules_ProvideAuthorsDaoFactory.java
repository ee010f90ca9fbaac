/*
 * Supplies an AuthorsDao on demand: get() pulls a ConvoyDatabase from the injected provider and
 * passes it to the module's provideAuthorsDao, and no instance is kept here between calls.
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.ConvoyDatabase;
import com.caldevia.convoy.common.data.database.dao.AuthorsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideAuthorsDao()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideAuthorsDaoFactory implements Factory<AuthorsDao> {
  // The database is only asked for inside get(), so building this factory never opens or creates
  // the database.
  private final Provider<ConvoyDatabase> databaseProvider;

  public DataModules_ProvideAuthorsDaoFactory(Provider<ConvoyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AuthorsDao get() {
    return provideAuthorsDao(databaseProvider.get());
  }

  public static DataModules_ProvideAuthorsDaoFactory create(
      Provider<ConvoyDatabase> databaseProvider) {
    return new DataModules_ProvideAuthorsDaoFactory(databaseProvider);
  }

  public static AuthorsDao provideAuthorsDao(ConvoyDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out a null DAO.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideAuthorsDao(database));
  }
}
