/*
 * Gives typed access to the single cover image of a favorite-podcasts grid cell. It also offers
 * static entry points that inflate item_favorite_podcast_grid or wrap a view built from it. Both
 * inflation and binding go through ViewDataBinding with this layout id fixed, and the result is
 * cast to this type.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

/**
 * This class holds all the View Objects from item_favorite_podcast_grid.xml, one cell of the
 * favorite podcasts grid.
 */
public abstract class ItemFavoritePodcastGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImageView;

  /**
   * Only the cover is exposed; the Impl holds the cell's root layout privately.
   */
  protected ItemFavoritePodcastGridBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImageView = coverImageView;
  }

  @NonNull
  public static ItemFavoritePodcastGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavoritePodcastGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFavoritePodcastGridBinding>inflateInternal(inflater, R.layout.item_favorite_podcast_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFavoritePodcastGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument overload with the default component, which then
    // inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavoritePodcastGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFavoritePodcastGridBinding>inflateInternal(inflater, R.layout.item_favorite_podcast_grid, null, false, component);
  }

  public static ItemFavoritePodcastGridBinding bind(@NonNull View view) {
    // Use this on a view already inflated from the grid layout to get its binding without
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavoritePodcastGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFavoritePodcastGridBinding)bind(component, view, R.layout.item_favorite_podcast_grid);
  }
}
