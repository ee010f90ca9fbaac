package com.caldevia.convoy.v3.ui.episodesList

/**
 * Log tag; search log output for this exact string.
 */
private const val TAG = "EpisodeListViewModel"
