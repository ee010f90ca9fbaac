/*
 * Abstract binding that exposes the RecyclerView and the root PodcastCategoryList of
 * podcasts_category_list, with no bindable variables. The inflate overloads create a new instance
 * from that layout, and bind wraps a view already inflated from it. Whenever a component is
 * omitted, DataBindingUtil's default component is used. The two final fields are set once by the
 * protected constructor.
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
import com.caldevia.convoy.v2.tabs.podcasts.PodcastCategoryList;

/**
 * This class holds all the View Objects from podcasts_category_list.xml, included by tab_podcasts;
 * TabPodcastsBinding reaches it through bind(View).
 */
public abstract class PodcastsCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * The layout's root view, kept with its own type so callers can use it without casting.
   */
  @NonNull
  public final PodcastCategoryList podcastsCategoryList;

  protected PodcastsCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, PodcastCategoryList podcastsCategoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.podcastsCategoryList = podcastsCategoryList;
  }

  @NonNull
  public static PodcastsCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root, and the returned value is still this
    // binding, not the parent.
    return ViewDataBinding.<PodcastsCategoryListBinding>inflateInternal(inflater, R.layout.podcasts_category_list, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastsCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must attach the returned root itself.
    return ViewDataBinding.<PodcastsCategoryListBinding>inflateInternal(inflater, R.layout.podcasts_category_list, null, false, component);
  }

  public static PodcastsCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodcastsCategoryListBinding bind(@NonNull View view, @Nullable Object component) {
    return (PodcastsCategoryListBinding)bind(component, view, R.layout.podcasts_category_list);
  }
}
