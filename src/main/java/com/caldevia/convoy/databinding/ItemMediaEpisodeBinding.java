/*
 * Holds direct references to the views of the item_media_episode layout, with no variables or
 * observers. inflate creates the layout and hands its root to bind. bind looks up every required
 * child by id and either builds the binding or throws, naming the first id it could not find.
 * Every field is final and set once by the private constructor, so a built binding never changes.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemMediaEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageButton downloadButton;

  @NonNull
  public final TextView episodeCanPlayTextView;

  @NonNull
  public final TextView episodeDescriptionTextView;

  @NonNull
  public final MaterialButton episodePlayPauseButton;

  @NonNull
  public final MaterialButton episodePlayVideoButton;

  @NonNull
  public final TextView episodeReleaseDateTextView;

  @NonNull
  public final TextView episodeTitleTextView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout isPlayedLinearLayour;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final AppCompatImageButton playListButton;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final LinearProgressIndicator progressBar4;

  @NonNull
  public final LinearLayout remainingTimeLayout;

  @NonNull
  public final TextView remainingTimeTextView;

  /**
   * Same object as rootView_; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final View view5;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ItemMediaEpisodeBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageButton downloadButton, @NonNull TextView episodeCanPlayTextView,
      @NonNull TextView episodeDescriptionTextView, @NonNull MaterialButton episodePlayPauseButton,
      @NonNull MaterialButton episodePlayVideoButton, @NonNull TextView episodeReleaseDateTextView,
      @NonNull TextView episodeTitleTextView, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout isPlayedLinearLayour, @NonNull TextView leftTextView,
      @NonNull AppCompatImageButton playListButton, @NonNull CircularProgressIndicator progressBar,
      @NonNull ProgressBar progressBar3, @NonNull LinearProgressIndicator progressBar4,
      @NonNull LinearLayout remainingTimeLayout, @NonNull TextView remainingTimeTextView,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton shareButton,
      @NonNull View view5) {
    this.rootView_ = rootView_;
    this.downloadButton = downloadButton;
    this.episodeCanPlayTextView = episodeCanPlayTextView;
    this.episodeDescriptionTextView = episodeDescriptionTextView;
    this.episodePlayPauseButton = episodePlayPauseButton;
    this.episodePlayVideoButton = episodePlayVideoButton;
    this.episodeReleaseDateTextView = episodeReleaseDateTextView;
    this.episodeTitleTextView = episodeTitleTextView;
    this.frameLayout = frameLayout;
    this.isPlayedLinearLayour = isPlayedLinearLayour;
    this.leftTextView = leftTextView;
    this.playListButton = playListButton;
    this.progressBar = progressBar;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.remainingTimeLayout = remainingTimeLayout;
    this.remainingTimeTextView = remainingTimeTextView;
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemMediaEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. This way bind
    // receives the layout root, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.item_media_episode, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaEpisodeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it still holds the id of the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block. Getting to the end of the block means
    // every view was found, and the method returns from inside it.
    missingId: {
      id = R.id.download_button;
      // Searches below rootView, not rootView itself. The generic result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException rather than
      // yielding null.
      AppCompatImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.episode_can_play_text_view;
      TextView episodeCanPlayTextView = ViewBindings.findChildViewById(rootView, id);
      if (episodeCanPlayTextView == null) {
        break missingId;
      }

      id = R.id.episode_description_text_view;
      TextView episodeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (episodeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.episode_play_pause_button;
      MaterialButton episodePlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (episodePlayPauseButton == null) {
        break missingId;
      }

      id = R.id.episode_play_video_button;
      MaterialButton episodePlayVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (episodePlayVideoButton == null) {
        break missingId;
      }

      id = R.id.episode_release_date_text_view;
      TextView episodeReleaseDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (episodeReleaseDateTextView == null) {
        break missingId;
      }

      id = R.id.episode_title_text_view;
      TextView episodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitleTextView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.is_played_linear_layour;
      LinearLayout isPlayedLinearLayour = ViewBindings.findChildViewById(rootView, id);
      if (isPlayedLinearLayour == null) {
        break missingId;
      }

      id = R.id.left_text_view;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.play_list_button;
      AppCompatImageButton playListButton = ViewBindings.findChildViewById(rootView, id);
      if (playListButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      LinearProgressIndicator progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.remaining_time_layout;
      LinearLayout remainingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeLayout == null) {
        break missingId;
      }

      id = R.id.remaining_time_text_view;
      TextView remainingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeTextView == null) {
        break missingId;
      }

      // The root is not searched for. It is cast directly and throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.share_button;
      AppCompatImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.view5;
      // Typed as plain View, so a view of any class with this id satisfies the lookup.
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The same root is passed both as
      // rootView_ and, through rootView2, as rootView.
      return new ItemMediaEpisodeBinding((ConstraintLayout) rootView, downloadButton,
          episodeCanPlayTextView, episodeDescriptionTextView, episodePlayPauseButton,
          episodePlayVideoButton, episodeReleaseDateTextView, episodeTitleTextView, frameLayout,
          isPlayedLinearLayour, leftTextView, playListButton, progressBar, progressBar3, progressBar4,
          remainingTimeLayout, remainingTimeTextView, rootView2, shareButton, view5);
    }
    // Turns the numeric id into its resource name for the message. For example, if share_button is
    // absent, id still holds R.id.share_button and its full resource name is appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
