/*
 * Checks the podcast home's rows and banner carousel, the category grid that a row or a banner
 * opens, and search filtering, all against the backend's seeded catalogue. Each test starts the
 * backend, marks the user unsubscribed and builds MainActivity. Screens are read by walking the
 * visible view tree with views and texts, so only what a user could see counts. The tall screen
 * qualifier gives the home enough height for its rows to be laid out together.
 */
package com.caldevia.convoy.v3.ui.podcast

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.caldevia.convoy.AppHost
import com.caldevia.convoy.R
import com.caldevia.convoy.stubs.backend.BackendServer
import com.caldevia.convoy.v3.flux.actions.UserActions
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.home.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The podcast home, the category grid and search, from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PodcastScreensTest {

    private lateinit var server: BackendServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = AppHost.start()
        // Dispatched before the activity is built, so the home first renders the free row rather
        // than the featured one.
        store.dispatch(UserActions.SetUserSubscriptionStatus(false))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() = AppHost.stop()

    /** The view of the fragment the current tab shows. */
    private fun screen(): View {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragNavHost) as NavHostFragment
        // The nav host's primary fragment is the one on top of its back stack, so this follows the
        // tests' navigation.
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /**
     * Walks depth first in layout order; a view that is not VISIBLE hides its whole subtree, so
     * gone rows and hidden layouts contribute nothing.
     */
    private fun views(root: View, id: Int): List<View> =
        if (root.visibility != View.VISIBLE) emptyList()
        else (if (root.id == id) listOf(root) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } } ?: emptyList())

    private fun texts(root: View, id: Int) = views(root, id).map { (it as TextView).text.toString() }

    /** Home row title -> the podcast titles that row shows. */
    private fun homeRows(): Map<String, List<String>> = views(screen(), R.id.content_title_text_view).associate {
        // A row's title and its items list share a parent, which is how each row's podcasts are
        // found.
        val row = it.parent as View
        (it as TextView).text.toString() to texts(row.findViewById<View>(R.id.items_recycler_view)!!, R.id.podcast_title_text_view)
    }

    @Test
    fun homeShowsTheBannersTheFreeOrFeaturedRowAndOneRowPerCategory() {
        val categories = mapOf(
            "Comedia" to listOf("Sobremesa", "Risas en cabina"),
            "Historias" to listOf("Historias de medianoche"),
            "Futbol" to listOf("Tiempo extra", "Vestuario"),
        )
        // Three category rows plus the free row, which for an unsubscribed user lists only the
        // free podcast.
        assertTrue(AppHost.until { homeRows() == categories + ("Podcasts gratis" to listOf("Vestuario")) })
        assertTrue(AppHost.until { (views(screen(), R.id.banners_recycler_view).single() as RecyclerView).adapter!!.itemCount == 9 })

        // a subscriber gets the featured row, in the featured order, on the next catalogue update
        store.dispatch(UserActions.SetUserSubscriptionStatus(true))
        val podcasts = FirebaseFirestore.getInstance().collection("podcasts")
        // Rewriting one podcast document with a fresh updatedAt produces a catalogue update; the
        // podcast is chosen only as something to touch.
        val doc = podcasts.get().result.documentChanges.first { it.document.id.endsWith("131") }.document
        podcasts.document(doc.id).set(doc.data + ("updatedAt" to Timestamp.now()))
        // The featured row takes the free row's place, so the map still has four keys.
        assertTrue(AppHost.until {
            homeRows() == categories + ("Destacados" to listOf("Sobremesa", "Tiempo extra", "Risas en cabina"))
        })
    }

    @Test
    fun aBannerOpensItsPodcastItsCategoryGridOrTheBrowser() {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragNavHost) as NavHostFragment
        val nav = host.navController
        /** Taps the first banner of [type]; returns its destination as the app reads it. */
        fun tap(type: String): String {
            // the carousel shows the seed's nine banners
            var row: RecyclerView? = null
            // Polls until the carousel exists, holds nine items and has laid out a child; row is
            // assigned inside the lambda for use below.
            assertTrue(AppHost.until {
                row = views(screen(), R.id.banners_recycler_view).singleOrNull() as RecyclerView?
                row?.adapter?.itemCount == 9 && row!!.childCount > 0
            })
            val home = host.childFragmentManager.primaryNavigationFragment!!
            // The banner list comes from the home fragment's own view model, so an index in it
            // matches the adapter position and its mediaId is the destination.
            val banners = ViewModelProvider(home)[PodcastHomeViewModel::class.java].bannersCategory.value!!.podcast
            val position = banners.indexOfFirst { it.mediaItem.mediaMetadata.genre == type }
            // the user swipes the carousel to it
            while (row!!.findViewHolderForAdapterPosition(position) == null && row!!.canScrollHorizontally(1)) row!!.scrollBy(row!!.width / 2, 0)
            row!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            AppHost.settle(300)
            return banners[position].mediaItem.mediaId
        }
        val podcast = tap("TYPE_PODCAST")
        assertEquals(R.id.episodesListFragment, nav.currentDestination?.id)
        // A podcast banner's mediaId is the podcastId the episode list receives.
        assertEquals(podcast, nav.currentBackStackEntry?.arguments?.getString("podcastId"))
        // Back to the home so the next tap finds the carousel again.
        nav.popBackStack(R.id.podcastHome, false)

        tap("TYPE_CATEGORY")
        assertTrue(AppHost.until { texts(screen(), R.id.title_text_view).isNotEmpty() })
        assertEquals(listOf("Historias"), texts(screen(), R.id.category_text_view))
        assertEquals(listOf("Historias de medianoche"), texts(screen(), R.id.title_text_view))
        nav.popBackStack(R.id.podcastHome, false)

        tap("TYPE_URL")
        // A URL banner starts an ACTION_VIEW intent; nextStartedActivity takes it from the record
        // of started activities.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://podcastnet.example/radio", browser.dataString)
    }

    @Test
    fun aCategoryOpensTheGridWithOnlyThatCategorysPodcasts() {
        assertTrue(AppHost.until { "Futbol" in homeRows() })
        (views(screen(), R.id.content_title_text_view).first { (it as TextView).text == "Futbol" }.parent as View).performClick()
        assertTrue(AppHost.until { texts(screen(), R.id.title_text_view).isNotEmpty() })
        assertEquals(listOf("Futbol"), texts(screen(), R.id.category_text_view))
        // Compared as a set, as the grid's order is not asserted.
        assertEquals(setOf("Tiempo extra", "Vestuario"), texts(screen(), R.id.title_text_view).toSet())
    }

    @Test
    fun searchShowsTheCategoryTilesAndFiltersTitlesInAnyCase() {
        AppHost.until { homeRows().size == 4 } // the catalogue is in; search reads it once, when opened
        // Setting selectedItemId switches tabs as a tap on the bottom bar would.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavView)!!.selectedItemId = R.id.search_nav
        assertTrue(AppHost.until { texts(screen(), R.id.category_title_text_view).size == 3 })
        assertEquals(setOf("Comedia", "Historias", "Futbol"), texts(screen(), R.id.category_title_text_view).toSet())

        screen().findViewById<View>(R.id.searchCard)!!.performClick()
        assertTrue(AppHost.until { screen().findViewById<View>(R.id.searchLayout)!!.visibility == View.VISIBLE })
        val search = screen().findViewById<SearchView>(R.id.searchPodcast)!!
        fun results(query: String): List<String> {
            // submit is false, so only the text-change path filters; settle then lets the results
            // list update.
            search.setQuery(query, false)
            AppHost.settle(300)
            return texts(screen().findViewById<View>(R.id.search_recycler_view)!!, R.id.title_text_view)
        }
        // Mixed-case queries still match, and a query matching nothing leaves the results empty.
        assertEquals(listOf("Sobremesa"), results("sOBRE"))
        assertEquals(listOf("Risas en cabina"), results("CABINA"))
        assertEquals(emptyList<String>(), results("zzz"))
    }
}
