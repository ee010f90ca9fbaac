/*
 * Wires the pay-wall podcast card layout to its binding. The constructor walks the inflated tree
 * once, hands the image view to the base class and keeps the SquareRelativeLayout root privately.
 * There are no variables or observed fields, so the only changing state is mDirtyFlags, guarded by
 * the instance lock. invalidateAll sets it and requests a rebind, and executeBindings only clears
 * it, which turns hasPendingBindings false.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

public class PayWallPodcastCardItemBindingImpl extends PayWallPodcastCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps the image view's id to slot 1. Slot 0 holds the root, which is why mapBindings is
        // asked for 2 slots.
        sViewsWithIds.put(R.id.podcast_image_view, 1);
    }
    // views
    @NonNull
    private final com.caldevia.convoy.v2.payWall.SquareRelativeLayout mboundView0;

    public PayWallPodcastCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PayWallPodcastCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (com.caldevia.convoy.v2.payWall.SquareRelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding against the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind from construction, so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses. The lock keeps the write from racing
                // the reset in executeBindings.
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
        // Stores nothing and returns true for any variableId and value, null included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so nothing here ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing depends on data, so clearing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
