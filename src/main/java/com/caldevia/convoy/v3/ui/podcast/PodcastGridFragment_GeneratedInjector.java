/*
 * Declares the call that injects dependencies into a PodcastGridFragment.
 */
package com.caldevia.convoy.v3.ui.podcast;

public interface PodcastGridFragment_GeneratedInjector {
  void injectPodcastGridFragment(PodcastGridFragment podcastGridFragment);
}
