/*
 * Concrete binding for item_title_list. The public constructor has ViewDataBinding.mapBindings
 * collect the root and six views into a seven-slot array, keyed by the id table below, and the
 * private constructor casts each slot into the matching field of ItemTitleListBinding. The layout
 * has no variables or observed fields, so a rebind only moves mDirtyFlags. invalidateAll sets it
 * to 1 and requests a rebind, hasPendingBindings reports it while it is nonzero, and
 * executeBindings clears it without touching any view. All three methods lock on this while
 * reading or writing the flag.
 */
package com.caldevia.convoy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;

/**
 * This class implements all the Data and Custom Objects declared in item_title_list.xml
 */
public class ItemTitleListBindingImpl extends ItemTitleListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 kept for the root. For
     * example, R.id.banners_recycler_view goes to slot 4, which becomes bannersRecyclerView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.content_title_text_view, 2);
        sViewsWithIds.put(R.id.items_recycler_view, 3);
        sViewsWithIds.put(R.id.banners_recycler_view, 4);
        sViewsWithIds.put(R.id.show_all_linear_layout, 5);
        sViewsWithIds.put(R.id.imageView5, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemTitleListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the array size: the root at slot 0 plus the six ids at slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTitleListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[3]
            , (LinearLayout) bindings[5]
            , (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Leaves one dirty bit set and schedules a first binding pass. That pass has nothing to
        // set, so it only clears the bit.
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones starting value does not last, because the constructor's call to invalidateAll
     * replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
