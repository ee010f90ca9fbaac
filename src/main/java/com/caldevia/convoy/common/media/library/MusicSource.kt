/*
 * Declares what a catalog must offer MusicService: iteration over its items, a readiness gate, a
 * search by query and extras, and one suspending loader per section. Loaders receive the user
 * token and flags such as fromLocal, force or isUserActive; how they use these is left to the
 * implementation.
 */
package com.caldevia.convoy.common.media.library

import android.os.Bundle
import androidx.media3.common.MediaItem
import com.caldevia.convoy.common.data.database.model.Episode

/**
 * The catalog MusicService browses: an iterable of MediaItems, each tagged in
 * [androidx.media3.common.MediaMetadata.writer] with the section it belongs to, filled section by
 * section by the load functions.
 */
interface MusicSource : Iterable<MediaItem> {

    /**
     * Runs [performAction] once the source is ready (true) or has failed (false); returns whether
     * it ran right away.
     */
    fun whenReady(performAction: (Boolean) -> Unit): Boolean

    fun search(query: String, extras: Bundle): List<MediaItem>

    /**
     * Sets the loading state and names the section whose load may set it to ready.
     */
    fun updateState(newState: Int, lastCallerId: String)

    /**
     * This is a suspend function, so callers must run it from a coroutine, like every load
     * function below.
     */
    suspend fun addAllEpisodes(episodes: List<Episode>)

    suspend fun loadLive(userToken: String, fromLocal: Boolean, isUserActive: Boolean)

    suspend fun loadCategories()

    suspend fun loadPlaylist()

    suspend fun loadDownloaded()

    suspend fun loadHistory()

    suspend fun loadPodcast(userToken: String, fromLocal: Boolean)

    suspend fun loadEpisodes(userToken: String, podcastId: String, force: Boolean, isUserActive: Boolean)
}
