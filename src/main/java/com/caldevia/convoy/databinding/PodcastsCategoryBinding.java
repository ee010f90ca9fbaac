/*
 * Abstract binding that exposes the title TextView, the RecyclerView and the root
 * PodcastCategoryView of podcasts_category. The static inflate overloads build a new instance from
 * the layout, and an omitted component becomes DataBindingUtil's default. bind wraps a view that
 * was already inflated. The three final fields are set once by the protected constructor, which
 * receives them from the concrete subclass.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.podcasts.PodcastCategoryView;

/**
 * This class holds all the View Objects from podcasts_category.xml, included by tab_podcasts;
 * TabPodcastsBinding reaches it through bind(View).
 */
public abstract class PodcastsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView list;

  /**
   * This is the layout's root view itself. It is typed as PodcastCategoryView so callers can use
   * it without casting getRoot().
   */
  @NonNull
  public final PodcastCategoryView podcastsCategory;

  protected PodcastsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryTitle, RecyclerView list, PodcastCategoryView podcastsCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTitle = categoryTitle;
    this.list = list;
    this.podcastsCategory = podcastsCategory;
  }

  @NonNull
  public static PodcastsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PodcastsCategoryBinding>inflateInternal(inflater, R.layout.podcasts_category, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the three-argument inflate with a null parent and attachToRoot false, so the
    // root comes back detached.
    return ViewDataBinding.<PodcastsCategoryBinding>inflateInternal(inflater, R.layout.podcasts_category, null, false, component);
  }

  public static PodcastsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodcastsCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (PodcastsCategoryBinding)bind(component, view, R.layout.podcasts_category);
  }
}
