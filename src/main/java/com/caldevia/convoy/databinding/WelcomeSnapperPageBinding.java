/*
 * Holds the views of one welcome page as typed fields and offers static ways to get them, by
 * inflating R.layout.welcome_snapper_page or by binding a view already inflated from it. The
 * overloads without a component forward to their deprecated twins with DataBindingUtil's default
 * component. Those call ViewDataBinding, which creates the concrete subclass and fills these
 * fields through the constructor.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.payWall.PayWallList;

/**
 * Abstract, so the concrete binding returned by inflate or bind sets the fields and callers only
 * read them.
 */
public abstract class WelcomeSnapperPageBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final PayWallList list;

  @NonNull
  public final TextView onlyTitlTextView;

  @NonNull
  public final ImageView promotionalImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View viewDisableLayout;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; each view argument lands in its same-named
   * field.
   */
  protected WelcomeSnapperPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline2, PayWallList list, TextView onlyTitlTextView,
      ImageView promotionalImageView, TextView subtitleTextView, TextView titleTextView,
      View viewDisableLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline2 = guideline2;
    this.list = list;
    this.onlyTitlTextView = onlyTitlTextView;
    this.promotionalImageView = promotionalImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.viewDisableLayout = viewDisableLayout;
  }

  @NonNull
  public static WelcomeSnapperPageBinding inflate(@NonNull LayoutInflater inflater,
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
  public static WelcomeSnapperPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated page is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<WelcomeSnapperPageBinding>inflateInternal(inflater, R.layout.welcome_snapper_page, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeSnapperPageBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static WelcomeSnapperPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given: the page comes back unattached, so the caller must add getRoot() itself.
    return ViewDataBinding.<WelcomeSnapperPageBinding>inflateInternal(inflater, R.layout.welcome_snapper_page, null, false, component);
  }

  public static WelcomeSnapperPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use
   * {@link #bind(View)}
   */
  @Deprecated
  public static WelcomeSnapperPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from R.layout.welcome_snapper_page; the id is passed so
    // ViewDataBinding can match the layout.
    return (WelcomeSnapperPageBinding)bind(component, view, R.layout.welcome_snapper_page);
  }
}
