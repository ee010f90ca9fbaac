/*
 * Declares typed, non-null handles to the views of the downloaded-episode row, and the static
 * entry points that create them. The inflate overloads inflate the layout and the bind overloads
 * wrap an already inflated view; each resolves the concrete class through the layout id. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.favorite.SwipeLayout;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * This class holds all the View Objects from downloaded_episode_list_item.xml, one downloaded
 * episode of FavoriteTab.
 */
public abstract class DownloadedEpisodeListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  /**
   * The row's root view, a SwipeLayout, rather than a child of it.
   */
  @NonNull
  public final SwipeLayout itemView;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RoundedImageView thumb;

  @NonNull
  public final TextView title;

  /**
   * Views are taken in field order, so a subclass must pass the arrow first and the title last.
   */
  protected DownloadedEpisodeListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, TextView btnDelete, LinearLayout content, TextView date,
      TextView description, SwipeLayout itemView, ImageView state, TextView subtitle,
      RoundedImageView thumb, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.btnDelete = btnDelete;
    this.content = content;
    this.date = date;
    this.description = description;
    this.itemView = itemView;
    this.state = state;
    this.subtitle = subtitle;
    this.thumb = thumb;
    this.title = title;
  }

  @NonNull
  public static DownloadedEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadedEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns whatever binding the registered mapper builds for this layout id.
    return ViewDataBinding.<DownloadedEpisodeListItemBinding>inflateInternal(inflater, R.layout.downloaded_episode_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadedEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadedEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root gets no layout parameters from one and stays detached.
    return ViewDataBinding.<DownloadedEpisodeListItemBinding>inflateInternal(inflater, R.layout.downloaded_episode_list_item, null, false, component);
  }

  public static DownloadedEpisodeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadedEpisodeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from downloaded_episode_list_item.
    return (DownloadedEpisodeListItemBinding)bind(component, view, R.layout.downloaded_episode_list_item);
  }
}
