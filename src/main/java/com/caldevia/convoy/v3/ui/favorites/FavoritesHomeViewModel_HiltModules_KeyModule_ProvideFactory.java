/*
 * Supplies the true value that marks FavoritesHomeViewModel in Hilt's key set. get boxes the value
 * from KeyModule.provide. create returns one shared instance held in InstanceHolder, which the JVM
 * initialises lazily and once on first access.
 */
package com.caldevia.convoy.v3.ui.favorites;

import dagger.internal.Factory;

public final class FavoritesHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoritesHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoritesHomeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FavoritesHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
