/*
 * Concrete binding for main_view_carousel_item, whose root view is itself the EpisodeSnapper.
 * mapBindings fills a one-slot array with that root, and the private constructor stores it as
 * newProducts. No variables or observed fields exist, so the rebind cycle only updates
 * mDirtyFlags. invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports it
 * while it is nonzero, and executeBindings clears it, all while locked on this.
 */
package com.caldevia.convoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.v2.tabs.views.EpisodeSnapper;

/**
 * This class implements all the Data and Custom Objects declared in main_view_carousel_item.xml
 */
public class MainViewCarouselItemBindingImpl extends MainViewCarouselItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view besides the root is mapped by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public MainViewCarouselItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 holds only the root, at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MainViewCarouselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so newProducts and the binding's root are the same view.
        super(bindingComponent, root, 0
            , (EpisodeSnapper) bindings[0]
            );
        // Sets the root's tag to null after mapping has used it.
        this.newProducts.setTag(null);
        // Records this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Sets one dirty bit and schedules a first binding pass, which only clears the bit.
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
     * The starting value of all ones is replaced by 1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
