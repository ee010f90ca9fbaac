/*
 * Registers VideoPlayerActivityViewModel with Hilt's view-model map. BindsModule binds the view
 * model into the map under its class key, and KeyModule puts the same key, with the value true,
 * into the key set. Both entries must use the same key for Hilt to create this view model.
 */
package com.caldevia.convoy.v3.ui.video;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoPlayerActivityViewModel_HiltModules {
  private VideoPlayerActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VideoPlayerActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VideoPlayerActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoPlayerActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
