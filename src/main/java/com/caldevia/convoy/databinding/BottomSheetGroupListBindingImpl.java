package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

/* BottomSheetGroupListBindingImpl extends BottomSheetGroupListBinding - Implementation of binding for the bottom_sheet_group_list layout */
public class BottomSheetGroupListBindingImpl extends BottomSheetGroupListBinding  {

    /* ViewDataBinding.IncludedLayouts sIncludes - Included layouts for data binding (none) */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /* SparseIntArray sViewsWithIds - Maps view IDs to their binding indices */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Initialize sIncludes and sViewsWithIds
        sIncludes = null; // No included layouts
        // Maps each view ID to its slot in the bindings array. Slot 0 belongs to the root, so
        // slots 1 to 11 are used here and must agree with the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView22, 1);
        sViewsWithIds.put(R.id.linear_all_episodes, 2);
        sViewsWithIds.put(R.id.check_by_all_episodes, 3);
        sViewsWithIds.put(R.id.linear_unplayed, 4);
        sViewsWithIds.put(R.id.check_by_unplayed, 5);
        sViewsWithIds.put(R.id.linear_played, 6);
        sViewsWithIds.put(R.id.check_by_played, 7);
        sViewsWithIds.put(R.id.linear_downloaded, 8);
        sViewsWithIds.put(R.id.check_by_downloaded, 9);
        sViewsWithIds.put(R.id.linear_listening, 10);
        sViewsWithIds.put(R.id.check_by_listening, 11);
    }

    @NonNull
    /* ConstraintLayout mboundView0 - Root layout for the bottom sheet with group list */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /* Constructor - Initializes the binding implementation class with root view */
    public BottomSheetGroupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: index 0 for the root and 11 for the views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    
    /* Private Constructor - Internal constructor for binding implementation */
    @SuppressWarnings("unchecked")
    private BottomSheetGroupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The arguments follow the base constructor's field order,
        // not slot order, e.g. checkByAllEpisodes is slot 3, checkByDownloaded is slot 9 and
        // textView22 is slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Initialize ConstraintLayout mboundView0
        // Clear its tag and set the root tag
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag read during mapping. setRootTag then stores this binding on the root
        // so it can be retrieved from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Mark all bindings dirty and request a rebind
        invalidateAll();
    }

    /* Overrides invalidateAll() - Marks all fields as dirty to trigger rebinding */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 1. That is still nonzero, so a rebind
                // is pending right after construction.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, so rebind scheduling is not done while holding this
        // lock.
        requestRebind();
    }

    /* Overrides hasPendingBindings() - Checks if there are pending binding updates */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is pending, and only executeBindings resets the
            // flags to zero.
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
        // Returns true for any ID and ignores the value, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    // No observable fields in this layout
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so changes to observed fields never trigger a rebind.
        return false;
    }

    @Override
    // Clears the dirty flags (no dynamic data to bind)
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views; the only effect of a rebind is clearing the dirty
            // flags.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
