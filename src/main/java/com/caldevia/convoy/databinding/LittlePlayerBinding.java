/*
 * Binding for the little_player layout that gives typed access to nine of its views. They are a
 * play/pause ImageView, a ConstraintLayout container, five TextViews (elapsed time, episode title,
 * podcast by, slash and total duration), a MediaSeekBar and a RoundedImageView cover. Callers get
 * an instance through the static inflate and bind methods, which pass R.layout.little_player to
 * ViewDataBinding. That creates the binding object whose constructor fills these fields through
 * the protected constructor below. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, so all paths end
 * in them.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.player.MediaSeekBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * This class holds all the View Objects from little_player.xml
 */
public abstract class LittlePlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final TextView episodeTitle;

  /**
   * MediaSeekBar is this app's own view type, so callers can use its own methods directly without
   * casting.
   */
  @NonNull
  public final MediaSeekBar playerSeekBar;

  @NonNull
  public final TextView podcastBy;

  /**
   * Typed as the third-party RoundedImageView, so its rounding API is available without a cast.
   */
  @NonNull
  public final RoundedImageView podcastCover;

  @NonNull
  public final TextView slash;

  @NonNull
  public final TextView totalDuration;

  /**
   * The arguments arrive in field order, and each one is stored unchanged. A subclass must pass
   * them in exactly this order because several have the same TextView type and the compiler cannot
   * catch a swap.
   */
  protected LittlePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPlayPause, ConstraintLayout container, TextView elapsedTime,
      TextView episodeTitle, MediaSeekBar playerSeekBar, TextView podcastBy,
      RoundedImageView podcastCover, TextView slash, TextView totalDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayPause = btnPlayPause;
    this.container = container;
    this.elapsedTime = elapsedTime;
    this.episodeTitle = episodeTitle;
    this.playerSeekBar = playerSeekBar;
    this.podcastBy = podcastBy;
    this.podcastCover = podcastCover;
    this.slash = slash;
    this.totalDuration = totalDuration;
  }

  @NonNull
  public static LittlePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component, so a component registered through DataBindingUtil also
    // applies here.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LittlePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only supplies layout parameters and the inflated view
    // is left detached.
    return ViewDataBinding.<LittlePlayerBinding>inflateInternal(inflater, R.layout.little_player, parent, attachToParent, component);
  }

  @NonNull
  public static LittlePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the layout is inflated without parent layout parameters and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LittlePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root to a hierarchy
    // itself.
    return ViewDataBinding.<LittlePlayerBinding>inflateInternal(inflater, R.layout.little_player, null, false, component);
  }

  public static LittlePlayerBinding bind(@NonNull View view) {
    // Works on a view already inflated from little_player rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LittlePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from little_player, because the binding returned is the one
    // for that layout.
    return (LittlePlayerBinding)bind(component, view, R.layout.little_player);
  }
}
