package com.caldevia.convoy.v3.ui.episodesList

/**
 * File-private, so other files can declare their own TAG.
 */
private const val TAG = "EpisodeListViewModel"
