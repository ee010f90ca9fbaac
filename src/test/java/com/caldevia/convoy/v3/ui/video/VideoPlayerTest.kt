/*
 * Opens VideoPlayerActivity from an episode row and directly by intent, and checks which link its
 * player loads: the one the backend issues, kept in episodesState.videosList with its expiry,
 * reused while unexpired and fetched again once past. open waits until the activity's PlayerView
 * holds a media item, and link reads that item's URI, so the tests compare what the player
 * actually loaded. The tests change the JVM's default time zone, and restoreZone sets it back
 * after each one.
 */
package com.caldevia.convoy.v3.ui.video

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.caldevia.convoy.AppHost
import com.caldevia.convoy.FreshStart
import com.caldevia.convoy.R
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.media.MusicService
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.models.VideoInfo
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.home.MainActivity
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The video episode player and the expiry of its cached link. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    /**
     * Read when the test instance is created, before any test changes the zone.
     */
    private val deviceZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    /** Opens the player for [intent]; it holds a media item once the link is known. */
    private fun open(intent: Intent): ActivityController<VideoPlayerActivity> {
        val screen = FreshStart.launch(VideoPlayerActivity::class.java, intent)
        assertTrue(AppHost.until { player(screen)?.currentMediaItem != null })
        return screen
    }

    private fun player(screen: ActivityController<VideoPlayerActivity>): Player? =
        screen.get().requireViewById<PlayerView>(R.id.player_view).player

    /**
     * The media item's local configuration holds the URI the player was given.
     */
    private fun link(screen: ActivityController<VideoPlayerActivity>) =
        player(screen)!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    @Test
    fun videoButtonPlaysTheBackendsLinkAndReopensTheCachedLinkWhereTheUserLeft() {
        val server = FreshStart.start()
        try {
            val activity = FreshStart.launch(MainActivity::class.java).get()
            val connection = MusicServiceConnection.getInstance(activity, ComponentName(activity, MusicService::class.java))
            assertTrue(AppHost.until { store.state.userState.userToken != null && connection.isInitialized })
            // Assigned nothing to check; the wait only gives the catalogue time to sync.
            AppHost.settle(3000) // the home screen syncs the catalogue the episode list reads
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragNavHost) as NavHostFragment).navController
            nav.navigate(R.id.action_podcastHome_to_episodesListFragment, Bundle().apply { putString("podcastId", "131") })
            // Podcast 131 lists two episodes, and exactly one of them shows a video button.
            assertTrue(AppHost.until { activity.findViewById<RecyclerView>(R.id.episodes_recycler_view)?.childCount == 2 })
            val list = activity.requireViewById<RecyclerView>(R.id.episodes_recycler_view)
            val videoButtons = (0 until list.childCount)
                .map { list.getChildAt(it)!!.requireViewById<View>(R.id.episode_play_video_button) }
                .filter { it.visibility == View.VISIBLE }
            assertEquals(1, videoButtons.size)
            videoButtons[0].performClick()
            AppHost.settle(300)
            // The button starts VideoPlayerActivity rather than playing in the list; its intent is
            // reused to open the player twice.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(VideoPlayerActivity::class.java.name, intent.component?.className)

            // the link the backend issued for the episode's video, kept with its expiry
            val first = open(intent)
            // getValue throws when the id has no entry, so this also checks that a link was stored
            // under the video id.
            val issued = store.state.episodesState.videosList.getValue("700131")
            assertTrue(issued.link.startsWith(server.url() + "video/700131/"))
            assertEquals(issued.link, link(first))

            // the user moves to 0:05 and leaves; the cached link opens again, at that position
            player(first)!!.seekTo(5000)
            AppHost.settle(200)
            // Pausing then stopping the activity is how the user leaves it; the second open must
            // come back near the 5 s point.
            first.pause().stop()
            AppHost.settle(500)
            val second = open(intent)
            assertEquals(issued.link, link(second))
            // The stored entry is unchanged, so reopening neither fetched nor rewrote the link.
            assertEquals(issued, store.state.episodesState.videosList["700131"])
            // The range allows up to a second of playback after resuming.
            assertTrue(player(second)!!.currentPosition in 5000L..6000L)
        } finally {
            FreshStart.end()
        }
    }

    @Test
    fun aCachedLinkIsUsedUntilItsExpiryTimeInUtcWhateverTheDeviceZone() {
        val server = FreshStart.start()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)
                .putExtra("video_id", "700131")
            // The offset is a literal, so the time must be formatted in UTC to be correct, which
            // now(ZoneOffset.UTC) below ensures.
            val expiry = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+00:00'")
            // Stores a link for the video as if fetched earlier, expiring minutesFromNow from now;
            // a negative value gives a link already expired.
            fun cache(link: String, minutesFromNow: Long) = store.dispatch(EpisodesActions.UpdateVideoInfo("700131",
                VideoInfo(expiry.format(OffsetDateTime.now(ZoneOffset.UTC).plusMinutes(minutesFromNow)), link)))

            // ten minutes left, on a device six hours ahead of UTC: used as it is
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+6"))
            cache(server.url() + "video/700131/cached.m3u8", 10)
            assertEquals(server.url() + "video/700131/cached.m3u8", link(open(intent)))

            // ten minutes past, on a device six hours behind UTC: a new link is fetched and cached
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-6"))
            // At 12:00 UTC the expiry reads 11:50+00:00; taken as GMT-6 local time it would mean
            // 17:50 UTC, still valid, so a new fetch shows UTC is used.
            cache(server.url() + "video/700131/cached.m3u8", -10)
            val fetched = link(open(intent))
            assertNotEquals(server.url() + "video/700131/cached.m3u8", fetched)
            assertTrue(fetched.startsWith(server.url() + "video/700131/"))
            // The fetched link replaces the expired one in the store.
            assertEquals(fetched, store.state.episodesState.videosList["700131"]!!.link)
        } finally {
            FreshStart.end()
        }
    }
}
