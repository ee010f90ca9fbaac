/*
 * Declares one method that injects dependencies into an EpisodesListFragment.
 */
package com.caldevia.convoy.v3.ui.episodesList;

public interface EpisodesListFragment_GeneratedInjector {
  void injectEpisodesListFragment(EpisodesListFragment episodesListFragment);
}
