/*
 * Holds the welcome pager, a RecyclerView, and its PagerIndicator as fields, and offers static
 * ways to obtain them, either by inflating R.layout.welcome_snapper or by binding an already
 * inflated view. The overloads without a component fill in DataBindingUtil's default component and
 * forward to their deprecated twins. Those twins call ViewDataBinding, which creates the concrete
 * subclass and passes the two views to the constructor.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.views.PagerIndicator;

public abstract class WelcomeSnapperBinding extends ViewDataBinding {
  public final RecyclerView welcomePager;

  public final PagerIndicator welcomePagerIndicator;

  /**
   * The two views are fixed at construction; _localFieldCount goes straight to ViewDataBinding.
   */
  protected WelcomeSnapperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView welcomePager, PagerIndicator welcomePagerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.welcomePager = welcomePager;
    this.welcomePagerIndicator = welcomePagerIndicator;
  }

  @NonNull
  public static WelcomeSnapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static WelcomeSnapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together in ViewDataBinding, which returns the binding for the
    // inflated layout.
    return ViewDataBinding.<WelcomeSnapperBinding>inflateInternal(inflater, R.layout.welcome_snapper, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeSnapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static WelcomeSnapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is unattached and the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<WelcomeSnapperBinding>inflateInternal(inflater, R.layout.welcome_snapper, null, false, component);
  }

  public static WelcomeSnapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use
   * {@link #bind(View)}
   */
  @Deprecated
  public static WelcomeSnapperBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the binding class; the cast expects a view from
    // R.layout.welcome_snapper.
    return (WelcomeSnapperBinding)bind(component, view, R.layout.welcome_snapper);
  }
}
