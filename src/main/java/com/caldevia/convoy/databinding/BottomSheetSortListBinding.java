/*
 * Declares typed references to the seven views of the sort-list bottom sheet: three check buttons,
 * three rows and a title. The class is abstract, and its static inflate and bind methods only pass
 * R.layout.bottom_sheet_sort_list to ViewDataBinding, which creates the concrete subclass and
 * supplies the views. Overloads without a component argument use DataBindingUtil's default
 * component. The overloads that take one are deprecated.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

public abstract class BottomSheetSortListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton checkByPodcasts;

  @NonNull
  public final AppCompatImageButton checkOldestFirst;

  @NonNull
  public final AppCompatImageButton checkRecentFirst;

  @NonNull
  public final LinearLayoutCompat linearOlderFirst;

  @NonNull
  public final LinearLayoutCompat linearPodcasts;

  @NonNull
  public final LinearLayoutCompat linearRecentFirst;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores the views exactly as the subclass passes them. _localFieldCount goes unchanged to
   * ViewDataBinding, which uses it to size its tracking of observable fields.
   */
  protected BottomSheetSortListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton checkByPodcasts, AppCompatImageButton checkOldestFirst,
      AppCompatImageButton checkRecentFirst, LinearLayoutCompat linearOlderFirst,
      LinearLayoutCompat linearPodcasts, LinearLayoutCompat linearRecentFirst,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkByPodcasts = checkByPodcasts;
    this.checkOldestFirst = checkOldestFirst;
    this.checkRecentFirst = checkRecentFirst;
    this.linearOlderFirst = linearOlderFirst;
    this.linearPodcasts = linearPodcasts;
    this.linearRecentFirst = linearRecentFirst;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static BottomSheetSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the sort-list layout through the data-binding runtime. The tree is attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<BottomSheetSortListBinding>inflateInternal(inflater, R.layout.bottom_sheet_sort_list, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetSortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller must place the returned root.
    return ViewDataBinding.<BottomSheetSortListBinding>inflateInternal(inflater, R.layout.bottom_sheet_sort_list, null, false, component);
  }

  @NonNull
  public static BottomSheetSortListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetSortListBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime returns the concrete binding for this layout id over the given view; the cast
    // narrows it to this abstract type.
    return (BottomSheetSortListBinding)bind(component, view, R.layout.bottom_sheet_sort_list);
  }
}
