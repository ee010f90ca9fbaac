/*
 * Binds the live screen layout to a LiveViewModel. It shows the current show's name, sets an image
 * from a URL, fills a list of shows, removes the item animator from another list, and keeps a
 * switch two-way synced with the view model's data-save flag. State flows through one dirty-bit
 * word: setViewModel, invalidateAll and observer callbacks arriving through onFieldChange set
 * bits, and requestRebind schedules a pass. executeBindings then reads and clears the bits,
 * re-registers observers on the view model's LiveData and ObservableBoolean, and writes only the
 * views whose bits are set. Switch toggles flow back through two listeners, one writing the flag
 * and one calling onDataSaveChange.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

public class FragmentLiveBindingImpl extends FragmentLiveBinding implements com.caldevia.convoy.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 6 to 20 are views found by id; indices 0 to 5 are the data-bound views the
        // constructor reads from the array and whose tags it clears.
        sViewsWithIds.put(R.id.cardTitlePodcastHome, 6);
        sViewsWithIds.put(R.id.textView5, 7);
        sViewsWithIds.put(R.id.convoy_live_text_view, 8);
        sViewsWithIds.put(R.id.live_image_card, 9);
        sViewsWithIds.put(R.id.play_pause_live_button, 10);
        sViewsWithIds.put(R.id.loading_live_progress, 11);
        sViewsWithIds.put(R.id.chip_group_scroll_view, 12);
        sViewsWithIds.put(R.id.days_chip_group, 13);
        sViewsWithIds.put(R.id.chip_monday, 14);
        sViewsWithIds.put(R.id.chip_tuesday, 15);
        sViewsWithIds.put(R.id.chip_wednesday, 16);
        sViewsWithIds.put(R.id.chip_thursday, 17);
        sViewsWithIds.put(R.id.chip_friday, 18);
        sViewsWithIds.put(R.id.chip_saturday, 19);
        sViewsWithIds.put(R.id.chip_sunday, 20);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Assigned once in the constructor and attached to switch1 only in the 0x40 pass of
     * executeBindings, together with the inverse listener.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback8;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener switch1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isDataSaveActive
            boolean isDataSaveActive = switch1.isChecked();
            // viewModel
            com.caldevia.convoy.v3.ui.live.LiveViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelIsDataSaveActiveJavaLangObjectNull = false;
            // With no view model the switch state is dropped, so toggling before setViewModel
            // changes nothing in the model.
            viewModelIsDataSaveActiveJavaLangObjectNull = (viewModel) != (null);
            if (viewModelIsDataSaveActiveJavaLangObjectNull) {


                // viewModel.isDataSaveActive.set(((boolean) (callbackArg_0)))
                androidx.databinding.ObservableBoolean viewModelIsDataSaveActive = viewModel.isDataSaveActive();
                if (viewModelIsDataSaveActive != null) {
                    // If the value changes, set fires the registered callback, which sets 0x8 and
                    // rebinds switch1 to the value it already shows.
                    viewModelIsDataSaveActive.set(((boolean) (isDataSaveActive)));
                }
            }
        }
    };

    public FragmentLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots: the root at 0 plus the twenty views the parent constructor stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields match observer slots 0 to 3 used by updateLiveDataRegistration,
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[18]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (com.google.android.material.chip.Chip) bindings[14]
            , (com.google.android.material.chip.Chip) bindings[19]
            , (com.google.android.material.chip.Chip) bindings[20]
            , (com.google.android.material.chip.Chip) bindings[17]
            , (com.google.android.material.chip.Chip) bindings[15]
            , (com.google.android.material.chip.Chip) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the data-bound views now that they have been located.
        this.currentShowTextView.setTag(null);
        this.imageView7.setTag(null);
        this.liveItemsRecyclerView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView2.setTag(null);
        this.switch1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.caldevia.convoy.generated.callback.OnCheckedChangeListener(this, 1);
        // Replaces the all-ones initial flags with 0x40 so the first pass binds every view and
        // attaches the switch listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone satisfies every mask tested in executeBindings, so a full pass
                // follows.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from an observer callback not yet
            // processed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 routes to setMainViewModel and 6 to setViewModel; any other id returns false so the
        // caller knows nothing was set.
        if (4 == variableId) {
            setMainViewModel((com.caldevia.convoy.v3.ui.home.MainActivityViewModel) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.caldevia.convoy.v3.ui.live.LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable com.caldevia.convoy.v3.ui.home.MainActivityViewModel MainViewModel) {
        // Only stores the reference: no dirty bit is set and executeBindings reads nothing from
        // it, so no view changes.
        this.mMainViewModel = MainViewModel;
    }
    public void setViewModel(@Nullable com.caldevia.convoy.v3.ui.live.LiveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every view-model mask (0x61, 0x62, 0x64, 0x68), so a new view model
            // rereads all four observables and moves the observers onto them.
            mDirtyFlags |= 0x20L;
        }
        // Property id 6 is the same id setVariable routes here, so listeners on this binding hear
        // of the swap.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registration calls in executeBindings: 0 nowLive, 1 liveShowsList, 2
        // liveItemURL, 3 isDataSaveActive.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNowLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLiveShowsList((androidx.lifecycle.MutableLiveData<java.util.List<com.caldevia.convoy.v3.ui.utils.RecyclerItem>>) object, fieldId);
            case 2 :
                return onChangeViewModelLiveItemURL((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsDataSaveActive((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot returns false, meaning no rebind is needed.
        return false;
    }
    private boolean onChangeViewModelNowLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNowLive, int fieldId) {
        // Only fieldId 0 counts; it sets 0x1 so the next pass redoes the current-show text, and
        // returning true lets the caller request that pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveShowsList(androidx.lifecycle.MutableLiveData<java.util.List<com.caldevia.convoy.v3.ui.utils.RecyclerItem>> ViewModelLiveShowsList, int fieldId) {
        // Sets 0x2 so only recyclerView2's items are rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveItemURL(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLiveItemURL, int fieldId) {
        // Sets 0x4 so only setProfilePicture reruns for imageView7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDataSaveActive(androidx.databinding.ObservableBoolean ViewModelIsDataSaveActive, int fieldId) {
        // Sets 0x8 so only switch1's checked state is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits set by observers during this pass are kept for
        // the next pass instead of lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNowLiveAndroidSecondaryNullAndroidNowLiveBoolean = false;
        com.caldevia.convoy.v3.ui.live.LiveViewModel viewModel = mViewModel;
        java.lang.String viewModelLiveItemURLGetValue = null;
        java.util.List<com.caldevia.convoy.v3.ui.utils.RecyclerItem> viewModelLiveShowsListGetValue = null;
        java.lang.String viewModelNowLiveGetValue = null;
        java.lang.String currentShowText = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.caldevia.convoy.v3.ui.utils.RecyclerItem>> viewModelLiveShowsList = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNowLive = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLiveItemURL = null;
        androidx.databinding.ObservableBoolean viewModelIsDataSaveActive = null;
        boolean viewModelIsDataSaveActiveGet = false;

        // Bits: 0x1 nowLive, 0x2 liveShowsList, 0x4 liveItemURL and 0x8 isDataSaveActive changed,
        // 0x20 new view model, 0x40 full invalidate, and 0x6f is their union. For example, after
        // setViewModel only 0x20 is set, yet it makes each of 0x61 through 0x68 nonzero, so every
        // observable is reread.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.nowLive
                    viewModelNowLive = null;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelNowLive = viewModel.getNowLive();
                    }
                    // Called even with null so a previous view model's LiveData stops being
                    // observed; slot 0 routes later changes to onChangeViewModelNowLive.
                    updateLiveDataRegistration(0, viewModelNowLive);


                    if (viewModelNowLive != null) {
                        // read viewModel.nowLive.getValue()
                        viewModelNowLiveGetValue = viewModelNowLive.getValue();
                    }


                    // read viewModel.nowLive.getValue() != null
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNowLiveAndroidSecondaryNullAndroidNowLiveBoolean = (viewModelNowLiveGetValue) != (null);
                if((dirtyFlags & 0x61L) != 0) {
                    // 0x100 marks the non-null branch and 0x80 the null one; these bits live only
                    // in the local copy.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelNowLiveAndroidSecondaryNullAndroidNowLiveBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.liveShowsList
                    viewModelLiveShowsList = null;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelLiveShowsList = viewModel.getLiveShowsList();
                    }
                    updateLiveDataRegistration(1, viewModelLiveShowsList);


                    if (viewModelLiveShowsList != null) {
                        // read viewModel.liveShowsList.getValue()
                        viewModelLiveShowsListGetValue = viewModelLiveShowsList.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.liveItemURL
                    viewModelLiveItemURL = null;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelLiveItemURL = viewModel.getLiveItemURL();
                    }
                    updateLiveDataRegistration(2, viewModelLiveItemURL);


                    if (viewModelLiveItemURL != null) {
                        // read viewModel.liveItemURL.getValue()
                        viewModelLiveItemURLGetValue = viewModelLiveItemURL.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.isDataSaveActive
                    viewModelIsDataSaveActive = null;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelIsDataSaveActive = viewModel.isDataSaveActive();
                    }
                    // The ObservableBoolean goes through updateRegistration rather than the
                    // LiveData variant but uses the same slot scheme.
                    updateRegistration(3, viewModelIsDataSaveActive);


                    if (viewModelIsDataSaveActive != null) {
                        // read viewModel.isDataSaveActive.get()
                        viewModelIsDataSaveActiveGet = viewModelIsDataSaveActive.get();
                    }
            }
        }

        // Example: nowLive holding a show name puts that name in currentShowTextView, while a
        // missing view model, a null LiveData or a null value each give
        // R.string.music_programming.
        if ((dirtyFlags & 0x61L) != 0) {
            // without a live show the music programming label is shown
            currentShowText = (androidxDatabindingViewDataBindingSafeUnboxViewModelNowLiveAndroidSecondaryNullAndroidNowLiveBoolean) ? (viewModelNowLiveGetValue) : (this.currentShowTextView.getResources().getString(R.string.music_programming));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentShowTextView, currentShowText);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Passes null when the view model, its LiveData or the URL value is absent.
            com.caldevia.convoy.v3.ui.utils.ConvoyRecyclerViewAdapterKt.setProfilePicture(this.imageView7, viewModelLiveItemURLGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Done only on full invalidation, since it does not depend on view-model data.
            com.caldevia.convoy.v3.ui.utils.ConvoyRecyclerViewAdapterKt.removeItemAnimator(this.liveItemsRecyclerView, true);
            // Attaches the check-change callback and the inverse listener together; passes without
            // 0x40 leave them in place.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switch1, mCallback8, switch1androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // A null list reaches setRecyclerViewItems when the view model, its LiveData or its
            // value is null.
            com.caldevia.convoy.v3.ui.utils.RecyclerViewBindingsKt.setRecyclerViewItems(this.recyclerView2, viewModelLiveShowsListGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Defaults to false when the flag is unavailable, so a missing view model leaves the
            // switch unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switch1, viewModelIsDataSaveActiveGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.caldevia.convoy.v3.ui.live.LiveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Runs on every checked-state change, including one made by setChecked during a
            // rebind, passing the new state and the root view's context; nothing happens while the
            // view model is null.
            viewModel.onDataSaveChange(callbackArg_1, getRoot().getContext());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
