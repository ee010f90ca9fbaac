/*
 * Declares the view fields and the two bindable variables, a LiveShowViewModel and a
 * LiveViewModel, for the item_live_show layout. The setters are abstract, so a subclass decides
 * how a new value reaches the views. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_live_show. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(), and each returns the resulting
 * instance as this type.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.ui.live.LiveShowViewModel;
import com.caldevia.convoy.v3.ui.live.LiveViewModel;

public abstract class ItemLiveShowBinding extends ViewDataBinding {

  public final TextView endTimeTextView;

  public final TextView hyphenTextView;

  public final TextView nowLiveTextView;

  public final AppCompatImageButton shareButton;

  public final TextView showNameTextView;

  public final TextView startTimeTextView;

  @Bindable
  protected LiveShowViewModel mLiveShow;

  @Bindable
  protected LiveViewModel mViewModel;

  /**
   * Receives views already located in the inflated layout and keeps them in final fields.
   * _localFieldCount tells the superclass how many observable slots the subclass will register.
   */
  protected ItemLiveShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView endTimeTextView, TextView hyphenTextView, TextView nowLiveTextView,
      AppCompatImageButton shareButton, TextView showNameTextView, TextView startTimeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTimeTextView = endTimeTextView;
    this.hyphenTextView = hyphenTextView;
    this.nowLiveTextView = nowLiveTextView;
    this.shareButton = shareButton;
    this.showNameTextView = showNameTextView;
    this.startTimeTextView = startTimeTextView;
  }

  public abstract void setLiveShow(LiveShowViewModel liveShow);

  /**
   * Returns whatever the last setLiveShow stored, which may be null. Reading it has no effect on
   * binding.
   */
  public LiveShowViewModel getLiveShow() {
    return mLiveShow;
  }

  public abstract void setViewModel(LiveViewModel viewModel);

  public LiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLiveShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveShowBinding>inflateInternal(inflater, R.layout.item_live_show, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params derived
    // from a parent.
    return ViewDataBinding.<ItemLiveShowBinding>inflateInternal(inflater, R.layout.item_live_show, null, false, component);
  }

  @NonNull
  public static ItemLiveShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveShowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes the view came from item_live_show.
    return (ItemLiveShowBinding)bind(component, view, R.layout.item_live_show);
  }
}
