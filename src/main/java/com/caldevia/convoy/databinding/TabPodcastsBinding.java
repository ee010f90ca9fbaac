/*
 * Wraps the podcasts tab layout, which holds a margin space, a floating action button and four
 * included sub-layouts. bind finds each child by id in a fixed order and wraps the root view of
 * every include in that layout's own binding via its bind method. Callers therefore reach nested
 * views through podcastsCategory, podcastsCategoryList, podcastsEpisodeList and podcastsMain. The
 * first missing id stops the search and is reported in a NullPointerException.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class TabPodcastsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space dynamicMargin;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Nested binding for an included layout; its views are reached through it, not through this
   * class.
   */
  @NonNull
  public final PodcastsCategoryBinding podcastsCategory;

  @NonNull
  public final PodcastsCategoryListBinding podcastsCategoryList;

  @NonNull
  public final PodcastsEpisodeListBinding podcastsEpisodeList;

  @NonNull
  public final PodcastsMainBinding podcastsMain;

  private TabPodcastsBinding(@NonNull LinearLayout rootView, @NonNull Space dynamicMargin,
      @NonNull FloatingActionButton fab, @NonNull PodcastsCategoryBinding podcastsCategory,
      @NonNull PodcastsCategoryListBinding podcastsCategoryList,
      @NonNull PodcastsEpisodeListBinding podcastsEpisodeList,
      @NonNull PodcastsMainBinding podcastsMain) {
    this.rootView = rootView;
    this.dynamicMargin = dynamicMargin;
    this.fab = fab;
    this.podcastsCategory = podcastsCategory;
    this.podcastsCategoryList = podcastsCategoryList;
    this.podcastsEpisodeList = podcastsEpisodeList;
    this.podcastsMain = podcastsMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the root is added to it below just when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_podcasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPodcastsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception message names exactly the id that failed.
    int id;
    missingId: {
      id = R.id.dynamic_margin;
      Space dynamicMargin = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMargin == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.podcasts_category;
      // The include is looked up as a plain View; the type check happens in the nested bind.
      View podcastsCategory = ViewBindings.findChildViewById(rootView, id);
      if (podcastsCategory == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so if the included layout lacks one of its
      // own children, its exception surfaces here, ahead of any later missing id in this layout.
      PodcastsCategoryBinding binding_podcastsCategory = PodcastsCategoryBinding.bind(podcastsCategory);

      id = R.id.podcasts_category_list;
      View podcastsCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (podcastsCategoryList == null) {
        break missingId;
      }
      PodcastsCategoryListBinding binding_podcastsCategoryList = PodcastsCategoryListBinding.bind(podcastsCategoryList);

      id = R.id.podcasts_episode_list;
      View podcastsEpisodeList = ViewBindings.findChildViewById(rootView, id);
      if (podcastsEpisodeList == null) {
        break missingId;
      }
      PodcastsEpisodeListBinding binding_podcastsEpisodeList = PodcastsEpisodeListBinding.bind(podcastsEpisodeList);

      id = R.id.podcasts_main;
      View podcastsMain = ViewBindings.findChildViewById(rootView, id);
      if (podcastsMain == null) {
        break missingId;
      }
      PodcastsMainBinding binding_podcastsMain = PodcastsMainBinding.bind(podcastsMain);

      // The cast requires the root of R.layout.tab_podcasts to be a LinearLayout.
      return new TabPodcastsBinding((LinearLayout) rootView, dynamicMargin, fab,
          binding_podcastsCategory, binding_podcastsCategoryList, binding_podcastsEpisodeList,
          binding_podcastsMain);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
