/*
 * Binds the activity_convoy_chooser layout, giving typed access to its two FloatingActionButtons,
 * a Guideline and two TextViews under a ConstraintLayout root. inflate creates the tree and hands
 * it to bind. bind looks up each required child by id in a fixed order, then either builds the
 * binding or throws an error naming the first id it could not find.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityConvoyChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton convoyButton;

  @NonNull
  public final FloatingActionButton convoySportsButton;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView19;

  private ActivityConvoyChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton convoyButton,
      @NonNull FloatingActionButton convoySportsButton, @NonNull Guideline guideline3,
      @NonNull TextView textView16, @NonNull TextView textView19) {
    this.rootView = rootView;
    this.convoyButton = convoyButton;
    this.convoySportsButton = convoySportsButton;
    this.guideline3 = guideline3;
    this.textView16 = textView16;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvoyChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvoyChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps parent's layout params on the root
    // while bind still sees the complete tree. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_convoy_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvoyChooserBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // Each lookup uses ViewBindings.findChildViewById, which searches below rootView. A null
      // result leaves the block at the first missing view, so later ids are not checked.
      id = R.id.convoy_button;
      FloatingActionButton convoyButton = ViewBindings.findChildViewById(rootView, id);
      if (convoyButton == null) {
        break missingId;
      }

      id = R.id.convoy_sports_button;
      FloatingActionButton convoySportsButton = ViewBindings.findChildViewById(rootView, id);
      if (convoySportsButton == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new ActivityConvoyChooserBinding((ConstraintLayout) rootView, convoyButton,
          convoySportsButton, guideline3, textView16, textView19);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing textView19,
    // for example, is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
