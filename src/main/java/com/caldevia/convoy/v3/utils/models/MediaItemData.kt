/*
 * Pairs a Media3 MediaItem with per-row state and supplies the DiffUtil callback for lists of
 * these rows. Rows match on mediaId alone. Contents also compare the three resource ints,
 * fullyPlayed and a can_play extra. A change in the resources or fullyPlayed yields
 * PLAYBACK_RES_CHANGED as the payload.
 */
package com.caldevia.convoy.v3.utils.models

import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.DiffUtil
import com.caldevia.convoy.common.utils.LogUtils

/**
 * title and subtitle fall back to an empty string when the metadata title or artist is null.
 */
data class MediaItemData(
    val mediaItem: MediaItem,
    var playbackRes: Int?,
    val parentMediaId: String?,
    val playListRes: Int?,
    val downloadRes: Int?,
    val playedTime: String?,
    val fullyPlayed: Boolean,
    val videoId: String?,
    val title: String = mediaItem.mediaMetadata.title?.toString() ?: "",
    val subtitle: String = mediaItem.mediaMetadata.artist?.toString() ?: ""
) {
    companion object {
        /**
         * The only non-null payload getChangePayload returns.
         */
        const val PLAYBACK_RES_CHANGED = 1

        val diffCallback = object : DiffUtil.ItemCallback<MediaItemData>() {
            override fun areContentsTheSame(oldItem: MediaItemData, newItem: MediaItemData): Boolean {
                // Null extras count as playable, but extras without the key read as false, because
                // Bundle.getBoolean defaults to false.
                val oldCanPlay = oldItem.mediaItem.mediaMetadata.extras?.getBoolean("can_play") ?: true
                val newCanPlay = newItem.mediaItem.mediaMetadata.extras?.getBoolean("can_play") ?: true

                return oldItem.mediaItem.mediaId == newItem.mediaItem.mediaId &&
                        oldItem.playbackRes == newItem.playbackRes &&
                        oldItem.playListRes == newItem.playListRes &&
                        oldItem.downloadRes == newItem.downloadRes &&
                        oldItem.fullyPlayed == newItem.fullyPlayed &&
                        oldCanPlay == newCanPlay
            }

            override fun areItemsTheSame(oldItem: MediaItemData, newItem: MediaItemData): Boolean {
                // The log call runs on every comparison and leaves the result unchanged.
                return (oldItem.mediaItem.mediaId == newItem.mediaItem.mediaId).also {
                    LogUtils.d("***DIFF***", "old item = ${oldItem.mediaItem.mediaId} new item ${newItem.mediaItem.mediaId}")
                }
            }

            // DiffUtil calls this only for matching items whose contents differ. So a
            // can_play-only change returns null here, which requests a full rebind rather than a
            // partial one.
            override fun getChangePayload(oldItem: MediaItemData, newItem: MediaItemData): Int? {
                val oldCanPlay = oldItem.mediaItem.mediaMetadata.extras?.getBoolean("can_play") ?: true
                val newCanPlay = newItem.mediaItem.mediaMetadata.extras?.getBoolean("can_play") ?: true

                return if (oldItem.playbackRes != newItem.playbackRes ||
                    oldItem.playListRes != newItem.playListRes ||
                    oldItem.downloadRes != newItem.downloadRes ||
                    oldItem.fullyPlayed != newItem.fullyPlayed
                ) {
                    PLAYBACK_RES_CHANGED
                } else {
                    null
                }
            }
        }
    }
}
