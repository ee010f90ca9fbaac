/*
 * Gives typed access to the 29 views of the fragment_episodes_list layout and the entry points
 * that create a binding for it. The inflate overloads inflate the layout, and the bind overloads
 * wrap a view that was already inflated. Both paths go through ViewDataBinding with this layout's
 * id. The concrete class, FragmentEpisodesListBindingImpl, then casts its scanned slots and passes
 * them, in parameter order, to the protected constructor here. The layout has no binding
 * variables, so callers work with the view fields directly.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentEpisodesListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final MaterialButton button4;

  @NonNull
  public final MaterialButton buttonPlayPromo;

  @NonNull
  public final CardView cardTitlePodcastHome;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CardView coverCardView;

  @NonNull
  public final AppBarLayout detailBar;

  @NonNull
  public final AppCompatImageButton episodesOrderButton;

  @NonNull
  public final RecyclerView episodesRecyclerView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  @NonNull
  public final ImageView imageVewPromotedBanner;

  @NonNull
  public final CardView loadingCardView;

  @NonNull
  public final ProgressBar loadingContentIndicator;

  @NonNull
  public final ProgressBar loadingEpisodesProgressBar;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final LinearLayout newEpisodesLinearLayout;

  @NonNull
  public final TextView newEpisodesTextView;

  @NonNull
  public final CardView paidBannerCardView;

  @NonNull
  public final TextView podcastCategoryTextView;

  @NonNull
  public final ImageView podcastCoverImageView;

  @NonNull
  public final TextView podcastDescriptionTextView;

  @NonNull
  public final TextView podcastNameTextView;

  @NonNull
  public final TextView podcastTitleTextView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView seeMoreTextView;

  @NonNull
  public final LinearLayout sortEpisodesLinearLayout;

  @NonNull
  public final LinearLayoutCompat sortLinearLayout;

  @NonNull
  public final ImageView upwardImageView;

  /**
   * The parameters run in alphabetical order of field name. FragmentEpisodesListBindingImpl passes
   * its casts in this exact order, so adding, removing or reordering a parameter needs the same
   * change there, or views land in the wrong fields or fail their casts. _localFieldCount is the
   * number of observables the binding can watch, and the subclass passes 0.
   */
  protected FragmentEpisodesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImageView, MaterialButton button4, MaterialButton buttonPlayPromo,
      CardView cardTitlePodcastHome, CollapsingToolbarLayout collapsingToolbar,
      CardView coverCardView, AppBarLayout detailBar, AppCompatImageButton episodesOrderButton,
      RecyclerView episodesRecyclerView, TextView errorTextView,
      ConstraintLayout headerConstraintLayout, ImageView imageVewPromotedBanner,
      CardView loadingCardView, ProgressBar loadingContentIndicator,
      ProgressBar loadingEpisodesProgressBar, MaterialToolbar materialToolbar,
      LinearLayout newEpisodesLinearLayout, TextView newEpisodesTextView,
      CardView paidBannerCardView, TextView podcastCategoryTextView, ImageView podcastCoverImageView,
      TextView podcastDescriptionTextView, TextView podcastNameTextView,
      TextView podcastTitleTextView, Button retryButton, TextView seeMoreTextView,
      LinearLayout sortEpisodesLinearLayout, LinearLayoutCompat sortLinearLayout,
      ImageView upwardImageView) {
    // Java requires the super call first; the base class stores the component and the root, and
    // sizes its observer slots from the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImageView = bannerImageView;
    this.button4 = button4;
    this.buttonPlayPromo = buttonPlayPromo;
    this.cardTitlePodcastHome = cardTitlePodcastHome;
    this.collapsingToolbar = collapsingToolbar;
    this.coverCardView = coverCardView;
    this.detailBar = detailBar;
    this.episodesOrderButton = episodesOrderButton;
    this.episodesRecyclerView = episodesRecyclerView;
    this.errorTextView = errorTextView;
    this.headerConstraintLayout = headerConstraintLayout;
    this.imageVewPromotedBanner = imageVewPromotedBanner;
    this.loadingCardView = loadingCardView;
    this.loadingContentIndicator = loadingContentIndicator;
    this.loadingEpisodesProgressBar = loadingEpisodesProgressBar;
    this.materialToolbar = materialToolbar;
    this.newEpisodesLinearLayout = newEpisodesLinearLayout;
    this.newEpisodesTextView = newEpisodesTextView;
    this.paidBannerCardView = paidBannerCardView;
    this.podcastCategoryTextView = podcastCategoryTextView;
    this.podcastCoverImageView = podcastCoverImageView;
    this.podcastDescriptionTextView = podcastDescriptionTextView;
    this.podcastNameTextView = podcastNameTextView;
    this.podcastTitleTextView = podcastTitleTextView;
    this.retryButton = retryButton;
    this.seeMoreTextView = seeMoreTextView;
    this.sortEpisodesLinearLayout = sortEpisodesLinearLayout;
    this.sortLinearLayout = sortLinearLayout;
    this.upwardImageView = upwardImageView;
  }

  @NonNull
  public static FragmentEpisodesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEpisodesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEpisodesListBinding>inflateInternal(inflater, R.layout.fragment_episodes_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false leaves the view with no parent and no parent-derived layout
    // parameters.
    return ViewDataBinding.<FragmentEpisodesListBinding>inflateInternal(inflater, R.layout.fragment_episodes_list, null, false, component);
  }

  @NonNull
  public static FragmentEpisodesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodesListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (FragmentEpisodesListBinding)bind(component, view, R.layout.fragment_episodes_list);
  }
}
