/*
 * Wraps the favorites tab layout: inflate builds R.layout.tab_favorite and passes the root to
 * bind. bind looks up each required child by id and returns an object holding them, or throws
 * naming the first id it cannot find. The root must itself be a NestedScrollView, since it is cast
 * to that type and serves both as getRoot() and as the scroller field.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.views.PodcastGridView;
import com.caldevia.convoy.v2.tabs.views.PodcastSnapper;

public final class TabFavoriteBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView downloadedList;

  @NonNull
  public final TextView downloadedListOrder;

  @NonNull
  public final Space dynamicMargin;

  @NonNull
  public final PodcastGridView gridFavorite;

  @NonNull
  public final PodcastSnapper recommendations;

  @NonNull
  public final NestedScrollView scroller;

  private TabFavoriteBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView downloadedList, @NonNull TextView downloadedListOrder,
      @NonNull Space dynamicMargin, @NonNull PodcastGridView gridFavorite,
      @NonNull PodcastSnapper recommendations, @NonNull NestedScrollView scroller) {
    this.rootView = rootView;
    this.downloadedList = downloadedList;
    this.downloadedListOrder = downloadedListOrder;
    this.dynamicMargin = dynamicMargin;
    this.gridFavorite = gridFavorite;
    this.recommendations = recommendations;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params while
    // attaching stays under this method's control; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.tab_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFavoriteBinding bind(@NonNull View rootView) {
    // id always holds the value just looked up, so when a lookup fails and control breaks out, it
    // names the view that was missing.
    int id;
    // Each break leaves this block early and falls through to the throw below; reaching the return
    // means all five children were found.
    missingId: {
      id = R.id.downloaded_list;
      // A view with this id but of another type fails the implicit cast with ClassCastException
      // rather than yielding null.
      RecyclerView downloadedList = ViewBindings.findChildViewById(rootView, id);
      if (downloadedList == null) {
        break missingId;
      }

      id = R.id.downloaded_list_order;
      TextView downloadedListOrder = ViewBindings.findChildViewById(rootView, id);
      if (downloadedListOrder == null) {
        break missingId;
      }

      id = R.id.dynamic_margin;
      Space dynamicMargin = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMargin == null) {
        break missingId;
      }

      id = R.id.grid_favorite;
      PodcastGridView gridFavorite = ViewBindings.findChildViewById(rootView, id);
      if (gridFavorite == null) {
        break missingId;
      }

      id = R.id.recommendations;
      PodcastSnapper recommendations = ViewBindings.findChildViewById(rootView, id);
      if (recommendations == null) {
        break missingId;
      }

      // No lookup here: the scroller is the root view itself, so a root that is not a
      // NestedScrollView throws ClassCastException.
      NestedScrollView scroller = (NestedScrollView) rootView;

      return new TabFavoriteBinding((NestedScrollView) rootView, downloadedList,
          downloadedListOrder, dynamicMargin, gridFavorite, recommendations, scroller);
    }
    // getResourceName gives the full package:type/entry name, so a missing downloaded list is
    // reported by its downloaded_list entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
