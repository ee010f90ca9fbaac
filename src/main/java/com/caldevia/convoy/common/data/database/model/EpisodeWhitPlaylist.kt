/*
 * Declares a class with no members, so it holds no data.
 */
package com.caldevia.convoy.common.data.database.model

class EpisodeWhitPlaylist
