/*
 * Gives typed access to the favorites list layout, exposing its title card, order button, recycler
 * view and title text as final fields. Static factories produce a binding either by inflating
 * R.layout.fragment_favorites_list or by attaching to an already inflated view. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that one layout id, and both bind
 * overloads go through ViewDataBinding.bind, so the concrete subclass is picked by the data
 * binding runtime, not here.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;

public abstract class FragmentFavoritesListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTitleMyConvoy;

  @NonNull
  public final AppCompatImageButton episodesOrderButton;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Receives views the subclass has already located and stores each once; the fields are final, so
   * they point at the same views for the binding's whole life.
   */
  protected FragmentFavoritesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTitleMyConvoy, AppCompatImageButton episodesOrderButton,
      RecyclerView favoritesRecyclerView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTitleMyConvoy = cardTitleMyConvoy;
    this.episodesOrderButton = episodesOrderButton;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoritesListBinding>inflateInternal(inflater, R.layout.fragment_favorites_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root has no parent and the
    // caller must add it to a container itself.
    return ViewDataBinding.<FragmentFavoritesListBinding>inflateInternal(inflater, R.layout.fragment_favorites_list, null, false, component);
  }

  public static FragmentFavoritesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_favorites_list layout.
    return (FragmentFavoritesListBinding)bind(component, view, R.layout.fragment_favorites_list);
  }
}
