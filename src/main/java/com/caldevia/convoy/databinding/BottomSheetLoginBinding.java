/*
 * Wraps the inflated login bottom-sheet layout, whose root must be a ScrollView, in an object that
 * holds direct references to its 23 child views as well as the root. Callers either inflate the
 * layout through one of the two inflate methods or pass an existing view tree to bind. Both paths
 * end in bind, which looks up every view by id and builds the object only when all of them are
 * found. Once built, the object never changes: every reference is final, and getRoot hands back
 * the ScrollView.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetLoginBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which the ViewBinding interface requires; its
   * concrete type is fixed by the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAlreadyAccount;

  @NonNull
  public final Button btnAppleSignIn;

  @NonNull
  public final MaterialButton btnCircularAppleSignIn;

  @NonNull
  public final MaterialButton btnCircularFacebookSignIn;

  @NonNull
  public final MaterialButton btnCircularGoogleSignIn;

  @NonNull
  public final MaterialButton btnCircularTwitterSignIn;

  /**
   * Typed as the library's LoginButton rather than Button, so callers can use that widget's own
   * API without a cast.
   */
  @NonNull
  public final LoginButton btnFacebookSignIn;

  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final Button btnGoogleSignIn;

  @NonNull
  public final Button btnLoginEmail;

  @NonNull
  public final Button btnSingUp;

  @NonNull
  public final Button btnTwitterSignIn;

  @NonNull
  public final ImageView icLogoConstraint;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputEditText inputTextEmail;

  @NonNull
  public final TextInputEditText inputTextPassword;

  @NonNull
  public final TextInputLayout inputUsername;

  @NonNull
  public final LinearLayoutCompat linearSocialButtons;

  @NonNull
  public final ProgressBar loadingLogin;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ConstraintLayout mainViewConstraint;

  /**
   * The field keeps the layout's id name, R.id.or, as it stands.
   */
  @NonNull
  public final TextView or;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private BottomSheetLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnAlreadyAccount,
      @NonNull Button btnAppleSignIn, @NonNull MaterialButton btnCircularAppleSignIn,
      @NonNull MaterialButton btnCircularFacebookSignIn,
      @NonNull MaterialButton btnCircularGoogleSignIn,
      @NonNull MaterialButton btnCircularTwitterSignIn, @NonNull LoginButton btnFacebookSignIn,
      @NonNull Button btnForgotPassword, @NonNull Button btnGoogleSignIn,
      @NonNull Button btnLoginEmail, @NonNull Button btnSingUp, @NonNull Button btnTwitterSignIn,
      @NonNull ImageView icLogoConstraint, @NonNull TextInputLayout inputPassword,
      @NonNull TextInputEditText inputTextEmail, @NonNull TextInputEditText inputTextPassword,
      @NonNull TextInputLayout inputUsername, @NonNull LinearLayoutCompat linearSocialButtons,
      @NonNull ProgressBar loadingLogin, @NonNull TextView loginError,
      @NonNull TextView loginTitle, @NonNull ConstraintLayout mainViewConstraint,
      @NonNull TextView or) {
    this.rootView = rootView;
    this.btnAlreadyAccount = btnAlreadyAccount;
    this.btnAppleSignIn = btnAppleSignIn;
    this.btnCircularAppleSignIn = btnCircularAppleSignIn;
    this.btnCircularFacebookSignIn = btnCircularFacebookSignIn;
    this.btnCircularGoogleSignIn = btnCircularGoogleSignIn;
    this.btnCircularTwitterSignIn = btnCircularTwitterSignIn;
    this.btnFacebookSignIn = btnFacebookSignIn;
    this.btnForgotPassword = btnForgotPassword;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnLoginEmail = btnLoginEmail;
    this.btnSingUp = btnSingUp;
    this.btnTwitterSignIn = btnTwitterSignIn;
    this.icLogoConstraint = icLogoConstraint;
    this.inputPassword = inputPassword;
    this.inputTextEmail = inputTextEmail;
    this.inputTextPassword = inputTextPassword;
    this.inputUsername = inputUsername;
    this.linearSocialButtons = linearSocialButtons;
    this.loadingLogin = loadingLogin;
    this.loginError = loginError;
    this.loginTitle = loginTitle;
    this.mainViewConstraint = mainViewConstraint;
    this.or = or;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no parent to build the root's layout params from, so a
   * caller that adds the returned root to a container must supply them.
   */
  @NonNull
  public static BottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false so that LayoutInflater returns the inflated root
   * itself, which bind needs, rather than the parent. A non-null parent still supplies layout
   * params for the root.
   */
  @NonNull
  public static BottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_login, parent, false);
    // Attaching is done here by hand, so attachToParent true with a null parent fails with a
    // NullPointerException at addView; callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated, so it serves both the inflate path and views created
   * elsewhere from the same layout.
   */
  @NonNull
  public static BottomSheetLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Each step stores the id first and then breaks on null, so only the first missing view in
    // this fixed order is reported and later ones are not checked. Example: if
    // R.id.btn_forgot_password is absent, the block exits after the eighth lookup and the
    // exception names that id.
    missingId: {
      id = R.id.btn_already_account;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      Button btnAlreadyAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAlreadyAccount == null) {
        break missingId;
      }

      id = R.id.btn_apple_sign_in;
      Button btnAppleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnAppleSignIn == null) {
        break missingId;
      }

      id = R.id.btn_circular_apple_sign_in;
      MaterialButton btnCircularAppleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCircularAppleSignIn == null) {
        break missingId;
      }

      id = R.id.btn_circular_facebook_sign_in;
      MaterialButton btnCircularFacebookSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCircularFacebookSignIn == null) {
        break missingId;
      }

      id = R.id.btn_circular_google_sign_in;
      MaterialButton btnCircularGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCircularGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.btn_circular_twitter_sign_in;
      MaterialButton btnCircularTwitterSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCircularTwitterSignIn == null) {
        break missingId;
      }

      id = R.id.btn_facebook_sign_in;
      LoginButton btnFacebookSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookSignIn == null) {
        break missingId;
      }

      id = R.id.btn_forgot_password;
      Button btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btn_google_sign_in;
      Button btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.btn_login_email;
      Button btnLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginEmail == null) {
        break missingId;
      }

      id = R.id.btn_sing_up;
      Button btnSingUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSingUp == null) {
        break missingId;
      }

      id = R.id.btn_twitter_sign_in;
      Button btnTwitterSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitterSignIn == null) {
        break missingId;
      }

      id = R.id.ic_logo_constraint;
      ImageView icLogoConstraint = ViewBindings.findChildViewById(rootView, id);
      if (icLogoConstraint == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_text_email;
      TextInputEditText inputTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputTextEmail == null) {
        break missingId;
      }

      id = R.id.input_text_password;
      TextInputEditText inputTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputTextPassword == null) {
        break missingId;
      }

      id = R.id.input_username;
      TextInputLayout inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.linear_social_buttons;
      LinearLayoutCompat linearSocialButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearSocialButtons == null) {
        break missingId;
      }

      id = R.id.loading_login;
      ProgressBar loadingLogin = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogin == null) {
        break missingId;
      }

      id = R.id.login_error;
      TextView loginError = ViewBindings.findChildViewById(rootView, id);
      if (loginError == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.main_view_constraint;
      ConstraintLayout mainViewConstraint = ViewBindings.findChildViewById(rootView, id);
      if (mainViewConstraint == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The cast throws ClassCastException if the tree
      // passed to bind has a root other than a ScrollView.
      return new BottomSheetLoginBinding((ScrollView) rootView, btnAlreadyAccount, btnAppleSignIn,
          btnCircularAppleSignIn, btnCircularFacebookSignIn, btnCircularGoogleSignIn,
          btnCircularTwitterSignIn, btnFacebookSignIn, btnForgotPassword, btnGoogleSignIn,
          btnLoginEmail, btnSingUp, btnTwitterSignIn, icLogoConstraint, inputPassword,
          inputTextEmail, inputTextPassword, inputUsername, linearSocialButtons, loadingLogin,
          loginError, loginTitle, mainViewConstraint, or);
    }
    // getResourceName turns the numeric id into its full name, such as
    // package:id/btn_forgot_password, so the message names the view. For an id unknown to these
    // resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
