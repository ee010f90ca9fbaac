/*
 * Abstract binding that exposes the cover ImageView and title TextView of item_podcast_100 and
 * gives static ways to get an instance. Overloads that omit a component use DataBindingUtil's
 * default, then call inflateInternal with the layout id. bind wraps a view that was already
 * inflated. A concrete subclass passes the two views through the protected constructor, and they
 * never change after that.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

/**
 * Holds the cover and title views of a podcast in a category row.
 * There are no bindable variables, only view references and inflate/bind entry points.
 */
public abstract class ItemPodcast100Binding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView podcastTitleTextView;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * tracks. The subclass in this package passes 0.
   */
  protected ItemPodcast100Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImageView, TextView podcastTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImageView = coverImageView;
    this.podcastTitleTextView = podcastTitleTextView;
  }

  @NonNull
  public static ItemPodcast100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPodcast100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ItemPodcast100Binding>inflateInternal(inflater, R.layout.item_podcast_100, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPodcast100Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPodcast100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and attachToRoot false mean the returned root has no parent and no layout
    // params taken from one.
    return ViewDataBinding.<ItemPodcast100Binding>inflateInternal(inflater, R.layout.item_podcast_100, null, false, component);
  }

  public static ItemPodcast100Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPodcast100Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_podcast_100.
    return (ItemPodcast100Binding)bind(component, view, R.layout.item_podcast_100);
  }
}
