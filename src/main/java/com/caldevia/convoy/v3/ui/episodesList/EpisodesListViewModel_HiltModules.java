/*
 * Registers EpisodesListViewModel with Hilt through two Dagger modules. BindsModule binds the view
 * model into Hilt's view-model map, keyed by its class. KeyModule adds true under the same class
 * key to the view-model key set.
 */
package com.caldevia.convoy.v3.ui.episodesList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EpisodesListViewModel_HiltModules {
  private EpisodesListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EpisodesListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EpisodesListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EpisodesListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
