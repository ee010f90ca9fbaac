/*
 * Gives typed access to the podcast_snapper layout, a RecyclerView pager paired with a
 * PagerIndicator. Static factories pass this layout id to ViewDataBinding. inflate creates the
 * views, and bind adopts views that already exist. The component-free overloads fill in
 * DataBindingUtil's default component and call the deprecated ones, so every route ends in
 * inflateInternal or the base bind.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.views.PagerIndicator;

public abstract class PodcastSnapperBinding extends ViewDataBinding {
  @NonNull
  public final PagerIndicator indicator;

  /**
   * In the implementation, this RecyclerView occupies slot 0 of the bindings array, and no
   * separate root field is kept.
   */
  @NonNull
  public final RecyclerView pager;

  /**
   * Indicator comes before pager, matching the alphabetical field order. _localFieldCount sizes
   * ViewDataBinding's observed-field slots.
   */
  protected PodcastSnapperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PagerIndicator indicator, RecyclerView pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.pager = pager;
  }

  @NonNull
  public static PodcastSnapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so inflation goes through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static PodcastSnapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates podcast_snapper into root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<PodcastSnapperBinding>inflateInternal(inflater, R.layout.podcast_snapper, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastSnapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static PodcastSnapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated views detached for the caller to place.
    return ViewDataBinding.<PodcastSnapperBinding>inflateInternal(inflater, R.layout.podcast_snapper, null, false, component);
  }

  public static PodcastSnapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static PodcastSnapperBinding bind(@NonNull View view, @Nullable Object component) {
    // Adopts an existing view, selecting the binding by podcast_snapper instead of inflating.
    return (PodcastSnapperBinding)bind(component, view, R.layout.podcast_snapper);
  }
}
