/*
 * Helpers for episode display and playback: one extension fills a Media3 metadata builder from an
 * episode detail, and another formats a Date with a pattern.
 */
package com.caldevia.convoy.v3.flux.models

import android.net.Uri
import android.os.Bundle

import androidx.media3.common.MediaMetadata

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun MediaMetadata.Builder.from(episodeDetail: EpisodeDetail): MediaMetadata.Builder {
    setTitle(episodeDetail.title)
    setDisplayTitle(episodeDetail.title)
    setArtist(episodeDetail.podcastTitle)
    setAlbumTitle(episodeDetail.podcastTitle)
    // The category list must not be empty; only its first entry becomes the genre.
    setGenre(episodeDetail.podcastCategory[0])
    setArtworkUri(Uri.parse(episodeDetail.podcastCover))
    setTrackNumber(1)
    setTotalTrackCount(1)
    setIsBrowsable(false)
    setIsPlayable(true)
    // The extras bundle is built but never attached to the builder
    Bundle().apply {
        putLong("durationMs", episodeDetail.duration ?: 0)
    }

    return this
}

internal fun Date.dateToString(format: String): String {
    // Locale.getDefault() makes month and day names follow the device language, for example with
    // the pattern "MMM d".
    val dateFormatter = SimpleDateFormat(format, Locale.getDefault())
    return dateFormatter.format(this)
}
