/*
 * Declares a file-private key string naming an episode id argument.
 */
package com.caldevia.convoy.v3.ui.episodeDetail

private const val ARG_EPISODE_ID = "episode_id"
