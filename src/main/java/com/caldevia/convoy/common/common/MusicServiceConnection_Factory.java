/*
 * Builds MusicServiceConnection objects for dependency injection. The factory keeps one provider
 * for a Context and one for a ComponentName, and each get call asks both for a value and hands the
 * pair to the constructor.
 */
package com.caldevia.convoy.common.common;

import android.content.ComponentName;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MusicServiceConnection_Factory implements Factory<MusicServiceConnection> {
  private final Provider<Context> contextProvider;

  private final Provider<ComponentName> serviceComponentProvider;

  public MusicServiceConnection_Factory(Provider<Context> contextProvider,
      Provider<ComponentName> serviceComponentProvider) {
    this.contextProvider = contextProvider;
    this.serviceComponentProvider = serviceComponentProvider;
  }

  @Override
  public MusicServiceConnection get() {
    // Each call reads both providers again, Context first, and constructs a new
    // MusicServiceConnection.
    return newInstance(contextProvider.get(), serviceComponentProvider.get());
  }

  public static MusicServiceConnection_Factory create(Provider<Context> contextProvider,
      Provider<ComponentName> serviceComponentProvider) {
    return new MusicServiceConnection_Factory(contextProvider, serviceComponentProvider);
  }

  /**
   * Skips the providers, for callers that already hold both values.
   */
  public static MusicServiceConnection newInstance(Context context,
      ComponentName serviceComponent) {
    return new MusicServiceConnection(context, serviceComponent);
  }
}
