/*
 * Gives typed access to the two views of the favorite-episode header, a title text and a button
 * for the episode order. It also offers static entry points that inflate
 * item_favorite_episode_header or wrap a view already inflated from it. Every inflate overload
 * reaches ViewDataBinding.inflateInternal, and every bind overload reaches ViewDataBinding.bind,
 * with this layout id, so the result can be cast to this type.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

/**
 * This class holds all the View Objects from item_favorite_episode_header.xml, the title row above
 * the favorite episodes.
 */
public abstract class ItemFavoriteEpisodeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton episodesOrderButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Unlike the row bindings, no field here holds the root layout; the Impl keeps the root
   * privately.
   */
  protected ItemFavoriteEpisodeHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton episodesOrderButton, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodesOrderButton = episodesOrderButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ItemFavoriteEpisodeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit component; the three-argument overload above calls it with the
   * default component.
   */
  @NonNull
  @Deprecated
  public static ItemFavoriteEpisodeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFavoriteEpisodeHeaderBinding>inflateInternal(inflater, R.layout.item_favorite_episode_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFavoriteEpisodeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavoriteEpisodeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached header view, which the caller must
    // add to a parent itself.
    return ViewDataBinding.<ItemFavoriteEpisodeHeaderBinding>inflateInternal(inflater, R.layout.item_favorite_episode_header, null, false, component);
  }

  public static ItemFavoriteEpisodeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavoriteEpisodeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFavoriteEpisodeHeaderBinding)bind(component, view, R.layout.item_favorite_episode_header);
  }
}
