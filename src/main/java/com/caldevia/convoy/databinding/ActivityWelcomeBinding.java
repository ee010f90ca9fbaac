package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.payWall.WelcomeSnapper;
import com.google.android.gms.common.SignInButton;

/* ActivityWelcomeBinding implements ViewBinding - Generated view binding class for the activity_welcome layout */
public final class ActivityWelcomeBinding implements ViewBinding {
    /* FrameLayout rootView - The root view of the layout */
    @NonNull
    private final FrameLayout rootView;

    /* Button btnAppleSignIn - Apple Sign-In button */
    @NonNull
    public final Button btnAppleSignIn;

    /* TextView btnCancel - Cancel button */
    @NonNull
    public final TextView btnCancel;

    /* TextView btnRestorePurchases - Button to restore purchases */
    @NonNull
    public final TextView btnRestorePurchases;

    /* TextView btnSubscribeNow - Subscribe now button */
    @NonNull
    public final TextView btnSubscribeNow;

    /* SignInButton googleSignInButton - Google Sign-In button */
    @NonNull
    public final SignInButton googleSignInButton;

    /* ImageView icLogo - Logo image */
    @NonNull
    public final ImageView icLogo;

    /* ImageView icLogoConstraint - Constraint variant of the logo image */
    @NonNull
    public final ImageView icLogoConstraint;

    /* TextView icSignInFacebook - Facebook sign-in view */
    @NonNull
    public final TextView icSignInFacebook;

    /* TextView icSignInFacebookConstraint - Constraint variant of the Facebook sign-in view */
    @NonNull
    public final TextView icSignInFacebookConstraint;

    /* TextView icSignInGoogle - Google sign-in view */
    @NonNull
    public final TextView icSignInGoogle;

    /* TextView icSignInGoogleConstraint - Constraint variant of the Google sign-in view */
    @NonNull
    public final TextView icSignInGoogleConstraint;

    /* TextView icSignInTwitter - Twitter sign-in view */
    @NonNull
    public final TextView icSignInTwitter;

    /* TextView icSignInTwitterConstraint - Constraint variant of the Twitter sign-in view */
    @NonNull
    public final TextView icSignInTwitterConstraint;

    /* TextView joinConvoyDescription - Description for the "Join Convoy" option */
    @NonNull
    public final TextView joinConvoyDescription;

    /* FrameLayout loading - Loading view */
    @NonNull
    public final FrameLayout loading;

    /* ConstraintLayout mainViewLayout - Main layout */
    @NonNull
    public final ConstraintLayout mainViewLayout;

    /* ConstraintLayout socialLoginView - Layout for social login options */
    @NonNull
    public final ConstraintLayout socialLoginView;

    /* FrameLayout splashScreen - Splash screen view */
    @NonNull
    public final FrameLayout splashScreen;

    /* ConstraintLayout subscribeNowView - Layout for the subscribe now view */
    @NonNull
    public final ConstraintLayout subscribeNowView;

    /* TextView textView4 - Text view with ID textView4 */
    @NonNull
    public final TextView textView4;

    /* TextView textViewBottom - Bottom text view */
    @NonNull
    public final TextView textViewBottom;

    /* TextView textViewTop - Top text view */
    @NonNull
    public final TextView textViewTop;

    /* TextView titleTextView - Title text */
    @NonNull
    public final TextView titleTextView;

    /* WelcomeSnapper welcomeSnapper - Welcome snapper view */
    @NonNull
    public final WelcomeSnapper welcomeSnapper;

