/*
 * Exercises the settings sheet of a signed-up account: its account fields, the all-podcasts
 * notification switch and its messaging topic, sign-out, account deletion, and the tap counter on
 * the version row. Each test starts from Accounts.fresh and runs FreshStart.end in a finally
 * block. Where the app restarts itself, the test takes the intent it started and launches it with
 * Accounts.launch, then checks the user state that restart leaves.
 */
package com.caldevia.convoy.v3.ui.settings

import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.caldevia.convoy.Accounts
import com.caldevia.convoy.AppHost
import com.caldevia.convoy.FreshStart
import com.caldevia.convoy.R
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.home.MainActivity
import com.caldevia.convoy.v3.utils.LoginMethod
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfigSheetDialogTest {

    @Test
    fun settingsShowTheAccountSwitchPodcastsAllAndSignOutToAnAnonymousRestart() {
        Accounts.fresh()
        try {
            val activity = Accounts.launch()
            Accounts.signUp(activity, "nora@example.com")
            val settings = Accounts.openSettings(activity)
            assertEquals("nora@example.com", Accounts.text(settings, R.id.email_textView))
            assertEquals("email", Accounts.text(settings, R.id.social_network_text_view))
            // A signed-in account has no sign-in button in settings.
            assertEquals(View.GONE, settings.dialog!!.findViewById<View>(R.id.sign_in_button)!!.visibility)

            // Each click flips both the stored flag and the topic subscription; the topic is
            // polled rather than read at once.
            Accounts.click(settings, R.id.subscription_notifications_all)
            assertEquals(true, store.state.podcastsState.notifications["all"])
            assertTrue(AppHost.until { "podcasts-all" in FirebaseMessaging.getInstance().subscribedTopics })
            Accounts.click(settings, R.id.subscription_notifications_all)
            assertEquals(false, store.state.podcastsState.notifications["all"])
            assertTrue(AppHost.until { "podcasts-all" !in FirebaseMessaging.getInstance().subscribedTopics })

            // Kept to show that sign-out ends with a new anonymous user, not the same one.
            val uuid = store.state.userState.userUUID
            Accounts.click(settings, R.id.sig_out_button)
            // Sign-out starts MainActivity again and finishes the current one; launching that
            // intent carries out the restart.
            val restart = shadowOf(activity).nextStartedActivity
            assertEquals(MainActivity::class.java.name, restart.component!!.className)
            assertTrue(activity.isFinishing)
            Accounts.launch(restart)
            assertEquals(LoginMethod.ANONYMOUS, store.state.userState.loginMethod)
            assertNotEquals(uuid, store.state.userState.userUUID)
        } finally {
            FreshStart.end()
        }
    }

    @Test
    fun deletedAccountIsClosedOnTheBackendAndItsNextSignInSeesTheUnregisteredMessage() {
        Accounts.fresh()
        try {
            val activity = Accounts.launch()
            Accounts.signUp(activity, "olga@example.com")
            Accounts.click(Accounts.openSettings(activity), R.id.delete_account_button)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Waits for the restart that follows the deletion before taking its intent.
            AppHost.until { shadowOf(activity).peekNextStartedActivity() != null }
            val restart = Accounts.launch(shadowOf(activity).nextStartedActivity)
            assertEquals(LoginMethod.ANONYMOUS, store.state.userState.loginMethod)
            // After the restart the latest dialog carries the deleted-account message; it is
            // dismissed before the login sheet is opened.
            val deleted = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(restart.getString(R.string.deleted_account_message), deleted.findViewById<TextView>(android.R.id.message)!!.text.toString())
            deleted.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            val login = Accounts.openLogin(restart)
            Accounts.type(login, R.id.input_text_email, "olga@example.com")
            Accounts.type(login, R.id.input_text_password, "secret-123")
            Accounts.click(login, R.id.btn_login_email)
            AppHost.until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            assertEquals(restart.getString(R.string.unregistered_user), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
            // Signing in again with the deleted account's email shows the unregistered message and
            // leaves the user anonymous.
            assertEquals(LoginMethod.ANONYMOUS, store.state.userState.loginMethod)
        } finally {
            FreshStart.end()
        }
    }

    @Test
    fun sevenTapsOnTheVersionWithinSevenSecondsPlayASoundAndTheWindowEndingStartsTheCountAgain() {
        val players = mutableListOf<MediaPlayer>()
        // Every MediaPlayer reports one second of media, and the create listener records each one,
        // so players counts the sounds the version taps start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        Accounts.fresh()
        try {
            val settings = Accounts.openSettings(Accounts.launch())
            val version = settings.dialog!!.findViewById<View>(R.id.linear_layout_app_version)!!
            repeat(6) { version.performClick() }
            // Six taps, then 8 s of main-looper time: past the 7 s window, so the count starts
            // over.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
            repeat(6) { version.performClick() }
            // Six taps of the new run play nothing; the seventh creates the first and only player,
            // which must be playing.
            assertEquals(0, players.size)
            version.performClick()
            assertEquals(1, players.size)
            assertTrue(players[0].isPlaying)
        } finally {
            FreshStart.end()
        }
    }
}
