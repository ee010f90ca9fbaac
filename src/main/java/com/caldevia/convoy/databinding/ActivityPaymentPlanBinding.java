/*
 * Holds direct references to the views of the payment plan screen, so callers can reach them
 * without repeated lookups. Callers get an instance from an inflate method, which creates the
 * layout and hands its root to bind, or they call bind on a root they already inflated. bind
 * resolves each child by id in a fixed order and throws a NullPointerException that names the
 * first id it cannot find. An instance therefore exists only when all eleven child views are
 * present. The references are final and are set once in the private constructor.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.purchases.PaymentsList;

public final class ActivityPaymentPlanBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the given root to
   * ConstraintLayout, so a root of any other type throws ClassCastException before any binding is
   * built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView finalSubscriptionMessageTextView;

  @NonNull
  public final ImageView icLogoConstraint;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView loginMethodTextView;

  @NonNull
  public final TextView mailTextView;

  /**
   * The lookup's declared type requires the view at payment_list to be a PaymentsList. A different
   * class there throws ClassCastException at the assignment in bind, not the missing-view error.
   */
  @NonNull
  public final PaymentsList paymentList;

  @NonNull
  public final TextView restorePurchaseButton;

  @NonNull
  public final TextView signOutButton;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Reachable only through bind, which passes only lookups that returned non-null, so every public
   * field stays non-null for the life of the binding.
   */
  private ActivityPaymentPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView finalSubscriptionMessageTextView,
      @NonNull ImageView icLogoConstraint, @NonNull ProgressBar loadingView,
      @NonNull TextView loginMethodTextView, @NonNull TextView mailTextView,
      @NonNull PaymentsList paymentList, @NonNull TextView restorePurchaseButton,
      @NonNull TextView signOutButton, @NonNull TextView subTitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.finalSubscriptionMessageTextView = finalSubscriptionMessageTextView;
    this.icLogoConstraint = icLogoConstraint;
    this.loadingView = loadingView;
    this.loginMethodTextView = loginMethodTextView;
    this.mailTextView = mailTextView;
    this.paymentList = paymentList;
    this.restorePurchaseButton = restorePurchaseButton;
    this.signOutButton = signOutButton;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent,
    // which bind needs, while the parent is still used to build the root's layout params. With
    // attachToParent true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_payment_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentPlanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child view, leaving its id in `id`.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. Reaching
    // the return means every id resolved.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.final_subscription_message_text_view;
      TextView finalSubscriptionMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalSubscriptionMessageTextView == null) {
        break missingId;
      }

      id = R.id.ic_logo_constraint;
      ImageView icLogoConstraint = ViewBindings.findChildViewById(rootView, id);
      if (icLogoConstraint == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.login_method_text_view;
      TextView loginMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodTextView == null) {
        break missingId;
      }

      id = R.id.mail_text_view;
      TextView mailTextView = ViewBindings.findChildViewById(rootView, id);
      if (mailTextView == null) {
        break missingId;
      }

      id = R.id.payment_list;
      PaymentsList paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.restore_purchase_button;
      TextView restorePurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseButton == null) {
        break missingId;
      }

      id = R.id.sign_out_button;
      TextView signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.sub_title_text_view;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ActivityPaymentPlanBinding((ConstraintLayout) rootView, confirmButton,
          finalSubscriptionMessageTextView, icLogoConstraint, loadingView, loginMethodTextView,
          mailTextView, paymentList, restorePurchaseButton, signOutButton, subTitleTextView,
          titleTextView);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
