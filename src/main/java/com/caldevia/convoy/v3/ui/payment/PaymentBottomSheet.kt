/*
 * Shows a bottom sheet where a user signs in with Google, Twitter, Facebook or Apple and then buys
 * or restores a subscription through RevenueCatHelper. Arguments read in onCreate decide whether
 * the login layout or the plan layout shows first. onCreateView wires the buttons and asks
 * RevenueCatHelper for offers, which come back through the callback overrides. Each successful
 * provider sign-in hands a SignIn.Request to requestApiToken, which exchanges it with the backend
 * and records the token and subscription state in both Profile and the store. nextStepAfterLogin
 * then either shows the plans or dismisses the sheet and reports success to the host through
 * callback.
 */
package com.caldevia.convoy.v3.ui.payment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.caldevia.convoy.R
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.databinding.BottomSheetPaymentBinding
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v2.backend.BackendApi
import com.caldevia.convoy.v2.backend.PaymentPlan
import com.caldevia.convoy.v2.backend.RetrofitHelper
import com.caldevia.convoy.v2.backend.RevenueCatHelper
import com.caldevia.convoy.v2.backend.SignIn
import com.caldevia.convoy.v2.backend.SubscriptionChecker
import com.caldevia.convoy.v2.utils.PrefUtils
import com.caldevia.convoy.v3.flux.actions.UserActions
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.LoginMethod
import com.caldevia.convoy.v3.utils.SocialLoginType
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own RevenueCatHelper callback, so purchase, restore and offer results land in the
 * overrides below and drive the views directly.
 */
class PaymentBottomSheet : BottomSheetDialogFragment() , RevenueCatHelper.RevenueCatHelpernCallback{

    /**
     * Set in onCreateView; every view helper and callback below reads it, so none of them may run
     * before the view exists.
     */
    lateinit var binding: BottomSheetPaymentBinding
    /**
     * Created in onCreateView before the Facebook callback is registered on it; the same instance
     * is passed to logInWithReadPermissions so the result reaches that callback.
     */
    private lateinit var facebookCallbackManager: CallbackManager
    /**
     * When true the sheet opens on the login layout, otherwise on the plan layout.
     */
    private var isLogin : Boolean = true
    /**
     * Not used for display; it is only handed back to the host in onPurchaseSuccess so the host
     * knows which episode to continue with.
     */
    private var episodeToPlay : String? = null
    /**
     * String resource id for the login title, kept only when no arguments bundle is present.
     */
    private var loginTitleMessage: Int = R.string.connect_using_your_account
    /**
     * Set by the host after newInstance; stays null-safe, so a sheet without a host listener still
     * works but reports nothing.
     */
    var callback: PaymentBottomSheetCallback? = null

