/*
 * Runs the sign-in flows for email, Google, Facebook, Twitter and Apple and reports each outcome
 * to a LoginCallback. On construction it reuses a stored API token plus saved Profile when both
 * exist; otherwise it asks for login and prepares the Google and Facebook clients. Each provider
 * flow gets a provider credential, writes basic identity into the Profile singleton, and hands a
 * SignIn.Request to requestApiToken. requestApiToken calls the backend, stores the returned API
 * token and subscription state, and fires onLoginSuccessfully or onLoginFailed. Google and
 * Facebook results arrive through onActivityResult, which the hosting Activity must forward;
 * Twitter and Apple results come back through Firebase Auth tasks.
 */
package com.caldevia.convoy.v2.accounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldevia.convoy.v2.backend.ApiTokenManager;
import com.caldevia.convoy.v2.backend.BackendApi;
import com.caldevia.convoy.v2.backend.RetrofitHelper;
import com.caldevia.convoy.v2.backend.RevenueCatHelper;
import com.caldevia.convoy.v2.backend.SignIn;
import com.caldevia.convoy.v2.backend.SubscriptionChecker;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.caldevia.convoy.v2.utils.PrefUtils;
import com.caldevia.convoy.v3.utils.AnalyticsHelper;
import com.caldevia.convoy.v3.utils.SocialLoginType;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.OAuthProvider;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginImpl {

    private static final String TAG = LoginImpl.class.getSimpleName();

    // Google login
    private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 5566;
    private GoogleSignInClient mGoogleSignInClient;

    // Facebook login
    private CallbackManager mCallbackManager;

    // Others
    private final Activity mActivity;
    /**
     * Receives every outcome of these flows; in this package it is the LoginPresenter, which
     * forwards to the view.
     */
    private final LoginCallback mCallback;

    private static final boolean CANNOT_CONNECT_TO_BACKEND = false;

    /**
     * The constructor decides synchronously whether a session can be restored, so the callback may
     * fire before the caller has this object back.
     */
    LoginImpl(Activity activity, LoginCallback callback) {
        mActivity = activity;
        mCallback = callback;

        // if there is a valid token in preference
        String apiToken = ApiTokenManager.getToken(activity);
        // A session is reused only when both a stored API token and a saved profile JSON exist; if
        // either is missing, control falls through to onLoginRequired.
        if (apiToken != null) {
            LogUtils.d(TAG, "api token exists");
            Profile profile = Profile.loadFromPreference(activity);
            if (profile != null) {
                // RevenueCat is set up again only if a user UUID was saved earlier; the restored
                // login succeeds without it.
                String  userUUID = PrefUtils.getString(activity, null, "userUUID", null);
                if (userUUID != null) {
                    RevenueCatHelper.initializeRevenuecat(activity, userUUID, "v2 Login callback");
                }
                // fromServer is false because no backend call is made here; the method code and
                // subscription flag are the ones persisted in the Profile.
                callback.onLoginSuccessfully(profile.getLoginMethod(), profile.hasValidSubscription(), false);
                // Returning here skips creating the Google client and Facebook callback manager,
                // so those fields are set only on the login-required path below.
                return;
            }
        }
        callback.onLoginRequired();

        // init google login
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);

        // init facebook login
        mCallbackManager = CallbackManager.Factory.create();
    }

    // call this when Activity.onActivityResult is called
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook CallbackManager first so a login started by
        // facebookLogin reaches its registered FacebookCallback; only the Google request code is
        // handled by this class directly.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        // notify internal callback
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            handleGoogleLogin(data);
        }
    }

    void emailLogin(String userName, String password) {
        // Email login is stored in the Profile as LOGIN_METHOD_OLD_SYSTEM and sent with provider
        // old_system; the username is used as both name and email.
        Profile.getInstance().setProfile(mActivity, Profile.LOGIN_METHOD_OLD_SYSTEM, userName, userName, null);
        SignIn.Request signInRequest = new SignIn.Request();
        signInRequest.provider = "old_system";
        signInRequest.username = userName;
        signInRequest.password = password;
        requestApiToken(LoginPresenter.LOGIN_METHOD_EMAIL, signInRequest, SocialLoginType.GOOGLE);
    }

    void googleLogin(Activity activity) {
        AnalyticsHelper.Companion.sendSignInSocialLogin(SocialLoginType.GOOGLE);

        // The result comes back through the Activity's onActivityResult with
        // REQUEST_CODE_GOOGLE_SIGN_IN, which must be forwarded to onActivityResult here to
        // continue.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    // called by onActivityResult
    private void handleGoogleLogin(Intent data) {
        // getSignedInAccountFromIntent returns an already completed task for this intent, so
        // isSuccessful can be checked without a listener; a cancelled or failed sign-in takes the
        // else branch.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (task.isSuccessful()) {
            GoogleSignInAccount account = task.getResult();
            String email = account.getEmail();
            // A Google account may have no photo, in which case the Profile keeps a null URL.
            String photoURL = (account.getPhotoUrl() != null) ? account.getPhotoUrl().toString() : null;
            String userName = account.getDisplayName();
            String authCode = account.getServerAuthCode();
            LogUtils.d(TAG, "auth code received");
            // Identity is saved before the backend call, so the Profile shows this account even if
            // the backend sign-in fails afterwards.
            Profile.getInstance().setProfile(mActivity, Profile.LOGIN_METHOD_GOOGLE, userName, email, photoURL);
            SignIn.Request signInRequest = new SignIn.Request();
            signInRequest.provider = "google";
            signInRequest.authorization_code = authCode;
            requestApiToken(LoginPresenter.LOGIN_METHOD_GOOGLE, signInRequest, SocialLoginType.GOOGLE);
        } else {
            mCallback.onLoginFailed(LoginPresenter.LOGIN_METHOD_GOOGLE, new RuntimeException("failed to login via google"));
        }
    }

    void facebookLogin(Activity activity) {
        AnalyticsHelper.Companion.sendSignInSocialLogin(SocialLoginType.FACEBOOK);

        // A new callback is registered on each call; the CallbackManager routes the login result
        // started below to it once onActivityResult forwards the Activity result.
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        LogUtils.d(TAG, "facebookLogin: onSuccess");
                        AccessToken accessToken = loginResult.getAccessToken();
                        if (accessToken != null) {
                            handleFacebookLogin(accessToken);
                        } else {
                            mCallback.onLoginFailed(LoginPresenter.LOGIN_METHOD_FACEBOOK, new RuntimeException("got null access token"));
                        }
                    }

                    @Override
                    public void onCancel() {
                        mCallback.onLoginFailed(LoginPresenter.LOGIN_METHOD_FACEBOOK, new RuntimeException("cancelled"));
                    }

                    @Override
                    public void onError(FacebookException error) {
                        mCallback.onLoginFailed(LoginPresenter.LOGIN_METHOD_FACEBOOK, error);
                    }
                }
        );

        // Logging out first drops any cached Facebook session so the login below runs as a fresh
        // permission request.
        LoginManager.getInstance().logOut();
        // The email permission is needed because handleFacebookLogin reads the email field and
        // fails when it is absent.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    private void handleFacebookLogin(AccessToken accessToken) {

        String userId = accessToken.getUserId();
        String token = accessToken.getToken();

        // The picture URL is built from the Facebook user id rather than read from the Graph
        // response.
        String photoURL = "https://graph.facebook.com/" + userId + "/picture?type=large";
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                    try {
                        // getString throws JSONException when a field is missing, for example when
                        // email was not granted, and that ends in onLoginFailed below.
                        String userName = jsonObject.getString("name");
                        String email = jsonObject.getString("email");
                        Profile.getInstance().setProfile(mActivity, Profile.LOGIN_METHOD_FACEBOOK, userName, email, photoURL);
                        SignIn.Request signInRequest = new SignIn.Request();
                        signInRequest.provider = "facebook";
                        signInRequest.access_token = token;
                        // The Facebook access token itself goes to the backend, which exchanges it
                        // for an API token.
                        requestApiToken(LoginPresenter.LOGIN_METHOD_FACEBOOK, signInRequest, SocialLoginType.FACEBOOK);
                    } catch (JSONException e) {
                        mCallback.onLoginFailed(LoginPresenter.LOGIN_METHOD_FACEBOOK, e);
                    }
                }
        });
        Bundle parameters = new Bundle();
        // Only name and email are requested, the two fields the callback reads.
        parameters.putString("fields", "name,email");
        request.setParameters(parameters);
        // The Graph call runs asynchronously; the backend request starts only from its completion
        // callback.
        request.executeAsync();
    }

    void twitterLogin(Activity activity) {
        AnalyticsHelper.Companion.sendSignInSocialLogin(SocialLoginType.TWITTER);

        // Firebase Auth's generic OAuth provider for twitter.com; the resulting credential carries
        // the Twitter access token and secret.
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("twitter.com");

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // A pending result exists when a provider sign-in started earlier is still in flight, for
        // example after the Activity was recreated; attaching to it avoids starting a second flow.
        Task<AuthResult> pendingResultTask = firebaseAuth.getPendingAuthResult();
        if (pendingResultTask != null) {
            // There's something already here! Finish the sign-in for your user.
            pendingResultTask
                    .addOnSuccessListener(this::handleTwitterLogin)
                    .addOnFailureListener(e -> mCallback.onLoginFailed(LoginPresenter.LOGIN_METHOD_TWITTER, e));
        } else {
            // There's no pending result so you need to start the sign-in flow.

            Task<AuthResult> task = firebaseAuth.startActivityForSignInWithProvider(activity, provider.build());

            // Both paths end in the same handler and the same failure report, so a pending and a
            // new sign-in behave alike.
            task.addOnSuccessListener(this::handleTwitterLogin)
                    .addOnFailureListener(e -> mCallback.onLoginFailed(LoginPresenter.LOGIN_METHOD_TWITTER, e));
        }
    }

    private void handleTwitterLogin(AuthResult authResult) {

        FirebaseUser firebaseUser = authResult.getUser();
        // Without a Firebase user the method returns and no callback is invoked.
        if (firebaseUser == null) {
            return;
        }

        // Get the ID token.
        Task<GetTokenResult> getToken = firebaseUser.getIdToken(true);
        // getIdToken(true) forces a token refresh; only when it succeeds is the Twitter credential
        // read and sent.
        getToken
                .addOnSuccessListener(token -> {
                    SignIn.Request signInRequest = new SignIn.Request();
                    signInRequest.provider = "twitter";
                    // The cast relies on the twitter.com provider producing an OAuthCredential,
                    // from which the backend gets both the token and the secret.
                    OAuthCredential credential = (OAuthCredential) authResult.getCredential();
                    signInRequest.oauth_token = credential.getAccessToken();
                    signInRequest.oauth_token_secret = credential.getSecret();
                    // Twitter sign-in stores no photo URL in the Profile.
                    Profile.getInstance().setProfile(mActivity, Profile.LOGIN_METHOD_TWITTER, firebaseUser.getDisplayName(), firebaseUser.getEmail(), null);
                    requestApiToken(LoginPresenter.LOGIN_METHOD_TWITTER, signInRequest, SocialLoginType.TWITTER);
                })
                .addOnFailureListener(e -> mCallback.onLoginFailed(LoginPresenter.LOGIN_METHOD_TWITTER, e));
    }

    // we have 5 login methods: email, google, facebook, twitter and apple
    // if request api token successfully, we also get a valid subscription state
    // that's the final step of login
    private void requestApiToken(final int loginMethod, SignIn.Request signInRequest, SocialLoginType socialLoginType) {

        // clear existing api token
        ApiTokenManager.clearToken(mActivity);

        // The old token was cleared above, so if this sign-in fails no token remains and the next
        // constructor run asks for login again.
        BackendApi api = RetrofitHelper.create(TAG, BackendApi.class);

        Call<SignIn.Response> signInCall = api.signIn(signInRequest);
        // The call runs asynchronously; exactly one of the two methods below receives its outcome.
        signInCall.enqueue(new Callback<SignIn.Response>() {
            @Override
            public void onResponse(Call<SignIn.Response> call, retrofit2.Response<SignIn.Response> response) {

                // Retrofit gives a null body for non-2xx responses, so HTTP errors end in the
                // null-response failure below.
                SignIn.Response signInResponse = response.body();
                if (signInResponse != null) {

                    // auth_status must equal successful exactly; any other value reports the
                    // server's Error field as a failure.
                    if ("successful".equals(signInResponse.auth_status)) {
                        String apiToken = signInResponse.user_api_token;
                        ApiTokenManager.setToken(mActivity, apiToken);

                        // The backend user UUID arrives in a response header, not in the body.
                        String userUUID = response.headers().get("X-Convoy-User-UUID");
                        // Configure Firebase Analytics
                        if (userUUID != null) {

                            // Analytics and RevenueCat are tied to this UUID; when the header is
                            // missing none of them are configured.
                            AnalyticsHelper.Companion.setUserUUID(userUUID, null);

                            // Configure RevenueCat
                            RevenueCatHelper.initializeRevenuecat(mActivity, userUUID, "v2 API token");

                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(mActivity);
                            analytics.setUserId(userUUID);
                        }

                        // The backend's subscription verdict; for revenuecat subscriptions it is
                        // only a fallback.
                        boolean validSubscription = SubscriptionChecker.hasValidSubscription(response);

                        String subscriptionaType = response.headers().get("X-Convoy-Subscription-Type");
                        boolean isTrialUser = "trial".equals(subscriptionaType);
                        if (isTrialUser) {
                            // The trial flag is set here when true but is not cleared by this
                            // method.
                            PrefUtils.setBoolean(mActivity, null, "trial", true);
                        }
                        // Type and validity are persisted before any callback, so the Profile
                        // already holds them when onLoginSuccessfully runs.
                        Profile.getInstance().setSubscriptionType(mActivity, subscriptionaType);
                        Profile.getInstance().setValidSubscription(mActivity, validSubscription);

                        // For revenuecat subscriptions RevenueCat's answer replaces the backend's:
                        // if the backend says invalid but RevenueCat validates the user, true is
                        // saved and reported.
                        if ("revenuecat".equals(subscriptionaType)) {
                            RevenueCatHelper.validateRevenueCatUser(new RevenueCatHelper.RevenueCatValidUserCallback() {
                                @Override
                                public void onUserValidated(Boolean isValidUser, String daysLeft) {
                                    // The sign-up event carries RevenueCat's days-left value in
                                    // place of the subscription type.
                                    AnalyticsHelper.Companion.sendSignUp(isValidUser, false, socialLoginType, daysLeft);
                                    if (isValidUser)  {
                                        Profile.getInstance().setValidSubscription(mActivity, true);
                                        mCallback.onLoginSuccessfully(loginMethod, true, true);
                                    } else {
                                        Profile.getInstance().setValidSubscription(mActivity, false);
                                        mCallback.onLoginSuccessfully(loginMethod, false, true);
                                    }
                                }
                                @Override
                                public void onFailure(int code, String description) {
                                    // If RevenueCat validation fails, the backend's value stands
                                    // and login still succeeds.
                                    Profile.getInstance().setValidSubscription(mActivity, validSubscription);
                                    mCallback.onLoginSuccessfully(loginMethod, validSubscription, true);
                                }
                            });
                        } else {
                            // Non-RevenueCat users are reported with the trial flag and the
                            // header's subscription type.
                            AnalyticsHelper.Companion.sendSignUp(validSubscription, isTrialUser, socialLoginType, subscriptionaType);
                            Profile.getInstance().setValidSubscription(mActivity, validSubscription);
                            mCallback.onLoginSuccessfully(loginMethod, validSubscription, true);
                        }
                    } else {
                        // Login is reported as failed with the server's error text when
                        // auth_status is not successful.
                        mCallback.onLoginFailed(loginMethod, new RuntimeException("failed to sign in: " + signInResponse.Error));
                    }
                } else {
                    mCallback.onLoginFailed(loginMethod, new RuntimeException("got null sign in response"));
                }
            }

            @Override
            public void onFailure(Call<SignIn.Response> call, Throwable t) {
                // Network or conversion errors reach the callback unchanged.
                mCallback.onLoginFailed(loginMethod, t);
            }
        });
    }

    void appleLogin(Activity activity) {
        AnalyticsHelper.Companion.sendSignInSocialLogin(SocialLoginType.APPLE);

        // Same Firebase OAuth pattern as Twitter, using the apple.com provider.
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // As with Twitter, an in-flight sign-in is resumed rather than started again.
        Task<AuthResult> pendingResultTask = firebaseAuth.getPendingAuthResult();
        if (pendingResultTask != null) {
            // There's something already here! Finish the sign-in for your user.
            pendingResultTask
                    .addOnSuccessListener(this::handleAppleLogin)
                    .addOnFailureListener(e -> mCallback.onLoginFailed(LoginPresenter.LOGIN_METHOD_APPLE, e));
        } else {
            // There's no pending result so you need to start the sign-in flow.

            Task<AuthResult> task = firebaseAuth.startActivityForSignInWithProvider(activity, provider.build());

            task.addOnSuccessListener(this::handleAppleLogin)
                    .addOnFailureListener(e -> mCallback.onLoginFailed(LoginPresenter.LOGIN_METHOD_APPLE, e));
        }
    }

    private void handleAppleLogin(AuthResult authResult) {

        FirebaseUser firebaseUser = authResult.getUser();
        // Without a Firebase user the method returns and no callback is invoked.
        if (firebaseUser == null) {
            return;
        }

        // Get the ID token.
        Task<GetTokenResult> getToken = firebaseUser.getIdToken(true);
        getToken
                .addOnSuccessListener(result -> {
                    // The refreshed Firebase ID token is what the backend receives for Apple
                    // sign-in.
                    String idToken = result.getToken();
                    SignIn.Request signInRequest = new SignIn.Request();
                    // Apple sign-in is sent with provider firebase and an ID token, unlike
                    // Twitter, which sends the raw OAuth token and secret.
                    signInRequest.provider = "firebase";
                    signInRequest.idToken = idToken;
                    // Apple sign-in stores no photo URL, and the name or email may be empty if the
                    // provider withheld them.
                    Profile.getInstance().setProfile(mActivity, Profile.LOGIN_METHOD_APPLE, firebaseUser.getDisplayName(), firebaseUser.getEmail(), null);
                    requestApiToken(LoginPresenter.LOGIN_METHOD_APPLE, signInRequest, SocialLoginType.APPLE);
                })
                .addOnFailureListener(e -> mCallback.onLoginFailed(LoginPresenter.LOGIN_METHOD_APPLE, e));
    }
}
