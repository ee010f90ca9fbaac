/*
 * Exercises the login bottom sheet's email, Google, Facebook, Twitter and Apple sign-in under
 * Robolectric. Each test begins with Accounts.fresh and always ends with FreshStart.end in
 * finally. Accounts.launch starts the app, openLogin opens the sheet, and type and click drive its
 * fields and buttons. Accounts.reset between steps starts a new install, so each provider signs in
 * from an anonymous user. Provider screens are answered by feeding results back to the activity
 * through its Robolectric shadow, and assertSignedIn checks the login method, the account UUID and
 * that ApiTokenManager stores the same token the store holds.
 */
package com.caldevia.convoy.v3.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import com.caldevia.convoy.Accounts
import com.caldevia.convoy.AppHost
import com.caldevia.convoy.FreshStart
import com.caldevia.convoy.R
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.utils.LoginMethod
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import java.util.Base64
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginBottomSheetTest {

    @Test
    fun emailSignUpThenLoginWithTheRightPasswordSignInTheSameAccount() {
        Accounts.fresh()
        try {
            val anonymous = Accounts.launch()
            // The anonymous user's UUID is recorded so the sign-up can be shown to switch to a
            // different account.
            val anonymousUUID = store.state.userState.userUUID
            Accounts.signUp(anonymous, "lucia@example.com")
            val uuid = store.state.userState.userUUID
            assertNotEquals(anonymousUUID, uuid)
            assertEquals("lucia@example.com", store.state.userState.email)

            // The same account, logged in on a new install of the app
            Accounts.reset()
            // After the reset, logging in with the same credentials must land on the UUID created
            // by the sign-up.
            val login = Accounts.openLogin(Accounts.launch())
            Accounts.type(login, R.id.input_text_email, "lucia@example.com")
            Accounts.type(login, R.id.input_text_password, "secret-123")
            Accounts.click(login, R.id.btn_login_email)
            assertSignedIn(LoginMethod.EMAIL, uuid)
        } finally {
            FreshStart.end()
        }
    }

    @Test
    fun googleFacebookTwitterAndAppleEachSignInThroughTheBackend() {
        Accounts.fresh()
        try {
            // Google's account picker answers with Ana's account and the server auth code her backend account holds
            var activity = Accounts.launch()
            val login = Accounts.openLogin(activity)
            // A cancelled account picker leaves the sheet usable again
            Accounts.click(login, R.id.btn_circular_google_sign_in)
            // Cancelling with no data must hide the loading indicator again, so the same button
            // can be tapped a second time.
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
            assertEquals(View.GONE, login.dialog!!.findViewById<View>(R.id.loading_login)!!.visibility)
            Accounts.click(login, R.id.btn_circular_google_sign_in)
            val picker = shadowOf(activity).nextStartedActivityForResult.intent
            val account = GoogleSignInAccount.zab( // the account as Google Sign-In stores and returns it
                JSONObject().put("id", "104").put("tokenId", jwt("104", "ana@example.com", "Ana Subscriber"))
                    .put("email", "ana@example.com").put("displayName", "Ana Subscriber")
                    .put("serverAuthCode", "seed-google-auth-code-ana").put("obfuscatedIdentifier", "ana")
                    .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
                    .put("grantedScopes", JSONArray(listOf("email", "profile", "openid"))).toString()
            )
            // The account goes back under the googleSignInAccount extra, and the backend maps its
            // server auth code to the UUID checked next.
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
            assertSignedIn(LoginMethod.GOOGLE, "6f1c2a8e-0b7d-4a52-9d0e-1a2b3c4d5e01")

            // Facebook's login screen answers with Bruno's access token
            Accounts.reset()
            activity = Accounts.launch()
            Accounts.click(Accounts.openLogin(activity), R.id.btn_circular_facebook_sign_in)
            val screen = shadowOf(activity).nextStartedActivityForResult.intent
            // The request is taken from the started Facebook screen, so the token below carries
            // the request's applicationId and permissions.
            val request = screen.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
            val token = AccessToken(
                "seed-facebook-access-token-bruno", request.applicationId, "2002", request.permissions, null, null,
                AccessTokenSource.WEB_VIEW, null, null, null
            )
            // The result is returned under the extra key the Facebook login fragment reads, built
            // as a token result for that same request.
            shadowOf(activity).receiveResult(
                screen, Activity.RESULT_OK,
                Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
            )
            assertSignedIn(LoginMethod.FACEBOOK, "6f1c2a8e-0b7d-4a52-9d0e-1a2b3c4d5e02")

            // Twitter and Apple go through Firebase's provider sign-in, which confirms at once
            for ((button, method) in listOf(R.id.btn_circular_twitter_sign_in to LoginMethod.TWITTER, R.id.btn_circular_apple_sign_in to LoginMethod.APPLE)) {
                Accounts.reset()
                activity = Accounts.launch()
                // Read per iteration, since each reset starts a new anonymous user.
                val anonymousUUID = store.state.userState.userUUID
                Accounts.click(Accounts.openLogin(activity), button)
                // No UUID is checked because these providers have no known account; the next line
                // only requires the UUID to change.
                assertSignedIn(method, null)
                assertNotEquals(anonymousUUID, store.state.userState.userUUID)
            }
        } finally {
            FreshStart.end()
        }
    }

    @Test
    fun emailLoginStaysSignedOutUntilTheFieldsAndThePasswordAreRightAndResetSendsTheMail() {
        Accounts.fresh()
        try {
            // Creates the account in FirebaseAuth and then signs out, so the app starts anonymous
            // while the account exists.
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("marta@example.com", "secret-123")
            FirebaseAuth.getInstance().signOut()
            val activity = Accounts.launch()
            val login = Accounts.openLogin(activity)

            // Submitting with empty fields shows the fill-in error and stays signed out.
            Accounts.click(login, R.id.btn_login_email)
            assertEquals(activity.getString(R.string.error_compleate_the_fields), Accounts.text(login, R.id.login_error))

            Accounts.type(login, R.id.input_text_email, "marta@example.com")
            Accounts.type(login, R.id.input_text_password, "secret-124")
            Accounts.click(login, R.id.btn_login_email)
            AppHost.settle(500)
            // The error text is FirebaseAuth's own message for a wrong password, shown as it is.
            assertEquals("The password is invalid or the user does not have a password.", Accounts.text(login, R.id.login_error))
            assertEquals(LoginMethod.ANONYMOUS, store.state.userState.loginMethod)

            // After forgot password, the same submit button sends the reset mail to the typed
            // address instead of logging in.
            Accounts.click(login, R.id.btn_forgot_password)
            Accounts.click(login, R.id.btn_login_email)
            AppHost.settle(500)
            assertEquals(listOf("marta@example.com"), FirebaseAuth.getInstance().sentPasswordResetEmails)
            assertEquals(activity.getString(R.string.follow_email_instructions), ShadowToast.getTextOfLatestToast())
        } finally {
            FreshStart.end()
        }
    }

    /** The app holds the backend's v1/signin answer for [method]: its token and, if given, the account [uuid]. */
    private fun assertSignedIn(method: LoginMethod, uuid: String?) {
        // The until result is not asserted; the next assertEquals reports the actual method if it
        // never arrived.
        AppHost.until { store.state.userState.loginMethod == method }
        assertEquals(method, store.state.userState.loginMethod)
        if (uuid != null) assertEquals(uuid, store.state.userState.userUUID)
        // The token the store holds must also be the one ApiTokenManager saved for the
        // application.
        assertEquals(store.state.userState.userToken, ApiTokenManager.getToken(RuntimeEnvironment.getApplication()))
    }

    /** An unsigned Google ID token naming the user. */
    private fun jwt(sub: String, email: String, name: String): String {
        // Builds a header with alg none and the claims as URL-safe Base64 without padding, ending
        // in a dot with an empty signature.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val payload = JSONObject().put("sub", sub).put("email", email).put("name", name).toString()
        return encoder.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." + encoder.encodeToString(payload.toByteArray()) + "."
    }
}
