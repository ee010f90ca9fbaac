/*
 * Builds a PodcastStore from a PodcastsDao and a TransactionRunner. get() resolves both through
 * their providers and hands them to the module's providePodcastStore. The static helpers let
 * callers either build the factory from providers or call the module directly with objects they
 * already hold.
 */
package com.caldevia.convoy.common.di;

import com.caldevia.convoy.common.data.database.dao.PodcastsDao;
import com.caldevia.convoy.common.data.database.dao.TransactionRunner;
import com.caldevia.convoy.common.data.repository.store.PodcastStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.providePodcastStore()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvidePodcastStoreFactory implements Factory<PodcastStore> {
  private final Provider<PodcastsDao> podcastsDaoProvider;

  // Stored unresolved like the DAO provider; the runner is created only when get() runs.
  private final Provider<TransactionRunner> transactionRunnerProvider;

  public DataModules_ProvidePodcastStoreFactory(Provider<PodcastsDao> podcastsDaoProvider,
      Provider<TransactionRunner> transactionRunnerProvider) {
    this.podcastsDaoProvider = podcastsDaoProvider;
    this.transactionRunnerProvider = transactionRunnerProvider;
  }

  @Override
  public PodcastStore get() {
    // Arguments are evaluated left to right, so the DAO is fetched before the transaction runner;
    // a failure in the DAO lookup means the runner is never requested.
    return providePodcastStore(podcastsDaoProvider.get(), transactionRunnerProvider.get());
  }

  public static DataModules_ProvidePodcastStoreFactory create(
      Provider<PodcastsDao> podcastsDaoProvider,
      Provider<TransactionRunner> transactionRunnerProvider) {
    return new DataModules_ProvidePodcastStoreFactory(podcastsDaoProvider, transactionRunnerProvider);
  }

  public static PodcastStore providePodcastStore(PodcastsDao podcastsDao,
      TransactionRunner transactionRunner) {
    // The DAO and runner must be passed in the module method's order, and a null store from it
    // causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.providePodcastStore(podcastsDao, transactionRunner));
  }
}
