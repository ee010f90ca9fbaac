/*
 * Declares the single hook through which a MusicService instance receives its dependencies.
 */
package com.caldevia.convoy.common.media;

public interface MusicService_GeneratedInjector {
  void injectMusicService(MusicService musicService);
}
