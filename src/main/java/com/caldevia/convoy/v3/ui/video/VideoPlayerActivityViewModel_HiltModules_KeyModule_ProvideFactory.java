/*
 * Dagger factory for the key-set entry of VideoPlayerActivityViewModel. Both get and provide
 * forward to KeyModule.provide, which always returns true. create hands out one shared instance
 * kept in a nested holder class, which the JVM initializes only on first access.
 */
package com.caldevia.convoy.v3.ui.video;

import dagger.internal.Factory;

public final class VideoPlayerActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoPlayerActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoPlayerActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final VideoPlayerActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoPlayerActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
