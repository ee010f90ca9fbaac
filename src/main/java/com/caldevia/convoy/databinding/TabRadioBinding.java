/*
 * Wraps the radio tab layout: inflate builds R.layout.tab_radio and hands its root to bind, which
 * finds eight required children by id and stores them in final fields. Callers reach them through
 * getRoot() and the public fields. The lookups run in a fixed order, and the first child not found
 * ends binding with a NullPointerException that names its resource id.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.google.android.material.button.MaterialButton;

public final class TabRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRadioPlay;

  @NonNull
  public final MaterialButton buttonTryAgain;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ImageView imageRadioLive;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView title;

  private TabRadioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnRadioPlay,
      @NonNull MaterialButton buttonTryAgain, @NonNull LinearLayout errorView,
      @NonNull ImageView imageRadioLive, @NonNull ProgressBar loadingBar,
      @NonNull ConstraintLayout mainView, @NonNull TextView textView3, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnRadioPlay = btnRadioPlay;
    this.buttonTryAgain = buttonTryAgain;
    this.errorView = errorView;
    this.imageRadioLive = imageRadioLive;
    this.loadingBar = loadingBar;
    this.mainView = mainView;
    this.textView3 = textView3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation lets the parent give layout params without adding the view;
    // addView then attaches it only on request, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tab_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRadioBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up; the failure path below reads it to name the missing
    // view.
    int id;
    // Every failed lookup breaks out to the throw, so the return inside runs only once all eight
    // views exist.
    missingId: {
      id = R.id.btn_radio_play;
      ImageView btnRadioPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnRadioPlay == null) {
        break missingId;
      }

      id = R.id.button_try_again;
      MaterialButton buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.image_radio_live;
      ImageView imageRadioLive = ViewBindings.findChildViewById(rootView, id);
      if (imageRadioLive == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.main_view;
      // mainView is a child ConstraintLayout found by id, distinct from rootView, which is the
      // layout's own root.
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a ConstraintLayout or
      // this throws ClassCastException.
      return new TabRadioBinding((ConstraintLayout) rootView, btnRadioPlay, buttonTryAgain,
          errorView, imageRadioLive, loadingBar, mainView, textView3, title);
    }
    // For example, if title is absent, id holds R.id.title and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
