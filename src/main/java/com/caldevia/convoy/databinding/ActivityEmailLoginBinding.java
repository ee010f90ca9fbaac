/*
 * Binds the activity_email_login layout: a FrameLayout root holding an enter button, a logo,
 * password and username fields, and a loading FrameLayout. bind resolves all five children before
 * constructing the binding, so a binding never exists with one of these fields null. If any child
 * is absent, it throws an error carrying that view's resource name.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;

public final class ActivityEmailLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputUsername;

  @NonNull
  public final FrameLayout loading;

  private ActivityEmailLoginBinding(@NonNull FrameLayout rootView, @NonNull Button btnEnter,
      @NonNull ImageView icLogo, @NonNull EditText inputPassword, @NonNull EditText inputUsername,
      @NonNull FrameLayout loading) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.icLogo = icLogo;
    this.inputPassword = inputPassword;
    this.inputUsername = inputUsername;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards only when asked, so a null parent is fine as long
    // as attachToParent is false.
    View root = inflater.inflate(R.layout.activity_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. If both btn_enter and ic_logo are
      // absent, only btn_enter is reported.
      id = R.id.btn_enter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_username;
      EditText inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      // loading is a separate child FrameLayout, not the root, even though both are FrameLayouts.
      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root cast makes bind fail with ClassCastException on a view that is not a FrameLayout,
      // even when every child is found.
      return new ActivityEmailLoginBinding((FrameLayout) rootView, btnEnter, icLogo, inputPassword,
          inputUsername, loading);
    }
    // Every break lands here with id set to the lookup that failed, and the failure surfaces as a
    // NullPointerException, not a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
