/*
 * Has the music source load the downloaded-episodes section.
 */
package com.caldevia.convoy.common.media

suspend fun MusicService.loadDownloadedChildren() {
    musicSource.loadDownloaded()
}
