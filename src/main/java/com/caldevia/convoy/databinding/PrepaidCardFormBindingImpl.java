/*
 * Fills the prepaid card form binding from a layout with several root views. The public
 * constructor has mapBindings walk all roots into a five-slot array, using the root tags and the
 * sViewsWithIds table. The private constructor then casts those slots into the parent's fields.
 * Since there are no variables, the binding only sets, tests and clears one dirty bit, and a
 * rebind writes no view.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldevia.convoy.R;

/**
 * A <merge> layout: the three top-level views are slots 0 to 2 (tags layout/prepaid_card_form_0 to
 * _2) and the two views with ids are 3 and 4. No variables, so the only dirty bit is 0x1, a full
 * rebind.
 */
public class PrepaidCardFormBindingImpl extends PrepaidCardFormBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id come after the three tagged roots, so slots 3 and 4 must match the
        // bindings indexes the constructor reads.
        sViewsWithIds.put(R.id.card_number, 3);
        sViewsWithIds.put(R.id.btn_subscribe, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PrepaidCardFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private PrepaidCardFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root becomes the binding's root. Slots 0 and 1 become form and processing, and
        // slot 2 has no public field.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[4]
            , (com.caldevia.convoy.v2.tabs.account.CardFormEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Clearing the tags that mapBindings matched frees them for other code.
        this.form.setTag(null);
        this.processing.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Each root is tagged with this binding, so a later bind on those views can find it.
        setRootTag(roots);
        // Schedules the first rebind; until executeBindings clears the flag, hasPendingBindings
        // returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
