/*
 * Drives app start-up under Robolectric against a stub backend. Before each test the saved STATE
 * file is removed and AppHost.start brings the backend up, then MainActivity is launched through
 * FreshStart. Assertions poll the shared store with AppHost.until or wait with AppHost.settle,
 * because sign-in and restarts finish asynchronously. The tests cover the anonymous sign-in and
 * its saved state, the delayed retry after a failed sign-in, and the theme switch that relaunches
 * with the sports menu and colours.
 */
package com.caldevia.convoy.v3

import android.content.Context
import androidx.fragment.app.Fragment
import com.caldevia.convoy.AppHost
import com.caldevia.convoy.FreshStart
import com.caldevia.convoy.R
import com.caldevia.convoy.stubs.backend.BackendServer
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v3.flux.states.AppState
import com.caldevia.convoy.v3.ui.home.MainActivity
import com.caldevia.convoy.v3.ui.podcast.PodcastHomeFragment
import com.caldevia.convoy.v3.utils.LoginMethod
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start, the anonymous session, the saved state and the brand switch. */
@RunWith(RobolectricTestRunner::class)
class StartAndSessionTest {

    /**
     * The stub backend is started fresh before each test. Tests read its URL, and the retry test
     * stops it and restarts it on the same port.
     */
    private lateinit var server: BackendServer
    /**
     * Each call launches a new MainActivity. The theme test calls it twice so that it can inspect
     * the activity after the switch.
     */
    private fun launch(): MainActivity = FreshStart.launch(MainActivity::class.java).get()

    @Before
    fun start() {
        // a fresh install: no saved state; AppHost.start leaves no user in the store and no stored token
        java.io.File(RuntimeEnvironment.getApplication().filesDir, "STATE").deleteRecursively()
        server = AppHost.start()
    }

    @After
    fun stop() {
        // @After runs even when a test fails, so FreshStart.end is reached after every test.
        FreshStart.end()
    }

    private fun menuIds(activity: MainActivity): List<Int> {
        // The !! fails the test at once if the bottom navigation view is missing. The ids are
        // returned in menu order.
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottomNavView)!!.menu
        return (0 until menu.size()).map { menu.getItem(it).itemId }
    }

    @Test
    fun startSignsInAnonymouslyWithTheBackendTokenAndSavesTheState() {
        val activity = launch()
        // The token and login method are read only after loading has finished.
        assertTrue(AppHost.until { store.state.userState.userIsLoading == false })

        val token = store.state.userState.userToken
        assertEquals(LoginMethod.ANONYMOUS, store.state.userState.loginMethod)
        assertEquals(token, ApiTokenManager.getToken(activity))
        // the token is one the backend issued: it answers the subscription status for it
        val status = URL(server.url() + "v1/user/subscription_status").openConnection() as HttpURLConnection
        // The HEAD request gets a status and headers without a body. A 200 response and a UUID
        // header that matches the store tie the token to the user the app holds.
        status.requestMethod = "HEAD"
        status.setRequestProperty("Authorization", token)
        assertEquals(200, status.responseCode)
        assertEquals(store.state.userState.userUUID, status.getHeaderField("X-Convoy-User-UUID"))

        assertEquals(listOf(R.id.home_nav, R.id.search_nav, R.id.favorites_nav, R.id.live_nav), menuIds(activity))

        // the saved file loads back the same user through AppState's own load code
        val restored = AppState()
        assertTrue(AppHost.until {
            restored.loadSavedState(activity)
            restored.userState.userToken == token
        })
        assertEquals(store.state.userState.userUUID, restored.userState.userUUID)
    }

    @Test
    fun aFailedSignInIsTriedAgainAfterADelayNotAtOnce() {
        // The port is kept before stopping so that the backend can come back at the same address.
        val port = URL(server.url()).port
        server.stop()
        launch()
        // With the backend down, the first sign-in attempt fails during this settle.
        AppHost.settle(1000)
        server.start(port)
        // the backend is back, but the next attempt waits on the clock
        AppHost.settle(1000)
        // The login method is still NONE after another 1000 of settling with the backend back up,
        // which shows there was no immediate retry. The one-second tick lets the clock reach the
        // delayed attempt.
        assertEquals(LoginMethod.NONE, store.state.userState.loginMethod)
        assertTrue(AppHost.until(tick = Duration.ofSeconds(1)) { store.state.userState.loginMethod == LoginMethod.ANONYMOUS })
    }

    @Test
    fun theHomeSwitchRestartsWithTheSportsThemeAndMenu() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Theme", Context.MODE_PRIVATE)
        // The theme starts as "Convoy", so the button's effect shows up as the change to "Convoy
        // Deportes".
        prefs.edit().putString("ThemeName", "Convoy").commit()
        val activity = launch()
        AppHost.settle(500)
        // The home fragment lives in the nav host's child fragment manager. first throws if no
        // PodcastHomeFragment is present.
        val home = activity.supportFragmentManager.findFragmentById(R.id.fragNavHost)!!
            .childFragmentManager.fragments.first { it is PodcastHomeFragment } as Fragment
        home.requireView().findViewById<android.view.View>(R.id.change_convoy_button)!!.performClick()
        assertEquals("Convoy Deportes", prefs.getString("ThemeName", null))

        val sports = launch()
        // The second launch picks up the stored theme name. The menu is polled until live_nav
        // appears rather than read straight after launch.
        assertTrue(AppHost.until { menuIds(sports).isNotEmpty() && R.id.live_nav in menuIds(sports) })
        assertEquals(listOf(R.id.home_nav, R.id.search_nav, R.id.favorites_nav, R.id.live_nav), menuIds(sports))
        val accent = android.util.TypedValue()
        // With resolveRefs set to true, data holds the final colour value, which is compared with
        // the sports main colour.
        sports.theme.resolveAttribute(R.attr.accent_color, accent, true)
        assertEquals(sports.getColor(R.color.convoy_sports_main), accent.data)
        assertNotNull(sports.findViewById(R.id.bottomNavView))
    }
}