    /* Constructor - Initializes the binding class with views */
    private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnAppleSignIn,
                                  @NonNull TextView btnCancel, @NonNull TextView btnRestorePurchases,
                                  @NonNull TextView btnSubscribeNow, @NonNull SignInButton googleSignInButton,
                                  @NonNull ImageView icLogo, @NonNull ImageView icLogoConstraint,
                                  @NonNull TextView icSignInFacebook, @NonNull TextView icSignInFacebookConstraint,
                                  @NonNull TextView icSignInGoogle, @NonNull TextView icSignInGoogleConstraint,
                                  @NonNull TextView icSignInTwitter, @NonNull TextView icSignInTwitterConstraint,
                                  @NonNull TextView joinConvoyDescription, @NonNull FrameLayout loading,
                                  @NonNull ConstraintLayout mainViewLayout, @NonNull ConstraintLayout socialLoginView,
                                  @NonNull FrameLayout splashScreen, @NonNull ConstraintLayout subscribeNowView,
                                  @NonNull TextView textView4, @NonNull TextView textViewBottom,
                                  @NonNull TextView textViewTop, @NonNull TextView titleTextView,
                                  @NonNull WelcomeSnapper welcomeSnapper) {
        // Only bind() calls this constructor, and only after every lookup has returned a view, so
        // none of these fields is ever null. The fields point into the inflated hierarchy and live
        // as long as this binding does.
        this.rootView = rootView;
        this.btnAppleSignIn = btnAppleSignIn;
        this.btnCancel = btnCancel;
        this.btnRestorePurchases = btnRestorePurchases;
        this.btnSubscribeNow = btnSubscribeNow;
        this.googleSignInButton = googleSignInButton;
        this.icLogo = icLogo;
        this.icLogoConstraint = icLogoConstraint;
        this.icSignInFacebook = icSignInFacebook;
        this.icSignInFacebookConstraint = icSignInFacebookConstraint;
        this.icSignInGoogle = icSignInGoogle;
        this.icSignInGoogleConstraint = icSignInGoogleConstraint;
        this.icSignInTwitter = icSignInTwitter;
        this.icSignInTwitterConstraint = icSignInTwitterConstraint;
        this.joinConvoyDescription = joinConvoyDescription;
        this.loading = loading;
        this.mainViewLayout = mainViewLayout;
        this.socialLoginView = socialLoginView;
        this.splashScreen = splashScreen;
        this.subscribeNowView = subscribeNowView;
        this.textView4 = textView4;
        this.textViewBottom = textViewBottom;
        this.textViewTop = textViewTop;
        this.titleTextView = titleTextView;
        this.welcomeSnapper = welcomeSnapper;
    }

    /* Overrides getRoot() - Returns the root view of the layout */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // This is the view handed to bind(), cast to FrameLayout there. A layout whose root is not
        // a FrameLayout fails in bind() with ClassCastException.
        return rootView;
    }

    /* Static method inflate() - Inflates the activity_welcome layout */
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any container.
        // Use the three-argument overload when the future parent is known.
        return inflate(inflater, null, false);
    }

    /* Static method inflate() - Inflates the layout with a parent view */
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The layout is always inflated unattached and added by hand afterward, while parent still
        // supplies the layout params. When attachToParent is true, parent must not be null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run on the inflated root whether or not it was attached, so attaching does
        // not change which views are found.
        return bind(root);
    }

    /* Static method bind() - Binds the layout to the ActivityWelcomeBinding instance */
    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Every failed lookup leaves this block with break. The success path returns inside it, so
        // the code after the block only runs when a view is missing.
        missingId: {
            // Find Button btnAppleSignIn
            id = R.id.btn_apple_sign_in;
            // Lookups run in field order and stop at the first miss, so only one ID is reported
            // even if several views are absent. The generic result is cast to the declared type,
            // so a view with this ID but another class throws ClassCastException here.
            Button btnAppleSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnAppleSignIn == null) {
                break missingId;
            }
            // Find TextView btnCancel
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            // Find TextView btnRestorePurchases
            id = R.id.btn_restore_purchases;
            TextView btnRestorePurchases = ViewBindings.findChildViewById(rootView, id);
            if (btnRestorePurchases == null) {
                break missingId;
            }
            // Find TextView btnSubscribeNow
            id = R.id.btn_subscribe_now;
            TextView btnSubscribeNow = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscribeNow == null) {
                break missingId;
            }
            // Find SignInButton googleSignInButton
            id = R.id.google_sign_in_button;
            // The view with this ID must be a Google Play services SignInButton, not a plain
            // Button.
            SignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
            if (googleSignInButton == null) {
                break missingId;
            }
            // Find ImageView icLogo
            id = R.id.ic_logo;
            ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
            if (icLogo == null) {
                break missingId;
            }
            // Find ImageView icLogoConstraint
            id = R.id.ic_logo_constraint;
            ImageView icLogoConstraint = ViewBindings.findChildViewById(rootView, id);
            if (icLogoConstraint == null) {
                break missingId;
            }
            // Find TextView icSignInFacebook
            id = R.id.ic_sign_in_facebook;
            TextView icSignInFacebook = ViewBindings.findChildViewById(rootView, id);
            if (icSignInFacebook == null) {
                break missingId;
            }
            // Find TextView icSignInFacebookConstraint
            id = R.id.ic_sign_in_facebook_constraint;
            TextView icSignInFacebookConstraint = ViewBindings.findChildViewById(rootView, id);
            if (icSignInFacebookConstraint == null) {
                break missingId;
            }
            // Find TextView icSignInGoogle
            id = R.id.ic_sign_in_google;
            TextView icSignInGoogle = ViewBindings.findChildViewById(rootView, id);
            if (icSignInGoogle == null) {
                break missingId;
            }
            // Find TextView icSignInGoogleConstraint
            id = R.id.ic_sign_in_google_constraint;
            TextView icSignInGoogleConstraint = ViewBindings.findChildViewById(rootView, id);
            if (icSignInGoogleConstraint == null) {
                break missingId;
            }
            // Find TextView icSignInTwitter
            id = R.id.ic_sign_in_twitter;
            TextView icSignInTwitter = ViewBindings.findChildViewById(rootView, id);
            if (icSignInTwitter == null) {
                break missingId;
            }
            // Find TextView icSignInTwitterConstraint
            id = R.id.ic_sign_in_twitter_constraint;
            TextView icSignInTwitterConstraint = ViewBindings.findChildViewById(rootView, id);
            if (icSignInTwitterConstraint == null) {
                break missingId;
            }
            // Find TextView joinConvoyDescription
            id = R.id.join_convoy_description;
            TextView joinConvoyDescription = ViewBindings.findChildViewById(rootView, id);
            if (joinConvoyDescription == null) {
                break missingId;
            }
            // Find FrameLayout loading
            id = R.id.loading;
            FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // Find ConstraintLayout mainViewLayout
            id = R.id.main_view_layout;
            ConstraintLayout mainViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainViewLayout == null) {
                break missingId;
            }
            // Find ConstraintLayout socialLoginView
            id = R.id.social_login_view;
            ConstraintLayout socialLoginView = ViewBindings.findChildViewById(rootView, id);
            if (socialLoginView == null) {
                break missingId;
            }
            // Find FrameLayout splashScreen
            id = R.id.splash_screen;
            FrameLayout splashScreen = ViewBindings.findChildViewById(rootView, id);
            if (splashScreen == null) {
                break missingId;
            }
            // Find ConstraintLayout subscribeNowView
            id = R.id.subscribe_now_view;
            ConstraintLayout subscribeNowView = ViewBindings.findChildViewById(rootView, id);
            if (subscribeNowView == null) {
                break missingId;
            }
            // Find TextView textView4
            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }
            // Find TextView textViewBottom
            id = R.id.textView_bottom;
            TextView textViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (textViewBottom == null) {
                break missingId;
            }
            // Find TextView textViewTop
            id = R.id.textView_top;
            TextView textViewTop = ViewBindings.findChildViewById(rootView, id);
            if (textViewTop == null) {
                break missingId;
            }
            // Find TextView titleTextView
            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            // Find WelcomeSnapper welcomeSnapper
            id = R.id.welcome_snapper;
            // This is the last required lookup. The view with this ID must be a WelcomeSnapper or
            // a subclass of it.
            WelcomeSnapper welcomeSnapper = ViewBindings.findChildViewById(rootView, id);
            if (welcomeSnapper == null) {
                break missingId;
            }

            // Return new ActivityWelcomeBinding instance
            return new ActivityWelcomeBinding((FrameLayout) rootView, btnAppleSignIn, btnCancel, btnRestorePurchases,
                    btnSubscribeNow, googleSignInButton, icLogo, icLogoConstraint, icSignInFacebook,
                    icSignInFacebookConstraint, icSignInGoogle, icSignInGoogleConstraint, icSignInTwitter,
                    icSignInTwitterConstraint, joinConvoyDescription, loading, mainViewLayout, socialLoginView,
                    splashScreen, subscribeNowView, textView4, textViewBottom, textViewTop, titleTextView,
                    welcomeSnapper);
        }
        // Missing required view - throw exception
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns "package:type/entry", so the message reads like "Missing
        // required view with ID: <package>:id/btn_cancel". The local String named missingId does
        // not clash with the block label, because Java keeps labels and variables in separate
        // namespaces.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
