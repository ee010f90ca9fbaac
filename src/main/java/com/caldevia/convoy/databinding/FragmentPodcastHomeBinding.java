/*
 * Abstract binding whose static inflate and bind factories resolve fragment_podcast_home through
 * ViewDataBinding and return the concrete subclass typed as this class. The non-deprecated
 * overloads supply DataBindingUtil's default component and delegate to the deprecated ones. The
 * five view handles are final and fixed in the constructor, so they stay the same for the life of
 * the binding; with no variables there is no setter or getter.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;

/**
 * View handles for fragment_podcast_home: the title card with the logo, brand switch and settings
 * buttons, and the list of category rows. The layout declares no variables; the fragment only
 * sets a lifecycle owner.
 */
public abstract class FragmentPodcastHomeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTitlePodcastHome;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  /**
   * This and settingsButton share a type, so swapping them in the constructor call would compile
   * and still wire the wrong button.
   */
  @NonNull
  public final AppCompatImageButton changeConvoyButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final AppCompatImageButton settingsButton;

  /**
   * Views are assigned by position, so parameter order must match what the subclass passes.
   */
  protected FragmentPodcastHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTitlePodcastHome, RecyclerView categoriesRecyclerView,
      AppCompatImageButton changeConvoyButton, ImageView logoImageView,
      AppCompatImageButton settingsButton) {
    // The base constructor must run before the fields are assigned; the assignments only store
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTitlePodcastHome = cardTitlePodcastHome;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.changeConvoyButton = changeConvoyButton;
    this.logoImageView = logoImageView;
    this.settingsButton = settingsButton;
  }

  @NonNull
  public static FragmentPodcastHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the concrete binding cast to this type.
    return ViewDataBinding.<FragmentPodcastHomeBinding>inflateInternal(inflater, R.layout.fragment_podcast_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is created detached and without parent layout parameters.
    return ViewDataBinding.<FragmentPodcastHomeBinding>inflateInternal(inflater, R.layout.fragment_podcast_home, null, false, component);
  }

  public static FragmentPodcastHomeBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_podcast_home, because the cast relies on that.
    return (FragmentPodcastHomeBinding)bind(component, view, R.layout.fragment_podcast_home);
  }
}
