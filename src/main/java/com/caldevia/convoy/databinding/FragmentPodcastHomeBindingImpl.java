/*
 * Concrete binding for fragment_podcast_home, a layout with no variables. The static id table lets
 * mapBindings find the root and five views. The private constructor then hands the five to the
 * parent in the parent's parameter order. The constructor and invalidateAll set the single bit and
 * request a rebind; executeBindings clears it without touching any view. setVariable and
 * onFieldChange never change any state, so the binding only supplies view handles.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldevia.convoy.R;

/**
 * Nothing is observed or bound here, so the only dirty bit is 0x1, meaning a full rebind.
 */
public class FragmentPodcastHomeBindingImpl extends FragmentPodcastHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view carries a binding tag, so all five are located by id into slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardTitlePodcastHome, 1);
        sViewsWithIds.put(R.id.logo_image_view, 2);
        sViewsWithIds.put(R.id.change_convoy_button, 3);
        sViewsWithIds.put(R.id.settings_button, 4);
        sViewsWithIds.put(R.id.categories_recycler_view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPodcastHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Example of the mapping: bindings[2] holds the view found by R.id.logo_image_view and is
     * passed fourth, into logoImageView, while bindings[5], the categories list, is passed second.
     */
    private FragmentPodcastHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not the index order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            );
        // Slot 0 is the root, cast to ConstraintLayout; a layout whose root is another type would
        // throw here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag only served mapBindings, so it is cleared before setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the one rebind that clears the dirty flag.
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
            // Only the constructor and invalidateAll set bits, and executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist here; every id is reported as set and the value is dropped.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is observed, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag so that hasPendingBindings returns false; no view is
            // touched.
            mDirtyFlags = 0;
        }
    }
}
