/*
 * Wraps the podcast_grid_item layout, whose root is itself a RoundedImageView, in a plain
 * ViewBinding that has no data-binding state. inflate always inflates detached and then attaches
 * by hand. Both paths end in bind, which casts the root.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldevia.convoy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PodcastGridItemBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  private PodcastGridItemBinding(@NonNull RoundedImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is the layout root rather than parent,
    // which is what bind casts.
    View root = inflater.inflate(R.layout.podcast_grid_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastGridItemBinding bind(@NonNull View rootView) {
    // Checks null explicitly because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RoundedImageView.
    return new PodcastGridItemBinding((RoundedImageView) rootView);
  }
}
