/*
 * Exposes the views of podcasts_episode_list as final fields: a RecyclerView, a ProgressBar, a
 * hint TextView and the PodcastEpisodeList that is the layout's root. Static inflate overloads
 * create the views and the binding in one step through ViewDataBinding.inflateInternal. bind
 * attaches a binding to views that are already inflated, the path an including layout uses. The
 * overloads without a component argument only insert DataBindingUtil.getDefaultComponent() and
 * forward.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.podcasts.PodcastEpisodeList;

/**
 * This class holds all the View Objects from podcasts_episode_list.xml, included by tab_podcasts;
 * TabPodcastsBinding reaches it through bind(View).
 */
public abstract class PodcastsEpisodeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView noEpisodeHint;

  /**
   * podcastEpisodeList is the root view itself, typed as the custom class so callers can use its
   * methods directly through the binding.
   */
  @NonNull
  public final PodcastEpisodeList podcastEpisodeList;

  /**
   * All four views are marked non-null; the subclass supplies them after mapBindings has found
   * them by id.
   */
  protected PodcastsEpisodeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView episodeList, ProgressBar loading, TextView noEpisodeHint,
      PodcastEpisodeList podcastEpisodeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeList = episodeList;
    this.loading = loading;
    this.noEpisodeHint = noEpisodeHint;
    this.podcastEpisodeList = podcastEpisodeList;
  }

  @NonNull
  public static PodcastsEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PodcastsEpisodeListBinding>inflateInternal(inflater, R.layout.podcasts_episode_list, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastsEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PodcastsEpisodeListBinding>inflateInternal(inflater, R.layout.podcasts_episode_list, null, false, component);
  }

  public static PodcastsEpisodeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodcastsEpisodeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a podcasts_episode_list tree, since the layout id
    // passed here decides which binding class is built.
    return (PodcastsEpisodeListBinding)bind(component, view, R.layout.podcasts_episode_list);
  }
}
