/*
 * Works out who the user is at startup and reports whether they have paid access. When the store
 * shows no login method, validateUser first tries credentials saved by the v2 layer, an API token
 * plus a stored Profile, and dispatches fetchUserStatus with them. If either is missing, it signs
 * in anonymously with Firebase, trades the Firebase ID token for an API token through the backend
 * sign-in call, and dispatches fetchAnonymousUser with the UUID from a response header. Each
 * failure on the anonymous path schedules validateUser again on the main looper, so the login
 * method in the store is checked again before every retry. revenueCatUserStatus is separate and
 * turns a RevenueCat callback into a suspending Boolean.
 */
package com.caldevia.convoy.v3.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.caldevia.convoy.v2.accounts.Profile
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v2.backend.BackendApi
import com.caldevia.convoy.v2.backend.RetrofitHelper
import com.caldevia.convoy.v2.backend.SignIn
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.userActions
import com.caldevia.convoy.v3.flux.actions.UserActions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.caldevia.convoy.common.utils.LogUtils as CommonLogUtils

private const val TAG = "****USER-UTILS****"
/**
 * Delay before each rerun of validateUser: at 5000 ms, a sign-in that keeps failing is attempted
 * again every five seconds, with no attempt count kept along the shown path.
 */
private const val SIGN_IN_RETRY_DELAY_MS = 5000L

/**
 * Holds no state; all behavior is in the companion object, so callers use UserUtils.validateUser
 * without creating an instance.
 */
class UserUtils {

