/*
 * A base Service that injects MusicService's dependencies during onCreate from a lazily built
 * ServiceComponentManager. onCreate calls inject(), which fetches the component through
 * generatedComponent() and casts it to MusicService_GeneratedInjector before handing it this
 * service.
 */
package com.caldevia.convoy.common.media;

import androidx.annotation.CallSuper;
import androidx.media3.session.MediaLibraryService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_MusicService extends MediaLibraryService implements GeneratedComponentManagerHolder {
  /**
   * The volatile field and the lock together give double-checked creation: threads that race on
   * first access end up sharing one manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so any later inject() call does nothing.
   */
  private boolean injected = false;

  Hilt_MusicService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so the fields are already set for the superclass's
    // creation code and for anything that runs after it.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MusicService_GeneratedInjector) this.generatedComponent()).injectMusicService(UnsafeCasts.<MusicService>unsafeCast(this));
    }
  }
}
