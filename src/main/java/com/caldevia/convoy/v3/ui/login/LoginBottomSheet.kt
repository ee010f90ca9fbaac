/*
 * Shows a bottom sheet that signs the user in by email and password, creates an account, sends a
 * password-reset email, or signs in through Google, Facebook, Twitter or Apple. Each sign-in path
 * first authenticates with Firebase or the provider's SDK, saves a profile, builds a
 * SignIn.Request and passes it to requestApiToken. requestApiToken posts the request to the
 * backend, stores the returned API token, reads the subscription headers, dispatches user info to
 * the store, notifies callback and dismisses the sheet. The mode held in loginType, set only by
 * changeLoginType, decides what the email button does. loadingLoginViewVisibility(true) locks the
 * form before each asynchronous step, and the failure callbacks unlock it again.
 */
package com.caldevia.convoy.v3.ui.login

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.caldevia.convoy.R
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.databinding.BottomSheetLoginBinding
import com.caldevia.convoy.v2.accounts.Profile
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v2.backend.BackendApi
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
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginBottomSheet : BottomSheetDialogFragment() {

    /**
     * Read from the arguments in onCreate and null until then. It is always compared with == true,
     * so null acts like false. It decides whether the "already subscribed" toast shows and what
     * flag onLoginSuccess receives.
     */
    internal var showPayment: Boolean? = null
    /**
     * When true, onCreateView opens the sheet in SIGNUP mode instead of LOGIN.
     */
    private var subscribe: Boolean = false

    /**
     * Overwritten in onCreate from the arguments. Bundle.getInt returns 0 when the key is absent.
     * changeLoginType sets the title text from its own fixed resources.
     */
    private var loginTitleMessage: Int = R.string.connect_using_your_account
    /**
     * Current mode. The email button's click handler branches on this value, and changeLoginType
     * is the only place that assigns it.
     */
    private var loginType = LoginType.LOGIN
    /**
     * Assigned in onCreateView. Every click handler and asynchronous callback below reads it, so
     * they rely on the view having been created.
     */
    private lateinit var binding: BottomSheetLoginBinding
    /**
     * One manager is shared by logInWithReadPermissions and registerCallback, so the Facebook
     * result is routed to the FacebookCallback registered in onCreateView.
     */
    private lateinit var facebookCallbackManager: CallbackManager
    /**
     * Set by the host. onLoginSuccess receives true only when showPayment is true and the account
     * has no valid subscription.
     */
    var callback: LoginBottomSheetCallback? = null
    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, as the Activity Result API requires. It receives the result of the Google
     * sign-in intent launched by googleSignIn.
     */
    var resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // There are no request codes
                val data: Intent? = result.data
                // With RESULT_OK but a null intent, nothing runs here and the loading state stays
                // as it was.
                data?.let { handleGoogleLogin(data) }
            } else {
                // Any other result code, such as RESULT_CANCELED when the user backs out of the
                // Google picker, unlocks the form again.
                loadingLoginViewVisibility(false)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment was not built through newInstance, and then the
        // field defaults stay. getBoolean returns false for a missing key.
        arguments?.let {
            showPayment = it.getBoolean("show_payment")
            loginTitleMessage = it.getInt("login_title_message")
            subscribe = it.getBoolean("subscribe")
        }
    }

    override fun onStart() {
        super.onStart()

        // The dialog exists by onStart. It is cast to BottomSheetDialog because
        // BottomSheetDialogFragment creates one. STATE_EXPANDED shows the whole form at once
        // instead of the collapsed peek height.
        val behavior = (this.dialog as BottomSheetDialog).behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment attaches the returned root
        // itself. changeLoginType, called next, needs binding, so this must come first.
        binding = BottomSheetLoginBinding.inflate(inflater, container, false)
        if(subscribe) {
            changeLoginType(LoginType.SIGNUP)
        }else {
            changeLoginType(LoginType.LOGIN)
        }

        // Created before the Facebook button can be clicked and before registerCallback uses it
        // below.
        facebookCallbackManager = CallbackManager.Factory.create()
        binding.btnCircularGoogleSignIn.setOnClickListener {
            googleSignIn()
        }
        binding.btnCircularTwitterSignIn.setOnClickListener {
            twitterLogin()
        }
        binding.btnCircularFacebookSignIn.setOnClickListener {
            // Locks the form before the Facebook screen opens. onCancel and onError unlock it, and
            // on success handleFacebookLogin and requestApiToken take over.
            loadingLoginViewVisibility(true)
            // Asks for the email and public_profile read permissions. Passing this fragment and
            // the shared callback manager routes the result back to the callback registered below.
            LoginManager.getInstance().logInWithReadPermissions(
                this,
                facebookCallbackManager,
                listOf("email", "public_profile")
            )
        }

        // Registered on the LoginManager singleton against this view's callback manager. Each new
        // onCreateView creates a new manager and registers again.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {

                // The analytics event is sent before the Firebase and backend steps succeed.
                AnalyticsHelper.sendSignInSocialLogin(SocialLoginType.FACEBOOK)

                // The AccessToken is passed on. handleFacebookLogin turns it into a Firebase
                // credential and also sends the raw token string to the backend.
                val credential = result.accessToken
                handleFacebookLogin(credential)
            }
            override fun onCancel() {
                LogUtils.d("***LOGIN***", "facebook login cancel")
                loadingLoginViewVisibility(false)
            }
            override fun onError(error: FacebookException) {
                LogUtils.d("***LOGIN***", "facebook login error ", error.localizedMessage)
                loadingLoginViewVisibility(false)
            }
        })
        binding.btnCircularAppleSignIn.setOnClickListener {
            appleLogin()
        }
        // These three links only switch the mode. None of them sends anything.
        binding.btnSingUp.setOnClickListener { changeLoginType(LoginType.SIGNUP) }
        binding.btnForgotPassword.setOnClickListener { changeLoginType(LoginType.PASSWORD) }
        binding.btnAlreadyAccount.setOnClickListener { changeLoginType(LoginType.LOGIN) }
        // Locks the form first. Each branch then either unlocks it after a failed field check or
        // leaves it locked for an asynchronous call whose callbacks unlock it.
        binding.btnLoginEmail.setOnClickListener {
            loadingLoginViewVisibility(true)
            when (loginType) {
                LoginType.LOGIN -> {
                    // isNullOrEmpty treats whitespace as content. For example, an email of "  "
                    // passes this check and is rejected later by Firebase, whose message is shown
                    // in loginError.
                    if (binding.inputTextEmail.text.isNullOrEmpty() || binding.inputTextPassword.text.isNullOrEmpty()) {
                        loadingLoginViewVisibility(false)
                        binding.loginError.text = activity?.getText(R.string.error_compleate_the_fields)
                        return@setOnClickListener
                    } else {
                        // Text is read at click time. handleEmailUser does nothing when the
                        // fragment has no activity.
                        handleEmailUser(
                            binding.inputTextEmail.text.toString(),
                            binding.inputTextPassword.text.toString()
                        )
                        return@setOnClickListener
                    }
                }

                LoginType.SIGNUP -> {
                    // Same field check as LOGIN. The only difference is that handleCreateUser
                    // makes a new Firebase account instead of signing in.
                    if (binding.inputTextEmail.text.isNullOrEmpty() || binding.inputTextPassword.text.isNullOrEmpty()) {
                        loadingLoginViewVisibility(false)
                        binding.loginError.text = activity?.getText(R.string.error_compleate_the_fields)
                        return@setOnClickListener
                    } else {
                        handleCreateUser(
                            binding.inputTextEmail.text.toString(),
                            binding.inputTextPassword.text.toString()
                        )
                        return@setOnClickListener
                    }
                }

                LoginType.PASSWORD -> {
                    // Only the email is needed, because changeLoginType hides the password field
                    // in this mode.
                    if (binding.inputTextEmail.text.isNullOrEmpty()) {
                        loadingLoginViewVisibility(false)
                        binding.loginError.text = activity?.getText(R.string.error_compleate_the_fields)
                        return@setOnClickListener
                    } else {
                        val auth = FirebaseAuth.getInstance()
                        // Firebase sends the reset mail. The completion listener handles both
                        // outcomes and unlocks the form in each, and the mode stays PASSWORD
                        // afterwards.
                        auth.sendPasswordResetEmail(binding.inputTextEmail.text.toString())
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    Toast.makeText(
                                        context,
                                        R.string.follow_email_instructions,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // Clears any earlier error so only the toast remains after a
                                    // successful send.
                                    binding.loginError.text = ""
                                    loadingLoginViewVisibility(false)
                                }else{
                                    // Prefers the exception's localized message and falls back to
                                    // the generic string when the exception or its message is
                                    // null.
                                    binding.loginError.text = task.exception?.localizedMessage?:getText(R.string.error_generic)
                                    loadingLoginViewVisibility(false)
                                }
                            }
                        return@setOnClickListener
                    }
                }
            }
        }
        return binding.root
    }

    /**
     * Stores the new mode, then sets visibility, button text and title for it. Each branch sets
     * only the views it lists, so the result also depends on what an earlier mode left behind.
     */
    private fun changeLoginType(signup: LoginType) {
        loginType = signup
        when (loginType) {
            LoginType.LOGIN -> {
                binding.inputPassword.visibility = View.VISIBLE
                binding.btnForgotPassword.visibility = View.VISIBLE
                binding.or.visibility = View.VISIBLE
                binding.linearSocialButtons.visibility = View.VISIBLE
                binding.btnSingUp.visibility = View.VISIBLE
                binding.btnAlreadyAccount.visibility = View.GONE
                // Falls back to a literal label when context is null, that is, when the fragment
                // is detached.
                binding.btnLoginEmail.text = context?.getText(R.string.login) ?: "LOGIN"
                binding.loginTitle.text = context?.getText(R.string.connect_using_your_account)
                // Setting x to -1800 sets translationX to -1800 minus the view's left edge.
                // Animating translationX to 0 then slides the form back to its layout position
                // over 400 ms. For example, with left = 0 it moves from -1800 to 0.
                binding.mainViewConstraint.x = -1800f
                val mover = ObjectAnimator.ofFloat(binding.mainViewConstraint, "translationX", 0f)
                mover.duration = 400
                mover.start()
            }
            LoginType.SIGNUP -> {
                binding.btnAlreadyAccount.visibility = View.VISIBLE
                // INVISIBLE keeps the layout space of the hidden views, so the form does not jump
                // when switching back to LOGIN.
                binding.or.visibility = View.INVISIBLE
                binding.btnSingUp.visibility = View.INVISIBLE
                binding.btnForgotPassword.visibility = View.INVISIBLE
                binding.linearSocialButtons.visibility = View.INVISIBLE
                binding.btnLoginEmail.text = context?.getText(R.string.sign_up) ?: "SIGNUP"
                binding.loginTitle.text =
                    context?.getText(R.string.register_by_entering_your_email_and_add_a_password)
                binding.mainViewConstraint.x = -1800f
                val mover = ObjectAnimator.ofFloat(binding.mainViewConstraint, "translationX", 0f)
                mover.duration = 400
                mover.start()
            }
            LoginType.PASSWORD -> {
                binding.btnAlreadyAccount.visibility = View.VISIBLE
                // GONE, unlike the INVISIBLE views, removes the password field's space. Only the
                // LOGIN branch makes it visible again.
                binding.inputPassword.visibility = View.GONE
                binding.or.visibility = View.INVISIBLE
                binding.btnSingUp.visibility = View.INVISIBLE
                binding.btnForgotPassword.visibility = View.INVISIBLE
                binding.linearSocialButtons.visibility = View.INVISIBLE
                binding.btnLoginEmail.text = context?.getText(R.string.send_mail) ?: "SEND EMAIL"
                binding.loginTitle.text = context?.getText(R.string.enter_your_email_to_send_a_recovery_email)
                binding.mainViewConstraint.x = -1800f
                val mover = ObjectAnimator.ofFloat(binding.mainViewConstraint, "translationX", 0f)
                mover.duration = 400
                mover.start()
            }
        }
    }

    /**
     * One flag drives both the spinner and the enabled state of the inputs and buttons, so a
     * second sign-in can't be started while one is pending. Passing false reverses every change
     * made by passing true.
     */
    private fun loadingLoginViewVisibility(hasToShowLoadingView: Boolean) {
        binding.loadingLogin.visibility = if (hasToShowLoadingView) View.VISIBLE else View.GONE
        binding.inputTextEmail.isEnabled = !hasToShowLoadingView
        binding.inputPassword.isEnabled = !hasToShowLoadingView
        binding.btnLoginEmail.isEnabled = !hasToShowLoadingView
        binding.btnSingUp.isEnabled = !hasToShowLoadingView
        binding.btnForgotPassword.isEnabled = !hasToShowLoadingView
        binding.btnCircularFacebookSignIn.isEnabled = !hasToShowLoadingView
        binding.btnCircularGoogleSignIn.isEnabled = !hasToShowLoadingView
        binding.btnCircularAppleSignIn.isEnabled = !hasToShowLoadingView
        binding.btnCircularTwitterSignIn.isEnabled = !hasToShowLoadingView
    }

    /**
     * Locks the form, builds options that request an ID token, a server auth code and the email,
     * and launches the Google picker through resultLauncher. When there is no activity, it returns
     * before launching and the form stays locked.
     */
    private fun googleSignIn() {
        loadingLoginViewVisibility(true)
        val gso =
            activity?.let {
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build()
            } ?: return
        // activity was non-null in the let above, which is what the !! relies on.
        val googleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(activity!!, gso)

        // Sent when the picker is launched, before the user has picked an account.
        AnalyticsHelper.sendSignInSocialLogin(SocialLoginType.GOOGLE)

        val signInIntent = googleSignInClient.signInIntent
        resultLauncher.launch(signInIntent)
    }

    /**
     * Reads the picked account from the result intent and checks isSuccessful directly, without
     * attaching a listener. On failure it unlocks the form and shows a toast.
     */
    private fun handleGoogleLogin(data: Intent) {
        val completedTask = GoogleSignIn.getSignedInAccountFromIntent(data)
        if (completedTask.isSuccessful) {

            val googleAccount = completedTask.result
            val callbackUserEmail = googleAccount.email
            val name = googleAccount.displayName
            val callbackAuthCode = googleAccount.serverAuthCode
            // Builds a Firebase credential from the Google ID token. The Firebase sign-in runs in
            // the background and its result is only logged. The backend request below does not
            // wait for it.
            val credential = GoogleAuthProvider.getCredential(googleAccount.idToken, null)
            FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        val firebaseUser = FirebaseAuth.getInstance().currentUser
                        LogUtils.d("***Login***", "Firebase user: ${firebaseUser?.email}")
                    } else {
                        LogUtils.e("***Login***", "Firebase error", it.exception)
                    }
                }
            LogUtils.d("***LOGIN***", "sign in google:", name, callbackUserEmail)

            // Saves the Google name and email to the profile before the backend has accepted the
            // login.
            Profile.getInstance().setProfile(activity, 0, name, callbackUserEmail, null)

            // The backend receives provider "google" and the server auth code, not the ID token.
            val request = SignIn.Request()
            request.provider = "google"
            request.authorization_code = callbackAuthCode
            requestApiToken(request, SocialLoginType.GOOGLE, callbackUserEmail, name, LoginMethod.GOOGLE)
        }else {
            loadingLoginViewVisibility(false)
            LogUtils.d("***LOGIN***", "onLoginFailed: google failed to login via google")
            Toast.makeText(activity, "Login Failed: failed to login via google", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs Firebase's OAuth provider flow for "twitter.com". If Firebase already holds a pending
     * result, for example when the activity was recreated while the web flow was open, the code
     * attaches to that result instead of starting a second flow. Both routes end in
     * handleTwitterLogin or unlock the form.
     */
    private fun twitterLogin() {
        loadingLoginViewVisibility(true)

        AnalyticsHelper.sendSignInSocialLogin(SocialLoginType.TWITTER)
        val provider = OAuthProvider.newBuilder("twitter.com")
        val auth = FirebaseAuth.getInstance()

        val pending = auth.pendingAuthResult
        if (pending != null) {
            pending
                .addOnSuccessListener { authResult ->
                    handleTwitterLogin(authResult)
                }
                .addOnFailureListener { e ->
                    LogUtils.d("***LOGIN***", "error: ${e.localizedMessage}")
                    loadingLoginViewVisibility(false)
                }

        } else {
            // requireActivity throws when the fragment is detached. The flow opens a browser or
            // custom tab owned by that activity.
            auth
                .startActivityForSignInWithProvider(requireActivity(), provider.build())
                .addOnSuccessListener { authResult ->
                    handleTwitterLogin(authResult)
                }
                .addOnFailureListener { e ->
                    LogUtils.d("***LOGIN***", "error: ${e.localizedMessage}")
                    loadingLoginViewVisibility(false)
                }
        }
    }

    /**
     * Fetches a fresh Firebase ID token, but only as a gate: the backend gets the Twitter OAuth
     * access token and secret taken from the credential. When authResult.user is null, neither
     * listener is attached and the form stays locked.
     */
    private fun handleTwitterLogin(authResult: AuthResult) {
        val user = authResult.user
        user?.getIdToken(true)
            ?.addOnSuccessListener {
                val request = SignIn.Request()
                request.provider = "twitter"
                // The cast assumes the credential of a Twitter provider sign-in is an
                // OAuthCredential. A null credential throws here.
                request.oauth_token = (authResult.credential as OAuthCredential).accessToken
                request.oauth_token_secret = (authResult.credential as OAuthCredential).secret

                LogUtils.d("***LOGIN***", "sign in twitter: ", user.displayName, user.email)

                // The profile is saved from the Firebase user's name and email. Email may be null
                // for this provider, and it is passed through as is.
                Profile.getInstance().setProfile(activity, 2, user.displayName, user.email, null)

                requestApiToken(
                    request,
                    SocialLoginType.TWITTER,
                    user.email,
                    user.displayName,
                    LoginMethod.TWITTER
                )
            }
            ?.addOnFailureListener {
                LogUtils.d("***LOGIN***", "error: ${it.localizedMessage}")
                loadingLoginViewVisibility(false)
            }
    }

    /**
     * Exchanges the Facebook token for a Firebase credential and signs in. The listener is scoped
     * to the activity, so it is removed when the activity stops. On failure the error is shown in
     * loginError and the form is unlocked.
     */
    private fun handleFacebookLogin(token: AccessToken) {
        val credential = FacebookAuthProvider.getCredential(token.token)
        val firebaseAuth = Firebase.auth
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    val user = firebaseAuth.currentUser

                    Profile.getInstance().setProfile(
                        activity,
                        1,
                        user?.displayName,
                        user?.email,
                        null
                    )

                    LogUtils.d(
                        "***LOGIN***",
                        "sign in facebook: ",
                        user?.displayName,
                        user?.email
                    )
                    val request = SignIn.Request()
                    request.provider = "facebook"
                    // The backend receives the raw Facebook access token, not a Firebase token.
                    request.access_token = token.token

                    requestApiToken(
                        request,
                        SocialLoginType.FACEBOOK,
                        user?.email,
                        user?.displayName,
                        LoginMethod.FACEBOOK
                    )

                } else {
                    LogUtils.d("***LOGIN***", "error: Login failed via facebook")
                    binding.loginError.text = task.exception?.localizedMessage?:getText(R.string.error_generic)
                    loadingLoginViewVisibility(false)
                }
            }
    }

    /**
     * Same pattern as twitterLogin for "apple.com": it reuses a pending Firebase result if there
     * is one, otherwise it starts the provider flow, and it hands success to handleAppleLogin.
     */
    private fun appleLogin() {
        loadingLoginViewVisibility(true)
        AnalyticsHelper.sendSignInSocialLogin(SocialLoginType.APPLE)
        val provider = OAuthProvider.newBuilder("apple.com")

        val auth = FirebaseAuth.getInstance()

        val pending = auth.pendingAuthResult
        if (pending != null) {
            pending
                .addOnSuccessListener { authResult ->
                    handleAppleLogin(authResult)
                }
                .addOnFailureListener { e ->
                    loadingLoginViewVisibility(false)
                    LogUtils.d("***LOGIN***", "error apple login: ${e.localizedMessage}")
                }
        } else {
            auth
                .startActivityForSignInWithProvider(requireActivity(), provider.build())
                .addOnSuccessListener { authResult ->
                    handleAppleLogin(authResult)
                }
                .addOnFailureListener { e ->
                    loadingLoginViewVisibility(false)
                    LogUtils.d("***LOGIN***", "error apple login: ${e.localizedMessage}")
                }
        }
    }

    /**
     * Refreshes the Firebase ID token (forceRefresh true) and sends it with provider "firebase",
     * so the backend identifies the user through Firebase rather than through Apple directly.
     */
    private fun handleAppleLogin(authResult: AuthResult) {
        val user = authResult.user
        user?.getIdToken(true)
            ?.addOnSuccessListener { result ->
                val request = SignIn.Request()
                request.provider = "firebase"
                // result?.token may be null, and idToken is then sent as null.
                request.idToken = result?.token

                LogUtils.d(
                    "***LOGIN***",
                    "sign in apple: ",
                    user.displayName,
                    user.email
                )

                Profile.getInstance().setProfile(
                    activity,
                    4,
                    user.displayName,
                    user.email,
                    null
                )
                requestApiToken(
                    request,
                    SocialLoginType.APPLE,
                    user.email,
                    user.displayName,
                    LoginMethod.APPLE
                )
            }
            ?.addOnFailureListener {
                LogUtils.d("***LOGIN***", "error: ${it.localizedMessage}")
                loadingLoginViewVisibility(false)
            }
    }

    /**
     * Signs in to Firebase, then fetches a fresh ID token and follows the same backend path as
     * Apple, with provider "firebase" and LoginMethod.EMAIL. When the fragment has no activity,
     * nothing runs and the form stays locked.
     */
    private fun handleEmailUser(email: String, password: String) {
        val auth = FirebaseAuth.getInstance()
        activity?.let { act ->
            auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(act) { task ->
                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        LogUtils.d("***LOGIN***", "createUserWithEmail:success")
                        val user = auth.currentUser
                        // Clears any earlier field or Firebase error once the credentials are
                        // accepted.
                        binding.loginError.text = ""
                        user?.let {
                            user.getIdToken(true)
                                ?.addOnSuccessListener { result ->
                                    val request = SignIn.Request()
                                    request.provider = "firebase"
                                    request.idToken = result?.token

                                    LogUtils.d(
                                        "***LOGIN***",
                                        "sign in email password : ",
                                        user.displayName,
                                        user.email
                                    )

                                    Profile.getInstance().setProfile(
                                        activity,
                                        4,
                                        user.displayName,
                                        user.email,
                                        null
                                    )
                                    requestApiToken(
                                        request,
                                        SocialLoginType.APPLE,
                                        user.email,
                                        user.displayName,
                                        LoginMethod.EMAIL
                                    )
                                }
                                ?.addOnFailureListener {
                                    // A token failure shows its message in loginError and unlocks
                                    // the form, so the user can retry.
                                    binding.loginError.text = it.localizedMessage?:getText(R.string.error_generic)
                                    loadingLoginViewVisibility(false)
                                }
                        }
                    } else {
                        // If sign in fails, display a message to the user
                        binding.loginError.text = task.exception?.localizedMessage?:getText(R.string.error_generic)
                        loadingLoginViewVisibility(false)
                    }
                }
        }
    }

    /**
     * createUserWithEmailAndPassword also signs the new user in, so currentUser is set in the
     * success branch. After that, the steps match handleEmailUser.
     */
    private fun handleCreateUser(email: String, password: String) {
        val auth = FirebaseAuth.getInstance()
        activity?.let { act ->
            auth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(act) { task ->
                    if (task.isSuccessful) {
                        // Account created and signed in, update UI with the user's information
                        LogUtils.d("***LOGIN***", "createUserWithEmail:success")
                        val user = auth.currentUser
                        binding.loginError.text = ""
                        user?.let {
                            user.getIdToken(true)
                                ?.addOnSuccessListener { result ->
                                    val request = SignIn.Request()
                                    request.provider = "firebase"
                                    request.idToken = result?.token

                                    LogUtils.d(
                                        "***LOGIN***",
                                        "sign in email password : ",
                                        user.displayName,
                                        user.email
                                    )

                                    Profile.getInstance().setProfile(
                                        activity,
                                        4,
                                        user.displayName,
                                        user.email,
                                        null
                                    )
                                    requestApiToken(
                                        request,
                                        SocialLoginType.APPLE,
                                        user.email,
                                        user.displayName,
                                        LoginMethod.EMAIL
                                    )
                                }
                                ?.addOnFailureListener {
                                    // On a token failure this only logs and unlocks the form.
                                    // loginError keeps the empty text set above.
                                    LogUtils.d("***LOGIN***", "error: ${it.localizedMessage}")
                                    loadingLoginViewVisibility(false)
                                }
                        }
                    } else {
                        // If account creation fails, display a message to the user
                        binding.loginError.text = task.exception?.localizedMessage?:getText(R.string.error_generic)
                        loadingLoginViewVisibility(false)
                    }
                }
        }
    }

    /**
     * Shared final step for every sign-in path. It drops the stored API token, posts the request
     * with Retrofit, and on Android receives the callbacks on the main thread. Depending on the
     * result, it locks in the session and dismisses the sheet, or unlocks the form.
     */
    private fun requestApiToken(
        sigInRequest: SignIn.Request,
        socialLoginType: SocialLoginType,
        userEmail: String?,
        userName: String?,
        loginMethod: LoginMethod
    ) {
        // Cleared before the call, so a failed or rejected login leaves no earlier API token
        // stored.
        ApiTokenManager.clearToken(activity)
        val backend = RetrofitHelper.create("***LOGIN***", BackendApi::class.java)
        val call = backend.signIn(sigInRequest)

        LogUtils.d("***LOGIN***", "callback")
        call.enqueue(object : Callback<SignIn.Response> {
            override fun onResponse(
                call: Call<SignIn.Response>,
                response: Response<SignIn.Response>
            ) {
                val signInResponse = response.body()
                when {
                    // Checked by status code first because Retrofit's body() is null for non-2xx
                    // responses. The dialog's OK button unlocks the form, and the sheet stays
                    // open.
                    response.code() == 403 -> {
                        val builder = AlertDialog.Builder(context)
                        builder
                            .setMessage(R.string.unregistered_user)
                            .setTitle(R.string.error)

                        builder.setPositiveButton(R.string.ok) { dialog, _ ->
                            loadingLoginViewVisibility(false)
                            dialog.dismiss()
                        }

                        val dialog: AlertDialog = builder.create()
                        dialog.show()
                    }
                    // Success requires auth_status to equal "successful". A null body or any other
                    // status goes to the else branch. Smart casting makes signInResponse non-null
                    // inside this branch.
                    signInResponse?.auth_status == "successful" -> {

                        ApiTokenManager.setToken(
                            activity,
                            signInResponse.user_api_token
                        )

                        // When this header is missing, the analytics user id and RevenueCat setup
                        // are both skipped, and userUUID goes to the store as null.
                        val userUUID = response.headers().get("X-Convoy-User-UUID")
                        if (userUUID != null) {
                            AnalyticsHelper.setUserUUID(userUUID, store.state.userState.userUUID)
                            RevenueCatHelper.initializeRevenuecat(activity, userUUID, "request api token 507")
                        }
                        // Derived from the response. It is used directly in the non-RevenueCat
                        // branch and as the fallback when RevenueCat validation fails.
                        val hasValidSubscription =
                            SubscriptionChecker.hasValidSubscription(response)

                        val subscriptionValue =
                            response.headers().get("X-Convoy-Subscription")
                        val payStoreValue =
                            response.headers()
                                .get("X-Convoy-Subscription-Type")

                        // The trial preference is written only when the header equals "trial".
                        // Nothing here sets it back to false.
                        val isTrial = "trial" == subscriptionValue
                        if (isTrial) {
                            PrefUtils.setBoolean(
                                activity,
                                null,
                                "trial",
                                true
                            )
                        }

                        Profile.getInstance()
                            .setSubscriptionType(activity, subscriptionValue)
                        // The store gets "none" when the subscription header is absent, while the
                        // profile gets the raw value, possibly null.
                        store.dispatch(
                            UserActions.SetUserSubscriptionStore(
                                subscriptionValue ?: "none"
                            )
                        )

                        val payStore = payStoreValue

                        // A subscription-type header of "revenuecat" means the subscription state
                        // is confirmed asynchronously through RevenueCat. Any other value,
                        // including a missing header, uses the header-derived state immediately.
                        if ("revenuecat" == payStore) {

                            RevenueCatHelper.validateRevenueCatUser(
                                object : RevenueCatHelper.RevenueCatValidUserCallback {
                                    override fun onUserValidated(
                                        isValidSubscription: Boolean?,
                                        payStore: String
                                    ) {
                                        // The sign-up event gets the subscription state confirmed
                                        // by RevenueCat, and trial false.
                                        AnalyticsHelper.sendSignUp(
                                            isValidSubscription!!,
                                            false,
                                            socialLoginType,
                                            payStore
                                        )
                                        Profile.getInstance().setValidSubscription(
                                            activity,
                                            isValidSubscription
                                        )

                                        store.dispatch(
                                            UserActions.SetUserInfo(
                                                userEmail,
                                                userName,
                                                signInResponse.user_api_token,
                                                userUUID,
                                                loginMethod,
                                                isValidSubscription
                                            )
                                        )
                                        // Example: with showPayment = true and a valid
                                        // subscription, the toast shows and onLoginSuccess(false)
                                        // is called. With no subscription, there is no toast and
                                        // onLoginSuccess(true) is called. With showPayment false,
                                        // the flag is always false.
                                        if (showPayment == true && isValidSubscription) {
                                            showAlreadyHavePayAccount()
                                        }
                                        callback?.onLoginSuccess(
                                            showPayment == true && !isValidSubscription
                                        )
                                        // Dismissing after the callback lets the host react while
                                        // the sheet is still attached.
                                        dismiss()
                                    }

                                    // When RevenueCat cannot validate, the header-derived
                                    // hasValidSubscription is used instead. This branch sends no
                                    // sign-up analytics event.
                                    override fun onFailure(code: Int, reason: String?) {
                                        Profile.getInstance().setValidSubscription(activity, hasValidSubscription)

                                        store.dispatch(
                                            UserActions.SetUserInfo(
                                                userEmail,
                                                userName,
                                                signInResponse.user_api_token,
                                                userUUID,
                                                loginMethod,
                                                hasValidSubscription
                                            )
                                        )
                                        if (showPayment == true && hasValidSubscription) {
                                            showAlreadyHavePayAccount()
                                        }
                                        callback?.onLoginSuccess(
                                            showPayment == true && !hasValidSubscription
                                        )
                                        dismiss()

                                    }
                                }
                            )
                        } else {
                            // Outside RevenueCat, the event carries the header-derived
                            // subscription, the trial flag and the raw subscription header.
                            AnalyticsHelper.sendSignUp(
                                hasValidSubscription,
                                isTrial,
                                socialLoginType,
                                subscriptionValue!!
                            )
                            Profile.getInstance().setValidSubscription(activity, hasValidSubscription)

                            store.dispatch(
                                UserActions.SetUserInfo(
                                    userEmail,
                                    userName,
                                    signInResponse.user_api_token,
                                    userUUID,
                                    loginMethod,
                                    hasValidSubscription
                                )
                            )

                            // Same toast and callback rule as in the RevenueCat callbacks, applied
                            // to the header-derived state.
                            if (showPayment == true && hasValidSubscription) {
                                showAlreadyHavePayAccount()
                            }
                            callback?.onLoginSuccess(
                                showPayment == true && !hasValidSubscription
                            )
                            dismiss()
                        }
                    }
                    else -> {
                        // Reached by any non-403 response without a successful auth_status, such
                        // as a 500 with a null body. It unlocks the form and shows a toast, and
                        // the sheet stays open.
                        loadingLoginViewVisibility(false)
                        LogUtils.d("***LOGIN***", "error login ${signInResponse?.Error}")
                        Toast.makeText(
                            activity,
                            R.string.revenuecat_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // Network or conversion errors reach here. The form is unlocked and the same toast as
            // the else branch is shown.
            override fun onFailure(call: Call<SignIn.Response>, t: Throwable) {
                loadingLoginViewVisibility(false)
                LogUtils.d("***LOGIN***", "error login ${t.localizedMessage}")
                Toast.makeText(
                    activity,
                    R.string.revenuecat_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Does nothing when the fragment is no longer attached, because context is then null.
     */
    internal fun showAlreadyHavePayAccount() {
        context?.let {
            Toast.makeText(
                it,
                R.string.already_have_active_subscription,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {

        /**
         * Packs the three values under the keys that onCreate reads back. The keys here and in
         * onCreate must stay identical, or the fields keep their defaults.
         */
        @JvmStatic
        fun newInstance(
            showPayment: Boolean,
            loginTitleMessage: Int,
            subscribe: Boolean
        ): LoginBottomSheet {
            return LoginBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean("show_payment", showPayment)
                    putInt("login_title_message", loginTitleMessage)
                    putBoolean("subscribe", subscribe)
                }
            }
        }
    }
}
