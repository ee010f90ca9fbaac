/*
 * Has the music source load the listening-history section.
 */
package com.caldevia.convoy.common.media

 suspend fun MusicService.loadHistoryChildren() {
    musicSource.loadHistory()
}
