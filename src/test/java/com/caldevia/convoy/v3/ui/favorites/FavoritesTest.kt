/*
 * Drives MainActivity end to end under Robolectric to check favourites, listening history, the
 * playlist and downloads as the Favorites tab shows them. Each test starts a fresh app through
 * FreshStart and keeps the BackendServer it returns so the helpers can query it over HTTP. Setup
 * then waits until the store holds a user token and the MusicServiceConnection is initialized. The
 * tests act only through views, the nav controller and the player. The private helpers navigate,
 * find rows and read list contents straight from the adapters, and every action is followed by
 * AppHost.settle or a polled AppHost.until so asynchronous store and player updates land before
 * anything is asserted.
 */
package com.caldevia.convoy.v3.ui.favorites

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldevia.convoy.AppHost
import com.caldevia.convoy.FreshStart
import com.caldevia.convoy.R
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.media.MusicService
import com.caldevia.convoy.stubs.backend.BackendServer
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.favorites.adapter.FavoritesAdapter
import com.caldevia.convoy.v3.ui.home.MainActivity
import com.caldevia.convoy.v3.utils.LoginMethod
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Favourites and history, and the Favorites side of the playlist and the downloaded lists, from
 * the start: MainActivity with the stand-ins, an episode list's heart and row buttons, the
 * Favorites tab and its sections.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    /**
     * Used to build the MusicServiceConnection's ComponentName, to grant permissions through its
     * shadow and to look up strings.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var started: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var player: Player
    /**
     * backendFavourites builds its request URL from this server's url(), so it must be the
     * instance FreshStart.start returned for this test.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // A fresh install in a JVM where earlier tests left a signed-in user behind.
        FirebaseAuth.getInstance().signOut()
        // The fresh start has to come before the activity is built, so the activity starts against
        // this test's clean state and server.
        server = FreshStart.start()
        started = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = started.get()
        val connection = MusicServiceConnection.getInstance(app, ComponentName(app, MusicService::class.java))
        // Both conditions are needed: backendFavourites sends the token as its Authorization
        // header, and player is read with !! just below, so the connection must be ready; until
        // polls for up to 20000 here instead of its default.
        assertTrue(AppHost.until(20000) { store.state.userState.userToken != null && connection.isInitialized })
        player = connection.player!!
    }

    @After
    fun stop() {
        // The activity is run down to destroyed before AppHost.stop, so nothing of it outlives the
        // host that the next test starts again.
        started.pause().stop().destroy()
        AppHost.stop()
    }

    @Test
    fun theHeartAsksAnAnonymousUserToSignInThenAddsAndRemovesTheFavourite() {
        // With no signed-in user, the first heart tap opens the login sheet instead of
        // favouriting, so the icon keeps its border drawable.
        openPodcast("96")
        heart()
        assertTrue(AppHost.until { dialog("LOGIN_BOTTOM_SHEET") != null })
        assertEquals(R.drawable.ic_favorite_border, heartIcon())

        // Sign-up on the login sheet (Firebase Auth stand-in, then the backend's sign-in).
        val sheet = dialog("LOGIN_BOTTOM_SHEET")!!.requireView()
        // btn_sing_up switches the sheet to sign-up before the fields are filled; nanoTime makes
        // the email differ on every run, so the sign-up never meets an address already registered
        // in this JVM.
        sheet.requireViewById<View>(R.id.btn_sing_up).performClick()
        sheet.requireViewById<EditText>(R.id.input_text_email).setText("fav${System.nanoTime()}@example.com")
        sheet.requireViewById<EditText>(R.id.input_text_password).setText("secret123")
        sheet.requireViewById<View>(R.id.btn_login_email).performClick()
        // The later heart taps must act as the signed-in user, so the test waits until the store
        // reports the EMAIL login method.
        assertTrue(AppHost.until { store.state.userState.loginMethod == LoginMethod.EMAIL })

        heart()
        assertTrue(AppHost.until { heartIcon() == R.drawable.ic_favorite })
        openPodcast("91")
        heart()
        assertTrue(AppHost.until { heartIcon() == R.drawable.ic_favorite })
        tab(R.id.favorites_nav)
        // Compared as sets because the grid's order is not part of this check; the next line
        // checks the same two ids on the backend, so the screen and the server agree.
        assertTrue(AppHost.until { favouritePodcasts().toSet() == setOf("96", "91") })
        assertTrue(AppHost.until { backendFavourites() == setOf("96", "91") })

        // The favourite opens its episode list, whose heart takes it off again.
        val (removed, kept) = favouritePodcasts()
        favoritesList().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The heading expected on the episode list depends on which of the two podcasts the grid
        // put first.
        val title = if (removed == "96") "Risas en cabina" else "Sobremesa"
        assertTrue(AppHost.until { nav().currentDestination?.id == R.id.episodesListFragment && texts().contains(title) })
        heart()
        assertTrue(AppHost.until { heartIcon() == R.drawable.ic_favorite_border })
        back()
        // List equality, not containment, proves the grid now holds exactly the remaining podcast
        // after returning to favoritesHome.
        assertTrue(AppHost.until { nav().currentDestination?.id == R.id.favoritesHome && favouritePodcasts() == listOf(kept) })
        assertTrue(texts().contains(app.getString(R.string.my_favorites)))
        assertTrue(AppHost.until { backendFavourites() == setOf(kept) })
    }

    @Test
    fun historyListsThePlayedEpisodesNewestFirst() {
        // On a fresh install nothing has been played, so the history section must open empty.
        tab(R.id.favorites_nav)
        openSection(R.id.linear_history)
        // A fixed wait is used because an empty list is also what the screen shows before loading,
        // so there is no change for until to wait for.
        AppHost.settle(1500)
        assertEquals(emptyList<String>(), titles(favoritesList()))
        assertTrue(texts().contains(FavoritesType.HISTORY.title))
        back()

        openPodcast("136")
        // Played in the order 1 then 2, so newest first must read Jornada 2, Jornada 1.
        playToTheEnd("Jornada 1")
        playToTheEnd("Jornada 2")
        tab(R.id.favorites_nav)
        openSection(R.id.linear_history)
        assertTrue(AppHost.until { titles(favoritesList()) == listOf("Jornada 2", "Jornada 1") })
    }

    @Test
    fun playlistAndDownloadedSectionsListTheirEpisodesAndDownloadsSortAndRemove() {
        // The notification permission is granted before any download button is tapped, so the
        // downloads go ahead without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openPodcast("136")
        // The playlist is what follows the playing episode.
        row("Jornada 1").requireViewById<View>(R.id.episode_play_pause_button).performClick()
        // The playlist is what follows the playing episode, so playback must have started before
        // Jornada 2 is added to it.
        assertTrue(AppHost.until { player.isPlaying })
        row("Jornada 2").requireViewById<View>(R.id.play_list_button).performClick()
        row("Jornada 1").requireViewById<View>(R.id.download_button).performClick()
        // Runs the download work, so the downloaded episode exists before the Downloaded section
        // reads it.
        runDownloadService()
        openPodcast("96")
        row("Piloto").requireViewById<View>(R.id.download_button).performClick()
        runDownloadService()

        tab(R.id.favorites_nav)
        openSection(R.id.linear_play_list)
        assertTrue(AppHost.until { titles(favoritesList()) == listOf("Jornada 2") })
        back()
        openSection(R.id.linear_downloaded)
        assertTrue(AppHost.until { titles(favoritesList()).toSet() == setOf("Piloto", "Jornada 1") })
        // The two sort choices must give opposite orders; with the downloads made here,
        // older-first puts Piloto before Jornada 1.
        sortDownloaded(R.id.linear_older_first)
        assertTrue(AppHost.until { titles(favoritesList()) == listOf("Piloto", "Jornada 1") })
        sortDownloaded(R.id.linear_recent_first)
        assertTrue(AppHost.until { titles(favoritesList()) == listOf("Jornada 1", "Piloto") })

        // The row's download button removes the download; the list read again no longer has it.
        favoritesList().findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.download_button).performClick()
        assertTrue(AppHost.until { titles(favoritesList()) == listOf("Piloto") })
        // Running the service after the removal lets it process the change, and reopening the
        // section below proves the list read again agrees.
        runDownloadService()
        back()
        openSection(R.id.linear_downloaded)
        assertTrue(AppHost.until { titles(favoritesList()) == listOf("Piloto") })
    }

    /**
     * The nav controller of the activity's NavHostFragment, which every navigation check reads its
     * current destination from.
     */
    private fun nav(): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.fragNavHost) as NavHostFragment).navController

    private fun texts() = AppHost.visibleTexts(activity.window.decorView)

    private fun tab(id: Int) {
        // Setting selectedItemId switches the tab as a user tap would; the fixed settle lets the
        // new destination attach before the next lookup.
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = id
        AppHost.settle(500)
    }

    private fun back() {
        // Goes through the back dispatcher, so fragment callbacks and nav back handling both run.
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle(500)
    }

    /** The podcast's episode list, as a tap on the home tab opens it, once its episodes show. */
    private fun openPodcast(id: String) {
        // Popping back to podcastHome (which stays, as inclusive is false) before navigating keeps
        // repeated opens from stacking episode lists on top of each other.
        tab(R.id.home_nav)
        nav().popBackStack(R.id.podcastHome, false)
        nav().navigate(R.id.action_podcastHome_to_episodesListFragment, bundleOf("podcastId" to id))
        // Polls for up to 20000 until the adapter has at least one episode, since rows and the
        // toolbar heart are read right after.
        assertTrue(AppHost.until(20000) { (episodeRows().adapter?.itemCount ?: 0) > 0 })
    }

    private fun episodeRows() = activity.requireViewById<RecyclerView>(R.id.episodes_recycler_view)

    private fun row(title: String): View {
        val rows = episodeRows()
        // indexOf gives -1 for a title not in the list, and only rows bound on screen have a view
        // holder; in either case the lookup below gives null and !! throws.
        val position = titles(rows).indexOf(title)
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun toolbar() = activity.requireViewById<MaterialToolbar>(R.id.material_toolbar)

    private fun heart() {
        // performIdentifierAction runs the menu item's action as if it were tapped.
        toolbar().menu.performIdentifierAction(R.id.add_favorite, 0)
        AppHost.settle(500)
    }

    /**
     * The shadow's createdFromResId tells which drawable resource the heart icon was made from,
     * which is how filled and border states are told apart.
     */
    private fun heartIcon() = shadowOf(toolbar().menu.findItem(R.id.add_favorite).icon).createdFromResId

    /**
     * A fragment found by tag counts only once it is added and has a view, so a sheet still being
     * created or torn down reads as absent.
     */
    private fun dialog(tag: String): Fragment? =
        activity.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded && it.view != null }

    /** The Favorites tab's podcast grid, or a section's episode list. */
    private fun favoritesList() = activity.requireViewById<RecyclerView>(R.id.favorites_recycler_view)

    /** The podcasts that the backend stand-in holds as favourites for the token the app holds. */
    private fun backendFavourites(): Set<String> {
        // Asks the server's v2/podcasts route with the app's current raw token as the
        // Authorization header, so the answer reflects this user's favourites.
        val request = URI(server.url() + "v2/podcasts").toURL().openConnection() as HttpURLConnection
        request.setRequestProperty("Authorization", store.state.userState.userToken)
        val podcasts = JsonParser.parseString(request.inputStream.reader().readText()).asJsonObject.getAsJsonArray("podcasts")
        // Keeps only entries whose favorite flag is true and returns their ids as a set, so order
        // on the server does not matter.
        return podcasts.map { it.asJsonObject }.filter { it.get("favorite").asBoolean }.map { it.get("id").asString }.toSet()
    }

    /**
     * Casts to FavoritesAdapter, so it only works while the podcast grid is the list shown, not a
     * section's episode list.
     */
    private fun favouritePodcasts() =
        (favoritesList().adapter as FavoritesAdapter).podcastList.map { it.mediaItem.mediaId }

    /**
     * Reads the adapter's submitted list rather than the views, so rows off screen are counted
     * too; each item must be a MediaItemData.
     */
    private fun titles(list: RecyclerView) =
        (list.adapter as ListAdapter<*, *>).currentList.map { (it as MediaItemData).title }

    private fun openSection(id: Int) {
        activity.requireViewById<View>(id).performClick()
        // The section must have navigated to favoritesListFragment before its list is read.
        assertTrue(AppHost.until { nav().currentDestination?.id == R.id.favoritesListFragment })
    }

    private fun sortDownloaded(choice: Int) {
        activity.requireViewById<View>(R.id.episodes_order_button).performClick()
        // The sort choice lives on a separate sheet, so the test waits for it to be shown before
        // tapping the chosen option.
        assertTrue(AppHost.until { dialog("SORT_BOTTOM_SHEET") != null })
        dialog("SORT_BOTTOM_SHEET")!!.requireView().requireViewById<View>(choice).performClick()
    }

    /** Plays the row's episode and skips forward through it until the player reports its end. */
    private fun playToTheEnd(title: String) {
        row(title).requireViewById<View>(R.id.episode_play_pause_button).performClick()
        assertTrue(AppHost.until { player.isPlaying && player.mediaMetadata.title == title })
        // Each poll taps forward unless playback has already ended, settles 300 and then reports
        // whether the player reached STATE_ENDED, so until keeps skipping until the episode
        // finishes.
        assertTrue(AppHost.until {
            if (player.playbackState != Player.STATE_ENDED) activity.requireViewById<View>(R.id.forward_button).performClick()
            AppHost.settle(300)
            player.playbackState == Player.STATE_ENDED
        })
    }

    private fun runDownloadService() {
        AppHost.runDownloadService()
        // A fixed settle after the service run lets the store and lists pick up the finished
        // downloads.
        AppHost.settle(1000)
    }
}
