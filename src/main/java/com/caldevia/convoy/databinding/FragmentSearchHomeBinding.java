/*
 * Abstract binding whose static inflate and bind factories resolve fragment_search_home through
 * ViewDataBinding and return the concrete subclass typed as this class. The non-deprecated
 * overloads supply DataBindingUtil's default component and delegate to the deprecated ones, so all
 * paths use the same layout id. The seven view handles are final and fixed in the constructor;
 * with no variables there is no setter or getter.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;

/**
 * View handles for fragment_search_home: the title card with the search field, the category grid
 * and the result list. The layout declares no variables; the fragment only sets a lifecycle owner.
 */
public abstract class FragmentSearchHomeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTitleSearchHome;

  /**
   * This and searchRecyclerView share a type, as do the two CardView handles, so swapping either
   * pair in the constructor call would compile and still wire the wrong view.
   */
  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final AppCompatImageButton hideSearchView;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Typed as the AppCompat SearchView, so its query listeners are set through this field without a
   * cast.
   */
  @NonNull
  public final SearchView searchPodcast;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * Views are assigned by position, so parameter order must match what the subclass passes.
   */
  protected FragmentSearchHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTitleSearchHome, RecyclerView categoriesRecyclerView,
      AppCompatImageButton hideSearchView, CardView searchCard, LinearLayout searchLayout,
      SearchView searchPodcast, RecyclerView searchRecyclerView) {
    // The base constructor must run before the fields are assigned; the assignments only store
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTitleSearchHome = cardTitleSearchHome;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.hideSearchView = hideSearchView;
    this.searchCard = searchCard;
    this.searchLayout = searchLayout;
    this.searchPodcast = searchPodcast;
    this.searchRecyclerView = searchRecyclerView;
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the concrete binding cast to this type.
    return ViewDataBinding.<FragmentSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_search_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is created detached and without parent layout parameters.
    return ViewDataBinding.<FragmentSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_search_home, null, false, component);
  }

  public static FragmentSearchHomeBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_search_home, because the cast relies on that.
    return (FragmentSearchHomeBinding)bind(component, view, R.layout.fragment_search_home);
  }
}
