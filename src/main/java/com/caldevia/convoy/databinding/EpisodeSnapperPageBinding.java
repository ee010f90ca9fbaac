/*
 * Gives typed access to a card's cover image and title, along with static factories. inflate
 * creates the view tree from episode_snapper_page and bind wraps an existing tree; both go through
 * ViewDataBinding, which picks the concrete class by layout id.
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

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * This class holds all the View Objects from episode_snapper_page.xml, one card of EpisodeSnapper.
 */
public abstract class EpisodeSnapperPageBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView podcastCover;

  @NonNull
  public final TextView title;

  /**
   * A subclass must pass the cover before the title.
   */
  protected EpisodeSnapperPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView podcastCover, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.podcastCover = podcastCover;
    this.title = title;
  }

  @NonNull
  public static EpisodeSnapperPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from DataBindingUtil's default; the deprecated overload below takes it
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodeSnapperPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpisodeSnapperPageBinding>inflateInternal(inflater, R.layout.episode_snapper_page, root, attachToRoot, component);
  }

  @NonNull
  public static EpisodeSnapperPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodeSnapperPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the root to a container itself.
    return ViewDataBinding.<EpisodeSnapperPageBinding>inflateInternal(inflater, R.layout.episode_snapper_page, null, false, component);
  }

  public static EpisodeSnapperPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpisodeSnapperPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from episode_snapper_page.
    return (EpisodeSnapperPageBinding)bind(component, view, R.layout.episode_snapper_page);
  }
}
