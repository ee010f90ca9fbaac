/*
 * Lets the dependency component inject fields into a PodcastHomeFragment instance.
 */
package com.caldevia.convoy.v3.ui.podcast;

public interface PodcastHomeFragment_GeneratedInjector {
  void injectPodcastHomeFragment(PodcastHomeFragment podcastHomeFragment);
}
