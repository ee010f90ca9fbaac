/*
 * Abstract base that holds the settings sheet's views as public final fields plus the bindable
 * view model, with static inflate and bind entry points that all go through ViewDataBinding. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass the fixed layout id to inflateInternal or bind, and cast the
 * concrete subclass instance they get back to this type. Callers reach the view model through
 * setViewModel and getViewModel, which share mViewModel with the subclass.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.ui.settings.ConfigSheetDialogViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * View references and the bindable view model of the settings sheet (fragment_settings). The
 * account rows, buttons and links are set up by ConfigSheetDialog; the binding itself only shows
 * the loading overlay while the view model reports work in progress.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * Each view field is non-null by annotation and assigned once in the constructor; the subclass
   * takes them from its mapped bindings array.
   */
  @NonNull
  public final LinearLayout aboutLinear;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final MaterialButton deleteAccountButton;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final LinearLayout faqLinear;

  @NonNull
  public final LinearLayout linearAccount;

  @NonNull
  public final LinearLayout linearFreeAccount;

  @NonNull
  public final LinearLayout linearLayoutAppVersion;

  @NonNull
  public final LinearLayout privacyLinear;

  @NonNull
  public final MaterialButton sigOutButton;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final TextView socialNetworkTextView;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final SwitchCompat subscriptionNotificationsAll;

  @NonNull
  public final LinearLayout supportLinear;

  @NonNull
  public final LinearLayout termsLinear;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until a model
   * is set.
   */
  @Bindable
  protected ConfigSheetDialogViewModel mViewModel;

  /**
   * The parameters have a fixed order, and the implementation's super call must follow it view by
   * view; several views share a type, so a swap would not show at compile time.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutLinear, TextView appVersionTextView, MaterialButton deleteAccountButton,
      TextView emailTextView, LinearLayout faqLinear, LinearLayout linearAccount,
      LinearLayout linearFreeAccount, LinearLayout linearLayoutAppVersion,
      LinearLayout privacyLinear, MaterialButton sigOutButton, MaterialButton signInButton,
      TextView socialNetworkTextView, MaterialButton subscribeButton,
      SwitchCompat subscriptionNotificationsAll, LinearLayout supportLinear,
      LinearLayout termsLinear) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLinear = aboutLinear;
    this.appVersionTextView = appVersionTextView;
    this.deleteAccountButton = deleteAccountButton;
    this.emailTextView = emailTextView;
    this.faqLinear = faqLinear;
    this.linearAccount = linearAccount;
    this.linearFreeAccount = linearFreeAccount;
    this.linearLayoutAppVersion = linearLayoutAppVersion;
    this.privacyLinear = privacyLinear;
    this.sigOutButton = sigOutButton;
    this.signInButton = signInButton;
    this.socialNetworkTextView = socialNetworkTextView;
    this.subscribeButton = subscribeButton;
    this.subscriptionNotificationsAll = subscriptionNotificationsAll;
    this.supportLinear = supportLinear;
    this.termsLinear = termsLinear;
  }

  /**
   * Implementations decide whether a new value marks anything dirty.
   */
  public abstract void setViewModel(@Nullable ConfigSheetDialogViewModel viewModel);

  @Nullable
  public ConfigSheetDialogViewModel getViewModel() {
    // Returns the last value set, which may be null.
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the three-argument and four-argument calls inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view comes back detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_settings layout.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
