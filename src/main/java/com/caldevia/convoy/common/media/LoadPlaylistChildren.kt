/*
 * Has the music source load the playlist section.
 */
package com.caldevia.convoy.common.media

suspend fun MusicService.loadPlaylistChildren() {
    musicSource.loadPlaylist()
}
