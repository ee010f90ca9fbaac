/*
 * Gives typed access to the podcast_snapper_page layout: a black mask view, a full-screen image, a
 * loading ProgressBar, a message text, a RoundedImageView cover and a video status text. Static
 * factories route through ViewDataBinding with this layout id. The component-free overloads pass
 * DataBindingUtil's default component to the deprecated ones. The class only holds references;
 * showing, hiding or filling these views happens elsewhere.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class PodcastSnapperPageBinding extends ViewDataBinding {
  @NonNull
  public final View blackMaskView;

  @NonNull
  public final ImageView fullScreenImage;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final RoundedImageView podcastCover;

  @NonNull
  public final TextView videoStatusTextView;

  /**
   * Parameters follow alphabetical field order. messageTextView and videoStatusTextView share a
   * type, so swapping them would compile and point each field at the other view.
   */
  protected PodcastSnapperPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blackMaskView, ImageView fullScreenImage, ProgressBar loadingView,
      TextView messageTextView, RoundedImageView podcastCover, TextView videoStatusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blackMaskView = blackMaskView;
    this.fullScreenImage = fullScreenImage;
    this.loadingView = loadingView;
    this.messageTextView = messageTextView;
    this.podcastCover = podcastCover;
    this.videoStatusTextView = videoStatusTextView;
  }

  @NonNull
  public static PodcastSnapperPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so this overload shares the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static PodcastSnapperPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates podcast_snapper_page into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<PodcastSnapperPageBinding>inflateInternal(inflater, R.layout.podcast_snapper_page, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastSnapperPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static PodcastSnapperPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the page detached until the caller adds it.
    return ViewDataBinding.<PodcastSnapperPageBinding>inflateInternal(inflater, R.layout.podcast_snapper_page, null, false, component);
  }

  public static PodcastSnapperPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static PodcastSnapperPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view, choosing the binding by podcast_snapper_page; nothing is inflated.
    return (PodcastSnapperPageBinding)bind(component, view, R.layout.podcast_snapper_page);
  }
}
