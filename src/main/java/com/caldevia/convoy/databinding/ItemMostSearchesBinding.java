/*
 * Declares the three views and the single SearchHomeViewModelOld variable of the
 * item_most_searches layout, leaving setViewModel abstract. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.item_most_searches. Where no
 * component is passed, DataBindingUtil.getDefaultComponent() is filled in, and the result is
 * returned as this type.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.ui.search.SearchHomeViewModelOld;

public abstract class ItemMostSearchesBinding extends ViewDataBinding {

  public final RecyclerView homeRecyclerView;

  public final TextView textView2;

  public final View view;

  @Bindable
  protected SearchHomeViewModelOld mViewModel;

  /**
   * Stores the views located by the subclass; _localFieldCount sizes the superclass's observable
   * slots.
   */
  protected ItemMostSearchesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView homeRecyclerView, TextView textView2, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRecyclerView = homeRecyclerView;
    this.textView2 = textView2;
    this.view = view;
  }

  public abstract void setViewModel(SearchHomeViewModelOld viewModel);

  /**
   * Returns the last stored view model, which may be null.
   */
  public SearchHomeViewModelOld getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMostSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMostSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMostSearchesBinding>inflateInternal(inflater, R.layout.item_most_searches, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMostSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMostSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemMostSearchesBinding>inflateInternal(inflater, R.layout.item_most_searches, null, false, component);
  }

  @NonNull
  public static ItemMostSearchesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMostSearchesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast assumes it was inflated from item_most_searches.
    return (ItemMostSearchesBinding)bind(component, view, R.layout.item_most_searches);
  }
}
