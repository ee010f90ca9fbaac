/*
 * Holds the views and the two bindable variables of a popular-searches podcast item: the cover and
 * title views, the Podcast shown, and the SearchHomeViewModelOld used on click. Callers inflate
 * item_most_searches_podcast or wrap an existing view through the static methods, then pass the
 * data to setPodcast and setViewModel. The getters only return the protected fields. The view
 * fields are final, while the two variables change whenever a setter is called.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.flux.models.Podcast;
import com.caldevia.convoy.v3.ui.search.SearchHomeViewModelOld;

/**
 * Abstract data binding for item_most_searches_podcast: a podcast of the popular-searches row,
 * with the podcast and the SearchHomeViewModelOld that opens it.
 */
public abstract class ItemMostSearchesPodcastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView podcastTitleTextView;

  /**
   * Null until setPodcast is called; getPodcast returns this field as it stands.
   */
  @Bindable
  protected Podcast mPodcast;

  /**
   * Read only when the row is clicked.
   */
  @Bindable
  protected SearchHomeViewModelOld mViewModel;

  /**
   * Unlike the variables, the views are fixed at construction and remain the same objects for the
   * life of the binding.
   */
  protected ItemMostSearchesPodcastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImageView, TextView podcastTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImageView = coverImageView;
    this.podcastTitleTextView = podcastTitleTextView;
  }

  /**
   * Implementations store the value and schedule a rebind.
   */
  public abstract void setPodcast(@Nullable Podcast podcast);

  @Nullable
  public Podcast getPodcast() {
    return mPodcast;
  }

  /**
   * Abstract like setPodcast, so the concrete class decides how a new view model reaches the
   * layout.
   */
  public abstract void setViewModel(@Nullable SearchHomeViewModelOld viewModel);

  @Nullable
  public SearchHomeViewModelOld getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMostSearchesPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, after which the deprecated overload below inflates
    // the fixed layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMostSearchesPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ItemMostSearchesPodcastBinding>inflateInternal(inflater, R.layout.item_most_searches_podcast, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMostSearchesPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMostSearchesPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the view detached, with no parent to supply layout params; the caller adds the view
    // where it belongs.
    return ViewDataBinding.<ItemMostSearchesPodcastBinding>inflateInternal(inflater, R.layout.item_most_searches_podcast, null, false, component);
  }

  public static ItemMostSearchesPodcastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMostSearchesPodcastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_most_searches_podcast.
    return (ItemMostSearchesPodcastBinding)bind(component, view, R.layout.item_most_searches_podcast);
  }
}
