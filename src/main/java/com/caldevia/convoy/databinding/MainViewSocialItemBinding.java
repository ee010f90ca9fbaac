/*
 * Binding for main_view_social_item that exposes one view, a SocialNetworkSnapper. Callers get an
 * instance through the static inflate and bind methods, which pass R.layout.main_view_social_item
 * to ViewDataBinding. That creates the binding object, whose constructor stores the view through
 * the protected constructor below. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.views.SocialNetworkSnapper;

/**
 * This class holds all the View Objects from main_view_social_item.xml
 */
public abstract class MainViewSocialItemBinding extends ViewDataBinding {
  /**
   * Typed as the app's own SocialNetworkSnapper, so callers can use its methods directly without
   * casting.
   */
  @NonNull
  public final SocialNetworkSnapper featuredSocialNetworks;

  /**
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected MainViewSocialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SocialNetworkSnapper featuredSocialNetworks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredSocialNetworks = featuredSocialNetworks;
  }

  @NonNull
  public static MainViewSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component, so a component registered through DataBindingUtil also
    // applies here.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainViewSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only supplies layout parameters and the inflated view
    // is left detached.
    return ViewDataBinding.<MainViewSocialItemBinding>inflateInternal(inflater, R.layout.main_view_social_item, parent, attachToParent, component);
  }

  @NonNull
  public static MainViewSocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the layout is inflated without parent layout parameters and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainViewSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root to a hierarchy
    // itself.
    return ViewDataBinding.<MainViewSocialItemBinding>inflateInternal(inflater, R.layout.main_view_social_item, null, false, component);
  }

  public static MainViewSocialItemBinding bind(@NonNull View view) {
    // Works on a view already inflated from main_view_social_item rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainViewSocialItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from main_view_social_item, because the binding returned is
    // the one for that layout.
    return (MainViewSocialItemBinding)bind(component, view, R.layout.main_view_social_item);
  }
}
