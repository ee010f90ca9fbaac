/*
 * Abstract binding for fragment_day_schedule whose static inflate and bind factories pass this
 * layout's id to ViewDataBinding, which builds the concrete subclass and returns it typed as this
 * class. The non-deprecated overloads fill in DataBindingUtil's default component and delegate to
 * the deprecated ones, so every path ends in inflateInternal or bind with the same id. The
 * subclass's setViewModel stores the model in mViewModel and schedules a rebind, and getViewModel
 * only reads that field back.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.ui.live.LiveViewModel;

/**
 * Base for fragment_day_schedule: one day's show list, whose root view is the list itself and has
 * no id, so there are no view fields. The only variable is the shared LiveViewModel.
 */
public abstract class FragmentDayScheduleBinding extends ViewDataBinding {
  @Bindable
  protected LiveViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks;
   * FragmentDayScheduleBindingImpl passes 1.
   */
  protected FragmentDayScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations decide whether a new value marks anything dirty.
   */
  public abstract void setViewModel(@Nullable LiveViewModel viewModel);

  @Nullable
  public LiveViewModel getViewModel() {
    // Stays null until setViewModel is called, and may be set back to null.
    return mViewModel;
  }

  @NonNull
  public static FragmentDayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and casts the resulting binding to this type.
    return ViewDataBinding.<FragmentDayScheduleBinding>inflateInternal(inflater, R.layout.fragment_day_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentDayScheduleBinding>inflateInternal(inflater, R.layout.fragment_day_schedule, null, false, component);
  }

  public static FragmentDayScheduleBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component; the view must already be an inflated
    // fragment_day_schedule root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDayScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_day_schedule layout.
    return (FragmentDayScheduleBinding)bind(component, view, R.layout.fragment_day_schedule);
  }
}
