/*
 * Runs the whole app under Robolectric and checks podcast 91's episode list screen through its
 * views. It covers ordering and grouping from the bottom sheets, the detail screen and playback,
 * the options sheet, sharing and the notification bell. Before each test, setup waits for the
 * signed-in user and for the media service to serve the podcast, then navigates to the list. Every
 * check polls with AppHost.until because Room, the media service and the player answer
 * asynchronously. Database state is read straight from the app's SQLite file rather than through
 * Room.
 */
package com.caldevia.convoy.v3.ui.episodesList

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.caldevia.convoy.AppHost
import com.caldevia.convoy.R
import com.caldevia.convoy.common.common.GetItemResult
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.media.MusicService
import com.caldevia.convoy.stubs.backend.BackendServer
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.home.MainActivity
import com.caldevia.convoy.v3.ui.home.MainActivityViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The episode list and its episodes from the start: MainActivity opens podcast 91 of the seed
 * ("Sobremesa": promo 9101 of 1 March, 9102 "El primer invitado" of 8 March, subscriber-only 9103
 * of 15 March) the way the home screen does.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodesListTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var connection: MusicServiceConnection

    /**
     * These are the titles of 9103 and 9102, the only two rows the list shows; promo 9101 is not
     * among them.
     */
    private val first = "Solo para suscriptores"
    private val second = "El primer invitado"

    @Before
    fun start() {
        server = AppHost.start()
        // Granted before the activity is built, so the app finds the notification permission
        // already given.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        val mainViewModel = ViewModelProvider(activity)[MainActivityViewModel::class.java]
        // Waits until the sign-in has filled both the view model's token and the store's user
        // UUID.
        assertTrue(AppHost.until { mainViewModel.userToken.value != null && store.state.userState.userUUID != null })
        connection = MusicServiceConnection.getInstance(app, ComponentName(app, MusicService::class.java))
        // Home's catalogue load has put the podcast in the media service's tree before it can be tapped.
        assertTrue(AppHost.until(20000) { served("91") })
        navHost().navController.navigate(R.id.action_podcastHome_to_episodesListFragment, bundleOf("podcastId" to "91"))
        // The list is newest first by default: 9103 of 15 March before 9102 of 8 March.
        assertTrue(AppHost.until { titles() == listOf(first, second) })
    }

    @After
    fun stop() {
        controller.destroy()
        AppHost.stop()
    }

    @Test
    fun listShowsEpisodesUnderHeaderNewestOrOldestFirst() {
        assertEquals(View.VISIBLE, view(R.id.button_play_promo).visibility)

        // Each tap goes through the sort sheet: older first reverses the two rows, and recent
        // first restores them.
        sheetRow(R.id.episodes_order_button, "SORT_BOTTOM_SHEET", R.id.linear_older_first)
        assertTrue(AppHost.until { titles() == listOf(second, first) })
        sheetRow(R.id.episodes_order_button, "SORT_BOTTOM_SHEET", R.id.linear_recent_first)
        assertTrue(AppHost.until { titles() == listOf(first, second) })

        // The header comes from the podcast root of the media service (the catalogue's job).
        assertTrue(AppHost.until { text(R.id.podcast_title_text_view) == "Sobremesa" })
        assertEquals("Comedia", text(R.id.podcast_category_text_view))
    }

    @Test
    fun eachGroupShowsOnlyItsEpisodesAndAnEmptyGroupShowsNone() {
        // 9103 half listened, 9102 played to the end and downloaded, recorded one after the other
        // as the player and the downloads record them. A new played time alone redraws no row.
        record { connection.updateTimePlayed("9103", 5000) }
        assertTrue(AppHost.until { listed("9103")?.playedTime != null })
        // Each write is awaited through the list before the next starts, so the three are recorded
        // in this order.
        record { connection.updateEpisodeFullyPlayed("9102") }
        assertTrue(AppHost.until { row(second)?.findViewById<View>(R.id.is_played_linear_layour)?.visibility == View.VISIBLE })
        record { connection.updateDownload("9102", true) }
        assertTrue(AppHost.until { row(second)?.let { shadowOf(it.find<ImageView>(R.id.download_button).drawable).createdFromResId } == R.drawable.downloaded_for_offline })

        // These are the expected rows per group after the writes above. Nothing is unplayed, 9102
        // is both played and downloaded, and only 9103 is still being listened to.
        val groups = mapOf(
            R.id.linear_unplayed to listOf<String>(),
            R.id.linear_played to listOf(second),
            R.id.linear_downloaded to listOf(second),
            R.id.linear_listening to listOf(first),
            R.id.linear_all_episodes to listOf(first, second),
        )
        for ((group, shown) in groups) {
            sheetRow(R.id.sort_episodes_linear_layout, "GROUP_BOTTOM_SHEET", group)
            // The message names the group's resource entry, so a failure shows which group it was.
            assertTrue("group ${app.resources.getResourceEntryName(group)}", AppHost.until { titles() == shown })
            // The group bar stays visible even when a group is empty.
            assertEquals(View.VISIBLE, view(R.id.sort_linear_layout).visibility)
        }
    }

    @Test
    fun rowOpensDetailAndPlayThenResumePlaysIt() {
        // Opens 9102's detail screen; its fields are then read from the new destination's view.
        row(second)!!.performClick()
        assertTrue(AppHost.until { text(R.id.episode_title_text_view) == second })
        // The release date is shown as day-month-year without zero padding, here 8 March 2024. The
        // duration is shown as two-digit minutes and seconds.
        assertEquals("8-3-2024", text(R.id.release_date_text_view))
        assertEquals("1", text(R.id.season_text_view))
        assertEquals("00 min 30 sec", text(R.id.duration_text_view))
        assertEquals("Empezamos.", text(R.id.description_text_view))
        assertEquals("Sobremesa", text(R.id.podcast_title_text_view))

        // The button belongs to the detail screen, which is now the navigation host's primary
        // fragment.
        val play = navHost().childFragmentManager.primaryNavigationFragment!!.requireView().find<TextView>(R.id.play_pause_button)
        play.performClick()
        // Playing means both that the connection's current item is 9102 and that the player
        // reports it is playing; the button text then reads pause.
        assertTrue(AppHost.until { playing("9102") && play.text == app.getString(R.string.pause) })
        play.performClick()
        // A pause clears playWhenReady and turns the label back to play.
        assertTrue(AppHost.until { connection.player?.playWhenReady == false && play.text == app.getString(R.string.play) })
        val position = connection.player!!.currentPosition
        play.performClick()
        assertTrue(AppHost.until { playing("9102") })
        assertTrue(connection.player!!.currentPosition >= position)
    }

    @Test
    fun optionsSheetDownloadsMarksPlayedAndAddsToPlaylist() {
        // Each option is checked by its own effect: a played marker on the row, then a playlist
        // row, then the downloaded flag in the episodes table.
        options(second, R.id.linear_mark_as_played)
        assertTrue(AppHost.until { row(second)?.findViewById<View>(R.id.is_played_linear_layour)?.visibility == View.VISIBLE })

        options(second, R.id.linear_play_list)
        assertTrue(AppHost.until { query("SELECT mediaId FROM playlist WHERE mediaId = ?", "9102") != null })

        options(second, R.id.linear_download_episode)
        // is_downloaded is an integer column, read back as the string 1.
        assertTrue(AppHost.until { query("SELECT is_downloaded FROM episodes WHERE uuid = ?", "9102") == "1" })

        // The sheet opened again reads what the three options recorded.
        val sheet = openOptions(second)
        // The labels switch to delete download and remove from playlist, and mark as played is
        // hidden once the episode is played.
        assertTrue(AppHost.until { sheet.find<TextView>(R.id.text_view_download_episode).text == app.getString(R.string.delete_download) })
        assertEquals(app.getString(R.string.remove_from_playlist), sheet.find<TextView>(R.id.text_play_list).text)
        assertEquals(View.GONE, sheet.find<View>(R.id.linear_mark_as_played).visibility)
    }

    @Test
    fun shareBuildsTheEpisodeOrPodcastLinkFromItsIdAndOpensTheShareSheet() {
        options(second, R.id.linear_share_episode)
        // The episode link is built from the podcast id and the episode id, 91 and 9102.
        assertEquals(Uri.parse("https://podcasts.example/home/podcast/91/episode/9102"), sharedLink())

        // The podcast link needs the podcast from the media service's podcast root.
        assertTrue(AppHost.until { text(R.id.podcast_title_text_view) == "Sobremesa" })
        // The toolbar's share item gives the podcast link, which carries the podcast id only.
        toolbar().menu.performIdentifierAction(R.id.share_podcast, 0)
        assertEquals(Uri.parse("https://podcasts.example/home/podcast/91"), sharedLink())
    }

    @Test
    fun bellSubscribesAndUnsubscribesThePodcastTopic() {
        // The bell acts on the podcast from the media service's podcast root.
        assertTrue(AppHost.until { text(R.id.podcast_title_text_view) == "Sobremesa" })
        // The topic is "podcasts" followed by the podcast's uuid, not by its media id 91.
        val topic = "podcasts" + "a0000000-0000-4000-8000-000000000091" // the seeded podcast's uuid
        toolbar().menu.performIdentifierAction(R.id.subscribe_to_notifications, 0)
        // Subscribing is checked three ways: the database flag, the active bell icon, and the
        // topic among FirebaseMessaging's subscribed topics.
        assertTrue(AppHost.until { subscribed("91") && bell() == R.drawable.ic_notifications_active })
        assertTrue(topic in FirebaseMessaging.getInstance().subscribedTopics)
        // A second tap on the same item reverses all three.
        toolbar().menu.performIdentifierAction(R.id.subscribe_to_notifications, 0)
        assertTrue(AppHost.until { !subscribed("91") && bell() == R.drawable.ic_notifications_off })
        assertTrue(topic !in FirebaseMessaging.getInstance().subscribedTopics)
    }

    /**
     * Fails with a NullPointerException when the view is missing, instead of returning null.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.fragNavHost) as NavHostFragment

    /**
     * The view of the navigation host's current destination: the list or, after a tap, the detail
     * screen.
     */
    private fun screen(): View = navHost().childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun view(id: Int): View = screen().find(id)

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun toolbar() = view(R.id.material_toolbar) as MaterialToolbar

    private fun bell() = shadowOf(toolbar().menu.findItem(R.id.subscribe_to_notifications).icon).createdFromResId

    private fun rows(): List<View> {
        // An empty list when the current screen has no recycler, such as the detail screen.
        val list = screen().findViewById<RecyclerView>(R.id.episodes_recycler_view) ?: return listOf()
        // Only the child views attached to the recycler count, that is the rows laid out, not the
        // whole adapter list.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles() = rows().map { it.find<TextView>(R.id.episode_title_text_view).text.toString() }

    /**
     * Reads the adapter's current list, which holds the item even when its row has not been
     * redrawn.
     */
    private fun listed(mediaId: String) =
        (navHost().childFragmentManager.primaryNavigationFragment as EpisodesListFragment).listAdapter.currentList
            .firstOrNull { it.mediaItem.mediaId == mediaId }

    private fun row(title: String) = rows().firstOrNull { it.find<TextView>(R.id.episode_title_text_view).text == title }

    /** Taps [opener] on the list, then [rowId] in the bottom sheet shown under [tag]. */
    private fun sheetRow(opener: Int, tag: String, rowId: Int) {
        view(opener).performClick()
        sheet(tag).find<View>(rowId).performClick()
        // The 300 ms lets the sheet close and the list react before the next step.
        AppHost.settle(300)
    }

    private fun sheet(tag: String): View {
        // The sheet is looked up by tag and waited for until its dialog has a view.
        assertTrue(AppHost.until { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null })
        return (activity.supportFragmentManager.findFragmentByTag(tag) as Fragment).requireView()
    }

    private fun openOptions(title: String): View {
        row(title)!!.find<View>(R.id.share_button).performClick()
        return sheet("EPISODE_OPTIONS_BOTTOM_SHEET")
    }

    private fun options(title: String, option: Int) {
        openOptions(title).find<View>(option).performClick()
        AppHost.settle(300)
    }

    private fun record(command: suspend () -> Unit) {
        // Fire and forget on the main dispatcher; callers wait for the effect with AppHost.until.
        MainScope().launch { command() }
    }

    private fun served(mediaId: String): Boolean {
        var found = false
        MainScope().launch { found = connection.getChildrenById(mediaId) is GetItemResult.Success }
        // If the lookup has not finished within 100 ms, found stays false and the caller's until
        // asks again.
        AppHost.settle(100)
        return found
    }

    private fun playing(mediaId: String) =
        connection.nowPlaying.value?.mediaId == mediaId && connection.player?.isPlaying == true

    /** The link behind the short link that the share sheet (a chooser of ACTION_SEND) carries. */
    private fun sharedLink(): Uri? {
        var chooser: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call of sharedLink sees only
        // the next share.
        assertTrue(AppHost.until { shadowOf(app).nextStartedActivity?.also { chooser = it } != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith(app.getString(R.string.listen_this_podcasts) + " https://links.example/"))
        // The text ends with a space and the short link, so the part after the last space is the
        // link.
        val shortLink = Uri.parse(text.substringAfterLast(' '))
        // The dynamic link resolves back to the long link, which is what the tests compare.
        return FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, shortLink)).result.link
    }

    /** The first column of the first row of [sql] in the app's database, or null (also while Room creates it). */
    private fun query(sql: String, vararg args: String): String? = try {
        // A separate read-only connection on Room's convoy.db file, so the test reads committed
        // rows without going through the DAOs.
        SQLiteDatabase.openDatabase(app.getDatabasePath("convoy.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, args).use { if (it.moveToFirst()) it.getString(0) else null }
        }
    } catch (e: SQLiteException) {
        null
    }

    /** The podcast's notification flag as the app recorded it in its database. */
    private fun subscribed(podcastId: String) =
        query("SELECT notificationSubscription FROM podcast WHERE id = ?", podcastId) == "1"
}
