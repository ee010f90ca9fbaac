/*
 * Binds the default fragment_player_sheet layout. sViewsWithIds assigns each of 42 view ids a
 * slot, mapBindings walks the root to fill a 43-slot array with slot 0 as the root
 * CoordinatorLayout, and the private constructor casts each slot into the parent's fields.
 * constraintLayout2, guideline4 and titleContainer receive null here. No variables or observables
 * are bound, so the dirty-flag cycle is short: construction and invalidateAll set a flag and
 * request a rebind, and executeBindings only clears it.
 */
package com.caldevia.convoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

public class FragmentPlayerSheetBindingImpl extends FragmentPlayerSheetBinding {

  /**
   * Null, so mapBindings works from sViewsWithIds alone, with no included-layout bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each entry maps a view id to its index in the bindings array; numbering starts at 1 because
    // slot 0 holds the root. For example, R.id.backward_button maps to 40, and the constructor
    // reads bindings[40] as backwardButton. An index here must match the cast in the constructor,
    // or the wrong view is cast and assignment fails with a ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.playerSheet, 1);
    sViewsWithIds.put(R.id.mini_player_linear_layout, 2);
    sViewsWithIds.put(R.id.no_internet_layout, 3);
    sViewsWithIds.put(R.id.mini_cover_image_view, 4);
    sViewsWithIds.put(R.id.mini_title_text_view, 5);
    sViewsWithIds.put(R.id.mini_subtitle_text_view, 6);
    sViewsWithIds.put(R.id.mini_play_pause_button, 7);
    sViewsWithIds.put(R.id.mini_forward_button, 8);
    sViewsWithIds.put(R.id.mini_progress_indicator, 9);
    sViewsWithIds.put(R.id.includePlayer, 10);
    sViewsWithIds.put(R.id.playing_cover_constraint_layout, 11);
    sViewsWithIds.put(R.id.small_cover_image_view, 12);
    sViewsWithIds.put(R.id.playlist_cover_image_view, 13);
    sViewsWithIds.put(R.id.titleContainer_small, 14);
    sViewsWithIds.put(R.id.playlist_title_text_view, 15);
    sViewsWithIds.put(R.id.playlist_subtitle_text_view, 16);
    sViewsWithIds.put(R.id.play_list_constraint_layout, 17);
    sViewsWithIds.put(R.id.next, 18);
    sViewsWithIds.put(R.id.clear_all_card_view, 19);
    sViewsWithIds.put(R.id.playlist_recycler_view, 20);
    sViewsWithIds.put(R.id.description_scroll_view, 21);
    sViewsWithIds.put(R.id.episode_description_text_view, 22);
    sViewsWithIds.put(R.id.publish_date_text_view, 23);
    sViewsWithIds.put(R.id.full_cover_constraint_layout, 24);
    sViewsWithIds.put(R.id.title_linear_layout, 25);
    sViewsWithIds.put(R.id.full_title_text_view, 26);
    sViewsWithIds.put(R.id.full_sub_title_text_view, 27);
    sViewsWithIds.put(R.id.full_card_cover_image_view, 28);
    sViewsWithIds.put(R.id.full_cover_image_view, 29);
    sViewsWithIds.put(R.id.guideline5, 30);
    sViewsWithIds.put(R.id.live_indicator_constraint_layout, 31);
    sViewsWithIds.put(R.id.view2, 32);
    sViewsWithIds.put(R.id.textView34, 33);
    sViewsWithIds.put(R.id.view26, 34);
    sViewsWithIds.put(R.id.progress_slider, 35);
    sViewsWithIds.put(R.id.song_current_progress, 36);
    sViewsWithIds.put(R.id.song_total_time, 37);
    sViewsWithIds.put(R.id.full_play_pause_button, 38);
    sViewsWithIds.put(R.id.forward_button, 39);
    sViewsWithIds.put(R.id.backward_button, 40);
    sViewsWithIds.put(R.id.play_list_button, 41);
    sViewsWithIds.put(R.id.description_button, 42);
  }

  // views
  @NonNull
  private final CoordinatorLayout rootCoordinatorLayout;
  /**
   * Starts as -1L, all bits set, so hasPendingBindings reports true from the moment of
   * construction; after that only bit 0x1 is ever set.
   */
  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public FragmentPlayerSheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 43 slots: one for the root plus the 42 ids in sViewsWithIds. Adding an id to the table
    // requires raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }

  private FragmentPlayerSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable local fields, which matches onFieldChange treating every change as irrelevant.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[40]
        , (com.google.android.material.card.MaterialCardView) bindings[19]
        , null
        , (android.widget.Button) bindings[42]
        , (android.widget.ScrollView) bindings[21]
        , (com.google.android.material.textview.MaterialTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[39]
        , (androidx.cardview.widget.CardView) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
        , (android.widget.ImageView) bindings[29]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[38]
        , (com.google.android.material.textview.MaterialTextView) bindings[27]
        , (com.google.android.material.textview.MaterialTextView) bindings[26]
        , null
        , (androidx.constraintlayout.widget.Guideline) bindings[30]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
        , (android.widget.ImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[9]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[18]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.Button) bindings[41]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.ImageView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (com.google.android.material.textview.MaterialTextView) bindings[16]
        , (com.google.android.material.textview.MaterialTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[35]
        , (com.google.android.material.textview.MaterialTextView) bindings[23]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (com.google.android.material.textview.MaterialTextView) bindings[36]
        , (com.google.android.material.textview.MaterialTextView) bindings[37]
        , (android.widget.TextView) bindings[33]
        , null
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[25]
        , (android.view.View) bindings[32]
        , (android.view.View) bindings[34]
        );
    // Slot 0 is the root view itself, so it is cast to the layout's top-level CoordinatorLayout.
    this.rootCoordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the root's tag, then setRootTag associates this binding with root.
    this.rootCoordinatorLayout.setTag(null);
    setRootTag(root);
    // Runs last so the rebind it requests happens only after every field has been assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is written under the instance lock because requestRebind may later run
    // executeBindings on another thread.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called outside the synchronized block, so the lock is not held while the rebind is
    // scheduled.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag counts as pending; there are no child bindings to check as well.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so every field change is reported as not changing the
    // binding.
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so any id is accepted, the value is discarded, and true is
    // returned.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind, because there are no expressions to write to
      // views. After this, hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
