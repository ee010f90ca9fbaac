/*
 * Builds the snapper binding from a layout with more than one top-level view, so it takes an array
 * of roots. Without an id table, mapBindings finds both views by tag. The pager fills slot 0, the
 * indicator fills slot 1, and both go straight to the base class; no private root field is kept.
 * mDirtyFlags, locked on the instance, is the only changing state.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PodcastSnapperBindingImpl extends PodcastSnapperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public PodcastSnapperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two slots: the pager takes 0 and the indicator takes 1.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private PodcastSnapperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root becomes this binding's root. Slots 1 and 0 are passed in the base
        // constructor's order of indicator, then pager.
        super(bindingComponent, roots[0], 0
            , (com.caldevia.convoy.v2.tabs.views.PagerIndicator) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.indicator.setTag(null);
        // Both tags are cleared after mapping, since they were only needed to fill the slots.
        this.pager.setTag(null);
        // Records this binding on each view in roots.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the pending pass before the rebind request.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores no variable and returns true regardless of id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for all input, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags, which is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