    /**
     * Arguments are read here rather than in onCreateView so the values are ready before any view
     * is built; without a bundle the field defaults above stay in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isLogin = it.getBoolean("is_login")
            episodeToPlay = it.getString("episode_to_play")
            loginTitleMessage = it.getInt("login_title_message")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetPaymentBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner

        // Must be created before registerCallback and before any Facebook button click, both of
        // which use it.
        facebookCallbackManager = CallbackManager.Factory.create()
        // Loads the offers up front; the list is filled later in onOffersFound, or the sheet
        // reacts through onNoOffersFound or onUninitializedRevenuecat.
        RevenueCatHelper.checkAvailablePurchases(this)
        if(isLogin){
            binding.subscribeLayout.visibility = View.GONE
        }
        // Sets both layouts from isLogin, so exactly one of login and plan layout is visible after
        // this call.
        loginViewVisibility(isLogin)
        binding.userDebugView.visibility = View.GONE
        binding.loginTitle.setText(loginTitleMessage)

        // The debug text puts the store's user state next to the Profile singleton's view of the
        // same user, so a mismatch between the two is visible at once; its container is hidden on
        // the line above.
        binding.userDebugText.text = "State - User Name: ${store.state.userState.name} - User mail: ${store.state.userState.email} - " +
                "User subscription status: ${if(store.state.userState.hasValidSubscription) 
                    "Active" 
                else 
                    "Not Active"} - User subscription type: ${store.state.userState.userSubscriptionShop} --- " +
                "Help - User Name: ${com.caldevia.convoy.v2.accounts.Profile.getInstance().username} - " +
                "User mail: ${com.caldevia.convoy.v2.accounts.Profile.getInstance().email} - " +
                "User subscription status: ${if (!com.caldevia.convoy.v2.accounts.Profile.getInstance().hasValidSubscription()) 
                    "Not Active" 
                else 
                    "Active"} - " +
                "User subscription type: ${com.caldevia.convoy.v2.accounts.Profile.getInstance().getSubscriptionType()} --- "

        // A tapped plan hides the list behind the loading view and starts the purchase; the
        // outcome returns through onSuccess, onUserCancel or onFailure, and each of them restores
        // or leaves the views.
        binding.paymentList.setPaymentListCallback {
            showLoadingView()
            RevenueCatHelper.showPurchase(activity as AppCompatActivity, it, this)
        }


        // A user who is already signed in has no use for the sign-in button, so restore is offered
        // instead; anonymous users get the reverse.
        if(store.state.userState.loginMethod != LoginMethod.ANONYMOUS){
            binding.sigInButton.visibility = View.GONE
            binding.restorePurchaseButton.visibility = View.VISIBLE
        }else{
            binding.sigInButton.visibility = View.VISIBLE
            binding.restorePurchaseButton.visibility = View.GONE
        }

        binding.buttonClose.setOnClickListener {
            dismiss()
        }

        binding.maybeLaterTextView.setOnClickListener {
            dismiss()
        }

        binding.restorePurchaseButton.setOnClickListener {
            restorePurchase()
        }


        binding.sigInButton.setOnClickListener {
            // Only switches to the login layout; the actual sign-in starts from the provider
            // buttons.
            loginViewVisibility(true)
        }

        binding.btnGoogleSignIn.setOnClickListener {
            googleSignIn()
        }

        binding.btnTwitterSignIn.setOnClickListener {
            twitterLogin()
        }

        // The permissions are set on the button, and the click listener also starts the login
        // itself through LoginManager with the same list, so both paths ask for the same scopes.
        binding.btnFacebookSignIn.setPermissions("email", "public_profile")
        binding.btnFacebookSignIn.setFragment(this)
        binding.btnFacebookSignIn.setOnClickListener {
            // Shows the login spinner before the provider flow opens; the cancel and error
            // callbacks below turn it off again.
            loadingLoginViewVisibility(true)
            LoginManager.getInstance().logInWithReadPermissions(this, facebookCallbackManager, listOf("email", "public_profile"))
        }
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                AnalyticsHelper.sendSignInSocialLogin(SocialLoginType.FACEBOOK)
                // Success goes on to Firebase and then the backend; the spinner stays visible
                // until requestApiToken finishes or fails.
                handleFacebookLogin(loginResult.accessToken)
            }

            override fun onCancel() {
                LogUtils.d("PAYMENT-LOGIN", "facebook login cancel")
                loadingLoginViewVisibility(false)
            }

            override fun onError(exception: FacebookException) {
                LogUtils.d("PAYMENT-LOGIN", "facebook login error ", exception.localizedMessage)
                loadingLoginViewVisibility(false)
            }
        })

        binding.btnAppleSignIn.setOnClickListener {
            appleLogin()
        }

        return binding.root
    }

    /**
     * DialogFragment calls this only when the user cancels the dialog, for example with back or a
     * tap outside, not for the dismiss() calls in this class, so the host hears only about
     * user-driven closes here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        callback?.onCancelByTheUser()
    }
    /**
     * Keeps the two layouts mutually exclusive: true shows login and hides plans, false does the
     * opposite.
     */
    private fun loginViewVisibility(hasToShowLoginView : Boolean) {
        binding.loginLayout.visibility = if (hasToShowLoginView) View.VISIBLE else View.GONE
        binding.subscribeLayout.visibility = if (hasToShowLoginView) View.GONE else View.VISIBLE
    }

