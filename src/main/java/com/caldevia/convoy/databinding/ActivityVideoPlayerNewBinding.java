/*
 * Gives typed access to the views of the activity_video_player_new layout and holds a bindable
 * VideoPlayerViewModel. The static inflate and bind methods either inflate that layout or attach
 * to a view tree already inflated from it, going through ViewDataBinding. The concrete subclass
 * supplies setViewModel, and getViewModel reads back whatever it stored.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.ui.video.VideoPlayerViewModel;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class ActivityVideoPlayerNewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ProgressBar loadingVideo;

  @NonNull
  public final Button oppenLinkButton;

  @NonNull
  public final StyledPlayerView styledPlayerView;

  @NonNull
  public final TextView textView17;

  /**
   * Only the subclass's setViewModel assigns this, so getViewModel returns null until a model has
   * been set.
   */
  @Bindable
  protected VideoPlayerViewModel mViewModel;

  /**
   * Takes views already found in the inflated layout and keeps them in final fields; the super
   * call registers the root and the number of observed local fields.
   */
  protected ActivityVideoPlayerNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView2, ProgressBar loadingVideo, Button oppenLinkButton,
      StyledPlayerView styledPlayerView, TextView textView17) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView2 = cardView2;
    this.loadingVideo = loadingVideo;
    this.oppenLinkButton = oppenLinkButton;
    this.styledPlayerView = styledPlayerView;
    this.textView17 = textView17;
  }

  public abstract void setViewModel(@Nullable VideoPlayerViewModel viewModel);

  @Nullable
  public VideoPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, so the result
    // is the same as passing that component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag follows LayoutInflater's meaning: when true the inflated tree is added
    // to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityVideoPlayerNewBinding>inflateInternal(inflater, R.layout.activity_video_player_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityVideoPlayerNewBinding>inflateInternal(inflater, R.layout.activity_video_player_new, null, false, component);
  }

  public static ActivityVideoPlayerNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPlayerNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_video_player_new; the cast assumes the binding found for it
    // is of this type.
    return (ActivityVideoPlayerNewBinding)bind(component, view, R.layout.activity_video_player_new);
  }
}
