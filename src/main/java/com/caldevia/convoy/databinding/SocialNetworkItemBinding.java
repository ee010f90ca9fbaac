/*
 * Declares the icon field of one social network item and the static ways to obtain its binding; a
 * subclass fills the field. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which inflate by layout id through the library. bind wraps an
 * existing view the same way.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

/**
 * This class holds all the View Objects from social_network_item.xml, one button of
 * SocialNetworkSnapper.
 */
public abstract class SocialNetworkItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView socialNetworkIcon;

  /**
   * The subclass passes zero observed fields and the icon it found in slot 1.
   */
  protected SocialNetworkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView socialNetworkIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.socialNetworkIcon = socialNetworkIcon;
  }

  @NonNull
  public static SocialNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialNetworkItemBinding>inflateInternal(inflater, R.layout.social_network_item, root, attachToRoot, component);
  }

  @NonNull
  public static SocialNetworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root itself.
    return ViewDataBinding.<SocialNetworkItemBinding>inflateInternal(inflater, R.layout.social_network_item, null, false, component);
  }

  public static SocialNetworkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialNetworkItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from this layout id.
    return (SocialNetworkItemBinding)bind(component, view, R.layout.social_network_item);
  }
}
