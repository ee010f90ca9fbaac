/*
 * Binds the alternate fragment_player_sheet layout to the same abstract fields as
 * FragmentPlayerSheetBindingImpl, using the same mapBindings, constructor and dirty-flag cycle.
 * The difference is the slot table: the same ids sit at different indices, and a different set of
 * views is missing. guideline5, playingCoverConstraintLayout and titleLinearLayout receive null,
 * while constraintLayout2, guideline4 and titleContainer are supplied. A change to either slot
 * table must be matched by the casts in its own constructor only.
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

public class FragmentPlayerSheetBindingLandImpl extends FragmentPlayerSheetBinding {

  /**
   * Null, so only sViewsWithIds drives mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ordering differs from FragmentPlayerSheetBindingImpl after slot 10. For example,
    // progress_slider is 33 here but 35 there, so the two tables cannot be shared. Slot 0 remains
    // the root.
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
    // guideline4 exists only in this variant, and it takes slot 11 that the other variant gives to
    // playing_cover_constraint_layout.
    sViewsWithIds.put(R.id.guideline4, 11);
    sViewsWithIds.put(R.id.play_list_constraint_layout, 12);
    sViewsWithIds.put(R.id.next, 13);
    sViewsWithIds.put(R.id.clear_all_card_view, 14);
    sViewsWithIds.put(R.id.playlist_recycler_view, 15);
    sViewsWithIds.put(R.id.description_scroll_view, 16);
    sViewsWithIds.put(R.id.episode_description_text_view, 17);
    sViewsWithIds.put(R.id.publish_date_text_view, 18);
    // constraintLayout2 appears only in this table; the other variant has no such id.
    sViewsWithIds.put(R.id.constraintLayout2, 19);
    sViewsWithIds.put(R.id.small_cover_image_view, 20);
    sViewsWithIds.put(R.id.playlist_cover_image_view, 21);
    sViewsWithIds.put(R.id.titleContainer_small, 22);
    sViewsWithIds.put(R.id.playlist_title_text_view, 23);
    sViewsWithIds.put(R.id.playlist_subtitle_text_view, 24);
    sViewsWithIds.put(R.id.full_cover_constraint_layout, 25);
    sViewsWithIds.put(R.id.full_card_cover_image_view, 26);
    sViewsWithIds.put(R.id.full_cover_image_view, 27);
    sViewsWithIds.put(R.id.live_indicator_constraint_layout, 28);
    sViewsWithIds.put(R.id.view2, 29);
    sViewsWithIds.put(R.id.textView34, 30);
    sViewsWithIds.put(R.id.view26, 31);
    sViewsWithIds.put(R.id.song_current_progress, 32);
    sViewsWithIds.put(R.id.progress_slider, 33);
    sViewsWithIds.put(R.id.song_total_time, 34);
    // titleContainer, slot 35, is present only in this variant; title_linear_layout has no entry,
    // so titleLinearLayout is passed null.
    sViewsWithIds.put(R.id.titleContainer, 35);
    sViewsWithIds.put(R.id.full_title_text_view, 36);
    sViewsWithIds.put(R.id.full_sub_title_text_view, 37);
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
   * All bits set until the constructor's invalidateAll narrows the flag to 0x1.
   */
  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public FragmentPlayerSheetBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 43 = root slot + 42 table entries; the count must track the table size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }

  private FragmentPlayerSheetBindingLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's field order, not slot order. For example, the
    // third argument, constraintLayout2, comes from bindings[19].
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[40]
        , (com.google.android.material.card.MaterialCardView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (android.widget.Button) bindings[42]
        , (android.widget.ScrollView) bindings[16]
        , (com.google.android.material.textview.MaterialTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[39]
        , (androidx.cardview.widget.CardView) bindings[26]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (android.widget.ImageView) bindings[27]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[38]
        , (com.google.android.material.textview.MaterialTextView) bindings[37]
        , (com.google.android.material.textview.MaterialTextView) bindings[36]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , null
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (android.widget.ImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[9]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[13]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.Button) bindings[41]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , null
        , (android.widget.ImageView) bindings[21]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (com.google.android.material.textview.MaterialTextView) bindings[24]
        , (com.google.android.material.textview.MaterialTextView) bindings[23]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[33]
        , (com.google.android.material.textview.MaterialTextView) bindings[18]
        , (androidx.cardview.widget.CardView) bindings[20]
        , (com.google.android.material.textview.MaterialTextView) bindings[32]
        , (com.google.android.material.textview.MaterialTextView) bindings[34]
        , (android.widget.TextView) bindings[30]
        , (android.widget.LinearLayout) bindings[35]
        , (android.widget.LinearLayout) bindings[22]
        , null
        , (android.view.View) bindings[29]
        , (android.view.View) bindings[31]
        );
    // bindings[0] is always the root, here a CoordinatorLayout, as in the other variant.
    this.rootCoordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootCoordinatorLayout.setTag(null);
    setRootTag(root);
    // Placed after every field and the root tag are set, so the requested rebind sees a complete
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set under the lock so that a concurrent executeBindings cannot interleave with the
        // write.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while any bit remains set, which includes the initial -1L.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Reports no change for any field, since the count passed to super is 0.
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist to store, so every call succeeds without effect.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind to views, so the only effect is marking the binding clean.
      mDirtyFlags = 0;
    }
  }
}
