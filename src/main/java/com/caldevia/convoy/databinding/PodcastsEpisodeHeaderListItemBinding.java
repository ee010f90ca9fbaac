/*
 * Exposes the five views of podcasts_episode_header_list_item (author, cover, description, title
 * and star) as final fields and creates bindings for that layout. The public static inflate and
 * bind methods all reach ViewDataBinding with R.layout.podcasts_episode_header_list_item. Those
 * without a component argument substitute DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated overloads that take one. The concrete subclass passes the views it found to the
 * protected constructor.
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

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * This class holds all the View Objects from podcasts_episode_header_list_item.xml, the podcast
 * header of PodcastEpisodeList.
 */
public abstract class PodcastsEpisodeHeaderListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView podcastAuthor;

  /**
   * podcastCover is typed as RoundedImageView rather than a plain ImageView, so code using the
   * field can reach that class's own methods without a cast.
   */
  @NonNull
  public final RoundedImageView podcastCover;

  @NonNull
  public final TextView podcastDesc;

  @NonNull
  public final TextView podcastTitle;

  @NonNull
  public final ImageView star;

  /**
   * Parameters follow the field names in alphabetical order, not their order in the layout, so a
   * subclass must match each view to the right position.
   */
  protected PodcastsEpisodeHeaderListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView podcastAuthor, RoundedImageView podcastCover,
      TextView podcastDesc, TextView podcastTitle, ImageView star) {
    super(_bindingComponent, _root, _localFieldCount);
    this.podcastAuthor = podcastAuthor;
    this.podcastCover = podcastCover;
    this.podcastDesc = podcastDesc;
    this.podcastTitle = podcastTitle;
    this.star = star;
  }

  @NonNull
  public static PodcastsEpisodeHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsEpisodeHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PodcastsEpisodeHeaderListItemBinding>inflateInternal(inflater, R.layout.podcasts_episode_header_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastsEpisodeHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsEpisodeHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view detached; the caller adds
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<PodcastsEpisodeHeaderListItemBinding>inflateInternal(inflater, R.layout.podcasts_episode_header_list_item, null, false, component);
  }

  public static PodcastsEpisodeHeaderListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodcastsEpisodeHeaderListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PodcastsEpisodeHeaderListItemBinding)bind(component, view, R.layout.podcasts_episode_header_list_item);
  }
}
