/*
 * Exposes the category tile's CardView and title TextView as public final fields and sends every
 * inflate and bind overload to ViewDataBinding with the item_category layout id. The overloads
 * without a component take DataBindingUtil's default component and forward to the deprecated ones.
 * Those perform the work and cast the subclass instance they get back to this type.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

/**
 * Holds the coloured card and the title of a category tile.
 * There are no bindable variables, only view references and inflate/bind entry points.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryTitleTextView;

  /**
   * Non-null by annotation and assigned once; this class never changes the view itself.
   */
  @NonNull
  public final CardView containerCardView;

  /**
   * The subclass passes the title before the card, matching this parameter order, along with its
   * count of observed fields.
   */
  protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryTitleTextView, CardView containerCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTitleTextView = categoryTitleTextView;
    this.containerCardView = containerCardView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and gets no parent layout params.
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, null, false, component);
  }

  public static ItemCategoryBinding bind(@NonNull View view) {
    // Forwards with the default component to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_category.
    return (ItemCategoryBinding)bind(component, view, R.layout.item_category);
  }
}
