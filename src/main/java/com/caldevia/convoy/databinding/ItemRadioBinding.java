/*
 * Typed handle for the radio item layout: five view fields plus two bindable variables, a
 * LiveItemViewModel and a LiveViewModel. The getters return the stored references. The setters are
 * abstract, so the concrete subclass decides how each assignment marks views for rebinding.
 * Inflate and bind overloads all go through ViewDataBinding with R.layout.item_radio, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.ui.live.LiveItemViewModel;
import com.caldevia.convoy.v3.ui.live.LiveViewModel;

public abstract class ItemRadioBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardLiveImage;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final AppCompatImageButton miniPlayPause;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView80;

  /**
   * Written by the subclass setter and read during its bind pass for the cover, the texts and the
   * play state.
   */
  @Bindable
  protected LiveItemViewModel mLiveItem;

  /**
   * Held for the layout; the subclass setter stores it without scheduling a rebind.
   */
  @Bindable
  protected LiveViewModel mViewModel;

  /**
   * The subclass passes the views in this order, taken from its mapped binding slots, with 1 as
   * _localFieldCount for the isPlaying observable.
   */
  protected ItemRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardLiveImage, ImageView imageView7, AppCompatImageButton miniPlayPause,
      TextView textView15, TextView textView80) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLiveImage = cardLiveImage;
    this.imageView7 = imageView7;
    this.miniPlayPause = miniPlayPause;
    this.textView15 = textView15;
    this.textView80 = textView80;
  }

  public abstract void setLiveItem(@Nullable LiveItemViewModel liveItem);

  public LiveViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LiveViewModel viewModel);

  public LiveItemViewModel getLiveItem() {
    return mLiveItem;
  }

  @NonNull
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the new view stays
    // unattached.
    return ViewDataBinding.<ItemRadioBinding>inflateInternal(inflater, R.layout.item_radio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is returned detached.
    return ViewDataBinding.<ItemRadioBinding>inflateInternal(inflater, R.layout.item_radio, null, false, component);
  }

  public static ItemRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_radio layout for this cast to hold.
    return (ItemRadioBinding)bind(component, view, R.layout.item_radio);
  }
}
