/*
 * Typed view handles for fragment_episode_detail, built by static inflate and bind factories that
 * hand this layout's id to ViewDataBinding. The constructor takes every view positionally and
 * stores it in a final field, so a subclass must pass the views in exactly the declared parameter
 * order. Two views of the same type swapped in that list would still compile and only misbehave at
 * runtime. The view model lives in mViewModel, which only a subclass's setViewModel assigns and
 * getViewModel reads back.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.ui.episodeDetail.EpisodeDetailViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * This class holds all the View Objects from fragment_episode_detail.xml and its viewModel
 * variable.
 */
public abstract class FragmentEpisodeDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardLiveImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final AppBarLayout detailBar;

  /**
   * divider, divider1, divider2 and divider4 are typed only as View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView episodeTitleTextView;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  /**
   * The toolbar handle is a MaterialToolbar, so MaterialToolbar methods can be called on it
   * without a cast.
   */
  @NonNull
  public final MaterialToolbar materialToolbar;

  /**
   * Typed as MaterialButton, so MaterialButton methods are available without a cast.
   */
  @NonNull
  public final MaterialButton playPauseButton;

  @NonNull
  public final TextView podcastTitleTextView;

  /**
   * Typed as ProgressBar, so its progress and visibility can be set through this field directly.
   */
  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final TextView releaseDateTextView;

  @NonNull
  public final TextView seasonTextView;

  /**
   * The numbered text views have only positional names; what each shows is set by the layout or by
   * callers, not here.
   */
  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView39;

  /**
   * Like the dividers, view4 is typed only as View.
   */
  @NonNull
  public final View view4;

  @Bindable
  protected EpisodeDetailViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the remaining
   * arguments map one to one, in order, onto the fields.
   */
  protected FragmentEpisodeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardLiveImage, CollapsingToolbarLayout collapsingToolbar, ImageView coverImageView,
      TextView descriptionTextView, AppBarLayout detailBar, View divider, View divider1,
      View divider2, View divider4, TextView durationTextView, TextView episodeTitleTextView,
      ConstraintLayout headerConstraintLayout, MaterialToolbar materialToolbar,
      MaterialButton playPauseButton, TextView podcastTitleTextView, ProgressBar progressBar5,
      TextView releaseDateTextView, TextView seasonTextView, TextView textView14,
      TextView textView28, TextView textView33, TextView textView34, TextView textView35,
      TextView textView37, TextView textView39, View view4) {
    // The base constructor must run first; the assignments below only store references and look
    // nothing up in the view tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLiveImage = cardLiveImage;
    this.collapsingToolbar = collapsingToolbar;
    this.coverImageView = coverImageView;
    this.descriptionTextView = descriptionTextView;
    this.detailBar = detailBar;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider4 = divider4;
    this.durationTextView = durationTextView;
    this.episodeTitleTextView = episodeTitleTextView;
    this.headerConstraintLayout = headerConstraintLayout;
    this.materialToolbar = materialToolbar;
    this.playPauseButton = playPauseButton;
    this.podcastTitleTextView = podcastTitleTextView;
    this.progressBar5 = progressBar5;
    this.releaseDateTextView = releaseDateTextView;
    this.seasonTextView = seasonTextView;
    this.textView14 = textView14;
    this.textView28 = textView28;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView37 = textView37;
    this.textView39 = textView39;
    this.view4 = view4;
  }

  /**
   * Abstract so the concrete subclass can mark itself dirty and request a rebind along with
   * storing the value.
   */
  public abstract void setViewModel(@Nullable EpisodeDetailViewModel viewModel);

  @Nullable
  public EpisodeDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot true adds the inflated tree to root, false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the concrete binding cast to this type.
    return ViewDataBinding.<FragmentEpisodeDetailBinding>inflateInternal(inflater, R.layout.fragment_episode_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is created detached and without parent layout parameters.
    return ViewDataBinding.<FragmentEpisodeDetailBinding>inflateInternal(inflater, R.layout.fragment_episode_detail, null, false, component);
  }

  public static FragmentEpisodeDetailBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEpisodeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_episode_detail, because the result is cast to
    // this type.
    return (FragmentEpisodeDetailBinding)bind(component, view, R.layout.fragment_episode_detail);
  }
}
