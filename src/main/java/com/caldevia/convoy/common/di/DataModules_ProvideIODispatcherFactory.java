/*
 * Exposes the module's IO CoroutineDispatcher; with no dependencies, create() always returns the
 * one shared factory object.
 */
package com.caldevia.convoy.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideIODispatcher()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideIODispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIODispatcher();
  }

  public static DataModules_ProvideIODispatcherFactory create() {
    // The same factory object is returned on every call, taken from the holder below.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIODispatcher() {
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideIODispatcher());
  }

  // Loaded by the JVM on first use, so the single factory is built lazily and only once without
  // locking.
  private static final class InstanceHolder {
    static final DataModules_ProvideIODispatcherFactory INSTANCE = new DataModules_ProvideIODispatcherFactory();
  }
}