    /**
     * Swaps all four provider buttons for the spinner so a second login cannot start while one is
     * running; every failure path calls this with false to bring the buttons back.
     */
    private fun loadingLoginViewVisibility(hasToShowLoadingView : Boolean) {
        binding.btnAppleSignIn.visibility = if (hasToShowLoadingView) View.GONE else View.VISIBLE
        binding.btnFacebookSignIn.visibility = if (hasToShowLoadingView) View.GONE else View.VISIBLE
        binding.btnTwitterSignIn.visibility = if (hasToShowLoadingView) View.GONE else View.VISIBLE
        binding.btnGoogleSignIn.visibility = if (hasToShowLoadingView) View.GONE else View.VISIBLE
        binding.loadingLogin.visibility = if (hasToShowLoadingView) View.VISIBLE else View.GONE
    }

    /**
     * Also hides the subtitle, which hideLoadingView does not show again, so it stays hidden after
     * the first purchase or restore attempt.
     */
    private fun showLoadingView() {
        binding.loadingView.visibility = View.VISIBLE
        binding.paymentList.visibility = View.GONE
        binding.subTitleTextView.visibility = View.GONE
    }

    private fun hideLoadingView() {
        binding.loadingView.visibility = View.GONE
        binding.paymentList.visibility = View.VISIBLE
    }
    /**
     * Uses the same loading view as a purchase; the result arrives through onSuccess,
     * onNotPurchasesFound or onFailure.
     */
    private fun restorePurchase(){
        showLoadingView()
        RevenueCatHelper.restorePurchase(context, this)
    }

    /**
     * Purchase or restore succeeded: the subscription is written to both Profile and the store so
     * old and new code agree, the shop is recorded as revenuecat, and the host is told before the
     * sheet closes.
     */
    override fun onSuccess() {
        com.caldevia.convoy.v2.accounts.Profile.getInstance().setValidSubscription(context, true)
        store.dispatch(UserActions.SetUserSubscriptionStatus(true))
        com.caldevia.convoy.v2.accounts.Profile.getInstance().setNewUser(context, false)
        com.caldevia.convoy.v2.accounts.Profile.getInstance().setSubscriptionType(context, "revenuecat")
        callback?.onPurchaseSuccess(episodeToPlay)
        dismiss()
    }

    /**
     * A cancelled purchase returns to the plan layout with the list visible again.
     */
    override fun onUserCancel() {
        loginViewVisibility(false)
        hideLoadingView()
    }

    /**
     * The reason text goes into the toast as is, so a null reason appears as "Error: null".
     */
    override fun onFailure(reason: String?) {
        Toast.makeText(context, "Error: $reason", Toast.LENGTH_SHORT).show()
        hideLoadingView()
    }

    /**
     * Without RevenueCat there is nothing to buy; the loading view is simply removed.
     */
    override fun onUninitializedRevenuecat() {
        hideLoadingView()
    }

