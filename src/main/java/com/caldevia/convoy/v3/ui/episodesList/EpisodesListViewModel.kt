package com.caldevia.convoy.v3.ui.episodesList

/**
 * Android resource IDs are never 0, so 0 means no resource.
 */
private const val NO_RES = 0
private const val ORIGINAL_ARTWORK_URI_KEY = "com.caldevia.convoy.JSON_ARTWORK_URI"
