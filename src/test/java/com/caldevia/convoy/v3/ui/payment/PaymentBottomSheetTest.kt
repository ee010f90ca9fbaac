/*
 * Drives Subscribe from settings through sign-up to the paywall, then checks three things: the one
 * plan listed shows its price text, tapping it leaves the user unsubscribed with an error toast,
 * and restore finds no purchase. The finally block runs FreshStart.end even when an assertion
 * fails.
 */
package com.caldevia.convoy.v3.ui.payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldevia.convoy.Accounts
import com.caldevia.convoy.AppHost
import com.caldevia.convoy.FreshStart
import com.caldevia.convoy.R
import com.caldevia.convoy.v3.store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaymentBottomSheetTest {

    @Test
    fun subscribeFromSettingsListsTheMonthlyOfferAPurchaseStaysUnpaidAndRestoreFindsNothing() {
        Accounts.fresh()
        try {
            // Settings' Subscribe asks an anonymous user to sign up first, then opens the paywall
            val activity = Accounts.launch()
            Accounts.click(Accounts.openSettings(activity), R.id.subscribe_button)
            val signUp = Accounts.sheet(activity, "LOGIN_BOTTOM_SHEET")
            Accounts.type(signUp, R.id.input_text_email, "pia@example.com")
            Accounts.type(signUp, R.id.input_text_password, "secret-123")
            Accounts.click(signUp, R.id.btn_login_email)
            val paywall = Accounts.sheet(activity, "PAYMENT_BOTTOM_SHEET")

            val plans = paywall.dialog!!.findViewById<RecyclerView>(R.id.payment_list)!!
            // Waits for a laid-out row, because getChildAt(0) returns null before the adapter has
            // bound one and the !! below would then throw.
            AppHost.until { plans.childCount > 0 }
            assertEquals(1, plans.adapter!!.itemCount)
            val plan = plans.getChildAt(0)
            assertEquals(activity.getString(R.string.seven_days_for_free, "MXN", "MX$59.00"),
                plan.findViewById<TextView>(R.id.price_description_text_view)!!.text.toString())

            // The toast text and the unchanged subscription flag together show the purchase was
            // refused, not merely ignored.
            plan.findViewById<View>(R.id.root_view)!!.performClick()
            AppHost.settle(500)
            assertEquals("Error: The device or user is not allowed to make the purchase.", ShadowToast.getTextOfLatestToast())
            assertFalse(store.state.userState.hasValidSubscription)

            // Restore runs on the same paywall after the refused purchase, so there is nothing to
            // restore and the flag must stay false.
            Accounts.click(paywall, R.id.restore_purchase_button)
            AppHost.settle(500)
            assertEquals(activity.getString(R.string.restore_purchase_not_found), ShadowToast.getTextOfLatestToast())
            assertFalse(store.state.userState.hasValidSubscription)
        } finally {
            FreshStart.end()
        }
    }
}
