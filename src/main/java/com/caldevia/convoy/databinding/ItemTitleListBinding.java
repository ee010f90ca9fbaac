/*
 * Binding for the item_title_list layout that gives typed access to six of its views: two
 * RecyclerViews, a title TextView, an ImageView, a LinearLayout and a plain View. Callers get an
 * instance only through the static inflate and bind methods. Each of those hands
 * R.layout.item_title_list to ViewDataBinding, which creates the binding object whose constructor
 * fills these final fields through the protected constructor below. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, so
 * every entry point ends in one of those.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;

/**
 * This class holds all the View Objects from item_title_list.xml
 */
public abstract class ItemTitleListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bannersRecyclerView;

  @NonNull
  public final TextView contentTitleTextView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final LinearLayout showAllLinearLayout;

  @NonNull
  public final View view;

  /**
   * Stores each view argument unchanged in the matching public field. _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  protected ItemTitleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bannersRecyclerView, TextView contentTitleTextView, ImageView imageView5,
      RecyclerView itemsRecyclerView, LinearLayout showAllLinearLayout, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannersRecyclerView = bannersRecyclerView;
    this.contentTitleTextView = contentTitleTextView;
    this.imageView5 = imageView5;
    this.itemsRecyclerView = itemsRecyclerView;
    this.showAllLinearLayout = showAllLinearLayout;
    this.view = view;
  }

  @NonNull
  public static ItemTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component, so a component registered through DataBindingUtil also
    // applies to bindings created here.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only supplies layout parameters and the inflated view
    // is left detached. In both cases the binding's root is the inflated layout.
    return ViewDataBinding.<ItemTitleListBinding>inflateInternal(inflater, R.layout.item_title_list, parent, attachToParent, component);
  }

  @NonNull
  public static ItemTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the layout is inflated without parent layout parameters and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root to a hierarchy
    // itself.
    return ViewDataBinding.<ItemTitleListBinding>inflateInternal(inflater, R.layout.item_title_list, null, false, component);
  }

  /**
   * Works on a view already inflated from item_title_list rather than inflating a new one.
   */
  public static ItemTitleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding returns a binding for item_title_list, which holds only if
    // the view really came from that layout.
    return (ItemTitleListBinding)bind(component, view, R.layout.item_title_list);
  }
}
