/*
 * Row model for the downloaded-episode list: a podcast/episode pair plus whether its description
 * is expanded.
 */
package com.caldevia.convoy.v2.tabs.favorite;

import com.caldevia.convoy.v2.podcasts.PodcastEpisodePair;

class DownloadedEpisode {
    PodcastEpisodePair pair;
    private boolean expanded;

    boolean isExpanded() {
        return expanded;
    }

    void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
