/*
 * Declares the hook Hilt calls to fill VideoPlayerActivity's injected fields.
 */
package com.caldevia.convoy.v3.ui.video;

public interface VideoPlayerActivity_GeneratedInjector {
  void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity);
}
