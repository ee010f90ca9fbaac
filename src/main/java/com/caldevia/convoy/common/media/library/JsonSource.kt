/*
 * Keeps an in-memory catalog of Media3 MediaItems built from podcast, episode, category, playlist,
 * download, history and live data read through three repositories. Each load method takes a key,
 * fetches a fresh list on the IO dispatcher through a private update method, swaps out the earlier
 * items whose metadata writer equals that key, and may set the inherited state to 4. The
 * loadingList set is shared by the guarded loaders and holds the keys of fetches still running, so
 * the same key never runs twice at once. updateState records the last caller id, which decides
 * whether a finished load changes state. Stream and artwork URIs are built from Remote Config path
 * prefixes plus stored filenames, falling back to the stored full URLs.
 */
package com.caldevia.convoy.common.media.library

import android.net.Uri
import android.os.Bundle

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.repository.common.CategoriesRepository
import com.caldevia.convoy.common.data.repository.common.EpisodesRepository
import com.caldevia.convoy.common.data.repository.common.PodcastsRepository
import com.caldevia.convoy.common.media.extensions.from
import com.caldevia.convoy.common.utils.LogUtils
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds three repositories and the catalog, and exposes the catalog to callers through iteration;
 * it inherits state, lastCallerId and loadingList from AbstractMusicSource.
 */
