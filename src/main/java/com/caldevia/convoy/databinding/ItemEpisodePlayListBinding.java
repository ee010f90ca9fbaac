/*
 * Gives typed access to the five views of one playlist row and offers the static ways to get an
 * instance: inflate item_episode_play_list, or wrap a view that was already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, both with this layout id fixed, so the result can always be cast to this
 * type. The view fields are final and set once in the constructor, so a holder can keep this
 * object for as long as the row's views live.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

/**
 * This class holds all the View Objects from item_episode_play_list.xml, one row of the player's
 * playlist.
 */
public abstract class ItemEpisodePlayListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final AppCompatImageButton deleteItemButton;

  @NonNull
  public final TextView podcastTitleTextView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Takes the views that the subclass already found in the inflated tree. _localFieldCount is the
   * number of observable fields the subclass watches, and it is passed straight to
   * ViewDataBinding.
   */
  protected ItemEpisodePlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImageView, AppCompatImageButton deleteItemButton, TextView podcastTitleTextView,
      ConstraintLayout rootView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImageView = coverImageView;
    this.deleteItemButton = deleteItemButton;
    this.podcastTitleTextView = podcastTitleTextView;
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ItemEpisodePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component and hands over to the four-argument overload, so the
    // caller needs no component of its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpisodePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEpisodePlayListBinding>inflateInternal(inflater, R.layout.item_episode_play_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEpisodePlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpisodePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false for attaching, the row is returned detached, and the caller
    // must add it to a parent itself.
    return ViewDataBinding.<ItemEpisodePlayListBinding>inflateInternal(inflater, R.layout.item_episode_play_list, null, false, component);
  }

  public static ItemEpisodePlayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEpisodePlayListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEpisodePlayListBinding)bind(component, view, R.layout.item_episode_play_list);
  }
}
