/*
 * Converts REST and Firestore transfer objects into the local database models Podcast, Episode and
 * Banner. Each mapper is a single constructor call with no I/O. Podcast and episode mappers come
 * in two versions because the REST and Firestore shapes differ in field names and types. Episode
 * mappers take the owning podcast id as an argument rather than reading it from the source object.
 */
package com.caldevia.convoy.common.data.ext

import com.caldevia.convoy.common.data.database.model.Banner
import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.database.model.Podcast
import com.caldevia.convoy.common.data.network.firebaseModels.FirebaseBanner
import com.caldevia.convoy.common.data.network.firebaseModels.FirebaseEpisode
import com.caldevia.convoy.common.data.network.firebaseModels.FirebasePodcast
import com.caldevia.convoy.common.data.network.networkModels.NetworkEpisode
import com.caldevia.convoy.common.data.network.networkModels.NetworkPodcast

fun NetworkPodcast.toLocal() = Podcast(
    id = id, title = title, description = description, urlCover = urlCover, favorite = favorite,
    podcastUUID = podcastUUID, bannerImageUrl = urlBanner, promoBannerLink = bannerLink,
)


/**
 * Firestore podcasts always map to favorite = false. Order is narrowed from Long with toInt(),
 * which truncates values outside the Int range.
 */
fun FirebasePodcast.toLocal() = Podcast (
    id = podcastId, title = title, description = description, urlCover = urlCover, favorite = false,
    podcastUUID = podcastUUID, bannerImageUrl = promotedBanner, promoBannerLink = promotedLink,
    createdAt = createdAt, updatedAt = updatedAt, order = order.toInt(), isActive = isActive,
    coverFilename = coverFilename, isTest = isTest
)

/**
 * Keeps the input order; an empty list maps to an empty list.
 */
fun List<NetworkPodcast>.toLocal() = map { it.toLocal() }


/**
 * A null duration becomes 0. The four unnamed values after seasonId, and the two nulls after
 * videoId, fill Episode's constructor by position. Reordering Episode's parameters would silently
 * change which fields they set.
 */
fun NetworkEpisode.toLocal(podcastId: String) = Episode(
    id = id, title = title, description = description, audioUrl = audio_url,
    createdAt = created_at, duration = duration?:0L, season = season, podcastId = podcastId,
    episodeUUID = episodeUUID, seasonUUID = seasonUUID, seasonId = seasonId,
    false, 0L, 0, false,
    videoId = videoURL, null, null
)

/**
 * Firestore episodes get an empty createdAt and keep their own timestamp in createdAtFirebase.
 * episodeId is turned into a String and seasonId is narrowed with toInt().
 */
fun FirebaseEpisode.toLocal(podcastId: String) = Episode(
    id = episodeId.toString(), title = title, description = description, audioUrl = audioUrl,
    createdAt = "", duration = duration, season = season, podcastId = podcastId,
    episodeUUID = episodeUUID, seasonUUID = seasonUUID, seasonId = seasonId.toInt(),
    false, 0L, 0, false,
    videoId = videoUrl, null, null,
    createdAtFirebase = createdAt, updatedAt = updatedAt, isActive = isActive, subscription = subscription,
    audioFilename = audioFilename, isTest = isTest

)

/**
 * The banner's url becomes destination, and its Long order is narrowed to Int.
 */
fun FirebaseBanner.toLocal() = Banner(
    order = order.toInt(),
    destination = url,
    imageUrl = urlImage,
    createdAt = createdAt,
    updatedAt = updatedAt,
    isActive = isActive,
    firebaseId = firebaseId,
    bannerFileName = bannerFileName,
    isTest = isTest
)
