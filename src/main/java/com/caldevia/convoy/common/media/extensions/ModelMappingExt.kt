/*
 * Extension functions fill a MediaMetadata.Builder from app models: stored and network episodes,
 * categories, podcasts, and an existing MediaItem. Each one sets fields on the receiver and
 * returns it, so calls can be chained before build(). The writer field carries a podcast id or a
 * marker such as __CATEGORY__, __PODCAST__ or __PLAYLIST__, while the browsable and playable flags
 * separate folders from playable episodes. The two episode mappers also derive release day, month
 * and year from a timestamp or a date string.
 */
package com.caldevia.convoy.common.media.extensions

import android.net.Uri
import android.os.Bundle

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

import com.caldevia.convoy.common.data.database.model.Category
import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.database.model.Podcast
import com.caldevia.convoy.common.data.network.networkModels.NetworkEpisode
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Maps a stored episode; podcastCover is parsed as the artwork URI, and trackNumber and
 * totalTrackCount are used as given.
 */
fun MediaMetadata.Builder.from(episode: Episode, podcastId: String, podcastTitle: String, podcastCover: String, trackNumber: Int, totalTrackCount: Int): MediaMetadata.Builder {
    setTitle(episode.title)
    setDisplayTitle(episode.title)
    setArtist(podcastTitle)
    setAlbumTitle(podcastTitle)
    setArtworkUri(Uri.parse(podcastCover))
    setTrackNumber(trackNumber)
    setTotalTrackCount(totalTrackCount)
    setMediaType(MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE)
    setIsBrowsable(false)
    setIsPlayable(true)
    setWriter(podcastId)
    setDescription(episode.description)
    // This replaces the album title set from podcastTitle above, so the built metadata carries the
    // episode's season as its album.
    setAlbumTitle(episode.season)

    // Formateur de date correspondant au format "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

    // A Firebase timestamp with nonzero seconds takes priority; otherwise the createdAt string is
    // parsed. A timestamp of exactly zero seconds also falls through to the string.
    if(episode.createdAtFirebase.seconds != 0L){
        val timestamp  = episode.createdAtFirebase
        val calendar = Calendar.getInstance()
        calendar.time = timestamp.toDate()

        setReleaseDay(calendar.get(Calendar.DAY_OF_MONTH))
        setReleaseMonth(calendar.get(Calendar.MONTH) + 1) // Les mois commencent à partir de 0
        setReleaseYear(calendar.get(Calendar.YEAR))
    } else {
        try {
            // The quoted 'Z' is matched as a literal letter, so the string is read in the device's
            // default time zone rather than as UTC.
            val date = dateFormat.parse(episode.createdAt)
            val calendar = Calendar.getInstance()
            if (date != null) {
                calendar.time = date

                setReleaseDay(calendar.get(Calendar.DAY_OF_MONTH))
                setReleaseMonth(calendar.get(Calendar.MONTH) + 1) // Les mois commencent à partir de 0
                setReleaseYear(calendar.get(Calendar.YEAR))
            }
        } catch (e: ParseException) {
            // On a parse failure the release date fields stay unset, and the builder is still
            // returned.
            e.printStackTrace()
            // Gérer l'exception si la chaîne de date ne peut pas être analysée
        }
    }



    // Multiplication du LongValue par 1000
    val durationInMilliseconds = TimeUnit.SECONDS.toMillis(episode.duration)

// Création d'un Bundle et stockage de la durée en millisecondes dans le Bundle
    val extrasBundle = android.os.Bundle().apply {
        // The duration is given in seconds, so an episode of 90 seconds is stored as 90000 under
        // durationMs.
        putLong("durationMs", durationInMilliseconds)
    }

    return this
}

/**
 * Same mapping for a network episode, without the Firebase timestamp path: the release date comes
 * only from created_at.
 */
