/*
 * Keeps a podcast's episodes, playlist and play history in local stores and keeps them in step
 * with Firebase. Remote episodes arrive two ways: refresh pulls changes once through the callable
 * data source, and startListenEpisodesFromPodcast keeps a Firestore snapshot listener that upserts
 * or deletes rows as documents change. Both paths start from the store's last-updated value for
 * the podcast, and both write through transactionRunner on the shared main-dispatcher scope. The
 * live streams use the sentinel ids __LIVE__ and __LIVE_HD__ under the podcast __LIVE_ROOT__,
 * which getLiveItems seeds on first use. The playlist, position and play-count updates filter
 * those ids out. Several lookups strip a "pl-" prefix from incoming ids first.
 */
package com.caldevia.convoy.common.data.repository

import android.os.Bundle
import com.caldevia.convoy.common.data.ConvoyDispatchers
import com.caldevia.convoy.common.data.Dispatcher
import com.caldevia.convoy.common.data.database.dao.TransactionRunner
import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.database.model.EpisodeWhitTimePlayed
import com.caldevia.convoy.common.data.database.model.History
import com.caldevia.convoy.common.data.database.model.Playlist
import com.caldevia.convoy.common.data.database.model.Podcast
import com.caldevia.convoy.common.data.ext.toLocal
import com.caldevia.convoy.common.data.network.FirestoreEpisodesListenerManager
import com.caldevia.convoy.common.data.network.dataSource.EpisodeFirebaseDataSource
import com.caldevia.convoy.common.data.network.firebaseModels.FirebaseEpisode
import com.caldevia.convoy.common.data.network.networkModels.NetworkEpisode
import com.caldevia.convoy.common.data.repository.common.EpisodesRepository
import com.caldevia.convoy.common.data.repository.store.EpisodeStore
import com.caldevia.convoy.common.data.repository.store.HistoryStore
import com.caldevia.convoy.common.data.repository.store.PlaylistStore
import com.caldevia.convoy.common.data.repository.store.PodcastStore
import com.caldevia.convoy.common.di.DefaultDispatcher
import com.caldevia.convoy.common.utils.LogUtils
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Single shared instance, so the scope and refreshingJob below are shared by every caller and
 * every snapshot listener it registers.
 */
