/*
 * Declares one method that injects dependencies into an EpisodeDetailFragment.
 */
package com.caldevia.convoy.v3.ui.episodeDetail;

public interface EpisodeDetailFragment_GeneratedInjector {
  void injectEpisodeDetailFragment(EpisodeDetailFragment episodeDetailFragment);
}
