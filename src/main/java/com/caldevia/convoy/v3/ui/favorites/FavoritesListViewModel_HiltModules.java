/*
 * Registers FavoritesListViewModel with Hilt's view-model map in two parts. BindsModule maps the
 * class key to the view model, typed as ViewModel. KeyModule adds the same key to the key set with
 * the value true. Both use LazyClassKey, which keys the map by class name.
 */
package com.caldevia.convoy.v3.ui.favorites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoritesListViewModel_HiltModules {
  private FavoritesListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoritesListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FavoritesListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoritesListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
