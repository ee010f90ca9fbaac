/*
 * Welcome and sign-in screen that records launch data, runs social and email login through a
 * LoginPresenter, and then hands off to the next screen. onCreate saves any deep link or
 * live/podcast target from the launch intent to preferences, draws the window edge to edge, and
 * builds the presenter, which reports back through the LoginView callbacks. The button handlers
 * animate between the welcome panel and the social login panel. A successful login first checks
 * the launch intent for a Firebase dynamic link and saves it, then opens the chooser or the main
 * screen and clears the task. The RevenueCat callbacks open the main screen, fall back to a
 * purchase restore, or sign out and rebuild the presenter.
 */
package com.caldevia.convoy.v2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.ActivityWelcomeBinding;
import com.caldevia.convoy.v2.accounts.LoginPresenter;
import com.caldevia.convoy.v2.accounts.LoginView;
import com.caldevia.convoy.v2.backend.RevenueCatHelper;
import com.caldevia.convoy.v2.backend.SignOut;
import com.caldevia.convoy.v2.push.ConvoyMessagingService;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.caldevia.convoy.v2.utils.PrefUtils;
import com.caldevia.convoy.v3.ui.chooser.ConvoyChooserActivity;
import com.caldevia.convoy.v3.ui.home.MainActivity;
import com.caldevia.convoy.v3.utils.AnalyticsHelper;
import com.facebook.applinks.AppLinkData;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.revenuecat.purchases.Package;

import java.util.List;

public class WelcomeActivity extends BaseActivity implements LoginView, RevenueCatHelper.RevenueCatHelpernCallback {