    /**
     * Builds one PaymentPlan per package and keeps only the monthly ones. The boolean flag is true
     * for the item at index 0 when there is exactly one package, otherwise for the item at index
     * 1. With packages [ANNUAL, MONTHLY], MONTHLY sits at index 1 of two and is flagged; with
     * [MONTHLY, ANNUAL] it sits at index 0 and is not.
     */
    override fun onOffersFound(packages: List<Package>) {
        val upsells = arrayListOf<PaymentPlan>()
        // True only when exactly one package came back; it decides which index gets the flag
        // below.
        val numberOfOffer = ((packages.size) == 1)
        packages.forEachIndexed { index, rcPackage ->
            var paymentTime = ""
            var paymentInfo = ""
            when(rcPackage.packageType) {
                // Annual and six-month plans carry the product description; monthly keeps an empty
                // info string, and other package types get empty time and info.
                PackageType.ANNUAL -> {
                    paymentTime = " " + getString(R.string.per) + " " + resources.getString(R.string.year)
                    paymentInfo = rcPackage.product.description
                }
                PackageType.SIX_MONTH -> {
                    paymentTime = getString(R.string.per) + " " + 6 + " " + resources.getString(R.string.months)
                    paymentInfo = rcPackage.product.description
                }
                PackageType.MONTHLY -> {
                    paymentTime = " / " + resources.getString(R.string.month)
                }
                else -> {}
            }

            val paymentPlan = PaymentPlan(
                paymentTime,
                getString(R.string.seven_days_for_free, rcPackage.product.price.currencyCode, rcPackage.product.price.formatted),
                paymentInfo,
                (index + 1) == if (numberOfOffer)1 else 2,
                rcPackage
            )

            // Only the monthly plan is offered
            if (rcPackage.packageType == PackageType.MONTHLY) {
                upsells.add(paymentPlan)
            }
        }

        // Replaces the list contents, so calling checkAvailablePurchases again after login does
        // not duplicate plans.
        binding.paymentList.updateItems(upsells)

        hideLoadingView()
    }

