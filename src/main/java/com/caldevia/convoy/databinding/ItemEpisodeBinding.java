/*
 * Holds the views of one episode row as public final fields, together with three bindable
 * variables: the row's EpisodeListRowViewModel, a MainActivityViewModel and an
 * EpisodeListViewModelOld. Each variable has an abstract setter that a subclass implements and a
 * concrete getter that returns the protected field that setter writes. The static inflate and bind
 * overloads resolve DataBindingUtil's default component when none is given and hand the
 * item_episode layout id to ViewDataBinding. They then cast the subclass instance they get back to
 * this type.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.ui.episodesList.EpisodeListRowViewModel;
import com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld;
import com.caldevia.convoy.v3.ui.home.MainActivityViewModel;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * This class holds all the View Objects from item_episode.xml, one row of the episodes list, and
 * its three variables.
 */
public abstract class ItemEpisodeBinding extends ViewDataBinding {
  /**
   * Every view field is non-null by annotation and assigned once in the constructor.
   */
  @NonNull
  public final TextView episodeDescriptionTextView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageButton imageView4;

  @NonNull
  public final AppCompatImageButton onPlayListButton;

  @NonNull
  public final AppCompatImageButton playEpisodeButton;

  @NonNull
  public final AppCompatImageButton playListButton;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final LinearProgressIndicator progressBar4;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView20;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view5;

  /**
   * Per-row state, null until setEpisodeDetail runs; getEpisodeDetail returns it as is.
   */
  @Bindable
  protected EpisodeListRowViewModel mEpisodeDetail;

  @Bindable
  protected MainActivityViewModel mMainViewModel;

  @Bindable
  protected EpisodeListViewModelOld mViewModel;

  /**
   * The views follow the base arguments in a fixed order. Several share a type, so a subclass that
   * passes them out of order still compiles.
   */
  protected ItemEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView episodeDescriptionTextView, FrameLayout frameLayout, AppCompatImageButton imageView4,
      AppCompatImageButton onPlayListButton, AppCompatImageButton playEpisodeButton,
      AppCompatImageButton playListButton, CircularProgressIndicator progressBar,
      ProgressBar progressBar3, LinearProgressIndicator progressBar4,
      AppCompatImageButton shareButton, TextView textView12, TextView textView14,
      TextView textView20, View view5) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeDescriptionTextView = episodeDescriptionTextView;
    this.frameLayout = frameLayout;
    this.imageView4 = imageView4;
    this.onPlayListButton = onPlayListButton;
    this.playEpisodeButton = playEpisodeButton;
    this.playListButton = playListButton;
    this.progressBar = progressBar;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.shareButton = shareButton;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView20 = textView20;
    this.view5 = view5;
  }

  /**
   * Abstract, so the subclass decides how a new row model marks bindings dirty.
   */
  public abstract void setEpisodeDetail(@Nullable EpisodeListRowViewModel episodeDetail);

  @Nullable
  public EpisodeListRowViewModel getEpisodeDetail() {
    // Returns the last value set, which may be null.
    return mEpisodeDetail;
  }

  public abstract void setMainViewModel(@Nullable MainActivityViewModel mainViewModel);

  @Nullable
  public MainActivityViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setViewModel(@Nullable EpisodeListViewModelOld viewModel);

  @Nullable
  public EpisodeListViewModelOld getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new row to root; false uses root only for layout params.
    return ViewDataBinding.<ItemEpisodeBinding>inflateInternal(inflater, R.layout.item_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row comes back detached and without parent layout params.
    return ViewDataBinding.<ItemEpisodeBinding>inflateInternal(inflater, R.layout.item_episode, null, false, component);
  }

  public static ItemEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_episode layout, or the cast fails.
    return (ItemEpisodeBinding)bind(component, view, R.layout.item_episode);
  }
}
