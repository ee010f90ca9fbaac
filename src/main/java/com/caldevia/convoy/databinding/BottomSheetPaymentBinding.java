/*
 * Declares typed references to the 27 views of the payment bottom-sheet layout, on top of the
 * data-binding runtime's ViewDataBinding. The class is abstract. Its static inflate and bind
 * methods only name R.layout.bottom_sheet_payment and pass it to ViewDataBinding, which creates
 * the concrete subclass and fills the constructor arguments from the inflated tree. Overloads
 * without a component argument use DataBindingUtil's default component. The overloads that accept
 * a component are marked deprecated.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.purchases.PaymentsList;
import com.facebook.login.widget.LoginButton;

public abstract class BottomSheetPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAppleSignIn;

  @NonNull
  public final LoginButton btnFacebookSignIn;

  @NonNull
  public final Button btnGoogleSignIn;

  @NonNull
  public final Button btnTwitterSignIn;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final TextView finalSubscriptionMessageTextView;

  @NonNull
  public final ImageView icLogoConstraint;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat5;

  @NonNull
  public final ProgressBar loadingLogin;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView maybeLaterTextView;

  /**
   * The app's own PaymentsList view type, so the methods it offers come from the app rather than
   * from the platform.
   */
  @NonNull
  public final PaymentsList paymentList;

  /**
   * Typed as CardView rather than Button, so only View and CardView methods are available without
   * a cast.
   */
  @NonNull
  public final CardView restorePurchaseButton;

  @NonNull
  public final TextView sigInButton;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView subTitleTextView2;

  @NonNull
  public final ConstraintLayout subscribeLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView titleTextView2;

  @NonNull
  public final TextView userDebugText;

  @NonNull
  public final ConstraintLayout userDebugView;

  /**
   * Protected, so it is reached only through a subclass. _localFieldCount is the number of
   * observable fields the subclass tracks and goes straight to ViewDataBinding. The views are
   * stored exactly as passed, and the subclass decides which inflated view fills each parameter.
   */
  protected BottomSheetPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAppleSignIn, LoginButton btnFacebookSignIn, Button btnGoogleSignIn,
      Button btnTwitterSignIn, AppCompatImageButton buttonClose,
      TextView finalSubscriptionMessageTextView, ImageView icLogoConstraint,
      LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2,
      LinearLayoutCompat linearLayoutCompat3, LinearLayoutCompat linearLayoutCompat4,
      LinearLayoutCompat linearLayoutCompat5, ProgressBar loadingLogin, ProgressBar loadingView,
      ConstraintLayout loginLayout, TextView loginTitle, TextView maybeLaterTextView,
      PaymentsList paymentList, CardView restorePurchaseButton, TextView sigInButton,
      TextView subTitleTextView, TextView subTitleTextView2, ConstraintLayout subscribeLayout,
      TextView titleTextView, TextView titleTextView2, TextView userDebugText,
      ConstraintLayout userDebugView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAppleSignIn = btnAppleSignIn;
    this.btnFacebookSignIn = btnFacebookSignIn;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnTwitterSignIn = btnTwitterSignIn;
    this.buttonClose = buttonClose;
    this.finalSubscriptionMessageTextView = finalSubscriptionMessageTextView;
    this.icLogoConstraint = icLogoConstraint;
    this.linearLayoutCompat = linearLayoutCompat;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.linearLayoutCompat5 = linearLayoutCompat5;
    this.loadingLogin = loadingLogin;
    this.loadingView = loadingView;
    this.loginLayout = loginLayout;
    this.loginTitle = loginTitle;
    this.maybeLaterTextView = maybeLaterTextView;
    this.paymentList = paymentList;
    this.restorePurchaseButton = restorePurchaseButton;
    this.sigInButton = sigInButton;
    this.subTitleTextView = subTitleTextView;
    this.subTitleTextView2 = subTitleTextView2;
    this.subscribeLayout = subscribeLayout;
    this.titleTextView = titleTextView;
    this.titleTextView2 = titleTextView2;
    this.userDebugText = userDebugText;
    this.userDebugView = userDebugView;
  }

  @NonNull
  public static BottomSheetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so the deprecated overload below does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the payment layout and returns its binding. The tree is attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<BottomSheetPaymentBinding>inflateInternal(inflater, R.layout.bottom_sheet_payment, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<BottomSheetPaymentBinding>inflateInternal(inflater, R.layout.bottom_sheet_payment, null, false, component);
  }

  @NonNull
  public static BottomSheetPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the concrete binding the runtime builds for this layout id over
    // the given view; the cast narrows it to this abstract type.
    return (BottomSheetPaymentBinding)bind(component, view, R.layout.bottom_sheet_payment);
  }
}
