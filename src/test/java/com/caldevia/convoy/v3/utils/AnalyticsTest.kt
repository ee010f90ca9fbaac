/*
 * Robolectric test: after Accounts.fresh(), it launches the app, checks that Bugsnag's user id
 * equals the store's userUUID before sign-up, signs up, then checks the Mixpanel events. The
 * sign_up event's distinct_id must equal that same userUUID, and its status_subscription must be
 * false.
 */
package com.caldevia.convoy.v3.utils

import com.bugsnag.android.Bugsnag
import com.caldevia.convoy.Accounts
import com.caldevia.convoy.AppHost
import com.caldevia.convoy.FreshStart
import com.caldevia.convoy.v3.store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun screenAndSignUpEventsGoThroughMixpanelUnderTheUserAndBugsnagKnowsTheSessionUser() {
        Accounts.fresh()
        try {
            val activity = Accounts.launch()
            assertEquals(store.state.userState.userUUID, Bugsnag.getUser().id)
            Accounts.signUp(activity, "rosa@example.com")

            AppHost.until { Accounts.mixpanelEvents().any { it.first == "sign_up" } }
            val events = Accounts.mixpanelEvents()
            val names = events.map { it.first }
            // Only presence is checked, so extra, repeated or reordered events still pass.
            for (name in listOf("open_home_view", "open_settings_view", "sign_up")) {
                assertTrue("$name in $names", name in names)
            }
            val signUp = events.first { it.first == "sign_up" }.second
            assertEquals(store.state.userState.userUUID, signUp.getString("distinct_id"))
            assertEquals(false, signUp.getBoolean("status_subscription"))
        } finally {
            // This sits in finally so FreshStart.end() runs even when an assertion throws.
            FreshStart.end()
        }
    }
}
