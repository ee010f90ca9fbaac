/*
 * Holds the author, description and title TextViews of podcasts_category_podcast_item and offers
 * static factories that produce a binding for that layout. The four inflate overloads differ only
 * in whether a parent and attach flag are given and whether the component is the caller's or
 * DataBindingUtil.getDefaultComponent(). All of them reach ViewDataBinding.inflateInternal with
 * the same layout id. bind turns an existing view into a binding and casts the result to this
 * type.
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

import com.caldevia.convoy.R;

/**
 * This class holds all the View Objects from podcasts_category_podcast_item.xml, one podcast of
 * PodcastCategoryView.
 */
public abstract class PodcastsCategoryPodcastItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView podcastAuthor;

  @NonNull
  public final TextView podcastDesc;

  @NonNull
  public final TextView podcastTitle;

  /**
   * The three views arrive already cast by the subclass, and the fields are final, so each binding
   * keeps the same views for its whole lifetime.
   */
  protected PodcastsCategoryPodcastItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView podcastAuthor, TextView podcastDesc, TextView podcastTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.podcastAuthor = podcastAuthor;
    this.podcastDesc = podcastDesc;
    this.podcastTitle = podcastTitle;
  }

  @NonNull
  public static PodcastsCategoryPodcastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true also adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsCategoryPodcastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PodcastsCategoryPodcastItemBinding>inflateInternal(inflater, R.layout.podcasts_category_podcast_item, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastsCategoryPodcastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsCategoryPodcastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PodcastsCategoryPodcastItemBinding>inflateInternal(inflater, R.layout.podcasts_category_podcast_item, null, false, component);
  }

  public static PodcastsCategoryPodcastItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodcastsCategoryPodcastItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from podcasts_category_podcast_item; the
    // layout id tells the library which binding class to build.
    return (PodcastsCategoryPodcastItemBinding)bind(component, view, R.layout.podcasts_category_podcast_item);
  }
}
