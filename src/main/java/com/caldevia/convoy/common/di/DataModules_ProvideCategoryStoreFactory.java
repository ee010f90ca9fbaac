/*
 * Assembles a CategoryStore out of two DAOs. get() asks one provider for a CategoriesDao and
 * another for a PodcastCategoryEntryDao, then passes both to the module's provideCategoryStore.
 * The static create builds the factory from providers, while the static provideCategoryStore calls
 * the module directly with DAOs the caller already holds.
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.dao.CategoriesDao;
import com.caldevia.convoy.common.data.database.dao.PodcastCategoryEntryDao;
import com.caldevia.convoy.common.data.repository.store.CategoryStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideCategoryStore()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideCategoryStoreFactory implements Factory<CategoryStore> {
  private final Provider<CategoriesDao> categoriesDaoProvider;

  // Held separately from the categories provider; both are only called when get() runs, never in
  // the constructor.
  private final Provider<PodcastCategoryEntryDao> categoryEntryDaoProvider;

  public DataModules_ProvideCategoryStoreFactory(
      Provider<CategoriesDao> categoriesDaoProvider,
      Provider<PodcastCategoryEntryDao> categoryEntryDaoProvider) {
    this.categoriesDaoProvider = categoriesDaoProvider;
    this.categoryEntryDaoProvider = categoryEntryDaoProvider;
  }

  @Override
  public CategoryStore get() {
    // Java evaluates arguments left to right, so the categories DAO is resolved before the entry
    // DAO; if the first provider throws, the second is never called.
    return provideCategoryStore(categoriesDaoProvider.get(), categoryEntryDaoProvider.get());
  }

  public static DataModules_ProvideCategoryStoreFactory create(
      Provider<CategoriesDao> categoriesDaoProvider,
      Provider<PodcastCategoryEntryDao> categoryEntryDaoProvider) {
    return new DataModules_ProvideCategoryStoreFactory(categoriesDaoProvider, categoryEntryDaoProvider);
  }

  public static CategoryStore provideCategoryStore(CategoriesDao categoriesDao,
      PodcastCategoryEntryDao categoryEntryDao) {
    // The two DAOs must be passed in the module method's parameter order, and a null store from
    // that method causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideCategoryStore(categoriesDao, categoryEntryDao));
  }
}
