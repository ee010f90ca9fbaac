/*
 * Holds the single TextView of header_card_item as a public final field and offers static inflate
 * and bind entry points. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass the fixed layout id to ViewDataBinding
 * and cast the subclass instance they get back to this type.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

/**
 * This class holds all the View Objects from header_card_item.xml, the title above a row of podcast
 * cards.
 */
public abstract class HeaderCardItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryPodcastsTextView;

  /**
   * The subclass passes the title view it found by id and its own count of observed fields.
   */
  protected HeaderCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryPodcastsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryPodcastsTextView = categoryPodcastsTextView;
  }

  @NonNull
  public static HeaderCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout params.
    return ViewDataBinding.<HeaderCardItemBinding>inflateInternal(inflater, R.layout.header_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view comes back detached and gets no layout params from a parent.
    return ViewDataBinding.<HeaderCardItemBinding>inflateInternal(inflater, R.layout.header_card_item, null, false, component);
  }

  public static HeaderCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated header_card_item layout, or the cast fails.
    return (HeaderCardItemBinding)bind(component, view, R.layout.header_card_item);
  }
}
