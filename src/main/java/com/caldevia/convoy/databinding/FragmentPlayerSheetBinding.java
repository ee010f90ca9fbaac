/*
 * Exposes the views of the fragment_player_sheet layout as typed final fields, so callers can
 * reach the buttons, seek bar, progress indicator, playlist RecyclerView and text views without
 * looking each one up by id. The static inflate and bind methods all pass the fixed layout id to
 * ViewDataBinding, and a concrete subclass fills every field through the protected constructor.
 * The fields marked @Nullable are the ones a layout variant may lack. Callers must null-check
 * constraintLayout2, guideline4, guideline5, playingCoverConstraintLayout, titleContainer and
 * titleLinearLayout before use. The fields are final, so the view references set at construction
 * stay fixed for the life of the binding.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentPlayerSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton backwardButton;

  @NonNull
  public final MaterialCardView clearAllCardView;

  /**
   * Null in FragmentPlayerSheetBindingImpl, which passes null for this argument; only
   * FragmentPlayerSheetBindingLandImpl supplies a view.
   */
  @Nullable
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final Button descriptionButton;

  @NonNull
  public final ScrollView descriptionScrollView;

  @NonNull
  public final MaterialTextView episodeDescriptionTextView;

  @NonNull
  public final AppCompatImageButton forwardButton;

  @NonNull
  public final CardView fullCardCoverImageView;

  @NonNull
  public final ConstraintLayout fullCoverConstraintLayout;

  @NonNull
  public final ImageView fullCoverImageView;

  @NonNull
  public final AppCompatImageButton fullPlayPauseButton;

  @NonNull
  public final MaterialTextView fullSubTitleTextView;

  @NonNull
  public final MaterialTextView fullTitleTextView;

  /**
   * FragmentPlayerSheetBindingImpl passes null here, while FragmentPlayerSheetBindingLandImpl maps
   * it from its bindings array at slot 11.
   */
  @Nullable
  public final Guideline guideline4;

  /**
   * The opposite case to guideline4: FragmentPlayerSheetBindingImpl supplies it from slot 30, and
   * FragmentPlayerSheetBindingLandImpl passes null.
   */
  @Nullable
  public final Guideline guideline5;

  @NonNull
  public final ConstraintLayout includePlayer;

  @NonNull
  public final ConstraintLayout liveIndicatorConstraintLayout;

  @NonNull
  public final ImageView miniCoverImageView;

  @NonNull
  public final AppCompatImageButton miniForwardButton;

  @NonNull
  public final AppCompatImageButton miniPlayPauseButton;

  @NonNull
  public final LinearLayout miniPlayerLinearLayout;

  @NonNull
  public final LinearProgressIndicator miniProgressIndicator;

  @NonNull
  public final MaterialTextView miniSubtitleTextView;

  @NonNull
  public final MaterialTextView miniTitleTextView;

  @NonNull
  public final MaterialTextView next;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final Button playListButton;

  @NonNull
  public final ConstraintLayout playListConstraintLayout;

  @NonNull
  public final ConstraintLayout playerSheet;

  /**
   * Supplied only by FragmentPlayerSheetBindingImpl (slot 11); FragmentPlayerSheetBindingLandImpl
   * passes null.
   */
  @Nullable
  public final ConstraintLayout playingCoverConstraintLayout;

  @NonNull
  public final ImageView playlistCoverImageView;

  @NonNull
  public final RecyclerView playlistRecyclerView;

  @NonNull
  public final MaterialTextView playlistSubtitleTextView;

  @NonNull
  public final MaterialTextView playlistTitleTextView;

  @NonNull
  public final AppCompatSeekBar progressSlider;

  @NonNull
  public final MaterialTextView publishDateTextView;

  @NonNull
  public final CardView smallCoverImageView;

  @NonNull
  public final MaterialTextView songCurrentProgress;

  @NonNull
  public final MaterialTextView songTotalTime;

  @NonNull
  public final TextView textView34;

  /**
   * Supplied only by FragmentPlayerSheetBindingLandImpl (slot 35); FragmentPlayerSheetBindingImpl
   * passes null.
   */
  @Nullable
  public final LinearLayout titleContainer;

  @NonNull
  public final LinearLayout titleContainerSmall;

  /**
   * Supplied only by FragmentPlayerSheetBindingImpl (slot 25); FragmentPlayerSheetBindingLandImpl
   * passes null.
   */
  @Nullable
  public final LinearLayout titleLinearLayout;

  @NonNull
  public final View view2;

  @NonNull
  public final View view26;

  /**
   * The view parameters come in the same order as the fields, and subclasses pass them
   * positionally from their bindings array. Swapping two arguments of the same type compiles but
   * wires the wrong view. _localFieldCount is the number of observable local fields that
   * ViewDataBinding tracks; both subclasses pass 0.
   */
  protected FragmentPlayerSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backwardButton, MaterialCardView clearAllCardView,
      ConstraintLayout constraintLayout2, Button descriptionButton,
      ScrollView descriptionScrollView, MaterialTextView episodeDescriptionTextView,
      AppCompatImageButton forwardButton, CardView fullCardCoverImageView,
      ConstraintLayout fullCoverConstraintLayout, ImageView fullCoverImageView,
      AppCompatImageButton fullPlayPauseButton, MaterialTextView fullSubTitleTextView,
      MaterialTextView fullTitleTextView, Guideline guideline4, Guideline guideline5,
      ConstraintLayout includePlayer, ConstraintLayout liveIndicatorConstraintLayout,
      ImageView miniCoverImageView, AppCompatImageButton miniForwardButton,
      AppCompatImageButton miniPlayPauseButton, LinearLayout miniPlayerLinearLayout,
      LinearProgressIndicator miniProgressIndicator, MaterialTextView miniSubtitleTextView,
      MaterialTextView miniTitleTextView, MaterialTextView next, LinearLayout noInternetLayout,
      Button playListButton, ConstraintLayout playListConstraintLayout, ConstraintLayout playerSheet,
      ConstraintLayout playingCoverConstraintLayout, ImageView playlistCoverImageView,
      RecyclerView playlistRecyclerView, MaterialTextView playlistSubtitleTextView,
      MaterialTextView playlistTitleTextView, AppCompatSeekBar progressSlider,
      MaterialTextView publishDateTextView, CardView smallCoverImageView,
      MaterialTextView songCurrentProgress, MaterialTextView songTotalTime, TextView textView34,
      LinearLayout titleContainer, LinearLayout titleContainerSmall, LinearLayout titleLinearLayout,
      View view2, View view26) {
    // Java requires the super call first, so the base class holds the root view and component
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backwardButton = backwardButton;
    this.clearAllCardView = clearAllCardView;
    this.constraintLayout2 = constraintLayout2;
    this.descriptionButton = descriptionButton;
    this.descriptionScrollView = descriptionScrollView;
    this.episodeDescriptionTextView = episodeDescriptionTextView;
    this.forwardButton = forwardButton;
    this.fullCardCoverImageView = fullCardCoverImageView;
    this.fullCoverConstraintLayout = fullCoverConstraintLayout;
    this.fullCoverImageView = fullCoverImageView;
    this.fullPlayPauseButton = fullPlayPauseButton;
    this.fullSubTitleTextView = fullSubTitleTextView;
    this.fullTitleTextView = fullTitleTextView;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.includePlayer = includePlayer;
    this.liveIndicatorConstraintLayout = liveIndicatorConstraintLayout;
    this.miniCoverImageView = miniCoverImageView;
    this.miniForwardButton = miniForwardButton;
    this.miniPlayPauseButton = miniPlayPauseButton;
    this.miniPlayerLinearLayout = miniPlayerLinearLayout;
    this.miniProgressIndicator = miniProgressIndicator;
    this.miniSubtitleTextView = miniSubtitleTextView;
    this.miniTitleTextView = miniTitleTextView;
    this.next = next;
    this.noInternetLayout = noInternetLayout;
    this.playListButton = playListButton;
    this.playListConstraintLayout = playListConstraintLayout;
    this.playerSheet = playerSheet;
    this.playingCoverConstraintLayout = playingCoverConstraintLayout;
    this.playlistCoverImageView = playlistCoverImageView;
    this.playlistRecyclerView = playlistRecyclerView;
    this.playlistSubtitleTextView = playlistSubtitleTextView;
    this.playlistTitleTextView = playlistTitleTextView;
    this.progressSlider = progressSlider;
    this.publishDateTextView = publishDateTextView;
    this.smallCoverImageView = smallCoverImageView;
    this.songCurrentProgress = songCurrentProgress;
    this.songTotalTime = songTotalTime;
    this.textView34 = textView34;
    this.titleContainer = titleContainer;
    this.titleContainerSmall = titleContainerSmall;
    this.titleLinearLayout = titleLinearLayout;
    this.view2 = view2;
    this.view26 = view26;
  }

  /**
   * Supplies DataBindingUtil's default component so callers need not pass one. As with
   * LayoutInflater, attachToRoot true adds the inflated tree to root, and false only uses root for
   * layout parameters.
   */
  @NonNull
  public static FragmentPlayerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces a binding for
    // fragment_player_sheet, whatever the caller passes.
    return ViewDataBinding.<FragmentPlayerSheetBinding>inflateInternal(inflater, R.layout.fragment_player_sheet, root, attachToRoot, component);
  }

  /**
   * For inflating without a parent: the root view is returned detached, and the caller must add it
   * to a container.
   */
  @NonNull
  public static FragmentPlayerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout parameters are applied to the
    // root.
    return ViewDataBinding.<FragmentPlayerSheetBinding>inflateInternal(inflater, R.layout.fragment_player_sheet, null, false, component);
  }

  /**
   * For a view tree that was already inflated from fragment_player_sheet elsewhere. The view
   * passed must be that layout's root.
   */
  public static FragmentPlayerSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayerSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it; the layout id tells bind
    // which layout the view was inflated from.
    return (FragmentPlayerSheetBinding)bind(component, view, R.layout.fragment_player_sheet);
  }
}
