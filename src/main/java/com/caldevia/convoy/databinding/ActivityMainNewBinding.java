/*
 * Binds activity_main_new, whose ConstraintLayout root holds a BottomNavigationView and two
 * FragmentContainerViews, fragNavHost and playerSheet. inflate builds the tree without attaching
 * it, optionally adds it to the parent, and passes it to bind. bind resolves the three children by
 * id and fails with the missing view's resource name if one is absent.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final FragmentContainerView fragNavHost;

  @NonNull
  public final FragmentContainerView playerSheet;

  private ActivityMainNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavView, @NonNull FragmentContainerView fragNavHost,
      @NonNull FragmentContainerView playerSheet) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.fragNavHost = fragNavHost;
    this.playerSheet = playerSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling addView after inflation, rather than inflating attached, still returns the layout's
    // own root, so bind receives the ConstraintLayout itself and not the parent.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // id outlives the labeled block so the failure path can name whichever of the three lookups
    // came back null.
    int id;
    missingId: {
      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.fragNavHost;
      FragmentContainerView fragNavHost = ViewBindings.findChildViewById(rootView, id);
      if (fragNavHost == null) {
        break missingId;
      }

      // playerSheet is checked last, so it is reported missing only when the two earlier views
      // exist.
      id = R.id.playerSheet;
      FragmentContainerView playerSheet = ViewBindings.findChildViewById(rootView, id);
      if (playerSheet == null) {
        break missingId;
      }

      // The binding holds view references only and keeps no other state.
      return new ActivityMainNewBinding((ConstraintLayout) rootView, bottomNavView, fragNavHost,
          playerSheet);
    }
    // getResources() is reached only on failure, so a successful bind does no resource-name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
