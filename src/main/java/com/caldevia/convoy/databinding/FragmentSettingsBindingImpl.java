/*
 * Drives one piece of UI, the visibility of the loading overlay, from the view model's loadingData
 * ObservableBoolean. setViewModel and changes to the observed flag set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the lock, re-reads the
 * flag, re-registers it in observed slot 0 and sets the overlay to VISIBLE or GONE. Every access
 * to mDirtyFlags is synchronized on this, so bits marked while a rebind runs are either taken by
 * it or kept for the next pass.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldevia.convoy.R;

/**
 * Binds ConfigSheetDialogViewModel.loadingData to the visibility of the loading overlay. Dirty
 * bits: 0x1 loadingData changed, 0x2 view model replaced, 0x4 full invalidate.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array that mapBindings builds.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is the root and 1 the overlay, which carries a binding tag. Indices 2-17 are
        // the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_account, 2);
        sViewsWithIds.put(R.id.email_textView, 3);
        sViewsWithIds.put(R.id.social_network_text_view, 4);
        sViewsWithIds.put(R.id.sign_in_button, 5);
        sViewsWithIds.put(R.id.linear_free_account, 6);
        sViewsWithIds.put(R.id.subscribe_button, 7);
        sViewsWithIds.put(R.id.subscription_notifications_all, 8);
        sViewsWithIds.put(R.id.about_linear, 9);
        sViewsWithIds.put(R.id.faq_linear, 10);
        sViewsWithIds.put(R.id.support_linear, 11);
        sViewsWithIds.put(R.id.privacy_linear, 12);
        sViewsWithIds.put(R.id.terms_linear, 13);
        sViewsWithIds.put(R.id.linear_layout_app_version, 14);
        sViewsWithIds.put(R.id.app_version_text_view, 15);
        sViewsWithIds.put(R.id.sig_out_button, 16);
        sViewsWithIds.put(R.id.delete_account_button, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The loading overlay, the only view this binding writes to.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the highest index in sViewsWithIds (17) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0: viewModel.loadingData. The casts follow the parent
        // constructor's parameter order, not the index order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            );
        // The tags that located the root and the overlay are cleared once both views are held in
        // fields.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty with 0x4, so the first rebind sets the overlay even if no view
        // model is ever supplied; with no model the overlay becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x4 alone already passes the 0x7 test in
                // executeBindings, so older bits are not needed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the viewModel id; any other id is not handled.
        if (6 == variableId) {
            // The cast throws ClassCastException if the value is not a ConfigSheetDialogViewModel;
            // null passes through.
            setViewModel((com.caldevia.convoy.v3.ui.settings.ConfigSheetDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldevia.convoy.v3.ui.settings.ConfigSheetDialogViewModel ViewModel) {
        // The field is written before the dirty bit is set, so a rebind triggered by the bit reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered by updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingData((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingData(androidx.databinding.ObservableBoolean ViewModelLoadingData, int fieldId) {
        // Returning true makes the base class schedule a rebind; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock means bits set while the bindings run
            // stay in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingDataGet = false;
        com.caldevia.convoy.v3.ui.settings.ConfigSheetDialogViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoadingData = null;
        int viewModelLoadingDataViewVISIBLEViewGONE = 0;

        // Any of the three input bits triggers a full re-read of model and flag. For example,
        // loadingData flipping to true sets 0x1, the read gives true, and the overlay turns
        // VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingData
                    viewModelLoadingData = viewModel.getLoadingData();
                }
                // Registering on every pass moves the observer to the current model's flag when
                // the model is replaced; null clears slot 0, so an old model's flag no longer
                // triggers rebinds.
                updateRegistration(0, viewModelLoadingData);


                if (viewModelLoadingData != null) {
                    // read viewModel.loadingData.get()
                    viewModelLoadingDataGet = viewModelLoadingData.get();
                }
                // Bits 0x8 and 0x10 record which branch was taken, on the local copy only.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelLoadingDataGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // A null view model or null flag hides the overlay.
                viewModelLoadingDataViewVISIBLEViewGONE = ((viewModelLoadingDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Skipped when no input bit is set, so a rebind with nothing dirty leaves the overlay
            // as it is.
            this.mboundView1.setVisibility(viewModelLoadingDataViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.loadingData.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.loadingData.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
