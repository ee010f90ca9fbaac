/*
 * Exposes the module's main CoroutineDispatcher; since it needs no inputs, create() always returns
 * the one shared factory object.
 */
package com.caldevia.convoy.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideMainDispatcher()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static DataModules_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideMainDispatcher() {
    // If the module returns null, the call fails with a NullPointerException rather than returning
    // null.
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideMainDispatcher());
  }

  // Class initialization on first access creates INSTANCE exactly once, lazily and without
  // explicit synchronization.
  private static final class InstanceHolder {
    static final DataModules_ProvideMainDispatcherFactory INSTANCE = new DataModules_ProvideMainDispatcherFactory();
  }
}