fun MediaMetadata.Builder.from(
    episode: NetworkEpisode,
    podcastId: String,
    podcastTitle: String,
    podcastCover: String,
    trackNumber: Int,
    totalTrackCount: Int
): MediaMetadata.Builder {
    setTitle(episode.title)
    setDisplayTitle(episode.title)
    setArtist(podcastTitle)
    setAlbumTitle(podcastTitle)
    setArtworkUri(Uri.parse(podcastCover))
    setTrackNumber(trackNumber)
    setTotalTrackCount(totalTrackCount)
    setMediaType(MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE)
    setIsBrowsable(false)
    setIsPlayable(true)
    setWriter(podcastId)
    setDescription(episode.description)
    // As in the stored-episode mapper, the season overrides the album title set above.
    setAlbumTitle(episode.season)

    // Formateur de date correspondant au format "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

    try {
        val date = dateFormat.parse(episode.created_at)
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date

            setReleaseDay(calendar.get(Calendar.DAY_OF_MONTH))
            setReleaseMonth(calendar.get(Calendar.MONTH) + 1) // Les mois commencent à partir de 0
            setReleaseYear(calendar.get(Calendar.YEAR))
        }
    } catch (e: ParseException) {
        e.printStackTrace()
        // Gérer l'exception si la chaîne de date ne peut pas être analysée
    }

    // Multiplication du LongValue par 1000
    val durationInMilliseconds = TimeUnit.SECONDS.toMillis(episode.duration?:0)

// Création d'un Bundle et stockage de la durée en millisecondes dans le Bundle
    val extrasBundle = android.os.Bundle().apply {
        // A null duration counts as zero seconds, giving 0 ms.
        putLong("durationMs", durationInMilliseconds)
    }

    return this
}

/**
 * Categories become browsable, non-playable entries with a fixed artist, and no media type or
 * artwork is set.
 */
fun MediaMetadata.Builder.from(category: Category): MediaMetadata.Builder {
    setTitle(category.name)
    setDisplayTitle(category.name)
    setArtist("Convoy")
    setWriter("__CATEGORY__")
    setIsBrowsable(true)
    setIsPlayable(false)
    return this
}

/**
 * Copies display fields from an existing item, but sets the writer to __PLAYLIST__ and replaces
 * its track numbers with the given positions.
 */
fun MediaMetadata.Builder.from(mediaItem: MediaItem, trackNumber: Int, totalTrackCount: Int): MediaMetadata.Builder {
    setTitle(mediaItem.mediaMetadata.title)
    setDisplayTitle(mediaItem.mediaMetadata.title)
    setArtist(mediaItem.mediaMetadata.artist)
    setAlbumTitle(mediaItem.mediaMetadata.albumTitle)
    setArtworkUri(mediaItem.mediaMetadata.artworkUri)
    setTrackNumber(trackNumber)
    setTotalTrackCount(totalTrackCount)
    setMediaType(mediaItem.mediaMetadata.mediaType)
    setIsBrowsable(mediaItem.mediaMetadata.isBrowsable)
    setIsPlayable(mediaItem.mediaMetadata.isPlayable)
    setWriter("__PLAYLIST__")
    setDescription(mediaItem.mediaMetadata.description)
    setAlbumTitle(mediaItem.mediaMetadata.albumTitle)
    setReleaseYear(mediaItem.mediaMetadata.releaseYear)
    setReleaseMonth(mediaItem.mediaMetadata.releaseMonth)
    setReleaseDay(mediaItem.mediaMetadata.releaseDay)
    return this
}

/**
 * Artwork comes from the remote-config base path joined to coverFilename when that name is
 * non-blank, otherwise from urlCover; when both are blank, no artwork URI is set.
 */
fun MediaMetadata.Builder.from(podcast: Podcast, category: Category): MediaMetadata.Builder {
    setTitle(podcast.title)
    setDisplayTitle(podcast.title)
    setArtist(category.name)
    if(podcast.coverFilename.isNotBlank()) {
        // The base path and filename are joined directly, so the remote value must supply any
        // trailing separator.
        setArtworkUri(Uri.parse(Firebase.remoteConfig.getString("ConvoyPodcastCoverPath") + podcast.coverFilename))
    } else if(podcast.urlCover.isNotBlank()){
        setArtworkUri(Uri.parse(podcast.urlCover))
    }

    setMediaType(MediaMetadata.MEDIA_TYPE_PODCAST)
    setIsBrowsable(true)
    setIsPlayable(false)
    setWriter("__PODCAST__")
    setDescription(podcast.description)
    return this
}
