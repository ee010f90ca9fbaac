/*
 * Dagger factory that supplies a Boolean by delegating to
 * PlayerViewModel_HiltModules.KeyModule.provide(). get() and the static provide() both return that
 * call's result.
 */
package com.caldevia.convoy.v3.ui.player;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide() into a Boolean.
    return provide();
  }

  // Always returns the same shared instance.
  public static PlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlayerViewModel_HiltModules.KeyModule.provide();
  }

  // Holds no state, so one instance suffices. It is created on the first create() call.
  private static final class InstanceHolder {
    static final PlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
