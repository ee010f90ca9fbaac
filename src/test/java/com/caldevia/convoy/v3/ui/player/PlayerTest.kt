/*
 * Each test opens a podcast's episode list through the nav graph, taps buttons on rows found by
 * title, and checks the shared service player, the player sheet, the playlist and the download
 * index. Setup registers an MPEG decoder, builds MainActivity, waits for a user token and a ready
 * service connection, then keeps that connection's player for all assertions. Teardown fails any
 * test whose main thread threw. Timing goes through run, which advances the looper in small
 * real-time steps until a condition holds or time runs out, so assertions poll rather than sleep.
 */
package com.caldevia.convoy.v3.ui.player

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.offline.Download
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldevia.convoy.Accounts
import com.caldevia.convoy.AppHost
import com.caldevia.convoy.R
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.media.MusicService
import com.caldevia.convoy.common.media.downloads.DownloadUtil
import com.caldevia.convoy.stubs.backend.BackendServer
import com.caldevia.convoy.v3.flux.actions.UserActions
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.favorites.FavoritesType
import com.caldevia.convoy.v3.ui.home.MainActivity
import com.caldevia.convoy.v3.utils.LoginMethod
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.revenuecat.purchases.Purchases
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.nio.ByteBuffer
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * Playing audio and the player sheet, the playlist, and download and offline play, from the start:
 * MainActivity with the stand-ins, an episode row's buttons, the player sheet, and the MusicService
 * player that MainActivityViewModel.playMedia drives.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private lateinit var activity: MainActivity
    private lateinit var player: Player
    /**
     * Filled by the uncaught-exception handler set in start; stop asserts it is empty, so a crash
     * fails the test even when its own assertions passed.
     */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun start() {
        // Registered before the activity and service are built, so the codec list already holds an
        // MPEG decoder whenever the player looks for one.
        addMp3Decoder()
        // An exception the app leaves uncaught on its main thread: on a device, a crash.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // The server is kept so that the subscription test can query it directly and the offline
        // test can stop it and restart it on the same port.
        server = AppHost.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val connection = MusicServiceConnection.getInstance(app, ComponentName(app, MusicService::class.java))
        // Waits up to 20 s for both a user token and an initialized connection, since
        // connection.player is read with !! a few lines below.
        assertTrue(run(20000) { store.state.userState.userToken != null && connection.isInitialized })
        // The home shows the podcasts, which a tap then opens.
        assertTrue(run(20000) { (activity.requireViewById<RecyclerView>(R.id.categories_recycler_view).adapter?.itemCount ?: 0) > 0 })
        player = connection.player!!
    }

    @After
    fun stop() {
        AppHost.stop()
        // Runs after AppHost.stop; comparing with an empty list makes a failure print the
        // collected exceptions.
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun playFromTheListAndControlItFromTheSheet() {
        openPodcast("91")
        row("El primer invitado").click(R.id.episode_play_pause_button)
        assertTrue(run { player.isPlaying })
        assertEquals("9102", player.currentMediaItem?.mediaId)
        // The mini player's title is polled, as the sheet updates after the player has started.
        assertTrue(run { sheetText(R.id.mini_title_text_view) == "El primer invitado" })

        sheet().click(R.id.mini_player_linear_layout)
        sheet().click(R.id.full_play_pause_button)
        // The full-sheet play button toggles: the first tap here pauses, the next one resumes.
        assertTrue(run { !player.isPlaying })
        // The service's player events reach the analytics client: the play, then the pause.
        assertTrue(run { played("play_episode") && played("pause_episode") })
        sheet().click(R.id.full_play_pause_button)
        assertTrue(run { player.isPlaying })

        // A forward tap must move at least 10 s ahead of the position read just before it.
        val beforeForward = player.currentPosition
        sheet().click(R.id.forward_button)
        assertTrue(run { player.currentPosition >= beforeForward + 10000 })
        val beforeBack = player.currentPosition
        sheet().click(R.id.backward_button)
        // A back tap must land at least 9 s earlier and never below zero; the 1 s slack covers
        // playback during the 300 ms each click waits. From 25000 ms, for example, the position
        // must end up between 0 and 16000.
        assertTrue(run { player.currentPosition in 0..beforeBack - 9000 })

        // A drag of the slider to its middle: the player seeks there and plays on.
        val slider = sheet().requireViewById<SeekBar>(R.id.progress_slider)
        drag(slider, 0.5f)
        // The window leaves a few seconds of room around the middle for playback before and after
        // the seek.
        assertTrue(run { player.isPlaying && player.currentPosition in 13000..18000 })
    }

    @Test
    fun aSecondPlayResumesFromTheSavedPosition() {
        openPodcast("91")
        row("El primer invitado").click(R.id.episode_play_pause_button)
        // Playing past 3 s first makes a resumed position distinguishable from a restart at zero.
        assertTrue(run { player.isPlaying && player.currentPosition > 3000 })
        val playedTo = player.currentPosition
        // The promo button plays a different item, which moves the player off this episode.
        activity.window.decorView.click(R.id.button_play_promo)
        assertTrue(run { player.isPlaying && player.currentMediaItem?.mediaId == "9101" })

        row("El primer invitado").click(R.id.episode_play_pause_button)
        assertTrue(run { player.isPlaying && player.currentMediaItem?.mediaId == "9102" })
        // Asserted once, not polled: the position must already be at most 2 s past where it was
        // left, which rules out a start from zero.
        assertTrue(player.currentPosition in playedTo..playedTo + 2000)
    }

    @Test
    fun subscriptionOnlyEpisodeAsksForLoginOrSubscription() {
        openPodcast("91")
        row("Solo para suscriptores").click(R.id.episode_play_pause_button)
        assertTrue(run { dialog("LOGIN_BOTTOM_SHEET") != null })
        dialog("LOGIN_BOTTOM_SHEET")!!.dismiss()

        // A signed-in user without a subscription (the state a login leaves) gets the paywall.
        store.dispatch(UserActions.SetLoginMethod(LoginMethod.EMAIL))
        row("Solo para suscriptores").click(R.id.episode_play_pause_button)
        assertTrue(run { dialog("PAYMENT_BOTTOM_SHEET") != null })
        // The paywall is shown instead of loading the episode, so the player neither switches to
        // it nor plays.
        assertNotEquals("9103", player.currentMediaItem?.mediaId)
        assertTrue(!player.isPlaying)

        // A purchase on that paywall (the store completing it for this test) closes it, reaches the
        // backend and the store, and the next tap plays.
        Purchases.setTestPurchaseResult(activity, true)
        val plans = dialog("PAYMENT_BOTTOM_SHEET")!!.dialog!!.findViewById<RecyclerView>(R.id.payment_list)!!
        assertTrue(run { plans.childCount > 0 })
        plans.getChildAt(0).click(R.id.root_view)
        assertTrue(run { dialog("PAYMENT_BOTTOM_SHEET") == null && store.state.userState.hasValidSubscription })
        // Queries the backend directly with the user's token; getHeaderField opens the connection,
        // and the header tells which subscription source the backend recorded.
        val status = URI(server.url() + "v1/user/subscription_status").toURL().openConnection() as HttpURLConnection
        status.setRequestProperty("Authorization", store.state.userState.userToken)
        assertEquals("revenuecat", status.getHeaderField("X-Convoy-Subscription-Type"))
        row("Solo para suscriptores").click(R.id.episode_play_pause_button)
        assertTrue(run { player.isPlaying && player.currentMediaItem?.mediaId == "9103" })
    }

    @Test
    fun playlistAddRemoveAndClear() {
        openPodcast("136")
        row("Jornada 1").click(R.id.episode_play_pause_button)
        assertTrue(run { player.isPlaying })
        row("Jornada 2").click(R.id.play_list_button)
        openPodcast("91")
        row("El primer invitado").click(R.id.play_list_button)
        // Playing an episode sets the queue; each playlist tap appends, so the queue is the
        // playing item followed by the added ones in tap order.
        assertTrue(run { queue() == listOf("13601", "13602", "9102") })
        // The sheet's playlist lists only the added items, not the one playing.
        assertEquals(listOf("Jornada 2", "El primer invitado"), titles(sheet().requireViewById(R.id.playlist_recycler_view)))

        nav().navigate(R.id.favorites_nav)
        nav().navigate(R.id.action_favoritesHome_to_favoritesListFragment, bundleOf("section" to FavoritesType.PLAYLIST.title))
        // With no condition run only lets a second pass, giving the favorites list time to load.
        run(1000)
        val favorites = activity.requireViewById<RecyclerView>(R.id.favorites_recycler_view)
        assertEquals(listOf("Jornada 2", "El primer invitado"), titles(favorites))

        sheet().click(R.id.mini_player_linear_layout)
        sheet().click(R.id.play_list_button)
        val playlist = sheet().requireViewById<RecyclerView>(R.id.playlist_recycler_view)
        assertTrue(run { playlist.childCount > 0 })
        // Deleting the first row removes it from the player's queue, the sheet and the favorites
        // list alike.
        playlist.getChildAt(0).click(R.id.delete_item_button)
        assertTrue(run { queue() == listOf("13601", "9102") })
        assertEquals(listOf("El primer invitado"), titles(playlist))
        assertEquals(listOf("El primer invitado"), titles(favorites))

        // The service's catalogue follows the playlist, down to empty
        fun browsed(): List<String> {
            var ids: List<String>? = null
            // getChildren is called inside a coroutine on the main scope; run then drives the
            // looper until the coroutine has assigned ids.
            MainScope().launch {
                ids = MusicServiceConnection.getInstance(app, ComponentName(app, MusicService::class.java))
                    .getChildren("__PLAYLIST__", store.state.userState.userToken!!, store.state.userState.userUUID!!, false, false).map { it.mediaId }
            }
            assertTrue(run { ids != null })
            return ids!!
        }
        assertTrue(browsed().isNotEmpty())

        // Clear all empties the playlist but keeps the playing episode as the queue's only item.
        sheet().click(R.id.clear_all_card_view)
        assertTrue(run { queue() == listOf("13601") })
        assertEquals(listOf<String>(), titles(playlist))
        assertEquals(listOf<String>(), titles(favorites))
        assertEquals(listOf<String>(), browsed())
    }

    @Test
    fun downloadPlaysOfflineAndRemoveDeletesIt() {
        // Granted before the download starts, so the app may post notifications while downloading.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val cache = File(app.getExternalFilesDir(null) ?: app.filesDir, "downloads")
        // True when any non-empty .exo file exists anywhere under the downloads folder, which is
        // how the media on disk is checked.
        fun saved() = cache.walk().any { it.name.endsWith(".exo") && it.length() > 0 }
        val downloads = DownloadUtil.getDownloadManager(app)!!.downloadIndex

        openPodcast("136")
        row("Jornada 1").click(R.id.download_button)
        // The download service is run explicitly after each request; the index is then polled for
        // the result.
        AppHost.runDownloadService()
        assertTrue(run { downloads.getDownload("13601")?.state == Download.STATE_COMPLETED })
        assertTrue(saved())
        assertEquals(R.drawable.downloaded_for_offline, downloadIcon("Jornada 1"))
        // Reopening the list shows the downloaded icon comes from stored state, not only from the
        // row that was tapped.
        openPodcast("136")
        assertEquals(R.drawable.downloaded_for_offline, downloadIcon("Jornada 1"))

        // The network goes: the backend stops answering (it comes back for the tests after this one).
        val port = URI(server.url()).port
        server.stop()
        try {
            // The connectivity manager then reports no networks, so the app sees the device as
            // offline.
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
            row("Jornada 1").click(R.id.episode_play_pause_button)
            assertTrue(run { player.isPlaying && player.currentPosition > 1000 })
            // Playing past 1 s with no player error shows the audio came from the downloaded copy.
            assertNull(player.playerError)

            // Tapping download on an episode already downloaded removes it: the index entry, the
            // file and the icon all go.
            row("Jornada 1").click(R.id.download_button)
            AppHost.runDownloadService()
            assertTrue(run { downloads.getDownload("13601") == null })
            assertTrue(!saved())
            assertEquals(R.drawable.download_for_offline, downloadIcon("Jornada 1"))
        } finally {
            server.start(port)
        }
    }

    /**
     * What a device has and Robolectric lacks: an MPEG audio decoder, giving 1152 PCM samples a
     * frame (the backend stand-in serves MPEG-1 Layer III).
     */
    private fun addMp3Decoder() {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MimeTypes.AUDIO_MPEG) }
        // The codec list entry announces a decoder named mp3.decoder for the MPEG audio MIME type;
        // addDecoder then gives that name its behaviour, with 100,000-byte input and output
        // buffers.
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("mp3.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build())
                .build()
        )
        ShadowMediaCodec.addDecoder("mp3.decoder", ShadowMediaCodec.CodecConfig(100_000, 100_000, object : ShadowMediaCodec.CodecConfig.Codec {
            var channels = 1
            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
                // Output size follows the stream's channel count, read when the codec is
                // configured: a stereo stream gives 1152 × 2 bytes × 2 = 4608 bytes a frame.
                channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            }
            override fun process(input: ByteBuffer, output: ByteBuffer) {
                if (input.hasRemaining()) {
                    // Marks all input as consumed and writes one frame of 16-bit zero samples; an
                    // empty input buffer writes nothing.
                    input.position(input.limit())
                    output.put(ByteArray(1152 * 2 * channels))
                }
            }
        }))
    }

    /** Runs the main looper and the clock in real time until [done] holds, for [millis] at most. */
    private fun run(millis: Long = 10000, done: () -> Boolean = { false }) = AppHost.until(millis, Duration.ofMillis(10), done)

    private fun nav() = (activity.supportFragmentManager.findFragmentById(R.id.fragNavHost) as NavHostFragment).navController

    private fun openPodcast(podcastId: String) {
        // Pops back to the podcast home first, so the action to the episode list is valid whatever
        // screen is showing.
        nav().popBackStack(R.id.podcastHome, false)
        nav().navigate(R.id.action_podcastHome_to_episodesListFragment, bundleOf("podcastId" to podcastId))
        assertTrue(run(15000) { list().childCount > 0 })
    }

    private fun list() = activity.requireViewById<RecyclerView>(R.id.episodes_recycler_view)

    /**
     * Searches only rows that are laid out; first throws if no visible row has the title.
     */
    private fun row(title: String): View = (0 until list().childCount).map { list().getChildAt(it) }
        .first { it.requireViewById<TextView>(R.id.episode_title_text_view).text == title }

    private fun downloadIcon(title: String): Int =
        shadowOf(row(title).requireViewById<ImageButton>(R.id.download_button).drawable).createdFromResId

    private fun sheet(): View = activity.supportFragmentManager.findFragmentById(R.id.playerSheet)!!.requireView()

    private fun sheetText(id: Int) = sheet().requireViewById<TextView>(id).text.toString()

    private fun View.click(id: Int) {
        requireViewById<View>(id).performClick()
        // Each click lets 300 ms run so the app has reacted before the next step.
        run(300)
    }

    /**
     * Null when no fragment has the tag, which is how the tests see that a sheet has closed.
     */
    private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun queue() = (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId }

    @Suppress("UNCHECKED_CAST")
    private fun titles(list: RecyclerView) =
        (list.adapter as ListAdapter<MediaItemData, *>).currentList.map { it.mediaItem.mediaMetadata.title.toString() }

    private fun drag(slider: SeekBar, fraction: Float) {
        val y = slider.height / 2f
        // x is the fraction of the track between the paddings: on a 400 px slider with 20 px on
        // each side, 0.5 gives 20 + 360 × 0.5 = 200.
        val x = slider.paddingLeft + (slider.width - slider.paddingLeft - slider.paddingRight) * fraction
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            // Down, move and up at one point and one time make a press and release on that spot,
            // which the SeekBar turns into a new position.
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        run(500)
    }

    /** Whether the app's Mixpanel client queued [event] for this episode. */
    private fun played(event: String) =
        Accounts.mixpanelEvents().any { it.first == event && it.second.optString("episode_id") == "9102" }

}
