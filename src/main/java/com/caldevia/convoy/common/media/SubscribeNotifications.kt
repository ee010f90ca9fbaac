/*
 * Flips a podcast's notification subscription by sending the negated current flag, so true is sent
 * as false; a null id is ignored.
 */
package com.caldevia.convoy.common.media

suspend fun MusicService.subscribeNotifications(mediaId: String?, isInNotificationSubs: Boolean) {
    mediaId?.let {
        podcastsRepository.subscribeNotifications(mediaId, !isInNotificationSubs)
    }
}