    companion object{

        /**
         * With no login method in the store, loading is flagged and saved v2 credentials are
         * checked. Otherwise loading is cleared at once. Failed anonymous sign-in and failed token
         * requests call this again after SIGN_IN_RETRY_DELAY_MS, so each failure restarts from this
         * check.
         */
        fun validateUser(context: Activity){
            if(store.state.userState.loginMethod == LoginMethod.NONE){
                store.dispatch(
                    UserActions.SetUserLoadingStatus(true)
                )
                validateV2User(context)

            } else {
                LogUtils.d(TAG,"the user already exists: ${store.state.userState.loginMethod.stringValue}")
                LogUtils.d(TAG, Profile.getInstance())
                // A login method already exists, so nothing is fetched and the loading flag is
                // cleared straight away.
                store.dispatch(
                    UserActions.SetUserLoadingStatus(false)
                )

            }
        }

        /**
         * A new Handler on the main looper runs validateUser on the UI thread whatever thread
         * reported the failure; the Activity stays referenced until the delayed run fires.
         */
        private fun retryValidation(context: Activity) {
            Handler(Looper.getMainLooper()).postDelayed({ validateUser(context) }, SIGN_IN_RETRY_DELAY_MS)
        }

        private fun validateV2User(context: Activity) {
            // Both the v2 API token and the v2 Profile must be present; an empty token or a
            // missing profile falls through to an anonymous sign-in.
            val token = ApiTokenManager.getToken(context)
            val profile = Profile.loadFromPreference(context)

            if (!token.isNullOrEmpty() && profile != null) {
                val transformLoginMethod = transformLoginMethod(profile)
                    // Passes the saved v2 email, username, token and mapped login method to
                    // userActions.fetchUserStatus and dispatches the result.
                    store.dispatch(
                        userActions.fetchUserStatus(
                            email = profile.email,
                            name = profile.username,
                            userToken = token,
                            loginMethod = transformLoginMethod
                        )
                    )

                LogUtils.d(TAG,"dispatch: copy user")

            } else {
                createAnonymousUser(context)
            }
        }

        private fun createAnonymousUser(context:Activity) {

            // The shared FirebaseAuth instance; the listener below reads currentUser from it once
            // sign-in finishes.
            val firebaseAuth = Firebase.auth

            val listenerAnonymousUser = OnCompleteListener<AuthResult> { task ->
                if (task.isSuccessful) {
                    // Exchange the Firebase ID token of the anonymous user for an API token
                    LogUtils.d(TAG, "signInAnonymously:success")
                    val user = firebaseAuth.currentUser
                    user?.let{
                        // getIdToken(true) makes Firebase refresh the ID token rather than return
                        // a cached one; a token failure goes through the same retry as a failed
                        // sign-in.
                        it.getIdToken(true)?.let { task ->
                            task.addOnSuccessListener { token ->
                                val sigInRequest= SignIn.Request()
                                // The backend receives the Firebase ID token tagged with the
                                // firebase provider, which is what ties the anonymous Firebase
                                // user to an API account.
                                sigInRequest.provider = "firebase"
                                sigInRequest.idToken = token?.token
                                LogUtils.d(TAG, sigInRequest.idToken)

                                requestApiToken(sigInRequest = sigInRequest, context = context)
                            }.addOnFailureListener {
                                retryValidation(context)
                            }
                        }
                    }
                    // Sign-in reported success but no current user exists, so the whole validation
                    // is retried rather than left hanging.
                    if (user == null) retryValidation(context)
                } else {
                    // If sign in fails, run the whole validation again.
                    retryValidation(context)
                }
            }

            // Passing the Activity scopes the listener to it, so the listener is removed when the
            // Activity stops and no retry is scheduled after that.
            firebaseAuth.signInAnonymously().addOnCompleteListener(context, listenerAnonymousUser)
        }

        /**
         * Maps the integer code stored in the v2 Profile to LoginMethod; any code not listed
         * becomes NONE, so code 4 yields APPLE and code 3 yields NONE.
         */
        private fun transformLoginMethod(profile: Profile): LoginMethod {
            return when(profile.loginMethod){
                0 -> LoginMethod.GOOGLE
                1 -> LoginMethod.FACEBOOK
                2 -> LoginMethod.TWITTER
                4 -> LoginMethod.APPLE
                else -> LoginMethod.NONE
            }
        }

        /**
         * Enqueues the sign-in request asynchronously; the API token comes from the response body,
         * but the user UUID comes from the X-Convoy-User-UUID response header.
         */
        private fun requestApiToken(sigInRequest: SignIn.Request, context: Activity) {
            val api = RetrofitHelper.create(TAG, BackendApi::class.java)
            val call = api.signIn(sigInRequest)
            call.enqueue(object: Callback<SignIn.Response?> {

                override fun onResponse(call: Call<SignIn.Response?>, response: Response<SignIn.Response?>) {

                    val body = response.body()

                    // Success needs a body whose auth_status equals "successful"; an HTTP error
                    // response has a null body in Retrofit, so it also takes the retry branch.
                    if (body != null && body.auth_status == "successful") {

                        val userId = response.headers()["X-Convoy-User-UUID"]
                        LogUtils.d(TAG, "NEW USER FROM API user UUID: $userId")

                        store.dispatch(
                            userActions.fetchAnonymousUser(
                                userToken = body.user_api_token,
                                userUUID = userId!!
                            )
                        )

                    } else {
                        LogUtils.d(TAG, "error login ${body?.Error}")
                        retryValidation(context)
                    }
                }

                // Transport failures such as no connectivity restart validation after the retry
                // delay.
                override fun onFailure(call: Call<SignIn.Response?>, t: Throwable) {
                    LogUtils.d(TAG, "error login ${t.localizedMessage}")
                    retryValidation(context)
                }

            })

        }

        /**
         * Turns RevenueCat's callback API into a suspending call that resumes exactly once: true
         * when the customer has at least one active entitlement, false on an error, so an empty
         * active entitlement map also gives false.
         */
        suspend fun revenueCatUserStatus(): Boolean = suspendCoroutine { continuation ->
            try {
                (Purchases.sharedInstance).getCustomerInfo(object : ReceiveCustomerInfoCallback{
                    override fun onReceived(customerInfo: CustomerInfo) {
                        continuation.resume(customerInfo.entitlements.active.isNotEmpty())
                    }
                    override fun onError(error: PurchasesError) {
                        CommonLogUtils.d("***REVENUE CAT***", "ERROR: ", error.message)
                        continuation.resume(false)
                    }
                })
            } catch (ex: UninitializedPropertyAccessException) {
                // This exception comes from reading Purchases.sharedInstance before RevenueCat is
                // configured; the caller gets false instead of a crash.
                CommonLogUtils.d("***REVENUE CAT***", "ERROR: ", ex.message)
                continuation.resume(false)
            }
        }
    }


}
