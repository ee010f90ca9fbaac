/*
 * Holds the tab bar's views as typed fields and offers static ways to get them, either by
 * inflating R.layout.tab_bar or by binding a view already inflated from it. Each inflate and bind
 * overload without a component argument fills in DataBindingUtil's default component and delegates
 * to its deprecated twin. That twin hands off to ViewDataBinding, which returns the concrete
 * subclass already holding the indicator, the four tab frames and their container.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.views.TabBarIndicator;

/**
 * Subclasses pass the views through the constructor, so every field is set once and stays fixed
 * for the binding's life.
 */
public abstract class TabBarBinding extends ViewDataBinding {
  public final TabBarIndicator indicator;

  public final FrameLayout tabAccount;

  public final FrameLayout tabFavorite;

  public final FrameLayout tabPodcast;

  public final FrameLayout tabRadio;

  public final LinearLayout tabs;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; each remaining argument is stored in the
   * field of the same name.
   */
  protected TabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabBarIndicator indicator, FrameLayout tabAccount, FrameLayout tabFavorite,
      FrameLayout tabPodcast, FrameLayout tabRadio, LinearLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.tabAccount = tabAccount;
    this.tabFavorite = tabFavorite;
    this.tabPodcast = tabPodcast;
    this.tabRadio = tabRadio;
    this.tabs = tabs;
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater,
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
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step inside ViewDataBinding, and the returned object is
    // the binding for the inflated root.
    return ViewDataBinding.<TabBarBinding>inflateInternal(inflater, R.layout.tab_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false means the root is neither attached nor given layout params
    // by any parent, so the caller must add getRoot() itself.
    return ViewDataBinding.<TabBarBinding>inflateInternal(inflater, R.layout.tab_bar, null, false, component);
  }

  public static TabBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use
   * {@link #bind(View)}
   */
  @Deprecated
  public static TabBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.tab_bar; the layout id is passed so
    // ViewDataBinding can pick the matching binding class.
    return (TabBarBinding)bind(component, view, R.layout.tab_bar);
  }
}
