/*
 * Data-binding base for the account_card_form layout, exposing the card form's views as public
 * final fields: four CardFormEditText inputs, a subscribe TextView, the form LinearLayout and a
 * processing FrameLayout. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and both bind overloads end in ViewDataBinding's bind, so the concrete subclass is
 * picked by the data-binding library rather than here. Overloads without a component argument fall
 * back to DataBindingUtil.getDefaultComponent().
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

public abstract class AccountCardFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final CardFormEditText cardNumber;

  @NonNull
  public final CardFormEditText cardholderName;

  @NonNull
  public final CardFormEditText expirationDate;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final FrameLayout processing;

  @NonNull
  public final CardFormEditText securityCode;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view references
   * are set once here and are final, so they never change afterwards.
   */
  protected AccountCardFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubscribe, CardFormEditText cardNumber, CardFormEditText cardholderName,
      CardFormEditText expirationDate, LinearLayout form, FrameLayout processing,
      CardFormEditText securityCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubscribe = btnSubscribe;
    this.cardNumber = cardNumber;
    this.cardholderName = cardholderName;
    this.expirationDate = expirationDate;
    this.form = form;
    this.processing = processing;
    this.securityCode = securityCode;
  }

  @NonNull
  public static AccountCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching to root is left to the data-binding inflater, unlike the view-binding classes
    // alongside, which call addView themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountCardFormBinding>inflateInternal(inflater, R.layout.account_card_form, root, attachToRoot, component);
  }

  @NonNull
  public static AccountCardFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false means the returned binding's root view has no parent until the
    // caller adds it.
    return ViewDataBinding.<AccountCardFormBinding>inflateInternal(inflater, R.layout.account_card_form, null, false, component);
  }

  public static AccountCardFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountCardFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the library can match the view to this binding type before the
    // cast to AccountCardFormBinding.
    return (AccountCardFormBinding)bind(component, view, R.layout.account_card_form);
  }
}
