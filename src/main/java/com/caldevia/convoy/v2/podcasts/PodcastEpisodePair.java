/*
 * Holds a podcast and an episode together in one mutable object with public fields.
 */
package com.caldevia.convoy.v2.podcasts;

import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;

public class PodcastEpisodePair {
    public PodcastOld podcastOld;
    public EpisodeOld episodeOld;
}
