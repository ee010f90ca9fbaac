/*
 * Binds the activity_main layout: a FrameLayout root holding a LittlePlayer, a loading
 * FrameLayout, a NonSwipeViewPager and a TabBar. The app's own view types are assigned from
 * findChildViewById's generic result. Those assignments hold only if the layout declares these
 * classes for these ids; otherwise a ClassCastException is thrown instead of the missing-view
 * error.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.player.LittlePlayer;
import com.caldevia.convoy.v2.tabs.views.NonSwipeViewPager;
import com.caldevia.convoy.v2.tabs.views.TabBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LittlePlayer littlePlayer;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final NonSwipeViewPager pager;

  @NonNull
  public final TabBar tabBar;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LittlePlayer littlePlayer,
      @NonNull FrameLayout loading, @NonNull NonSwipeViewPager pager, @NonNull TabBar tabBar) {
    this.rootView = rootView;
    this.littlePlayer = littlePlayer;
    this.loading = loading;
    this.pager = pager;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so a null parent is valid whenever
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so that the failure path below can report which lookup
    // broke out.
    int id;
    missingId: {
      // A missing little_player leaves the block at once, so loading, pager and tab_bar are never
      // looked up.
      id = R.id.little_player;
      LittlePlayer littlePlayer = ViewBindings.findChildViewById(rootView, id);
      if (littlePlayer == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pager;
      NonSwipeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TabBar tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // All four children were found, so every public field is non-null from here on.
      return new ActivityMainBinding((FrameLayout) rootView, littlePlayer, loading, pager, tabBar);
    }
    // id still holds the failing lookup's value, so the message names the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
