/*
 * Exposes the two TextViews of podcasts_category_list_item as final fields and provides the ways
 * to get a binding for that layout. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.podcasts_category_list_item. The non-deprecated forms only add
 * DataBindingUtil.getDefaultComponent() as the component, and bind wraps an already inflated view
 * the same way. The concrete subclass supplies the views through the protected constructor, the
 * only place the fields are assigned.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

/**
 * This class holds all the View Objects from podcasts_category_list_item.xml, one category of
 * PodcastCategoryList.
 */
public abstract class PodcastsCategoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bubble;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected PodcastsCategoryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bubble, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubble = bubble;
    this.title = title;
  }

  @NonNull
  public static PodcastsCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PodcastsCategoryListItemBinding>inflateInternal(inflater, R.layout.podcasts_category_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastsCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastsCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root's layout parameters are not resolved against
    // any container, and the caller must add the view itself.
    return ViewDataBinding.<PodcastsCategoryListItemBinding>inflateInternal(inflater, R.layout.podcasts_category_list_item, null, false, component);
  }

  public static PodcastsCategoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodcastsCategoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PodcastsCategoryListItemBinding)bind(component, view, R.layout.podcasts_category_list_item);
  }
}