    /**
     * Restore found no purchase; if the fragment is already detached, the context is null and the
     * toast gets an empty text.
     */
    override fun onNotPurchasesFound() {
        Toast.makeText(context, context?.getText(R.string.restore_purchase_not_found) ?: "", Toast.LENGTH_SHORT).show()
        hideLoadingView()
    }
    /**
     * No offers: the views are left as they are.
     */
    override fun onNoOffersFound() {

    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, which
     * registerForActivityResult requires. Any result other than RESULT_OK turns the login spinner
     * off; an OK result goes on to handleGoogleLogin.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            data?.let { handleGoogleLogin(it) }
        } else {
            loadingLoginViewVisibility(false)
        }
    }

    /**
     * The request asks for a server auth code and the email; the auth code, not an ID token, is
     * what the backend receives later.
     */
    private fun googleSignIn() {
        loadingLoginViewVisibility(true)
        activity?.let {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode("GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()

            val googleSignInClient = GoogleSignIn.getClient(it, gso)

            AnalyticsHelper.sendSignInSocialLogin(SocialLoginType.GOOGLE)
            val signInIntent = googleSignInClient.signInIntent
            resultLauncher.launch(signInIntent)
        }

    }
    /**
     * The task is read right away, without listeners, because the account data is already
     * contained in the returned intent.
     */
    private fun handleGoogleLogin(data : Intent) {
        val task  = GoogleSignIn.getSignedInAccountFromIntent(data)
        if (task.isSuccessful) {

            val account: GoogleSignInAccount? = task.result
            LogUtils.d("PAYMENT-LOGIN", "sign in google:", account?.displayName, account?.email)
            com.caldevia.convoy.v2.accounts.Profile.getInstance()
                .setProfile(activity, 0, account?.displayName, account?.email, null)
            val signIn = SignIn.Request()
            signIn.provider = "google"
            // serverAuthCode can be null when the account is null; the request is still sent and
            // the backend decides.
            signIn.authorization_code = account?.serverAuthCode
            requestApiToken(signIn, SocialLoginType.GOOGLE, account?.email, account?.displayName, LoginMethod.GOOGLE)

        } else {
            loadingLoginViewVisibility(false)
            LogUtils.d("PAYMENT-LOGIN", "onLoginFailed: google failed to login via google")
            Toast.makeText(activity, "Login Failed: failed to login via google", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Firebase keeps a provider sign-in pending when the activity is recreated during the web
     * flow; that pending result is reused first so a second sign-in flow is not started.
     */
    private fun twitterLogin() {
        loadingLoginViewVisibility(true)
        AnalyticsHelper.sendSignInSocialLogin(SocialLoginType.TWITTER)
        val provider = OAuthProvider.newBuilder("twitter.com")

        val firebaseAuth = FirebaseAuth.getInstance()
        val pendingResultTask = firebaseAuth.pendingAuthResult
        if (pendingResultTask != null) {
            pendingResultTask
                .addOnSuccessListener { authResult -> handleTwitterLogin(authResult) }
                .addOnFailureListener {
                    LogUtils.d("PAYMENT-LOGIN", "error: " + it.localizedMessage)
                    loadingLoginViewVisibility(false)
                }
        } else {
            firebaseAuth
                .startActivityForSignInWithProvider(requireActivity(), provider.build())
                .addOnSuccessListener { authResult -> handleTwitterLogin(authResult) }
                .addOnFailureListener {
                    LogUtils.d("PAYMENT-LOGIN", "error: " + it.localizedMessage)
                    loadingLoginViewVisibility(false)
                }
        }
    }

    /**
     * The ID token is refreshed only as a check that the Firebase user is valid; its value is not
     * sent. The backend gets the Twitter OAuth access token and secret from the credential
     * instead.
     */
    private fun handleTwitterLogin(authResult: AuthResult) {
        authResult.user?.getIdToken(true)?.addOnSuccessListener {
            val user = authResult.user

            val signIn = SignIn.Request()
            signIn.provider = "twitter"
            // Assumes the Twitter credential is an OAuthCredential, which is what the
            // OAuthProvider flow returns.
            signIn.oauth_token = (authResult.credential as OAuthCredential).accessToken
            signIn.oauth_token_secret = (authResult.credential as OAuthCredential).secret
            LogUtils.d("PAYMENT-LOGIN", "sign in twitter: ", user?.displayName, user?.email)
            com.caldevia.convoy.v2.accounts.Profile.getInstance().setProfile(
                activity, 2, user?.displayName, user?.email, null
            )
            requestApiToken(signIn, SocialLoginType.TWITTER, user?.email, user?.displayName, LoginMethod.TWITTER)

        }?.addOnFailureListener {
            LogUtils.d("PAYMENT-LOGIN", "error: " + it.localizedMessage)
            loadingLoginViewVisibility(false)
        }
    }

    /**
     * Turns the Facebook access token into a Firebase credential and signs in to Firebase, but the
     * backend receives the raw Facebook token, not anything from Firebase.
     */
    private fun handleFacebookLogin(token: AccessToken) {
        val credential = FacebookAuthProvider.getCredential(token.token)
        val auth = Firebase.auth
        auth.signInWithCredential(credential)
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    val user = auth.currentUser
                    com.caldevia.convoy.v2.accounts.Profile.getInstance()
                        .setProfile(activity, 1, user?.displayName, user?.email, null)
                    LogUtils.d("PAYMENT-LOGIN", "sign in facebook: ", user?.displayName, user?.email)
                    val signIn = SignIn.Request()
                    signIn.provider = "facebook"
                    signIn.access_token = token.token
                    requestApiToken(signIn, SocialLoginType.FACEBOOK, user?.email, user?.displayName, LoginMethod.FACEBOOK)


                } else {
                    LogUtils.d("PAYMENT-LOGIN", "error: Login failed via facebook")
                    loadingLoginViewVisibility(false)
                }
            }
    }

    /**
     * Follows the same pending-result-then-start order as twitterLogin, with Apple as the
     * provider.
     */
    private fun appleLogin() {
        loadingLoginViewVisibility(true)
        AnalyticsHelper.sendSignInSocialLogin(SocialLoginType.APPLE)
        val provider = OAuthProvider.newBuilder("apple.com")

        val firebaseAuth = FirebaseAuth.getInstance()
        val pendingResultTask = firebaseAuth.pendingAuthResult
        if (pendingResultTask != null) {
            pendingResultTask
                .addOnSuccessListener { authResult -> handleAppleLogin(authResult) }
                .addOnFailureListener {
                    loadingLoginViewVisibility(false)
                    LogUtils.d("PAYMENT-LOGIN", "error apple login: " + it.localizedMessage)
                }
        } else {
            firebaseAuth
                .startActivityForSignInWithProvider(requireActivity(), provider.build())
                .addOnSuccessListener { authResult -> handleAppleLogin(authResult) }
                .addOnFailureListener {
                    loadingLoginViewVisibility(false)
                    LogUtils.d("PAYMENT-LOGIN", "error apple login: " + it.localizedMessage)
                }
        }
    }
    /**
     * Unlike Twitter, Apple sign-in sends the refreshed Firebase ID token itself, with provider
     * "firebase".
     */
    private fun handleAppleLogin(authResult: AuthResult) {
        authResult.user?.getIdToken(true)?.addOnSuccessListener { result ->
            val user = authResult.user

            val signIn = SignIn.Request()
            signIn.provider = "firebase"
            signIn.idToken = result?.token
            LogUtils.d("PAYMENT-LOGIN", "sign in apple: ", user?.displayName, user?.email)
            com.caldevia.convoy.v2.accounts.Profile.getInstance().setProfile(
                activity, 4, user?.displayName, user?.email, null
            )
            requestApiToken(signIn, SocialLoginType.APPLE, user?.email, user?.displayName, LoginMethod.APPLE)

        }?.addOnFailureListener {
            LogUtils.d("PAYMENT-LOGIN", "error: " + it.localizedMessage)
            loadingLoginViewVisibility(false)
        }
    }

    /**
     * Shared end point of all four logins. Any stored API token is cleared first. Success needs a
     * non-null body with auth_status "successful"; anything else, and any network failure,
     * restores the login buttons and shows the same error toast.
     */
    private fun requestApiToken(sigInRequest: SignIn.Request, socialLoginType: SocialLoginType, userEmail : String?, userName: String?, loginMethod: LoginMethod) {
        ApiTokenManager.clearToken(activity)
        val service = RetrofitHelper.create(
            "PAYMENT-LOGIN",
            BackendApi::class.java
        )

        // Make async call to service
        val call = service.signIn(sigInRequest)
        call.enqueue(object : Callback<SignIn.Response?> {
            override fun onResponse(call: Call<SignIn.Response?>, response: Response<SignIn.Response?>) {
                val body = response.body()
                if (body != null && body.auth_status == "successful" ) {
                    //everything fine, save the info for further log-ins
                    ApiTokenManager.setToken(activity, body.user_api_token)
                    // With the user UUID header present, the UUID goes to analytics and RevenueCat
                    // is initialized for that user, so later purchase checks run against this
                    // account.
                    val convoyUserUUID = response.headers().get("X-Convoy-User-UUID")
                    convoyUserUUID?.let {
                        AnalyticsHelper.setUserUUID(convoyUserUUID, store.state.userState.userUUID)
                        RevenueCatHelper.initializeRevenuecat(activity, it, "request api token 507")
                    }
                    // The backend's own view of the subscription; it is the final answer unless
                    // RevenueCat validation below succeeds.
                    val hasValidSubscription = SubscriptionChecker.hasValidSubscription(response)
                    val userSubscriptionType = response.headers()["X-Convoy-Subscription"]
                    val userSubscriptionShop = response.headers()["X-Convoy-Subscription-Type"]

                    val isTrial = "trial" == userSubscriptionType
                    // The trial flag is only written when true, so a value saved as true earlier
                    // is never cleared here.
                    if (isTrial)
                        PrefUtils.setBoolean(activity, null, "trial", isTrial)
                    com.caldevia.convoy.v2.accounts.Profile.getInstance().setSubscriptionType(activity, userSubscriptionType)
                    store.dispatch(UserActions.SetUserSubscriptionStore(userSubscriptionType ?: "none"))
                    // For RevenueCat subscribers, RevenueCat is asked directly. Its answer
                    // replaces the backend's, and on failure the backend value from the response
                    // is used instead.
                    if("revenuecat" == userSubscriptionShop) {
                        RevenueCatHelper.validateRevenueCatUser(object : RevenueCatHelper.RevenueCatValidUserCallback {
                            override fun onUserValidated(hasSubscription: Boolean, subscriptionShop: String) {
                                AnalyticsHelper.sendSignUp(hasSubscription, false, socialLoginType, subscriptionShop)
                                com.caldevia.convoy.v2.accounts.Profile.getInstance().setValidSubscription(activity, hasSubscription)
                                // The store gets the API token and UUID together with the
                                // subscription state, so the rest of the app sees a signed-in user
                                // only after the subscription is settled.
                                store.dispatch(UserActions.SetUserInfo(userEmail, userName, body.user_api_token, convoyUserUUID, loginMethod, hasSubscription))
                                nextStepAfterLogin(hasSubscription)
                            }

                            override fun onFailure(code: Int, reason: String?) {
                                com.caldevia.convoy.v2.accounts.Profile.getInstance().setValidSubscription(activity, hasValidSubscription)
                                store.dispatch(UserActions.SetUserInfo(userEmail, userName, body.user_api_token, convoyUserUUID, loginMethod, hasValidSubscription))
                                nextStepAfterLogin(hasValidSubscription)
                            }

                        })
                    } else {
                        AnalyticsHelper.sendSignUp(hasValidSubscription, isTrial, socialLoginType, userSubscriptionType!!)
                        com.caldevia.convoy.v2.accounts.Profile.getInstance().setValidSubscription(activity, hasValidSubscription)
                        store.dispatch(UserActions.SetUserInfo(userEmail, userName, body.user_api_token, convoyUserUUID, loginMethod, hasValidSubscription))
                        nextStepAfterLogin(hasValidSubscription)
                    }
                } else {
                    loadingLoginViewVisibility(false)
                    LogUtils.d("PAYMENT-LOGIN", "error login " + body?.Error)
                    Toast.makeText(activity, R.string.revenuecat_error, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<SignIn.Response?>, throwable: Throwable) {
                loadingLoginViewVisibility(false)
                LogUtils.d("PAYMENT-LOGIN", "error login " + throwable.localizedMessage)
                Toast.makeText(activity, R.string.revenuecat_error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Without a subscription the sheet stays open: it shows restore instead of sign-in, reloads
     * the offers and switches to the plan layout. With one it shows a toast, dismisses, and then
     * notifies the host with episodeToPlay.
     */
    internal fun nextStepAfterLogin(hasValidSubscription : Boolean) {
        LogUtils.d("***PAYMENT-BOTTOM***", "NEXT STEP, VALID SUBSCRIPTION $hasValidSubscription")
        if (!hasValidSubscription) {
            binding.sigInButton.visibility = View.GONE
            binding.restorePurchaseButton.visibility = View.VISIBLE
            RevenueCatHelper.checkAvailablePurchases(this)
            loginViewVisibility(false)
        } else {
            showAlreadyHavePayAccount()
            dismiss()
            callback?.onPurchaseSuccess(episodeToPlay)
        }
    }
    private fun showAlreadyHavePayAccount() {
        Toast.makeText(activity, R.string.already_have_active_subscription, Toast.LENGTH_SHORT).show()
    }

    /**
     * The values go into the arguments bundle so they survive fragment recreation. The keys must
     * match the ones read in onCreate.
     */
    companion object {
        @JvmStatic
        fun newInstance(isLogin: Boolean, episodeToPlay : String?, loginTitleMessage: Int) = PaymentBottomSheet().apply {
            arguments = Bundle().apply {
                putBoolean("is_login", isLogin)
                putString("episode_to_play", episodeToPlay)
                putInt("login_title_message", loginTitleMessage)
            }
        }
    }
}
