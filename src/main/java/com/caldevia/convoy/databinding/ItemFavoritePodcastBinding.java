/*
 * Gives typed access to a favorite-podcast list row, meaning its cover image, title and root
 * layout. It also offers the static ways to inflate item_favorite_podcast or to wrap a view
 * already built from it. The overloads without a component fetch DataBindingUtil's default
 * component and pass it on, so the deprecated overloads are where the layout id is handed to
 * ViewDataBinding.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

/**
 * This class holds all the View Objects from item_favorite_podcast.xml, one favorite podcast as a
 * list row.
 */
public abstract class ItemFavoritePodcastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores the three views that the subclass found. The fields are final, so they cannot be
   * swapped after construction.
   */
  protected ItemFavoritePodcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImageView, ConstraintLayout rootView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImageView = coverImageView;
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ItemFavoritePodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavoritePodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFavoritePodcastBinding>inflateInternal(inflater, R.layout.item_favorite_podcast, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFavoritePodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavoritePodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, which leaves placing the view to the caller.
    return ViewDataBinding.<ItemFavoritePodcastBinding>inflateInternal(inflater, R.layout.item_favorite_podcast, null, false, component);
  }

  public static ItemFavoritePodcastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavoritePodcastBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type, so the cast narrows it to this layout's
    // binding.
    return (ItemFavoritePodcastBinding)bind(component, view, R.layout.item_favorite_podcast);
  }
}
