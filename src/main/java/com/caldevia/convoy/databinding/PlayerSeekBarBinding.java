/*
 * Gives typed access to the player_seek_bar layout and exposes a progress bar, typed as a plain
 * View, and a thumb ImageView. Inflation and binding go through ViewDataBinding with this layout
 * id. Overloads without a component pass DataBindingUtil's default one to the deprecated forms.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

public abstract class PlayerSeekBarBinding extends ViewDataBinding {
  @NonNull
  public final View progressBar;

  @NonNull
  public final ImageView thumb;

  /**
   * Subclasses pass the bar, then the thumb. Because ImageView is also a View, swapping them in a
   * cast-free call would still compile.
   */
  protected PlayerSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View progressBar, ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.thumb = thumb;
  }

  @NonNull
  public static PlayerSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here so that inflation runs through one overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static PlayerSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates player_seek_bar into root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<PlayerSeekBarBinding>inflateInternal(inflater, R.layout.player_seek_bar, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static PlayerSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and never attaches, so the caller adds the returned views.
    return ViewDataBinding.<PlayerSeekBarBinding>inflateInternal(inflater, R.layout.player_seek_bar, null, false, component);
  }

  public static PlayerSeekBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static PlayerSeekBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views that already exist, using player_seek_bar to select the binding.
    return (PlayerSeekBarBinding)bind(component, view, R.layout.player_seek_bar);
  }
}
