/*
 * Exercises the Room database through the local store classes under Robolectric. Each test builds
 * its own in-memory database, wraps its DAOs in the stores, writes rows through the stores, reads
 * them back and closes the database. The first test checks that episode lists come back ordered by
 * the Firebase creation time and that history joins episodes to their podcasts. The second test
 * checks the favourite toggle in both directions.
 */
package com.caldevia.convoy.common.data.database

import android.app.Application
import androidx.room.Room
import com.caldevia.convoy.common.data.database.model.Episode
import com.caldevia.convoy.common.data.database.model.History
import com.caldevia.convoy.common.data.database.model.Podcast
import com.caldevia.convoy.common.data.repository.store.LocalEpisodeStore
import com.caldevia.convoy.common.data.repository.store.LocalHistoryStore
import com.caldevia.convoy.common.data.repository.store.LocalPodcastStore
import com.google.firebase.Timestamp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConvoyDatabaseTest {

    /**
     * Builds an episode in which only the id, the podcast and the creation time vary. episodeUUID
     * is "uuid-" plus the id, so history rows can refer to the episode, and createdAtFirebase
     * holds the ordering key in whole seconds.
     */
    private fun episode(id: String, podcastId: String, createdAtSeconds: Long) = Episode(
        id = id, title = "title $id", description = "", audioUrl = "https://host/$id.mp3",
        createdAt = "", duration = 60L, season = "1", podcastId = podcastId, episodeUUID = "uuid-$id",
        seasonUUID = "", seasonId = 1, downloaded = null, playingTime = null, timesPlayed = null,
        isInPlaylist = null, videoId = null, videoUrl = null, videoUrlExpirationTime = null,
        createdAtFirebase = Timestamp(createdAtSeconds, 0)
    )

    @Test
    fun podcastEpisodesAndHistoryComeBackNewestFirst() = runBlocking {
        // A fresh in-memory database per test keeps rows from carrying over between tests.
        // Main-thread queries are allowed because runBlocking runs the suspend calls on the test
        // thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ConvoyDatabase::class.java)
            .allowMainThreadQueries().build()
        val podcasts = LocalPodcastStore(db.podcastsDao(), db.transactionRunnerDao())
        val episodes = LocalEpisodeStore(db.episodesDao(), db.playlistDao())
        val history = LocalHistoryStore(db.historyDao())

        // Both podcasts are inserted before any episode, so every episode's podcastId refers to a
        // podcast that already exists.
        for (id in listOf("p1", "p2")) {
            podcasts.addPodcast(Podcast(id, "Podcast $id", "", "https://host/$id.jpg", false, "", null, null))
        }
        // The creation times 100, 300 and 200 are inserted out of order, so the assertion checks
        // sorting rather than insertion order. Sorted descending they give e2 (300), e3 (200), e1
        // (100), and e4 belongs to p2, so it must be left out.
        episodes.addEpisode(episode("e1", "p1", 100))
        episodes.addEpisode(episode("e2", "p1", 300))
        episodes.addEpisode(episode("e3", "p1", 200))
        episodes.addEpisode(episode("e4", "p2", 400))

        // the podcast's episode list (MusicService browse tree): only p1's, newest first
        assertEquals(listOf("e2", "e3", "e1"), episodes.getAllEpisodesByPodcast("p1").map { it.id })

        // history rows join episodes on uuid; the latest play comes first, with its podcast
        history.addItemToHistory(History("h1", "uuid-e1", 1_000))
        history.addItemToHistory(History("h2", "uuid-e4", 2_000))
        val played = history.getHistoryEpisodes()
        // e4, played at 2_000, comes before e1, played at 1_000. The titles check that each
        // episode is matched to its own podcast: p2, then p1.
        assertEquals(listOf("e4", "e1"), played.map { it.episode.id })
        assertEquals(listOf("Podcast p2", "Podcast p1"), played.map { it.podcast.title })
        assertEquals("https://host/e4.mp3", played[0].episode.audioUrl)
        // Closing the database discards the in-memory rows.
        db.close()
    }

    @Test
    fun aFavouriteToggleFlipsThePodcastsFlag() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ConvoyDatabase::class.java)
            .allowMainThreadQueries().build()
        val podcasts = LocalPodcastStore(db.podcastsDao(), db.transactionRunnerDao())
        podcasts.addPodcast(Podcast("p1", "Podcast p1", "", "https://host/p1.jpg", false, "", null, null))

        // The podcast is added with the flag false, so two toggles cover both directions, false to
        // true and then back to false. The flag is read straight from the DAO rather than through
        // the store.
        podcasts.togglePodcastFavorite("p1")
        assertTrue(db.podcastsDao().isPodcastFavorite("p1"))
        podcasts.togglePodcastFavorite("p1")
        assertFalse(db.podcastsDao().isPodcastFavorite("p1"))
        db.close()
    }
}
