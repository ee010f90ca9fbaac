/*
 * Gives typed access to the payment_card_item layout. Three text views, a linear layout and a card
 * view become final fields, each set once by the constructor. The inflate overloads hand this
 * layout id to ViewDataBinding.inflateInternal, while bind reuses an already inflated view. The
 * component-free forms supply DataBindingUtil's default component and delegate to the deprecated
 * ones. The class sets no text or state on these views; it only holds references to them.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.google.android.material.card.MaterialCardView;

public abstract class PaymentCardItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView priceDescriptionTextView;

  /**
   * Despite its name, this is the MaterialCardView with id root_view, not the layout root. In the
   * implementation that root is a separate ConstraintLayout, the view passed as _root.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView subscriptionDescriptionTextView;

  /**
   * Parameters follow alphabetical field order, not layout order. The three TextViews share a
   * type, so passing them in the wrong order would still compile but point each field at another
   * view.
   */
  protected PaymentCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionTextView, LinearLayout linearLayout, TextView priceDescriptionTextView,
      MaterialCardView rootView, TextView subscriptionDescriptionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.linearLayout = linearLayout;
    this.priceDescriptionTextView = priceDescriptionTextView;
    this.rootView = rootView;
    this.subscriptionDescriptionTextView = subscriptionDescriptionTextView;
  }

  @NonNull
  public static PaymentCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Filling in the default component lets this overload and the four-argument one share a single
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static PaymentCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates into root and attaches the view only when attachToRoot is true.
    return ViewDataBinding.<PaymentCardItemBinding>inflateInternal(inflater, R.layout.payment_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static PaymentCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and the caller must add it.
    return ViewDataBinding.<PaymentCardItemBinding>inflateInternal(inflater, R.layout.payment_card_item, null, false, component);
  }

  public static PaymentCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static PaymentCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, looking it up under payment_card_item rather than inflating a new
    // one.
    return (PaymentCardItemBinding)bind(component, view, R.layout.payment_card_item);
  }
}
