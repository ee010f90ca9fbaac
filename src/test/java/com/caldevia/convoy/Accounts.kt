/*
 * Drives the app's account flows the way a user would. fresh and reset return the app to a
 * new-install state. launch starts MainActivity and waits for a backend session. The open and
 * signUp helpers find sheets by fragment tag, then click or type into their dialog views. Every
 * wait goes through AppHost.until, so a step that does not finish in time fails with its check
 * message.
 */
package com.caldevia.convoy

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.caldevia.convoy.stubs.backend.BackendServer
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v3.flux.createStore
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.home.MainActivity
import com.caldevia.convoy.v3.utils.LoginMethod
import com.google.firebase.auth.FirebaseAuth
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

/**
 * A user's way through the app's account screens for the login, paywall, settings and analytics
 * tests: a fresh install started from MainActivity, the home gear's settings sheet, the login sheet
 * it opens, and what the analytics client queued.
 */
object Accounts {

    /** Starts the stand-ins with no Firebase user left from an earlier test (AppHost.start drops the store and token). */
    fun fresh(): BackendServer {
        FirebaseAuth.getInstance().signOut()
        return AppHost.start()
    }

    /** What a new install starts from: no store state, backend token or Firebase user. */
    fun reset() {
        // Unlike fresh, this starts no services and leaves AppHost's backend and MusicService as
        // they are.
        store = createStore()
        ApiTokenManager.clearToken(RuntimeEnvironment.getApplication())
        FirebaseAuth.getInstance().signOut()
    }

    /** MainActivity started by [intent] (the launcher's by default), once it holds a backend token; [FreshStart.end] ends it. */
    fun launch(intent: Intent? = null): MainActivity {
        val activity = FreshStart.launch(MainActivity::class.java, intent).get()
        // Waits for up to AppHost.until's default ten seconds for the user state to stop loading
        // with a token present. Otherwise the check throws "no session".
        check(AppHost.until { !store.state.userState.userIsLoading && store.state.userState.userToken != null }) { "no session" }
        return activity
    }

    /** The dialog fragment shown under [tag] by the activity or any of its fragments. */
    fun sheet(activity: MainActivity, tag: String): DialogFragment {
        fun find(fm: FragmentManager): DialogFragment? =
            fm.findFragmentByTag(tag) as? DialogFragment ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        var shown: DialogFragment? = null
        // A fragment found by its tag counts only once its dialog is showing. The lambda stores
        // the match in shown, so it can be returned after the wait.
        check(AppHost.until { shown = find(activity.supportFragmentManager)?.takeIf { it.dialog?.isShowing == true }; shown != null }) { "$tag not shown" }
        return shown!!
    }

    fun click(sheet: DialogFragment, id: Int) {
        sheet.dialog!!.findViewById<View>(id)!!.performClick()
        // Gives the click's follow-up work 100 ms of main-looper time, for example a sheet that
        // opens another sheet.
        AppHost.settle(100)
    }

    fun type(sheet: DialogFragment, id: Int, text: String) {
        // Sets the text directly, without key events. Text watchers on the view still fire, as
        // with any setText.
        sheet.dialog!!.findViewById<TextView>(id)!!.text = text
    }

    fun text(sheet: DialogFragment, id: Int): String = sheet.dialog!!.findViewById<TextView>(id)!!.text.toString()

    /** The home gear's settings sheet. */
    fun openSettings(activity: MainActivity): DialogFragment {
        // The gear may be missing or hidden at first, so the test waits until it is shown before
        // clicking.
        check(AppHost.until { activity.findViewById<View>(R.id.settings_button)?.isShown == true }) { "no gear" }
        activity.findViewById<View>(R.id.settings_button)!!.performClick()
        return sheet(activity, "CONFIG_FRAG")
    }

    /** The login sheet that the settings' sign-in button opens. */
    fun openLogin(activity: MainActivity): DialogFragment {
        click(openSettings(activity), R.id.sign_in_button)
        return sheet(activity, "LOGIN_BOTTOM_SHEET")
    }

    /** Signs up a new email account through the login sheet; returns once the app holds it. */
    fun signUp(activity: MainActivity, email: String, password: String = "secret-123") {
        val login = openLogin(activity)
        click(login, R.id.btn_sing_up)
        type(login, R.id.input_text_email, email)
        type(login, R.id.input_text_password, password)
        click(login, R.id.btn_login_email)
        // Success is judged by the store's login method becoming EMAIL. On timeout, the sheet's
        // error text goes into the failure message.
        check(AppHost.until { store.state.userState.loginMethod == LoginMethod.EMAIL }) { "sign-up failed: " + text(login, R.id.login_error) }
    }

    /** The events the app's Mixpanel client queued for sending, as (name, properties). */
    fun mixpanelEvents(): List<Pair<String, JSONObject>> {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("mixpanel")
        // A missing database file means nothing has been queued yet, which gives an empty list
        // rather than an error.
        if (!file.exists()) return emptyList()
        // Opens the database read-only and closes both the database and the cursor through use.
        // Rows are read in _id order, and each stored JSON is split into its event name and
        // properties.
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT data FROM events ORDER BY _id", null).use { c ->
                generateSequence { if (c.moveToNext()) JSONObject(c.getString(0)) else null }
                    .map { it.getString("event") to it.getJSONObject("properties") }.toList()
            }
        }
    }
}