    private static final String TAG = "WelcomeActivity";
    /**
     * Set in onCreate and used by every handler and callback, so none of them may run before
     * onCreate.
     */
    private ActivityWelcomeBinding binding;
    /**
     * Created in onCreate and replaced by signOut; the login handlers check it for null before
     * they delegate to it.
     */
    private LoginPresenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "onCreate");

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A deep link passed as an extra is saved at once; onLoginSuccessfully can later overwrite
        // the same preference key with a Firebase dynamic link.
        String deepLink = intent.getStringExtra("deepLink");
        if(deepLink != null)
            saveDeepLinkToPreferences(deepLink);

        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsHelper.Companion.initialize(getApplicationContext(), getApplication());

        String live = getIntent().getStringExtra("live");
        String podcast = getIntent().getStringExtra("podcast");
        // When convertLive gives a positive number, the fixed radio stream wins and any podcast
        // extra is ignored. Otherwise a podcast id is appended to the podcast base URL. With
        // neither, nothing is saved.
        int convoyNumber = ConvoyMessagingService.convertLive(live);
        if(convoyNumber > 0)
            ConvoyMessagingService.savePreferences(this, "https://media.example/radio");
        else if(podcast != null)
            ConvoyMessagingService.savePreferences(this, "https://media.example/podcasts/" + podcast);

        // The bars get transparent colours, and the layout flags let the content extend under the
        // status and navigation bars.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        mLoginPresenter = new LoginPresenter(this, this);

        // Only the first occurrence of the tag is coloured. For example, in "Join for $49 a year"
        // the span runs from index 9 up to 9 + 3 = 12, exclusive. If the tag is absent, the view
        // keeps the text set by the layout.
        final String priceTag  = "$49";
        String text = getString(R.string.join_convoy_description);
        int start = text.indexOf(priceTag);
        if (start >= 0) {
            Spannable spannable = new SpannableString(text);
            final ForegroundColorSpan fcsRed = new ForegroundColorSpan(ContextCompat.getColor(WelcomeActivity.this, R.color.colorHighlight));
            spannable.setSpan(fcsRed, start, start + priceTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.joinConvoyDescription.setText(spannable);
        }

        // The deferred app link is only logged; nothing here stores or acts on it.
        AppLinkData.fetchDeferredAppLinkData(WelcomeActivity.this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        if (appLinkData != null) {
                            LogUtils.d(TAG, appLinkData.getRef());
                        }
                    }
                }
        );
        // Only the Google button is wired in code; the other handlers take a View so they can
        // serve as click callbacks.
        binding.googleSignInButton.setOnClickListener(this::googleLogin);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded to the current presenter, which after a signOut is the
        // replacement instance.
        if(mLoginPresenter != null)
            mLoginPresenter.onActivityResult(requestCode, resultCode, intent);
    }

    public void googleLogin(final View v) {
        if (mLoginPresenter != null) {
            LogUtils.d(TAG, "googleLogin");
            mLoginPresenter.googleLogin(this);
        }
    }

    public void facebookLogin(final View v) {
        if (mLoginPresenter != null) {
            LogUtils.d(TAG, "facebookLogin");
            mLoginPresenter.facebookLogin(this);
        }
    }

    public void twitterLogin(final View v) {
        if (mLoginPresenter != null) {
            LogUtils.d(TAG, "twitterLogin");
            mLoginPresenter.twitterLogin(this);
        }
    }

    /**
     * Needs no presenter; it opens a separate screen and leaves this one on the stack.
     */
    public void emailLogin(final View v) {
        LogUtils.d(TAG, "emailLogin");
        Intent loginIntent = new Intent(getApplicationContext(), EmailLoginActivity.class);
        startActivity(loginIntent);
    }

    public void appleSignIn(final View v) {
        if (mLoginPresenter != null) {
            LogUtils.d(TAG, "appleLogin");
            mLoginPresenter.appleLogin(this);
        }
    }

    /**
     * Differs from subscribeNow only in the title text. Both slide the subscribe panel 300 px down
     * while fading it out over 400 ms, then bring the social login panel up from 900 px below and
     * lower the logo by 64 px.
     */
    public void restorePurchases(final View v) {

        String subscribeNowString = getResources().getString(R.string.subscribe_now_label, getResources().getString(R.string.login));
        binding.titleTextView.setText(subscribeNowString);

        binding.welcomeSnapper.setVisibility(View.GONE);
        binding.subscribeNowView.animate()
                .translationY(300f)
                .alpha(0.0f)
                .setDuration(400L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.subscribeNowView.setVisibility(View.GONE);
                        binding.socialLoginView.setVisibility(View.VISIBLE);
                        binding.socialLoginView.setAlpha(0.0f);
                        binding.socialLoginView.setTranslationY(900f);
                        binding.socialLoginView.animate()
                                .translationY(0f)
                                .alpha(1.0f)
                                .setDuration(400L);
                        binding.icLogoConstraint.animate().translationY(64).setDuration(400);
                        // A ViewPropertyAnimator keeps its listener across later animate() calls.
                        // Clearing it stops this end handler from firing again when cancelLogin
                        // animates the panel back in.
                        binding.subscribeNowView.animate().setListener(null);
                    }
                });
    }

    /**
     * Same panel transition as restorePurchases, titled with the short subscribe label.
     */
    public void subscribeNow(final View v) {

        String subscribeNowString = getResources().getString(R.string.subscribe_now_label, getResources().getString(R.string.subscribe_now_short));
        binding.titleTextView.setText(subscribeNowString);

        binding.welcomeSnapper.setVisibility(View.GONE);
        binding.subscribeNowView.animate()
                .translationY(300f)
                .alpha(0.0f)
                .setDuration(400L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.subscribeNowView.setVisibility(View.GONE);
                        binding.socialLoginView.setVisibility(View.VISIBLE);
                        binding.socialLoginView.setAlpha(0.0f);
                        binding.socialLoginView.setTranslationY(900f);
                        binding.socialLoginView.animate()
                                .translationY(0f)
                                .alpha(1.0f)
                                .setDuration(400L);
                        binding.icLogoConstraint.animate().translationY(64).setDuration(400);
                        binding.subscribeNowView.animate().setListener(null);
                    }
                });
    }

    /**
     * The social panel is hidden at once without animation. Only after the logo is back at 0 do
     * the snapper and the subscribe panel fade in over 500 ms.
     */
    public void cancelLogin(final View v) {

        binding.socialLoginView.setVisibility(View.GONE);

        binding.icLogoConstraint.animate().translationY(0).setDuration(400).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.welcomeSnapper.setVisibility(View.VISIBLE);
                binding.welcomeSnapper.setAlpha(0.0f);
                binding.welcomeSnapper.animate()
                        .alpha(1.0f)
                        .setDuration(500L);

                binding.subscribeNowView.setVisibility(View.VISIBLE);
                binding.subscribeNowView.setAlpha(0.0f);
                binding.subscribeNowView.animate()
                        .translationY(0f)
                        .alpha(1.0f)
                        .setDuration(500L);
                // Cleared for the same reason as in restorePurchases, because the logo is animated
                // again by the next panel transition.
                binding.icLogoConstraint.animate().setListener(null);
            }
        });
    }

    @Override
    public void showLoading() {
        binding.loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.loading.setVisibility(View.GONE);
    }

    @Override
    public void onLoginRequired() {
        LogUtils.d(TAG, "onLoginRequired");
        // While shown, the splash is clickable so it takes the touches meant for the views
        // beneath. After 2 s it stops taking them and fades to alpha 0 on a hardware layer. It
        // stays VISIBLE, only transparent.
        binding.splashScreen.setClickable(true);
        binding.splashScreen.setVisibility(View.VISIBLE);
        binding.splashScreen.postDelayed(() -> {
            binding.splashScreen.setClickable(false);
            binding.splashScreen.animate()
                    .alpha(0f)
                    .setDuration(500L)
                    .withLayer();
        }, 2000L);
    }

    @Override
    public void onLoginSuccessfully(final int action, final boolean newUser, final boolean openChooser) {
        // The main layout is hidden so the welcome UI does not show while the dynamic link lookup
        // runs.
        LogUtils.d(TAG, "onLoginSuccessfully:", action, newUser);
        binding.mainViewLayout.setVisibility(View.GONE);
        // Both listeners navigate, so a missing or failed dynamic link still leads on. The
        // listeners are bound to this activity, and the Tasks API removes them if the activity
        // stops first.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        Uri deepLink = pendingDynamicLinkData.getLink();
                        if(deepLink != null) {
                            saveDeepLinkToPreferences(deepLink.toString());
                        }
                    }
                    initNextActivity(openChooser);
                })
                .addOnFailureListener(this, e -> {
                    Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.error_handling_dynamiclink), Toast.LENGTH_LONG).show();
                    initNextActivity(openChooser);
                });
    }

    private void saveDeepLinkToPreferences(String uriString) {
        SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.deep_link_pref_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getResources().getString(R.string.deep_link_save_preference), uriString);
        // commit writes synchronously before it returns, unlike apply, so the link is stored
        // before navigation proceeds.
        editor.commit();
    }

    private void initNextActivity(boolean openChooser) {
        if(openChooser)
            startActivity(new Intent(WelcomeActivity.this, ConvoyChooserActivity.class));
        else
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        // finishAffinity also closes the activities below this one with the same affinity, so Back
        // from the next screen does not return here.
        finishAffinity();
    }

    private void restorePurchase() {
        // The trial flag defaults to false when it was never stored. A trial user is shown the
        // inactive-user alert; anyone else is validated against RevenueCat, which answers through
        // this activity's callbacks.
        boolean isTrial = PrefUtils.getBoolean(this, null, "trial", false);
        if (isTrial) {
            RevenueCatHelper.showInactiveUserAlert(this, true, this);
        } else {
            RevenueCatHelper.validateRevenuecatUser(this, this);
        }
    }

    @Override
    public void onLoginFailed(final int action, final Throwable error) {
        LogUtils.e(TAG, "onLoginFailed: " + action, error);
        Toast.makeText(this, "onLoginFailed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void signOut() {
        SignOut.signOut(this);
        // A fresh presenter is built so that a later login starts from a new instance rather than
        // the signed-out one.
        mLoginPresenter = new LoginPresenter(WelcomeActivity.this, WelcomeActivity.this);
    }

    @Override
    public void onOffersFound(List<Package> packages) { }

    @Override
    public void onSuccess() {
        Log.v("STARTS-", "FROM SUCCESS");
        // Same hand-off as initNextActivity(false): open the main screen and clear the task.
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finishAffinity();
    }

    @Override
    public void onNoOffersFound() {
        Toast.makeText(WelcomeActivity.this, getString(R.string.no_offerings), Toast.LENGTH_SHORT).show();
        // A restore is attempted only for users not flagged as on trial; trial users just see the
        // toast.
        boolean isTrial = PrefUtils.getBoolean(this, null, "trial", false);
        if (!isTrial) {
            restorePurchase();
        }
    }

    @Override
    public void onUserCancel() {
        signOut();
    }

    @Override
    public void onFailure(String errorMessage) {
        Toast.makeText(WelcomeActivity.this, "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
        boolean isTrial = PrefUtils.getBoolean(this, null, "trial", false);
        // As in onNoOffersFound, the error is shown and a non-trial user falls back to
        // restorePurchase.
        if (!isTrial) {
            restorePurchase();
        }
    }

    @Override
    public void onUninitializedRevenuecat() {
        // Without RevenueCat the session is ended and the presenter rebuilt, which leaves the user
        // on this screen.
        Toast.makeText(WelcomeActivity.this, getString(R.string.revenuecat_error), Toast.LENGTH_SHORT).show();
        signOut();
    }

    @Override
    public void onNotPurchasesFound() {
        // Only informs the user; the session and the screen stay as they are.
        Toast.makeText(WelcomeActivity.this, getText(R.string.restore_purchase_not_found), Toast.LENGTH_LONG).show();
    }
}
