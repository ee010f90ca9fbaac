/*
 * Supplies the key-set flag for LiveViewModel as a Dagger factory. get() boxes the true returned
 * by KeyModule.provide(), and create() returns one shared instance.
 */
package com.caldevia.convoy.v3.ui.live;

import dagger.internal.Factory;

public final class LiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LiveViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create() first runs.
   */
  private static final class InstanceHolder {
    static final LiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
