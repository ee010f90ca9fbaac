/*
 * Builds a BannerStore from a BannersDao: get() fetches the DAO from its provider and hands it to
 * the module's provideBannerStore, so each call yields whatever that module method returns, with
 * nothing cached in this class.
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.dao.BannersDao;
import com.caldevia.convoy.common.data.repository.store.BannerStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideBannerStore()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideBannerStoreFactory implements Factory<BannerStore> {
  private final Provider<BannersDao> bannersDaoProvider;

  public DataModules_ProvideBannerStoreFactory(Provider<BannersDao> bannersDaoProvider) {
    // The provider is stored rather than called, so the DAO and anything behind it are resolved
    // only when get() runs.
    this.bannersDaoProvider = bannersDaoProvider;
  }

  @Override
  public BannerStore get() {
    return provideBannerStore(bannersDaoProvider.get());
  }

  public static DataModules_ProvideBannerStoreFactory create(
      Provider<BannersDao> bannersDaoProvider) {
    return new DataModules_ProvideBannerStoreFactory(bannersDaoProvider);
  }

  public static BannerStore provideBannerStore(BannersDao bannersDao) {
    // A null result from the module method is turned into a NullPointerException here instead of
    // being returned to the caller.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideBannerStore(bannersDao));
  }
}
