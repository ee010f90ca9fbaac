/*
 * Gives typed access to the three id'd views of fragment_podcast_grid: a CardView, a TextView and
 * a RecyclerView. The static inflate and bind methods delegate to ViewDataBinding with that fixed
 * layout id, and the subclass that inflation yields fills the fields through the protected
 * constructor. All three fields are @NonNull.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;

public abstract class FragmentPodcastGridBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTitlePodcastHome;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final RecyclerView podcastRecyclerView;

  /**
   * Called by subclasses, which pass the three views in field order after the base-class
   * arguments.
   */
  protected FragmentPodcastGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTitlePodcastHome, TextView categoryTextView,
      RecyclerView podcastRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTitlePodcastHome = cardTitlePodcastHome;
    this.categoryTextView = categoryTextView;
    this.podcastRecyclerView = podcastRecyclerView;
  }

  @NonNull
  public static FragmentPodcastGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPodcastGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPodcastGridBinding>inflateInternal(inflater, R.layout.fragment_podcast_grid, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPodcastGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned unattached to any parent, so the caller must add it to a container.
    return ViewDataBinding.<FragmentPodcastGridBinding>inflateInternal(inflater, R.layout.fragment_podcast_grid, null, false, component);
  }

  public static FragmentPodcastGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result; the layout id names the layout the view came from.
    return (FragmentPodcastGridBinding)bind(component, view, R.layout.fragment_podcast_grid);
  }
}
