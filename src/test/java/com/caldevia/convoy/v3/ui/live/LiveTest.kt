/*
 * Checks the Live tab, the show reminder bell and the shifting of the live schedule from its fixed
 * zone into the device zone, all under Robolectric. Every test has the default time zone set to
 * GMT-6 first, and the device's own zone is put back afterwards. The first two tests start a fresh
 * app with FreshStart.start, launch MainActivity and always call FreshStart.end in finally. The
 * first also writes today's on-air show into Firebase Realtime Database and buys a subscription
 * through Purchases before opening the tab. The third calls LiveActions.fetchLiveSchedule directly
 * with a dispatch lambda that captures the SetLiveShows result, with no activity at all.
 */
package com.caldevia.convoy.v3.ui.live

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.caldevia.convoy.AppHost
import com.caldevia.convoy.FreshStart
import com.caldevia.convoy.R
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.media.MusicService
import com.caldevia.convoy.v3.flux.actions.LiveActions
import com.caldevia.convoy.v3.flux.models.LiveDaySchedule
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.home.MainActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.StoreTransaction
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Live radio, the live-show bell and the schedule's time shift. */
@RunWith(RobolectricTestRunner::class)
class LiveTest {

    /**
     * Captured when the instance is built, before zone() changes the default, so restoreZone can
     * put back the zone the JVM had.
     */
    private val deviceZone = TimeZone.getDefault()

    // The schedule is kept in UTC-6; a device in that zone shows it unshifted.
    @Before
    fun zone() = TimeZone.setDefault(TimeZone.getTimeZone("GMT-6"))

    /**
     * Without this restore, later tests in the same JVM would keep running in GMT-6.
     */
    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    /**
     * Turns the enum name into the schedule's day key, for example MONDAY becomes Monday.
     */
    private fun dayTitle(day: DayOfWeek) = day.name.lowercase().replaceFirstChar { it.uppercase() }

