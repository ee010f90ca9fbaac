/*
 * Supplies a MusicServiceConnection by pulling a Context from its provider at each get() and
 * handing it to MusicModule's provideMusicServiceConnection. Nothing is cached here, so each get()
 * makes a new module call.
 */
package com.caldevia.convoy.common.di;

import android.content.Context;

import com.caldevia.convoy.common.common.MusicServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.MusicModule.provideMusicServiceConnection()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MusicModule_ProvideMusicServiceConnectionFactory implements Factory<MusicServiceConnection> {
  // The provider is held rather than resolved, so the Context is obtained only when a connection
  // is requested.
  private final Provider<Context> contextProvider;

  public MusicModule_ProvideMusicServiceConnectionFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicServiceConnection get() {
    return provideMusicServiceConnection(contextProvider.get());
  }

  public static MusicModule_ProvideMusicServiceConnectionFactory create(Provider<Context> contextProvider) {
    return new MusicModule_ProvideMusicServiceConnectionFactory(contextProvider);
  }

  public static MusicServiceConnection provideMusicServiceConnection(Context context) {
    // A null from the module method raises an exception here rather than reaching the injected
    // field.
    return Preconditions.checkNotNullFromProvides(MusicModule.INSTANCE.provideMusicServiceConnection(context));
  }
}
