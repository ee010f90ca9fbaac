/*
 * Gives typed access to the podcast_card_item layout, whose one exposed view is the podcast image.
 * Both inflate paths hand this layout id to ViewDataBinding.inflateInternal, while bind wraps an
 * already inflated view. Overloads without a component pass DataBindingUtil's default one to their
 * deprecated counterparts, so each operation ends in a single call.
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

public abstract class PodcastCardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView podcastImageView;

  /**
   * The subclass supplies the located image view. _localFieldCount goes to ViewDataBinding to size
   * its observed-field slots.
   */
  protected PodcastCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView podcastImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.podcastImageView = podcastImageView;
  }

  @NonNull
  public static PodcastCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static PodcastCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches the view only when attachToRoot is true.
    return ViewDataBinding.<PodcastCardItemBinding>inflateInternal(inflater, R.layout.podcast_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static PodcastCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the view is created detached, and the caller must add it.
    return ViewDataBinding.<PodcastCardItemBinding>inflateInternal(inflater, R.layout.podcast_card_item, null, false, component);
  }

  public static PodcastCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static PodcastCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view, selecting the binding by podcast_card_item; no inflation occurs.
    return (PodcastCardItemBinding)bind(component, view, R.layout.podcast_card_item);
  }
}
