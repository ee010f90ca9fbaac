/*
 * Feeds SearchViewModel's key-set entry into the injection graph as a Factory<Boolean>. get()
 * forwards to provide(), which returns whatever SearchViewModel_HiltModules.KeyModule.provide
 * returns. create() hands out one shared instance.
 */
package com.caldevia.convoy.v3.ui.search;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to fit the Factory interface.
    return provide();
  }

  // Always returns the same shared instance.
  public static SearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchViewModel_HiltModules.KeyModule.provide();
  }

  // Holds no state, so one instance suffices. It is created on the first create() call.
  private static final class InstanceHolder {
    static final SearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