    /** The rows of the shown day: name, start and end as shown, and whether it is marked live. */
    private fun rows(activity: Activity): List<List<String>> {
        // Only rows currently attached to the list are read, so a day with more shows than fit on
        // screen would show just its visible rows.
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView2)
        return (0 until list.childCount).map { list.getChildAt(it)!! }.map { row ->
            listOf(R.id.show_name_text_view, R.id.start_time_text_view, R.id.end_time_text_view)
                .map { row.requireViewById<TextView>(it).text.toString() } +
                (row.requireViewById<View>(R.id.now_live_text_view).visibility == View.VISIBLE).toString()
        }
    }

    private fun openLiveTab(activity: Activity) {
        activity.requireViewById<View>(R.id.live_nav).performClick()
        // The schedule arrives asynchronously, so the tab counts as open only once the list has at
        // least one attached row.
        assertTrue(AppHost.until { activity.findViewById<RecyclerView>(R.id.recyclerView2)?.childCount ?: 0 > 0 })
    }

    /** Once signed in, the store completes purchases for this test, and the user buys the first package. */
    private fun subscribe(activity: Activity) {
        // Waits until the user has finished loading and has a UUID before starting the purchase.
        assertTrue(AppHost.until { store.state.userState.userIsLoading == false && store.state.userState.userUUID != null })
        Purchases.setTestPurchaseResult(activity, true)
        // Set only from the purchase callback and polled below; both error callbacks leave it
        // false, so a failed offering or purchase shows up as a failed until.
        var bought = false
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) {
                // Buys the first package of the current offering; current!! fails at once if no
                // offering is current.
                val params = PurchaseParams.Builder(activity, offerings.current!!.availablePackages[0]).build()
                Purchases.sharedInstance.purchase(params, object : PurchaseCallback {
                    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                        bought = true
                    }
                    override fun onError(error: PurchasesError, userCancelled: Boolean) {}
                })
            }
            override fun onError(error: PurchasesError) {}
        })
        assertTrue(AppHost.until { bought })
    }

    @Test
    fun liveTabShowsTheWeekMarksTheShowOnNowPlaysTheStreamBySaverAndOpensAShowsPodcast() {
        FreshStart.start()
        try {
            val today = LocalDate.now().dayOfWeek
            val now = LocalTime.now().truncatedTo(ChronoUnit.MINUTES)
            // The on-air show spans an hour either side of now, clamped to the day: at 14:05 it is
            // 13:05 to 15:05, at 00:30 it starts at MIDNIGHT, and at 23:10 it ends at 23:59.
            val start = if (now.hour >= 1) now.minusHours(1) else LocalTime.MIDNIGHT
            val end = if (now.hour <= 22) now.plusHours(1) else LocalTime.of(23, 59)
            // Written under today's day key with its own child key, so the seeded shows for other
            // days are left alone.
            FirebaseDatabase.getInstance().reference.child("liveSchedule/${dayTitle(today)}/onAir").setValue(
                mapOf("name" to "Al aire", "startTime" to "$start", "endTime" to "$end",
                    "showId" to "96", "convoyDbId" to "96", "active" to true)
            )
            val activity = FreshStart.launch(MainActivity::class.java).get()
            subscribe(activity)
            openLiveTab(activity)

            // the week's days, today's chip checked, today's shows with the one on air marked
            val chips = activity.requireViewById<ChipGroup>(R.id.days_chip_group)
            assertEquals(listOf("Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo"),
                (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
            // Chips run Monday to Sunday, so the DayOfWeek ordinal (MONDAY is 0) is the index of
            // today's chip.
            assertTrue((chips.getChildAt(today.ordinal) as Chip).isChecked)
            val shown = rows(activity)
            // With the device in GMT-6 the show's times appear unshifted, and since the window
            // holds now it is marked live.
            assertTrue(listOf("Al aire", "$start", "$end", "true") in shown)
            val onNow = activity.requireViewById<TextView>(R.id.current_show_text_view).text.toString()
            assertTrue(shown.any { it[0] == onNow && it[3] == "true" })

            // another day's seeded shows, in start order
            val other = if (today == DayOfWeek.MONDAY) DayOfWeek.FRIDAY else DayOfWeek.MONDAY
            (chips.getChildAt(other.ordinal) as Chip).performClick()
            AppHost.settle(300)
            val expected = if (other == DayOfWeek.MONDAY) listOf(
                listOf("Despierta Convoy", "07:00", "09:00", "false"), listOf("La tarde futbolera", "16:00", "18:00", "false")
            ) else listOf(listOf("Viernes de comedia", "12:00", "14:00", "false"))
            // Exact equality also checks that the day holds no other shows and that they are
            // listed in start order.
            assertEquals(expected, rows(activity))

            // the play button plays the stand-in's HD stream; with the data saver on, the standard one
            val connection = MusicServiceConnection.getInstance(activity, ComponentName(activity, MusicService::class.java))
            val play = activity.requireViewById<View>(R.id.play_pause_live_button)
            assertTrue(AppHost.until { play.visibility == View.VISIBLE })
            play.performClick()
            assertTrue(AppHost.until { connection.player?.isPlaying == true })
            // With the data saver off, play starts the media item __LIVE_HD__.
            assertEquals("__LIVE_HD__", connection.player!!.currentMediaItem?.mediaId)
            // switch1 turns on the data saver, and the store reflects it right away, before the
            // next play.
            activity.requireViewById<View>(R.id.switch1).performClick()
            assertTrue(store.state.liveState.isDataSaveActive)
            play.performClick()
            assertTrue(AppHost.until { connection.player!!.currentMediaItem?.mediaId == "__LIVE__" && connection.player!!.isPlaying })
            assertNull(connection.player!!.playerError)

            // a show opens its podcast
            activity.requireViewById<RecyclerView>(R.id.recyclerView2).getChildAt(0)!!.performClick()
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragNavHost) as NavHostFragment).navController
            assertEquals(R.id.episodesListFragment, nav.currentDestination?.id)
            assertEquals(if (other == DayOfWeek.MONDAY) "91" else "131", nav.currentBackStackEntry?.arguments?.getString("podcastId"))
        } finally {
            FreshStart.end()
        }
    }

    @Test
    fun bellAsksForNotificationsThenTogglesTheShowTopicAndRecordsIt() {
        FreshStart.start()
        try {
            val activity = FreshStart.launch(MainActivity::class.java).get()
            // A fixed wait lets startup and the schedule load before the tab is opened.
            AppHost.settle(2000)
            openLiveTab(activity)
            val row = activity.requireViewById<RecyclerView>(R.id.recyclerView2).getChildAt(0)!!
            val bell = row.requireViewById<View>(R.id.share_button)
            // The show expected on the first row: today's active shows with the earliest
            // startTime; the HH:mm strings sort as the times do.
            val showId = store.state.liveState.liveShows[dayTitle(LocalDate.now().dayOfWeek)]!!.shows
                .filter { it.active }.minBy { it.startTime }.showId
            // The file where the app writes its local state, read below to check the subscription
            // was saved.
            val saved = File(activity.filesDir, "STATE/localState.json")

            // refused permission: no subscription, a toast says why
            bell.performClick()
            AppHost.settle(200)
            // Robolectric records the permission request the bell made; its request code is reused
            // below to answer it.
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
            // Answering the request with PERMISSION_DENIED is how a user refusal is simulated.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            AppHost.settle(200)
            assertEquals(activity.getString(R.string.download_episode_notification_not_allowed), ShadowToast.getTextOfLatestToast())
            assertFalse(showId in store.state.liveState.subscribedLiveShows)

            // granted: the bell subscribes to the show's topic and the app records it; again, it unsubscribes
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            bell.performClick()
            // The store updates at once, while the saved file is written later, which is why only
            // the file check polls.
            assertTrue(showId in store.state.liveState.subscribedLiveShows)
            assertTrue("live$showId" in FirebaseMessaging.getInstance().subscribedTopics)
            assertTrue(AppHost.until { saved.exists() && saved.readText().contains("\"subscribedLiveShows\":[\"$showId\"]") })
            bell.performClick()
            assertFalse(showId in store.state.liveState.subscribedLiveShows)
            assertFalse("live$showId" in FirebaseMessaging.getInstance().subscribedTopics)
            // Checks that the saved state no longer lists the show as subscribed after the second
            // tap.
            assertTrue(AppHost.until { !saved.readText().contains("\"subscribedLiveShows\":[\"$showId\"]") })
        } finally {
            FreshStart.end()
        }
    }

    @Test
    fun showTimesMoveToTheDeviceZoneAndPastMidnightToTheNextDay() {
        // UTC+1 is 7 hours ahead of the schedule's UTC-6
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+1"))
        // Builds one active show with the given times; the other fields are the same for every
        // show.
        fun show(start: String, end: String) = mapOf("name" to "s", "startTime" to start, "endTime" to end,
            "showId" to "1", "convoyDbId" to "1", "active" to true)
        // Replaces the whole liveSchedule node, so only these three shows exist during this test.
        FirebaseDatabase.getInstance().reference.child("liveSchedule").setValue(mapOf(
            "Wednesday" to mapOf("w" to show("20:00", "22:00")),
            "Friday" to mapOf("f" to show("17:00", "18:30")),
            "Sunday" to mapOf("s" to show("21:30", "23:00")),
        ))
        var schedule: Map<String, LiveDaySchedule>? = null
        // fetchLiveSchedule returns a function that is called here with a dispatch, a state getter
        // and null; the cast throws if any other action is dispatched, and schedule keeps the
        // response.
        LiveActions().fetchLiveSchedule()({ action -> (action as LiveActions.SetLiveShows).also { schedule = it.response } }, { store.state }, null)
        // Each day becomes a list of start-end strings, for example 04:30-06:00.
        val byDay = schedule!!.mapValues { (_, day) -> day.shows.map { it.startTime + "-" + it.endTime } }
        // Adding 7 hours: Wednesday 20:00-22:00 becomes Thursday 03:00-05:00, Friday 17:00-18:30
        // becomes Saturday 00:00-01:30, and Sunday 21:30-23:00 becomes Monday 04:30-06:00; days
        // left without shows are still present as empty lists.
        assertEquals(
            mapOf("Monday" to listOf("04:30-06:00"), "Tuesday" to listOf(), "Wednesday" to listOf(),
                "Thursday" to listOf("03:00-05:00"), "Friday" to listOf(), "Saturday" to listOf("00:00-01:30"), "Sunday" to listOf()),
            byDay
        )
    }
}
