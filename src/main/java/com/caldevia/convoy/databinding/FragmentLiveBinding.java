/*
 * Declares the typed view fields and view-model slots for the live screen layout, plus the static
 * factories that create a binding for it. The constructor stores twenty views that a subclass has
 * already found. The main-activity and live view models sit in @Bindable fields whose setters are
 * abstract, so the subclass decides what a change triggers, and the getters may return null before
 * a setter runs. All inflate overloads funnel into ViewDataBinding.inflateInternal with
 * R.layout.fragment_live, and both bind overloads go through ViewDataBinding.bind, so callers get
 * whichever concrete binding the runtime maps to that layout.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.ui.home.MainActivityViewModel;
import com.caldevia.convoy.v3.ui.live.LiveViewModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTitlePodcastHome;

  @NonNull
  public final Chip chipFriday;

  @NonNull
  public final HorizontalScrollView chipGroupScrollView;

  @NonNull
  public final Chip chipMonday;

  @NonNull
  public final Chip chipSaturday;

  @NonNull
  public final Chip chipSunday;

  @NonNull
  public final Chip chipThursday;

  @NonNull
  public final Chip chipTuesday;

  @NonNull
  public final Chip chipWednesday;

  @NonNull
  public final TextView convoyLiveTextView;

  @NonNull
  public final TextView currentShowTextView;

  @NonNull
  public final ChipGroup daysChipGroup;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final CardView liveImageCard;

  @NonNull
  public final RecyclerView liveItemsRecyclerView;

  @NonNull
  public final ProgressBar loadingLiveProgress;

  @NonNull
  public final AppCompatImageButton playPauseLiveButton;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView textView5;

  /**
   * Held here so getMainViewModel can read it; the subclass setter decides whether a change
   * refreshes anything.
   */
  @Bindable
  protected MainActivityViewModel mMainViewModel;

  /**
   * Set through setViewModel, which in the subclass also marks views dirty and schedules a rebind;
   * writing the field directly would do neither.
   */
  @Bindable
  protected LiveViewModel mViewModel;

  /**
   * The view arguments come in alphabetical order of field name, not layout order; the subclass
   * supplies them by array index, so both lists must stay in step.
   */
  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTitlePodcastHome, Chip chipFriday, HorizontalScrollView chipGroupScrollView,
      Chip chipMonday, Chip chipSaturday, Chip chipSunday, Chip chipThursday, Chip chipTuesday,
      Chip chipWednesday, TextView convoyLiveTextView, TextView currentShowTextView,
      ChipGroup daysChipGroup, ImageView imageView7, CardView liveImageCard,
      RecyclerView liveItemsRecyclerView, ProgressBar loadingLiveProgress,
      AppCompatImageButton playPauseLiveButton, RecyclerView recyclerView2, SwitchCompat switch1,
      TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTitlePodcastHome = cardTitlePodcastHome;
    this.chipFriday = chipFriday;
    this.chipGroupScrollView = chipGroupScrollView;
    this.chipMonday = chipMonday;
    this.chipSaturday = chipSaturday;
    this.chipSunday = chipSunday;
    this.chipThursday = chipThursday;
    this.chipTuesday = chipTuesday;
    this.chipWednesday = chipWednesday;
    this.convoyLiveTextView = convoyLiveTextView;
    this.currentShowTextView = currentShowTextView;
    this.daysChipGroup = daysChipGroup;
    this.imageView7 = imageView7;
    this.liveImageCard = liveImageCard;
    this.liveItemsRecyclerView = liveItemsRecyclerView;
    this.loadingLiveProgress = loadingLiveProgress;
    this.playPauseLiveButton = playPauseLiveButton;
    this.recyclerView2 = recyclerView2;
    this.switch1 = switch1;
    this.textView5 = textView5;
  }

  /**
   * Abstract, so the subclass chooses whether storing a new value also schedules a rebind.
   */
  public abstract void setMainViewModel(@Nullable MainActivityViewModel mainViewModel);

  @Nullable
  public MainActivityViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setViewModel(@Nullable LiveViewModel viewModel);

  @Nullable
  public LiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false: the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_live layout.
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
