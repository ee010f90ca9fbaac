/*
 * Concrete binding for main_view_social_item. mapBindings fills a two-slot array with the root
 * LinearLayout at slot 0 and the SocialNetworkSnapper at slot 1, and the private constructor
 * places each view in its field. No variables or observed fields exist, so the rebind cycle only
 * updates mDirtyFlags. invalidateAll sets it to 1 and requests a rebind, hasPendingBindings
 * reports it while it is nonzero, and executeBindings clears it, all while locked on this.
 */
package com.caldevia.convoy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.views.SocialNetworkSnapper;

/**
 * This class implements all the Data and Custom Objects declared in main_view_social_item.xml
 */
public class MainViewSocialItemBindingImpl extends MainViewSocialItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The single entry sends R.id.featured_social_networks to slot 1, which becomes
     * featuredSocialNetworks, and leaves slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.featured_social_networks, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public MainViewSocialItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 is the array size: the root plus one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MainViewSocialItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (SocialNetworkSnapper) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Sets the root's tag to null once the root is in slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Sets one dirty bit and schedules a first binding pass. That pass has nothing to bind, so
        // it only clears the bit.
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
