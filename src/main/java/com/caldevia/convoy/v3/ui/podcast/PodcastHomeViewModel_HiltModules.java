/*
 * Registers PodcastHomeViewModel under its class key in two injection maps. BindsModule maps the
 * key to the ViewModel binding itself. KeyModule maps the same key to true, so the set of known
 * keys can be read without constructing any ViewModel.
 */
package com.caldevia.convoy.v3.ui.podcast;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PodcastHomeViewModel_HiltModules {
  /**
   * Private constructor, because the outer class only groups the two nested modules.
   */
  private PodcastHomeViewModel_HiltModules() {
  }

  /**
   * Puts PodcastHomeViewModel into the ViewModel map under its class key.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PodcastHomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PodcastHomeViewModel vm);
  }

  /**
   * Adds true under the same key, marking the class as an available ViewModel key.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PodcastHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
