/*
 * Declares the view fields of the prepaid card form and the static ways to obtain a binding for
 * it; a subclass fills the fields. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads hand the layout id to the
 * library's internal inflation, and bind does the same for views that already exist.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.account.CardFormEditText;

/**
 * This class holds all the View Objects from prepaid_card_form.xml, a <merge> layout: its three
 * top-level views are the roots.
 */
public abstract class PrepaidCardFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final CardFormEditText cardNumber;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final FrameLayout processing;

  /**
   * The subclass passes the views it found in the order of its slot table, and zero as the count
   * of observed fields.
   */
  protected PrepaidCardFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubscribe, CardFormEditText cardNumber, LinearLayout form,
      FrameLayout processing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubscribe = btnSubscribe;
    this.cardNumber = cardNumber;
    this.form = form;
    this.processing = processing;
  }

  @NonNull
  public static PrepaidCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepaidCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two deprecated inflate overloads are the only places that inflate this layout id, so
    // every other inflate path ends in one of them.
    return ViewDataBinding.<PrepaidCardFormBinding>inflateInternal(inflater, R.layout.prepaid_card_form, root, attachToRoot, component);
  }

  @NonNull
  public static PrepaidCardFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepaidCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned views to a container itself.
    return ViewDataBinding.<PrepaidCardFormBinding>inflateInternal(inflater, R.layout.prepaid_card_form, null, false, component);
  }

  public static PrepaidCardFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrepaidCardFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding the library builds for this layout id is a subclass of
    // this class; a view from another layout gives another binding type, and the cast fails.
    return (PrepaidCardFormBinding)bind(component, view, R.layout.prepaid_card_form);
  }
}