@Singleton
class DefaultEpisodesRepository @Inject constructor(
    internal val episodeStore: EpisodeStore,
    internal val transactionRunner: TransactionRunner,
    private val playlistStore: PlaylistStore,
    private val podcastStore: PodcastStore,
    private val historyStore: HistoryStore,
    private val episodeFirebaseDataSource: EpisodeFirebaseDataSource,
    private val firestore: FirebaseFirestore,
    @DefaultDispatcher private val dispatcher: CoroutineDispatcher,
    @Dispatcher(ConvoyDispatchers.Main) mainDispatcher: CoroutineDispatcher,
) : EpisodesRepository {

    /**
     * Firestore callbacks are plain lambdas, not coroutines, so the listener launches here to call
     * the suspending stores. refresh also runs its work here, on the main dispatcher, rather than
     * in the caller's context.
     */
    private val scope = CoroutineScope(mainDispatcher)
    /**
     * Holds only the most recent refresh; each call to refresh overwrites it.
     */
    private var refreshingJob: Job? = null


    /**
     * The result comes only from the local store; force is only logged and apiToken is not read.
     */
    override suspend fun getEpisodes(
        force: Boolean,
        apiToken: String,
        podcastId: String
    ): List<Episode> {
        return withContext(dispatcher) {
            LogUtils.d("***EPISODE-REPOSITORY***", "FORCE: $force")
            return@withContext episodeStore.getAllEpisodesByPodcast(podcastId)
        }
    }

    override suspend fun getEpisodesInPlaylist(): List<EpisodeWhitPodcast> {
        return withContext(dispatcher) {
            return@withContext playlistStore.getPlaylistEpisodes()
        }
    }

    override suspend fun getEpisodesDownloaded(): List<EpisodeWhitPodcast> {
        return withContext(dispatcher) {
            return@withContext playlistStore.getDownloadedEpisodes()
        }
    }

    override suspend fun getEpisodesInHistory(): List<EpisodeWhitPodcast> {
        return withContext(dispatcher) {
            return@withContext historyStore.getHistoryEpisodes()
        }
    }

    /**
     * Live-stream entries are dropped before saving, so the stored playlist never holds __LIVE__
     * or __LIVE_HD__.
     */
    override suspend fun updatePlaylistItems(playlistItems: List<Playlist>) {
        LogUtils.d("***EPISODE-REPOSITORY***", "PLAYLIST $playlistItems")
        playlistStore.updatePlayList(
            playlistItems.filter {
                it.episodeId != "__LIVE__" && it.episodeId != "__LIVE_HD__"
            }
        )
    }

    /**
     * Launches the pull on the shared scope and then joins it, so the caller still suspends until
     * the episodes are written. A failure inside the job surfaces through the scope, not as a
     * return value.
     */
    override suspend fun refresh(
        apiToken: String,
        podcastId: String
    ) {
        refreshingJob = scope.launch {
            // This last-updated value is the lower bound sent to the remote source, so only
            // episodes changed after it come back.
            val timeStamp = episodeStore.getLastUpdated(podcastId)
            val podcast = podcastStore.getPodcastById(podcastId)
            val data = Bundle().apply {
                // podcastUUID is the remote key. If the podcast isn't stored, the bundle carries a
                // null podcast_id.
                putString("podcast_id", podcast?.podcastUUID)
                putLong("updated_at", timeStamp)
            }
            val episodesFromRemote = episodeFirebaseDataSource.loadFromFirebase(data)
            transactionRunner {
                LogUtils.d("***EPISODE-REPOSITORY***", episodesFromRemote)
                LogUtils.d("***EPISODE-REPOSITORY***", "SIZE ${episodesFromRemote.size}")
                // Remote episodes are tagged with the local podcastId passed in, not with the
                // remote UUID.
                episodeStore.addEpisodes(episodesFromRemote.map { it.toLocal(podcastId) })
            }
        }
        // The !! holds because the job was assigned just above in the same call.
        refreshingJob!!.join()
    }

    override suspend fun getLiveItems(): List<Episode> {
        // Seed the live stream podcast and its episodes the first time
        if(episodeStore.isEmpty("__LIVE_ROOT__")){
            // The stream URLs are read from Remote Config only when seeding. Since seeding happens
            // only while __LIVE_ROOT__ is empty, later config changes don't reach stored rows.
            val episodes = listOf(
                NetworkEpisode(
                    "__LIVE__",
                    "Live",
                    "Live",
                    Firebase.remoteConfig.getString("LiveStreamingUrl"),
                    "today",
                    1L,
                    "Live",
                    "__LIVE__",
                    "__LIVE__",
                    false
                ),
                NetworkEpisode(
                    "__LIVE_HD__",
                    "Live",
                    "Live",
                    Firebase.remoteConfig.getString("LiveStreamingUrlHD"),
                    "today",
                    1L,
                    "Live",
                    "__LIVE_HD__",
                    "__LIVE_HD__",
                    false
                )
            )
            // The podcast's id and remote UUID are both __LIVE_ROOT__, matching the key used by
            // isEmpty and getLiveEpisodes.
            val podcast = Podcast(
                "__LIVE_ROOT__",
                "Station Live",
                "",
                "",
                false,
                "__LIVE_ROOT__",
                "",
                "",
                false
            )
            // The podcast is added before its episodes within one transactionRunner block. Each
            // seeded episode's airingDate is stamped with the seeding time.
            transactionRunner {
                podcastStore.addPodcast(podcast)
                episodeStore.addEpisodes(
                    episodes.map { it.toLocal("__LIVE_ROOT__").apply { airingDate = System.currentTimeMillis() } }
                )
            }
        }

        // Only this read is moved to the injected dispatcher; the emptiness check and seeding
        // above run in the caller's context.
        return withContext(dispatcher){
            return@withContext episodeStore.getLiveEpisodes("__LIVE_ROOT__")
        }
    }

    override suspend fun updateDownloadEpisodeStatus(
        episodeId: String,
        newDownloadStatus: Boolean
    ) {
        LogUtils.d("***DOWNLOAD***", "UPDATE DOWNLOAD $episodeId STATUS $newDownloadStatus")
        episodeStore.updateEpisodeDownloadStatus(episodeId, newDownloadStatus)
    }

    override suspend fun clearPlaylist() {
        playlistStore.clearPlaylist()
    }

    /**
     * Playlist media ids may carry a "pl-" prefix; for example "pl-42" removes the playlist row
     * "42".
     */
    override suspend fun removeMediaItemFromPlaylist(mediaItemId: String) {
        LogUtils.d("***DOWNLOAD***", "REMOVE MEDIA ITEM ID $mediaItemId")
        playlistStore.removePlaylistItemById(mediaItemId.removePrefix("pl-"))
    }

    /**
     * Live streams have no resumable position, so their ids are ignored here.
     */
    override suspend fun updateEpisodePlayingPosition(playingPosition: Long, episodeId: String) {
        if(episodeId != "__LIVE_HD__" && episodeId != "__LIVE__"){
            episodeStore.updateEpisodePlayingPosition(playingPosition, episodeId)
        }
    }

    /**
     * Live ids return early, so they are neither counted nor added to history.
     */
    override suspend fun updateEpisodeTimesPlaying(episodeId: String) {
        LogUtils.d("***EPISODES-REPO***", "EPISODE ID -- ", episodeId)
        if(episodeId == "__LIVE_HD__" || episodeId == "__LIVE__"){
            return
        }
        // The play count is updated with the id as given, prefix included. The history check below
        // uses the stripped id, so "pl-7" counts against "pl-7" but records history for "7".
        episodeStore.updateEpisodeTimesPlaying(episodeId)
        if(episodeStore.episodeExistInDb(episodeId.removePrefix("pl-"))) {
            // Each call creates a new history row with a random id and the current time, so
            // repeated plays add repeated rows.
            val id = UUID.randomUUID().toString()
            val actualDate = System.currentTimeMillis()
            val historyItem = History(
                id,
                episodeId.removePrefix("pl-"),
                actualDate
            )
            historyStore.addItemToHistory(historyItem)
        }
    }

    /**
     * Legacy episodes are stored first, so the existence check in the filter sees them.
     */
    override suspend fun insertLegacyEpisodes(episodesList: List<Episode>) {
        episodeStore.addLegacyEpisodes(episodesList)
        // A null timesPlayed counts as 0. An episode played 3 times gets one history row dated
        // now, not at its original play time.
        val history = episodesList.filter {
            (it.timesPlayed?: 0) > 0 && episodeStore.episodeExistInDb(it.id)
        }.map {
            val id = UUID.randomUUID().toString()
            val actualDate = System.currentTimeMillis()
            History(
                id,
                it.id,
                actualDate
            )
        }
        historyStore.addLegacyHistory(history)
    }

    override suspend fun deleteEpisodes() {
        episodeStore.deleteEpisodes()
    }

    /**
     * The id is stripped of "pl-" before the lookup, so playlist media ids resolve to the stored
     * episode.
     */
    override suspend fun getEpisodePlayPosition(episodeId: String): Long {
        return episodeStore.getEpisodePlayingPosition(episodeId.removePrefix("pl-"))
    }

    override suspend fun updateVideoProgress(videoId: String, playingPosition: Long) {
        episodeStore.updateVideoProgressPosition(videoId, playingPosition)
    }

    override suspend fun getVideoPlayPosition(videoId: String): Long {
        return episodeStore.getEpisodePlayingPositionByVideoId(videoId)
    }

    override suspend fun getEpisodeWithPodcastByVideoId(videoId: String): EpisodeWhitPodcast {
        return episodeStore.getEpisodeWhitPodcastByVideoId(videoId)
    }

    override suspend fun getPlaylist(): ArrayList<Playlist> {
        return episodeStore.getPlaylist()
    }

    /**
     * At most one listener per podcastId is kept. A second call for the same podcast returns
     * without querying. The podcast must already be stored, or the !! below throws.
     */
    override suspend fun startListenEpisodesFromPodcast(
        podcastId: String,
        listenerManager: FirestoreEpisodesListenerManager
    ) {
        if(listenerManager.listenerExists(podcastId)){
            LogUtils.d("***FIREBASE-DATA***", "the listener for podcast: ", podcastId, "already exist")
            return
        }
        LogUtils.d("***FIREBASE-DATA***", "start listen for podcast: ", podcastId)
        val timeStamp = episodeStore.getLastUpdated(podcastId)
        val podcast = podcastStore.getPodcastById(podcastId)
        // The stored last-updated value is passed as seconds to Timestamp, and whereGreaterThan is
        // strict, so only documents updated after that value arrive; for 1000 the query is
        // updatedAt > 1000 s.
        val registration = firestore.collection("podcasts/${podcast!!.podcastUUID}/episodes")
            .whereGreaterThan("updatedAt", Timestamp(timeStamp, 0))
            .addSnapshotListener { value, e ->
                if (e != null) {
                    // On a listener error the callback returns and applies no changes for that
                    // event.
                    return@addSnapshotListener
                }
                // Empty snapshots are skipped. Each non-empty snapshot launches one coroutine that
                // applies all its document changes inside a single transactionRunner block.
                if(value != null && !value.isEmpty){
                    scope.launch {
                        transactionRunner{
                            for (dc in value.documentChanges) {
                                val data = dc.document.data
                                // A change without createdAt or updatedAt Timestamps is skipped.
                                // Missing fields fall back to defaults; isActive and subscription
                                // default to true, isTest to false, numbers to 0 and strings to
                                // empty.
                                val audioFilename = data["audioFilename"] as String? ?: ""
                                val isActive = data["isActive"] as Boolean? ?: true
                                val audioUrl = data["audioUrl"] as String? ?: ""
                                // continue moves on to the next document change, leaving this one
                                // unapplied.
                                val createdAt = data["createdAt"] as? com.google.firebase.Timestamp ?: continue
                                val description = data["description"] as String? ?: ""
                                val duration = data["duration"] as Long? ?: 0
                                val episodeId = data["episodeId"] as Long? ?: 0
                                val season = data["season"] as String? ?: ""
                                val seasonId = data["seasonId"] as Long? ?: 0
                                val seasonUUID = data["seasonUUID"] as String? ?: ""
                                val title = data["title"] as String? ?: ""
                                val updatedAt = data["updatedAt"] as? com.google.firebase.Timestamp ?: continue
                                val videoUrl = data["videoUrl"] as String? ?: ""
                                val subscription = data["subscription"] as Boolean? ?: true
                                val isTest = data["isTest"] as Boolean? ?: false
                                // The stored active flag needs both isActive and a non-blank
                                // audioFilename. For example, isActive true with audioFilename " "
                                // stores false.
                                val episode = FirebaseEpisode(
                                    audioUrl,
                                    createdAt,
                                    description,
                                    duration,
                                    episodeId,
                                    season,
                                    seasonId,
                                    seasonUUID,
                                    title,
                                    updatedAt,
                                    videoUrl,
                                    subscription,
                                    isActive && audioFilename.isNotBlank(),
                                    dc.document.id,
                                    audioFilename,
                                    isTest
                                )
                                // Firestore reports documents already matching the query as ADDED
                                // in the first snapshot, so ADDED upserts rather than only
                                // inserting. Each branch catches its own exception, so one failing
                                // change doesn't stop the rest of the loop.
                                when (dc.type) {
                                    DocumentChange.Type.ADDED -> {
                                        try{
                                            val exists = episodeStore.episodeExistInDb(episode.episodeUUID)
                                            if(exists){
                                                episodeStore.updateEpisodeFromRemote(episode.toLocal(podcastId))
                                            }else{
                                                episodeStore.addEpisode(episode.toLocal(podcastId))
                                            }
                                            LogUtils.d("***FIREBASE-DATA***", "episode added: ", episode)
                                        }catch (ex: Exception){
                                            LogUtils.d("***FIREBASE-DATA***", "catch exception added: ", ex.toString())
                                        }
                                    }
                                    DocumentChange.Type.MODIFIED -> {
                                        try {
                                            episodeStore.updateEpisodeFromRemote(episode.toLocal(podcastId))
                                            LogUtils.d("***FIREBASE-DATA***", "episode updated: ", episode)
                                        } catch (ex: Exception){
                                            LogUtils.d("***FIREBASE-DATA***", "catch exception modified: ", ex.toString())
                                        }
                                    }
                                    // The row is deleted by the episode's UUID. The other fields
                                    // built above go only into the log line.
                                    DocumentChange.Type.REMOVED -> {
                                        try{
                                            episodeStore.deleteEpisodeById(episode.episodeUUID)
                                            LogUtils.d("***FIREBASE-DATA***", "episode deleted: ", episode)
                                        }catch (ex: Exception){
                                            LogUtils.d("***FIREBASE-DATA***", "catch exception deleted: ", ex.toString())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        // Saving the registration under podcastId is what makes later calls hit the early return
        // above.
        listenerManager.addListener(podcastId, registration)
    }

    /**
     * Returns the store's flow directly; rows are read only when a caller collects it.
     */
    override suspend fun getEpisodesByPodcast(podcastId: String): Flow<List<Episode>> {
        return episodeStore.getAllEpisodes(podcastId)
    }

    /**
     * Also returns a store flow as-is, covering every episode along with its play data.
     */
    override suspend fun getAllEpisodes(): Flow<List<EpisodeWhitTimePlayed>> {
        return episodeStore.getAllEpisodesTable()
    }
}
