/*
 * Gives typed access to the seven views of a favorite-episode row, three of which are image
 * buttons. Callers get an instance either by inflating item_favorite_episode, where every overload
 * ends in ViewDataBinding.inflateInternal, or by wrapping an existing view with bind. Every view
 * field is final and set in the constructor, so a holder can keep the instance for as long as the
 * row's views live.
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
 * This class holds all the View Objects from item_favorite_episode.xml, one favorite or downloaded
 * episode.
 */
public abstract class ItemFavoriteEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final AppCompatImageButton downloadButton;

  @NonNull
  public final AppCompatImageButton playPauseButton;

  @NonNull
  public final AppCompatImageButton playlistButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The three buttons have the same type, so only the parameter order tells them apart. A subclass
   * that passed two of them in swapped order would still compile and would wire the wrong view to
   * each field.
   */
  protected ItemFavoriteEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImageView, TextView descriptionTextView, AppCompatImageButton downloadButton,
      AppCompatImageButton playPauseButton, AppCompatImageButton playlistButton,
      ConstraintLayout rootView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImageView = coverImageView;
    this.descriptionTextView = descriptionTextView;
    this.downloadButton = downloadButton;
    this.playPauseButton = playPauseButton;
    this.playlistButton = playlistButton;
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ItemFavoriteEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavoriteEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so whichever overload is used, the inflated tree is always
    // item_favorite_episode.
    return ViewDataBinding.<ItemFavoriteEpisodeBinding>inflateInternal(inflater, R.layout.item_favorite_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFavoriteEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavoriteEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFavoriteEpisodeBinding>inflateInternal(inflater, R.layout.item_favorite_episode, null, false, component);
  }

  public static ItemFavoriteEpisodeBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavoriteEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFavoriteEpisodeBinding)bind(component, view, R.layout.item_favorite_episode);
  }
}
