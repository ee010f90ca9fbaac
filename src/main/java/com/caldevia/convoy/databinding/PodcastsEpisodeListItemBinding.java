/*
 * Exposes date, description, duration, state and title of podcasts_episode_list_item as final
 * fields and offers the factories that create a binding for that layout. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.podcasts_episode_list_item, using either
 * the caller's component or DataBindingUtil.getDefaultComponent(). bind wraps an inflated view of
 * the same layout. The fields are set once, by the subclass through the protected constructor.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

/**
 * This class holds all the View Objects from podcasts_episode_list_item.xml, one episode of
 * PodcastEpisodeList.
 */
public abstract class PodcastsEpisodeListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView title;

  /**
   * Parameters are in field-name order. A subclass passing views by position must keep that order,
   * because four of them share the TextView type and a mix-up would not fail.
   */
  protected PodcastsEpisodeListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView date, TextView description, TextView duration, ImageView state,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.description = description;
    this.duration = duration;
    this.state = state;
    this.title = title;
  }

  @NonNull
  public static PodcastsEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with a parent and attachToRoot false lets the root take layout parameters from
    // that parent without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PodcastsEpisodeListItemBinding>inflateInternal(inflater, R.layout.podcasts_episode_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastsEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PodcastsEpisodeListItemBinding>inflateInternal(inflater, R.layout.podcasts_episode_list_item, null, false, component);
  }

  public static PodcastsEpisodeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodcastsEpisodeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PodcastsEpisodeListItemBinding)bind(component, view, R.layout.podcasts_episode_list_item);
  }
}
