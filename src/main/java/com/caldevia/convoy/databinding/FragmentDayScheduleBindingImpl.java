/*
 * Keeps the root RecyclerView of fragment_day_schedule in step with the view model's
 * liveShowsList. setViewModel and LiveData changes only set dirty bits and request a rebind.
 * executeBindings later snapshots and clears those bits, re-reads the list from the current model,
 * re-registers the LiveData observer in slot 0 and hands the value to setRecyclerViewItems.
 * mDirtyFlags is always read and written under the object's own lock.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds LiveViewModel.liveShowsList to the list at the root of fragment_day_schedule. Dirty bits:
 * 0x1 liveShowsList changed, 0x2 view model replaced, 0x4 full invalidate.
 */
public class FragmentDayScheduleBindingImpl extends FragmentDayScheduleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The only view is the root, found by its layout tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView0;

    public FragmentDayScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array; with no includes and no id table, slot 0 receives
        // the root, found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentDayScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 holds viewModel.liveShowsList.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.recyclerview.widget.RecyclerView) bindings[0];
        // The tag was only needed by mapBindings to find the view, so it is cleared before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the list is bound once even if setViewModel is never called;
        // with no model it receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x4 alone makes executeBindings
                // re-read everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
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
            setViewModel((com.caldevia.convoy.v3.ui.live.LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // false tells the caller the id belongs to no variable of this binding.
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldevia.convoy.v3.ui.live.LiveViewModel ViewModel) {
        // The field is written before the dirty bit, so a rebind triggered by this call reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        // Only schedules executeBindings, so several changes made before it runs are applied in
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered in executeBindings; any other slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveShowsList((androidx.lifecycle.MutableLiveData<java.util.List<com.caldevia.convoy.v3.ui.utils.RecyclerItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveShowsList(androidx.lifecycle.MutableLiveData<java.util.List<com.caldevia.convoy.v3.ui.utils.RecyclerItem>> ViewModelLiveShowsList, int fieldId) {
        // A LiveData change arrives with fieldId 0; only then is 0x1 set and true returned, so a
        // rebind follows.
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
            // Snapshot and reset happen under one lock, so a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldevia.convoy.v3.ui.live.LiveViewModel viewModel = mViewModel;
        java.util.List<com.caldevia.convoy.v3.ui.utils.RecyclerItem> viewModelLiveShowsListGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.caldevia.convoy.v3.ui.utils.RecyclerItem>> viewModelLiveShowsList = null;

        // 0x7 covers all three bits, so a list change, a new model or a full invalidate all take
        // one path. Example: setViewModel followed by a list update gives 0x3, still one read and
        // one set.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the LiveData stays null, the registration below detaches slot
                // 0 and the rows are cleared.
                if (viewModel != null) {
                    // read viewModel.liveShowsList
                    viewModelLiveShowsList = viewModel.getLiveShowsList();
                }
                // Registers even a null value, which drops the observer of a replaced view
                // model's list.
                updateLiveDataRegistration(0, viewModelLiveShowsList);


                // getValue can still return null before the LiveData holds a value, which also
                // clears the rows.
                if (viewModelLiveShowsList != null) {
                    // read viewModel.liveShowsList.getValue()
                    viewModelLiveShowsListGetValue = viewModelLiveShowsList.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // A null list clears the rows.
            com.caldevia.convoy.v3.ui.utils.RecyclerViewBindingsKt.setRecyclerViewItems(this.mboundView0, viewModelLiveShowsListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.liveShowsList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
