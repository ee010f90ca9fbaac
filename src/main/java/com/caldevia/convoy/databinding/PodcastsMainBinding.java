/*
 * Ties the views of the podcasts main layout to fields. inflate builds the layout and passes its
 * root to bind, which looks up the recycler view by id and casts the root itself to the
 * swipe-refresh layout. The root therefore fills both rootView and refresh, so the two fields hold
 * the same object. bind throws rather than return a half-filled binding.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.podcasts.mainView.MainViewRecyclerView;
import com.caldevia.convoy.v2.tabs.views.CustomSwipeRefreshLayout;

/**
 * View binding for podcasts_main.xml, included by tab_podcasts under the id podcasts_main, so its
 * root (refresh) is taken as the view handed to bind.
 */
public final class PodcastsMainBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeRefreshLayout rootView;

  @NonNull
  public final MainViewRecyclerView mainViewRecyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refresh;

  private PodcastsMainBinding(@NonNull CustomSwipeRefreshLayout rootView,
      @NonNull MainViewRecyclerView mainViewRecyclerView,
      @NonNull CustomSwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.mainViewRecyclerView = mainViewRecyclerView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public CustomSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false literal means this call never attaches, so the one optional add happens below,
    // only when the caller asks for it.
    View root = inflater.inflate(R.layout.podcasts_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one throw, with id holding the id last
    // looked up; here only one lookup can fail.
    missingId: {
      id = R.id.main_view_recycler_view;
      MainViewRecyclerView mainViewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainViewRecyclerView == null) {
        break missingId;
      }

      // No lookup is needed for refresh because the root is the refresh layout; a root of another
      // type fails this cast with ClassCastException.
      CustomSwipeRefreshLayout refresh = (CustomSwipeRefreshLayout) rootView;

      return new PodcastsMainBinding((CustomSwipeRefreshLayout) rootView, mainViewRecyclerView, refresh);
    }
    // The resource name of the failed id makes the message point at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
