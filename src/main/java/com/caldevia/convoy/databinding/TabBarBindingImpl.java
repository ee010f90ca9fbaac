/*
 * Concrete tab bar binding: it locates the views in the inflated tree, passes them to
 * TabBarBinding, and tracks whether a rebind is pending in a single dirty-flag word. Nothing is
 * bound to the views, so a rebind only clears that flag.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caldevia.convoy.R;

public class TabBarBindingImpl extends TabBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each layout id maps to a slot in the array that mapBindings fills; slot 0 is taken by
        // the root, so the ids use 1 to 6 and the array has 7 slots.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.tab_favorite, 2);
        sViewsWithIds.put(R.id.tab_podcast, 3);
        sViewsWithIds.put(R.id.tab_radio, 4);
        sViewsWithIds.put(R.id.tab_account, 5);
        sViewsWithIds.put(R.id.indicator, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TabBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TabBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root LinearLayout; the other slots are cast in the order the
        // superclass constructor expects, for example slot 6 becomes the indicator.
        super(bindingComponent, root, 0
            , (com.caldevia.convoy.v2.tabs.views.TabBarIndicator) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker used while mapping, and setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so the first pass of bindings has work to do.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting bit 0 alone marks the binding stale; the lock keeps this write from racing
            // the reads in hasPendingBindings and the reset in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the flags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