class JsonSource(
    private val podcastRepository: PodcastsRepository,
    private val episodesRepository: EpisodesRepository,
    private val categoriesRepository: CategoriesRepository,
) : AbstractMusicSource() {

    /**
     * Holds every item from every load in one flat list; items from different loads are told apart
     * only by their metadata writer value, which the load methods use to find the items they
     * replace.
     */
    private var catalog = mutableListOf<MediaItem>()

    /**
     * Returns an iterator over the live list rather than a copy, so items that later loads add or
     * remove show up in later iterations.
     */
    override fun iterator(): Iterator<MediaItem> = catalog.iterator()

    /**
     * Sets the inherited state to 2 and gives the loaders an empty guard set before any load can
     * run.
     */
    init {
        state = 2
        loadingList = mutableSetOf()
    }

    /**
     * Stores both values together; a later guarded load sets state to 4 only when its key equals
     * the lastCallerId stored here.
     */
    override fun updateState(newState: Int, lastCallerId: String) {
        state = newState
        this.lastCallerId = lastCallerId
    }

    /**
     * Builds one item per episode, looking up the owning podcast once per episode, and appends the
     * results to the catalog without removing anything already there.
     */
    override suspend fun addAllEpisodes(episodes: List<Episode>) {
        // Counts positions by hand because map gives no index; map runs in list order, so the
        // counter equals each episode's position in the list.
        var index = 0
        val items = episodes.map { episode ->
            val podcast = podcastRepository.getPodcast(episode.podcastId)
            val mediaMetadata = MediaMetadata.Builder().from(
                episode,
                episode.podcastId,
                podcast.title,
                podcast.urlCover,
                index,
                episodes.size
            ).apply {
                // A cover filename takes priority and is joined to the Remote Config prefix; only
                // when it is blank is the full urlCover used, and when both are blank no artwork
                // URI is set.
                if (podcast.coverFilename.isNotBlank()) {
                    setArtworkUri(
                        Uri.parse(
                            Firebase.remoteConfig.getString("ConvoyPodcastCoverPath") +
                                    podcast.coverFilename
                        )
                    )
                } else if (podcast.urlCover.isNotBlank()) {
                    setArtworkUri(Uri.parse(podcast.urlCover))
                }

                setExtras(Bundle().apply {
                    // Always stores urlCover under this key, even when the artwork URI above was
                    // built from the cover filename.
                    putString(ORIGINAL_ARTWORK_URI_KEY, podcast.urlCover)
                    // Every episode added through this method is marked playable, with no check on
                    // the user or subscription.
                    putBoolean("can_play", true)
                    // Duration is stored in seconds and converted to milliseconds, so 90 becomes
                    // 90000.
                    putLong(
                        "episode_duration",
                        TimeUnit.SECONDS.toMillis(episode.duration)
                    )
                    putBoolean(
                        "is_on_playlist",
                        episode.isInPlaylist ?: false
                    )
                    putBoolean(
                        "is_downloaded",
                        episode.downloaded ?: false
                    )
                    putLong(
                        "played_time",
                        episode.playingTime ?: 0
                    )
                    LogUtils.d("***PLAYED***", episode.timesPlayed)
                    // Elvis binds tighter than the comparison, so this reads as (timesPlayed ?: 0)
                    // > 0: null gives 0 > 0, false, and 3 gives true.
                    putBoolean(
                        "is_played",
                        episode.timesPlayed ?: 0 > 0
                    )
                    putString("episode_uuid", episode.episodeUUID)
                    putString("created_at", episode.createdAt)
                    putString("podcast_uuid", podcast.podcastUUID)
                    putString("video_id", episode.videoId)
                })
            }.build()
            // Increments after the metadata is built, so the first episode gets index 0 and the
            // last gets episodes.size - 1.
            index++

            MediaItem.Builder()
                .setMediaId(episode.id)
                .apply {
                    // When an audio filename is present the stream URI is the Remote Config prefix
                    // plus that filename; otherwise the stored audioUrl is used.
                    if (episode.audioFilename.isNotBlank()) {
                        val path = Firebase.remoteConfig.getString("ConvoyEpisodesAudioPath")
                            .plus(episode.audioFilename)
                        LogUtils.d("***REMOTE-CONFIG***", "audio URL from remotes: ", path)
                        setUri(path)
                    } else {
                        setUri(episode.audioUrl)
                    }
                }
                .setMimeType("audio/mpeg")
                .setMediaMetadata(mediaMetadata)
                .build()
        }.toList()
        // Appends with no check for items already in the catalog.
        catalog.addAll(items)
    }

    /**
     * Has no loadingList guard, so overlapping calls can both fetch, and it sets state to 4
     * whatever the last caller id is.
     */
    override suspend fun loadLive(userToken: String, fromLocal: Boolean, isUserActive: Boolean) {

        // Snapshots the earlier live items before fetching, so any live item added while this
        // fetch is suspended is not in the snapshot and is not removed.
        val old = catalog.filter { mediaId -> mediaId.mediaMetadata.writer == "__LIVE_ROOT__" }
        val items = updateLiveCatalog(userToken, isUserActive)
        LogUtils.d(
            "***MUSIC-SERVICE***",
            "**LIVE**",
            items
        )
        // An empty fetch keeps the earlier live items; they are replaced only when at least one
        // new item arrives.
        if (items.isNotEmpty()) {
            catalog.removeAll(old)
        }
        catalog.addAll(items)

        state = 4
    }

    /**
     * Appends the categories on each call without removing earlier ones, then sets state to 4
     * without checking the last caller id.
     */
    override suspend fun loadCategories() {

        val items = updateCategoriesCatalog()

        catalog.addAll(items)

        state = 4
    }

    override suspend fun loadPlaylist() {
        // A second call for the same key returns at once while the first is suspended in its
        // fetch; it does not wait for the first to finish.
        if (loadingList.contains("__PLAYLIST__")) {
            return
        }

        loadingList.add("__PLAYLIST__")

        // Snapshots the earlier playlist items before the fetch suspends, so only items present
        // now are removed afterwards.
        val old = catalog.filter { mediaId -> mediaId.mediaMetadata.writer == "__PLAYLIST__" }
        val items = try {
            updatePlaylist()
        } finally {
            loadingList.remove("__PLAYLIST__")
        }

        // The key is cleared before the catalog is edited, whether the fetch returned or threw. A
        // new load can start as soon as the fetch has ended.
        // The earlier playlist items are replaced by the new result, even when it is empty.
        if (old.isNotEmpty()) {
            catalog.removeAll(old)
        }
        catalog.addAll(items)

        // Only the load whose key matches the last recorded caller changes state; loads for other
        // keys still update the catalog but leave state alone.
        if (lastCallerId == "__PLAYLIST__"){
            state = 4
        }
    }

    /**
     * Follows the same guard, snapshot, replace and state steps as loadPlaylist, using the
     * downloaded key.
     */
    override suspend fun loadDownloaded() {
        if (loadingList.contains("__DOWNLOADED__")) {
            return
        }

        loadingList.add("__DOWNLOADED__")

        val old = catalog.filter { mediaId -> mediaId.mediaMetadata.writer == "__DOWNLOADED__" }
        val items = try {
            // The finally block clears the key even if the fetch throws, so a failed load does not
            // block later ones; the exception still reaches the caller and the catalog is left
            // unchanged.
            updateDownloaded()
        } finally {
            loadingList.remove("__DOWNLOADED__")
        }


        // As with the playlist, the earlier downloaded items are dropped even when the new list is
        // empty.
        if (old.isNotEmpty()) {
            catalog.removeAll(old)
        }
        catalog.addAll(items)

        if (lastCallerId == "__DOWNLOADED__"){
            state = 4
        }
    }

    /**
     * Follows the same guard, snapshot, replace and state steps as loadPlaylist, using the history
     * key.
     */
    override suspend fun loadHistory() {
        if (loadingList.contains("__HISTORY__")) {
            return
        }

        loadingList.add("__HISTORY__")

        val old = catalog.filter { mediaId -> mediaId.mediaMetadata.writer == "__HISTORY__" }
        val items = try {
            updateHistory()
        } finally {
            loadingList.remove("__HISTORY__")
        }


        // The earlier history items are dropped even when the new list is empty, so an empty
        // history clears them from the catalog.
        if (old.isNotEmpty()) {
            catalog.removeAll(old)
        }
        catalog.addAll(items)

        if (lastCallerId == "__HISTORY__"){
            state = 4
        }
    }

    /**
     * Guarded like the playlist load, but an empty fetch keeps the earlier podcast items instead
     * of clearing them.
     */
    @Suppress("KotlinConstantConditions")
    override suspend fun loadPodcast(userToken: String, fromLocal: Boolean) {

        if (loadingList.contains("__PODCAST__")){
            return
        }

        loadingList.add("__PODCAST__")

        val old = catalog.filter { mediaId -> mediaId.mediaMetadata.writer == "__PODCAST__" }
        val items = try {
            // The key is removed in finally whether the fetch returns or throws, so the next call
            // can fetch again.
            updatePodcastCatalog(userToken, fromLocal)
        } finally {
            loadingList.remove("__PODCAST__")
        }

        // Removes the old snapshot only when the new list has items, so a failed or empty result
        // leaves the previous podcasts visible.
        if (items.isNotEmpty()) {
            catalog.removeAll(old)
        }
        catalog.addAll(items)

        if (lastCallerId == "__PODCAST__"){
            state = 4
        }

    }

    /**
     * Uses the podcast id itself as the guard key and writer value, so loads for different
     * podcasts can overlap while a repeat load of the same podcast returns at once.
     */
    @Suppress("KotlinConstantConditions")
    override suspend fun loadEpisodes(
        userToken: String,
        podcastId: String,
        force: Boolean,
        isUserActive: Boolean
    ) {

        if (loadingList.contains(podcastId)) {
            return
        }

        loadingList.add(podcastId)

        val old = catalog.filter { mediaId -> mediaId.mediaMetadata.writer == podcastId }
        val items = try {
            updateEpisodesCatalog(userToken, podcastId, force, isUserActive)
        } finally {
            loadingList.remove(podcastId)
        }

        // Keeps the earlier episodes of this podcast when the fetch returns none; otherwise swaps
        // them for the new list.
        if (items.isNotEmpty()) {
            catalog.removeAll(old)
        }
        catalog.addAll(items)

        // State changes only when this podcast id was the last caller recorded by updateState.
        if (lastCallerId == podcastId){
            state = 4
        }

    }


    /**
     * Runs on the IO dispatcher, fetches the episode list and then the podcast once, and builds
     * one item per episode with its index and the total count.
     */
    private suspend fun updateEpisodesCatalog(
        userToken: String,
        podcastId: String,
        force: Boolean,
        isUserActive: Boolean
    ): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            val responseEpisode =
                episodesRepository.getEpisodes(force, userToken, podcastId)
            // The podcast is read once and its title, cover and UUID are reused for every episode
            // of the list.
            val podcasts = podcastRepository.getPodcast(podcastId)

            responseEpisode.mapIndexed { index, episode ->
                val mediaMetadata = MediaMetadata.Builder().from(
                    episode,
                    podcastId,
                    podcasts.title,
                    podcasts.urlCover,
                    index,
                    responseEpisode.size
                ).apply {
                    if (podcasts.coverFilename.isNotBlank()) {
                        setArtworkUri(
                            Uri.parse(
                                Firebase.remoteConfig.getString("ConvoyPodcastCoverPath") +
                                        podcasts.coverFilename
                            )
                        )
                    } else if (podcasts.urlCover.isNotBlank()) {
                        setArtworkUri(Uri.parse(podcasts.urlCover))
                    }

                    setExtras(Bundle().apply {
                        putString(ORIGINAL_ARTWORK_URI_KEY, podcasts.urlCover)
                        // An episode is playable when the user is active or the episode is not a
                        // subscription one: an inactive user with a subscription episode gets
                        // false, the same user with a free episode gets true.
                        putBoolean("can_play", isUserActive || !episode.subscription)
                        putLong(
                            "episode_duration",
                            TimeUnit.SECONDS.toMillis(episode.duration)
                        )
                        putBoolean(
                            "is_on_playlist",
                            episode.isInPlaylist ?: false
                        )
                        putBoolean(
                            "is_downloaded",
                            episode.downloaded ?: false
                        )
                        putLong(
                            "played_time",
                            episode.playingTime ?: 0
                        )
                        LogUtils.d(
                            "***PLAYED***",
                            episode.timesPlayed,
                            " episode id: ",
                            episode.id
                        )
                        putBoolean(
                            "is_played",
                            episode.timesPlayed ?: 0 > 0
                        )
                        putString("episode_uuid", episode.episodeUUID)
                        putString("created_at", episode.createdAt)
                        putString("podcast_uuid", podcasts.podcastUUID)
                        putString("video_id", episode.videoId)

                    })

                }.build()

                // Uses the raw episode id as media id, the same form addAllEpisodes uses.
                MediaItem.Builder()
                    .setMediaId(episode.id)
                    .apply {
                        if (episode.audioFilename.isNotBlank()) {
                            val path = Firebase.remoteConfig.getString("ConvoyEpisodesAudioPath")
                                .plus(episode.audioFilename)
                            LogUtils.d("***REMOTE-CONFIG***", "audio URL from remotes: ", path)
                            setUri(path)
                        } else {
                            setUri(episode.audioUrl)
                        }
                    }
                    .setMimeType("audio/mpeg")
                    .setMediaMetadata(mediaMetadata)
                    .build()
            }.toList()
        }
    }

    /**
     * Each playlist entry already pairs an episode with its podcast, so no per-episode podcast
     * lookup is made; unlike the episode catalog, no is_on_playlist or is_played extras are
     * written.
     */
    private suspend fun updatePlaylist(): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            val listEpisodes =
                episodesRepository.getEpisodesInPlaylist()
            LogUtils.d("***JSON-SOURCE***", "PLAYLIST LOADING LIST " + listEpisodes.size)
            listEpisodes.mapIndexed { index: Int, podcast: EpisodeWhitPodcast ->
                val mediaMetadata = MediaMetadata.Builder().from(
                    podcast.episode,
                    "__PLAYLIST__",
                    podcast.podcast.title,
                    podcast.podcast.urlCover,
                    index,
                    listEpisodes.size
                ).apply {
                    if (podcast.podcast.coverFilename.isNotBlank()) {
                        setArtworkUri(
                            Uri.parse(
                                Firebase.remoteConfig.getString("ConvoyPodcastCoverPath") +
                                        podcast.podcast.coverFilename
                            )
                        )
                    } else if (podcast.podcast.urlCover.isNotBlank()) {
                        setArtworkUri(Uri.parse(podcast.podcast.urlCover))
                    }

                    setExtras(Bundle().apply {
                        putString(ORIGINAL_ARTWORK_URI_KEY, podcast.podcast.urlCover)
                        // Playability comes only from the audioUrl extension, checked even when
                        // the stream URI is built from audioFilename: a URL ending in .mp3 gives
                        // true, one ending in .m4a gives false.
                        putBoolean("can_play", podcast.episode.audioUrl.endsWith(".mp3"))
                        putLong(
                            "episode_duration",
                            TimeUnit.SECONDS.toMillis(podcast.episode.duration)
                        )
                        putBoolean(
                            "is_downloaded",
                            podcast.episode.downloaded ?: false
                        )
                        LogUtils.d("***DEMO-UUU***", "PLYING TIME ${podcast.episode.playingTime}")
                        putLong(
                            "played_time",
                            podcast.episode.playingTime ?: 0
                        )
                        putString("video_id", podcast.episode.videoId)

                    })
                }.build()

                // Prefixes the episode id with pl-, so id 42 becomes pl-42 and never equals the
                // raw id used by the episode catalog.
                MediaItem.Builder()
                    .setMediaId("pl-${podcast.episode.id}")
                    .apply {
                        if (podcast.episode.audioFilename.isNotBlank()) {
                            val path = Firebase.remoteConfig.getString("ConvoyEpisodesAudioPath")
                                .plus(podcast.episode.audioFilename)
                            LogUtils.d("***REMOTE-CONFIG***", "audio URL from remotes: ", path)
                            setUri(path)
                        } else {
                            setUri(podcast.episode.audioUrl)
                        }
                    }
                    .setMimeType("audio/mpeg")
                    .setMediaMetadata(mediaMetadata)
                    .build()
            }.toList()

        }
    }

    /**
     * Builds the downloaded list the same way as the playlist, but also writes is_on_playlist from
     * the episode, defaulting to false when null.
     */
    private suspend fun updateDownloaded(): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            val listEpisodes =
                episodesRepository.getEpisodesDownloaded()
            LogUtils.d("***JSON-SOURCE***", "DOWNLOAD LOADING LIST " + listEpisodes.size)
            listEpisodes.mapIndexed { index, podcast ->
                val mediaMetadata = MediaMetadata.Builder().from(
                    podcast.episode,
                    "__DOWNLOADED__",
                    podcast.podcast.title,
                    podcast.podcast.urlCover,
                    index,
                    listEpisodes.size
                ).apply {
                    if (podcast.podcast.coverFilename.isNotBlank()) {
                        setArtworkUri(
                            Uri.parse(
                                Firebase.remoteConfig.getString("ConvoyPodcastCoverPath") +
                                        podcast.podcast.coverFilename
                            )
                        )
                    } else if (podcast.podcast.urlCover.isNotBlank()) {
                        setArtworkUri(Uri.parse(podcast.podcast.urlCover))
                    }

                    setExtras(Bundle().apply {
                        putString(ORIGINAL_ARTWORK_URI_KEY, podcast.podcast.urlCover)
                        // Same extension test as the playlist: only an audioUrl ending in .mp3 is
                        // marked playable.
                        putBoolean("can_play", podcast.episode.audioUrl.endsWith(".mp3"))
                        putLong(
                            "episode_duration",
                            TimeUnit.SECONDS.toMillis(podcast.episode.duration)
                        )
                        putBoolean(
                            "is_downloaded",
                            podcast.episode.downloaded ?: false
                        )
                        putLong(
                            "played_time",
                            podcast.episode.playingTime ?: 0
                        )
                        putString("video_id", podcast.episode.videoId)
                        LogUtils.d("SIIIIUUUU", "IS ON PLAYLIST ${podcast.episode.isInPlaylist}")
                        putBoolean(
                            "is_on_playlist",
                            podcast.episode.isInPlaylist ?: false
                        )

                    })
                }.build()

                // Uses the same pl- prefix as the playlist items, so an episode found in both
                // lists gets the same media id in each.
                MediaItem.Builder()
                    .setMediaId("pl-${podcast.episode.id}")
                    .apply {
                        if (podcast.episode.audioFilename.isNotBlank()) {
                            val path = Firebase.remoteConfig.getString("ConvoyEpisodesAudioPath")
                                .plus(podcast.episode.audioFilename)
                            LogUtils.d("***REMOTE-CONFIG***", "audio URL from remotes: ", path)
                            setUri(path)
                        } else {
                            setUri(podcast.episode.audioUrl)
                        }
                    }
                    .setMimeType("audio/mpeg")
                    .setMediaMetadata(mediaMetadata)
                    .build()
            }.toList()

        }
    }

    /**
     * Builds history items with the same fields as the playlist, without is_on_playlist or
     * is_played, and tags them with the history key.
     */
    private suspend fun updateHistory(): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            val listEpisodes =
                episodesRepository.getEpisodesInHistory()
            LogUtils.d("***JSON-SOURCE***", "DOWNLOAD LOADING LIST " + listEpisodes.size)
            listEpisodes.mapIndexed { index, podcast ->
                val mediaMetadata = MediaMetadata.Builder().from(
                    podcast.episode,
                    "__HISTORY__",
                    podcast.podcast.title,
                    podcast.podcast.urlCover,
                    index,
                    listEpisodes.size
                ).apply {
                    if (podcast.podcast.coverFilename.isNotBlank()) {
                        setArtworkUri(
                            Uri.parse(
                                Firebase.remoteConfig.getString("ConvoyPodcastCoverPath") +
                                        podcast.podcast.coverFilename
                            )
                        )
                    } else if (podcast.podcast.urlCover.isNotBlank()) {
                        setArtworkUri(Uri.parse(podcast.podcast.urlCover))
                    }

                    setExtras(Bundle().apply {
                        putString(ORIGINAL_ARTWORK_URI_KEY, podcast.podcast.urlCover)
                        putBoolean("can_play", podcast.episode.audioUrl.endsWith(".mp3"))
                        putLong(
                            "episode_duration",
                            TimeUnit.SECONDS.toMillis(podcast.episode.duration)
                        )
                        putBoolean(
                            "is_downloaded",
                            podcast.episode.downloaded ?: false
                        )
                        putLong(
                            "played_time",
                            podcast.episode.playingTime ?: 0
                        )
                        putString("video_id", podcast.episode.videoId)


                    })
                }.build()

                // History items also get the pl- prefixed media id.
                MediaItem.Builder()
                    .setMediaId("pl-${podcast.episode.id}")
                    .apply {
                        if (podcast.episode.audioFilename.isNotBlank()) {
                            val path = Firebase.remoteConfig.getString("ConvoyEpisodesAudioPath")
                                .plus(podcast.episode.audioFilename)
                            LogUtils.d("***REMOTE-CONFIG***", "audio URL from remotes: ", path)
                            setUri(path)
                        } else {
                            setUri(podcast.episode.audioUrl)
                        }
                    }
                    .setMimeType("audio/mpeg")
                    .setMediaMetadata(mediaMetadata)
                    .build()
            }.toList()

        }
    }

    /**
     * Collects items into one list, walking the response as category and podcast-list pairs, so
     * the output keeps the response order with each category's podcasts together.
     */
    private suspend fun updatePodcastCatalog(
        userToken: String,
        fromCloud: Boolean
    ): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            val mediaItems = mutableListOf<MediaItem>()
            val response = podcastRepository
                .getPodcast(fromCloud, userToken)
            response.forEach { (category, pcasts) ->
                // Podcasts without any cover image are skipped.
                pcasts.filterNot { pcast ->
                    (pcast.coverFilename.isBlank() && pcast.urlCover.isBlank())
                }.forEach { pcast ->
                    val mediaMetadata = MediaMetadata.Builder().from(pcast, category)
                        .apply {
                            if (pcast.favorite) {
                                LogUtils.d("**FAVORITE***", "FAVORITE ${pcast.id}")
                            }

                            // These items carry favorite, notification, UUID and promotion banner
                            // extras but no stream URI or MIME type, so they hold metadata only.
                            setExtras(Bundle().apply {
                                this.putBoolean("is_favorite", pcast.favorite)
                                this.putBoolean(
                                    "notification_subscription",
                                    pcast.notificationSubscription
                                )

                                this.putString("podcast_uuid", pcast.podcastUUID)

                                this.putString("promoted_banner", pcast.bannerImageUrl)

                                this.putString("promoted_link", pcast.promoBannerLink)
                            })

                        }.build()

                    // Media id is the raw podcast id; a podcast listed under two categories yields
                    // two items with the same id.
                    mediaItems +=
                        MediaItem.Builder().setMediaId(pcast.id)
                            .setMediaMetadata(mediaMetadata).build()
                }
            }
            return@withContext mediaItems
        }

    }


    /**
     * Logs the user flag before switching to the IO dispatcher, then builds one item per live
     * entry.
     */
    private suspend fun updateLiveCatalog(
        userToken: String,
        isValidUser: Boolean,
    ): List<MediaItem> {
        LogUtils.d(
            "***MUSIC-SERVICE***",
            "**LIVE**",
            "UPDATE LIVE CATALOG $isValidUser"
        )

        return withContext(Dispatchers.IO) {
            // When set, live items are published without a playable stream URL.
            val hideAudio = false
            val listEpisodes = episodesRepository.getLiveItems()
            listEpisodes.mapIndexed { index, episode ->
                var mediaMetadata: MediaMetadata
                // Every live item gets the same fixed title and cover, and a count of 1 whatever
                // the list size is.
                mediaMetadata = MediaMetadata.Builder().from(
                    episode,
                    "__LIVE_ROOT__",
                    "RADIOCAST",
                    "https://cdn.example/assets/radio_cover.63075b40.png",
                    index,
                    1
                ).apply {
                    setArtworkUri(Uri.parse("https://cdn.example/assets/radio_cover.63075b40.png"))

                    setExtras(Bundle().apply {
                        putString(
                            ORIGINAL_ARTWORK_URI_KEY,
                            "https://cdn.example/assets/radio_cover.63075b40.png"
                        )
                        // Playability depends only on the flag passed in by loadLive, not on the
                        // entry itself.
                        putBoolean("can_play", isValidUser)

                    })
                }.build()

                // With the flag false as written, the entry's own audioUrl is used as the stream
                // URI.
                val audioUrl = if (hideAudio) "none" else episode.audioUrl
                LogUtils.d("***MUSIC-SERVICE***", "LIVE - AUDIO URL $audioUrl")

                // Live items keep the raw entry id and always declare audio/mpeg.
                MediaItem.Builder()
                    .setMediaId(episode.id)
                    .setUri(audioUrl)
                    .setMimeType("audio/mpeg")
                    .setMediaMetadata(mediaMetadata)
                    .build()

            }.toList()

        }

    }


    /**
     * Reads the categories with fixed arguments and builds metadata-only items with no stream URI.
     */
    private suspend fun updateCategoriesCatalog(): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            val listCategories = categoriesRepository.getCategories(false, "")
            listCategories.map { category ->

                val mediaMetadata =
                    MediaMetadata.Builder().from(category).build()

                // The category id is turned into a string through the template, since media ids
                // must be strings.
                MediaItem.Builder()
                    .setMediaId("${category.id}")
                    .setMediaMetadata(mediaMetadata)
                    .build()
            }.toList()
        }

    }

    /**
     * The key is shared by every builder in this class that writes the original artwork URL into
     * the item extras.
     */
    companion object {
        /**
         * Specifies the key which [MediaMetadata] uses to store the original URI (pre-albumArt) for the icon
         * associated with the current episode.
         */
        const val ORIGINAL_ARTWORK_URI_KEY =
            "com.caldevia.convoy.JSON_ARTWORK_URI"
    }
}
