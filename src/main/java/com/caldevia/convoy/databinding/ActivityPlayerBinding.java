/*
 * Keeps references to the twenty views of the player screen, so code driving the player can use
 * them directly: control buttons, episode and author text, elapsed and remaining time, an info
 * flipper with two indicators and two panels, a seek bar with its container, and the cover image.
 * inflate builds the layout and passes its root to bind, and bind can also wrap a root inflated
 * elsewhere. bind looks each child up by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find, so a binding is never built with a view missing. Each
 * reference is final and set only by the private constructor.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.player.MediaSeekBar;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the given root to FrameLayout, so
   * a root of any other type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The five buttons are bound as plain ImageViews, and nothing here sets listeners on them, so
   * any click behavior has to be attached by the code that uses this binding.
   */
  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnFwd;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnRwd;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final TextView episodeDate;

  @NonNull
  public final TextView episodeDescription;

  @NonNull
  public final TextView episodeDuration;

  @NonNull
  public final TextView episodeTitle;

  /**
   * The flipper, its two indicator views and the two RelativeLayout panels are bound as separate
   * references. Nothing in this class links them, so switching panels and updating the indicators
   * is left to callers.
   */
  @NonNull
  public final ViewFlipper infoFlipper;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View infoFlipperIndicatorLeft;

  @NonNull
  public final View infoFlipperIndicatorRight;

  @NonNull
  public final RelativeLayout infoPrimary;

  @NonNull
  public final RelativeLayout infoSecondary;

  /**
   * The lookup's declared type requires the view at player_seek_bar to be a MediaSeekBar. Another
   * class there throws ClassCastException at the assignment in bind rather than the missing-view
   * error.
   */
  @NonNull
  public final MediaSeekBar playerSeekBar;

  @NonNull
  public final RelativeLayout playerSeekBarContainer;

  @NonNull
  public final TextView podcastAuthor;

  @NonNull
  public final ImageView podcastCover;

  @NonNull
  public final TextView remainingTime;

  /**
   * Called only from bind after all twenty lookups returned non-null, so callers can use every
   * public field without null checks.
   */
  private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDownload,
      @NonNull ImageView btnFwd, @NonNull ImageView btnPlay, @NonNull ImageView btnRwd,
      @NonNull ImageView btnShare, @NonNull TextView elapsedTime, @NonNull TextView episodeDate,
      @NonNull TextView episodeDescription, @NonNull TextView episodeDuration,
      @NonNull TextView episodeTitle, @NonNull ViewFlipper infoFlipper,
      @NonNull View infoFlipperIndicatorLeft, @NonNull View infoFlipperIndicatorRight,
      @NonNull RelativeLayout infoPrimary, @NonNull RelativeLayout infoSecondary,
      @NonNull MediaSeekBar playerSeekBar, @NonNull RelativeLayout playerSeekBarContainer,
      @NonNull TextView podcastAuthor, @NonNull ImageView podcastCover,
      @NonNull TextView remainingTime) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnFwd = btnFwd;
    this.btnPlay = btnPlay;
    this.btnRwd = btnRwd;
    this.btnShare = btnShare;
    this.elapsedTime = elapsedTime;
    this.episodeDate = episodeDate;
    this.episodeDescription = episodeDescription;
    this.episodeDuration = episodeDuration;
    this.episodeTitle = episodeTitle;
    this.infoFlipper = infoFlipper;
    this.infoFlipperIndicatorLeft = infoFlipperIndicatorLeft;
    this.infoFlipperIndicatorRight = infoFlipperIndicatorRight;
    this.infoPrimary = infoPrimary;
    this.infoSecondary = infoSecondary;
    this.playerSeekBar = playerSeekBar;
    this.playerSeekBarContainer = playerSeekBarContainer;
    this.podcastAuthor = podcastAuthor;
    this.podcastCover = podcastCover;
    this.remainingTime = remainingTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it, for example through setContentView with getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind expects, while a non-null
    // parent still supplies layout params. With attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child view, leaving its id in `id`.
    int id;
    // Every failed lookup breaks out of this block with its id still in id. Falling through to the
    // return means all twenty lookups succeeded.
    missingId: {
      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_fwd;
      ImageView btnFwd = ViewBindings.findChildViewById(rootView, id);
      if (btnFwd == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_rwd;
      ImageView btnRwd = ViewBindings.findChildViewById(rootView, id);
      if (btnRwd == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.elapsed_time;
      TextView elapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTime == null) {
        break missingId;
      }

      id = R.id.episode_date;
      TextView episodeDate = ViewBindings.findChildViewById(rootView, id);
      if (episodeDate == null) {
        break missingId;
      }

      id = R.id.episode_description;
      TextView episodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (episodeDescription == null) {
        break missingId;
      }

      id = R.id.episode_duration;
      TextView episodeDuration = ViewBindings.findChildViewById(rootView, id);
      if (episodeDuration == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.info_flipper;
      ViewFlipper infoFlipper = ViewBindings.findChildViewById(rootView, id);
      if (infoFlipper == null) {
        break missingId;
      }

      id = R.id.info_flipper_indicator_left;
      View infoFlipperIndicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (infoFlipperIndicatorLeft == null) {
        break missingId;
      }

      id = R.id.info_flipper_indicator_right;
      View infoFlipperIndicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (infoFlipperIndicatorRight == null) {
        break missingId;
      }

      id = R.id.info_primary;
      RelativeLayout infoPrimary = ViewBindings.findChildViewById(rootView, id);
      if (infoPrimary == null) {
        break missingId;
      }

      id = R.id.info_secondary;
      RelativeLayout infoSecondary = ViewBindings.findChildViewById(rootView, id);
      if (infoSecondary == null) {
        break missingId;
      }

      id = R.id.player_seek_bar;
      MediaSeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.player_seek_bar_container;
      RelativeLayout playerSeekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBarContainer == null) {
        break missingId;
      }

      id = R.id.podcast_author;
      TextView podcastAuthor = ViewBindings.findChildViewById(rootView, id);
      if (podcastAuthor == null) {
        break missingId;
      }

      id = R.id.podcast_cover;
      ImageView podcastCover = ViewBindings.findChildViewById(rootView, id);
      if (podcastCover == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      // The same rootView that was searched is cast and stored as the root, so getRoot and the
      // children always come from one inflated tree.
      return new ActivityPlayerBinding((FrameLayout) rootView, btnDownload, btnFwd, btnPlay,
          btnRwd, btnShare, elapsedTime, episodeDate, episodeDescription, episodeDuration,
          episodeTitle, infoFlipper, infoFlipperIndicatorLeft, infoFlipperIndicatorRight,
          infoPrimary, infoSecondary, playerSeekBar, playerSeekBarContainer, podcastAuthor,
          podcastCover, remainingTime);
    }
    // Reached only through a break, so id is the first id in the lookup order above that had no
    // matching view, and getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
