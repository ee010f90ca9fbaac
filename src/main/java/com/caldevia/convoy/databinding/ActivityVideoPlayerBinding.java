/*
 * Holds references to the video player screen's views: a media3 PlayerView, a loading spinner, an
 * exit image and a full-screen button. inflate builds the layout and hands its root to bind. bind
 * looks up the children by id, throws a NullPointerException naming the first one missing, and
 * otherwise builds the binding. The main field and the root refer to the same ConstraintLayout.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exitPlayer;

  @NonNull
  public final AppCompatImageButton fullScreenImageButton;

  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final PlayerView playerView;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exitPlayer, @NonNull AppCompatImageButton fullScreenImageButton,
      @NonNull ProgressBar loadingCircle, @NonNull ConstraintLayout main,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.exitPlayer = exitPlayer;
    this.fullScreenImageButton = fullScreenImageButton;
    this.loadingCircle = loadingCircle;
    this.main = main;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind needs. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child view, leaving its id in `id`.
    int id;
    missingId: {
      id = R.id.exit_player;
      ImageView exitPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exitPlayer == null) {
        break missingId;
      }

      id = R.id.full_screen_image_button;
      AppCompatImageButton fullScreenImageButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageButton == null) {
        break missingId;
      }

      id = R.id.loading_circle;
      ProgressBar loadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (loadingCircle == null) {
        break missingId;
      }

      // findChildViewById skips the view it is given and searches only below it, so the root is
      // taken by casting instead of by id. main and rootView therefore hold the same object, and
      // this step cannot trigger the missing-id error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, exitPlayer,
          fullScreenImageButton, loadingCircle, main, playerView);
    }
    // Reached only from a break, so id holds the first of exit_player, full_screen_image_button,
    // loading_circle and player_view, in that order, that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
