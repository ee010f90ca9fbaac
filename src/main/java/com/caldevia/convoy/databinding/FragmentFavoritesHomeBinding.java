/*
 * Gives typed access to the ten views of the fragment_favorites_home layout, such as the
 * favourites list, its label and three row containers with their views, and the ways to obtain a
 * binding for it. inflate creates the layout, and bind wraps a view that is already inflated. Both
 * resolve through ViewDataBinding by this layout's id to FragmentFavoritesHomeBindingImpl. That
 * class's constructor fills the final fields here from its view scan.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;

public abstract class FragmentFavoritesHomeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTitleMyConvoy;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final TextView favoritesTextView;

  @NonNull
  public final LinearLayoutCompat linearDownloaded;

  @NonNull
  public final LinearLayoutCompat linearHistory;

  @NonNull
  public final LinearLayoutCompat linearPlayList;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * The parameter order must match the casts in FragmentFavoritesHomeBindingImpl; for example
   * favoritesRecyclerView is second and receives bindings[10]. _localFieldCount sizes the base
   * class's observer slots, and the subclass passes 0.
   */
  protected FragmentFavoritesHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTitleMyConvoy, RecyclerView favoritesRecyclerView, TextView favoritesTextView,
      LinearLayoutCompat linearDownloaded, LinearLayoutCompat linearHistory,
      LinearLayoutCompat linearPlayList, TextView textView5, View view6, View view7, View view8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTitleMyConvoy = cardTitleMyConvoy;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.favoritesTextView = favoritesTextView;
    this.linearDownloaded = linearDownloaded;
    this.linearHistory = linearHistory;
    this.linearPlayList = linearPlayList;
    this.textView5 = textView5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
  }

  @NonNull
  public static FragmentFavoritesHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFavoritesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overload every inflate ends in when a root is given; inflateInternal inflates
    // R.layout.fragment_favorites_home and returns its binding.
    return ViewDataBinding.<FragmentFavoritesHomeBinding>inflateInternal(inflater, R.layout.fragment_favorites_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a detached view whose layout parameters are not taken from any
    // parent.
    return ViewDataBinding.<FragmentFavoritesHomeBinding>inflateInternal(inflater, R.layout.fragment_favorites_home, null, false, component);
  }

  @NonNull
  public static FragmentFavoritesHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view and casts the general ViewDataBinding result to this type.
    return (FragmentFavoritesHomeBinding)bind(component, view, R.layout.fragment_favorites_home);
  }
}
