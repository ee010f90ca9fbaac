package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/* BottomSheetEpisodeOptionsBindingImpl extends BottomSheetEpisodeOptionsBinding - Implementation of binding for the bottom_sheet_episode_options layout */
public class BottomSheetEpisodeOptionsBindingImpl extends BottomSheetEpisodeOptionsBinding  {

    /* ViewDataBinding.IncludedLayouts sIncludes - Included layouts for data binding (none) */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /* SparseIntArray sViewsWithIds - Maps view IDs to their binding indices */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Initialize sIncludes and sViewsWithIds
        sIncludes = null; // No included layouts
        // Keys are view IDs and values are slots in the array that mapBindings returns. Slot 0 is
        // the root, so these run from 1 to 11 and must match the indices cast in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caldevia.convoy.R.id.linear_download_episode, 1);
        sViewsWithIds.put(com.caldevia.convoy.R.id.check_recent_first, 2);
        sViewsWithIds.put(com.caldevia.convoy.R.id.text_view_download_episode, 3);
        sViewsWithIds.put(com.caldevia.convoy.R.id.linear_share_episode, 4);
        sViewsWithIds.put(com.caldevia.convoy.R.id.check_oldest_first, 5);
        sViewsWithIds.put(com.caldevia.convoy.R.id.linear_play_list, 6);
        sViewsWithIds.put(com.caldevia.convoy.R.id.play_list_icon, 7);
        sViewsWithIds.put(com.caldevia.convoy.R.id.text_play_list, 8);
        sViewsWithIds.put(com.caldevia.convoy.R.id.linear_mark_as_played, 9);
        sViewsWithIds.put(com.caldevia.convoy.R.id.check_by_podcasts, 10);
        sViewsWithIds.put(com.caldevia.convoy.R.id.text_view_mark_as, 11);
    }

    @NonNull
    /* ConstraintLayout mboundView0 - Root layout for the bottom sheet with episode options */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /* Constructor - Initializes the binding implementation class with root view */
    public BottomSheetEpisodeOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root at index 0 plus the 11 views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    
    /* Private Constructor - Internal constructor for binding implementation */
    @SuppressWarnings("unchecked")
    private BottomSheetEpisodeOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The arguments follow the base constructor's field order,
        // so the indices jump, e.g. checkByPodcasts is slot 10 and checkOldestFirst is slot 5, as
        // put in the static block.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        // Initialize ConstraintLayout mboundView0
        // Clear its tag and set the root tag
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag has already been read by mapBindings and is cleared. setRootTag then
        // records this binding on the root view so it can be looked up from it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Mark all bindings dirty and request a rebind
        invalidateAll();
    }

    /* Overrides invalidateAll() - Marks all fields as dirty to trigger rebinding */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The field starts with all bits set, and this call from the constructor narrows it to
            // 1. That is still nonzero, so a binding is still pending.
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind never runs while this
        // monitor is held.
        requestRebind();
    }

    /* Overrides hasPendingBindings() - Checks if there are pending binding updates */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, and executeBindings is the only place that zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /* Overrides setVariable() - Sets data binding variables (no variables in this layout) */
    @Override
    // Always returns true as there are no variables to set
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable ID and discards the value, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    // No observable fields in this layout
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }

    @Override
    // Clears the dirty flags (no dynamic data to bind)
    protected void executeBindings() {
        // No view is updated here. A rebind only clears the flags, so hasPendingBindings reports
        // false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
