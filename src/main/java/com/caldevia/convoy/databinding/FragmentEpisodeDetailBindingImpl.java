/*
 * Binds the episode detail layout. The constructor scans the view tree once into a 27-slot array,
 * hands the slots to the superclass as typed view fields, and then keeps only the play/pause
 * button in step with a view model. Three events mark work in mDirtyFlags and request a rebind: a
 * full invalidation, a new view model, or a change in the model's isPlaying observable.
 * executeBindings later takes and clears those bits under the object's lock. It then re-reads
 * isPlaying, re-registers for its changes and updates the button.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

public class FragmentEpisodeDetailBindingImpl extends FragmentEpisodeDetailBinding {

    /**
     * No layouts are included, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.detailBar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.header_constraint_layout, 4);
        sViewsWithIds.put(R.id.view4, 5);
        sViewsWithIds.put(R.id.card_live_image, 6);
        sViewsWithIds.put(R.id.cover_image_view, 7);
        sViewsWithIds.put(R.id.progressBar5, 8);
        sViewsWithIds.put(R.id.textView28, 9);
        sViewsWithIds.put(R.id.episode_title_text_view, 10);
        sViewsWithIds.put(R.id.textView14, 11);
        sViewsWithIds.put(R.id.material_toolbar, 12);
        sViewsWithIds.put(R.id.description_text_view, 13);
        sViewsWithIds.put(R.id.textView33, 14);
        sViewsWithIds.put(R.id.textView34, 15);
        sViewsWithIds.put(R.id.podcast_title_text_view, 16);
        sViewsWithIds.put(R.id.divider, 17);
        sViewsWithIds.put(R.id.textView35, 18);
        sViewsWithIds.put(R.id.duration_text_view, 19);
        sViewsWithIds.put(R.id.divider1, 20);
        sViewsWithIds.put(R.id.textView37, 21);
        sViewsWithIds.put(R.id.release_date_text_view, 22);
        sViewsWithIds.put(R.id.divider2, 23);
        sViewsWithIds.put(R.id.textView39, 24);
        sViewsWithIds.put(R.id.season_text_view, 25);
        sViewsWithIds.put(R.id.divider4, 26);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentEpisodeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the slot count: the highest slot used, 26, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentEpisodeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which onFieldChange and
        // updateRegistration use for viewModel.isPlaying. The casts follow the superclass
        // parameter order, not slot order; for example bindings[6], the card, comes first.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playPauseButton.setTag(null);
        // Stores this binding on the root view so that later lookups from that view return it.
        setRootTag(root);
        // Queues the first pass so the button gets a state even before any view model is set; with
        // none it is bound with false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for "refresh everything". It is assigned rather than ORed because a
                // full pass covers all the other bits.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it now, so several changes in a row
        // collapse into one pass.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id for viewModel, the same number passed to notifyPropertyChanged. Any
        // other id returns false to tell the caller this layout has no such variable.
        if (6 == variableId) {
            setViewModel((com.caldevia.convoy.v3.ui.episodeDetail.EpisodeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldevia.convoy.v3.ui.episodeDetail.EpisodeDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks that the model object itself changed, so the next pass reads isPlaying
            // from the new one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the observable registered by updateRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(androidx.databinding.ObservableBoolean ViewModelIsPlaying, int fieldId) {
        // Only field id 0, the whole boolean value, counts as a change. Returning true makes the
        // base class schedule a rebind; false does not.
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
            // Reading and clearing the flags together under the lock means a change arriving
            // during the pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass working on one model even if setViewModel runs
        // meanwhile.
        com.caldevia.convoy.v3.ui.episodeDetail.EpisodeDetailViewModel viewModel = mViewModel;
        boolean viewModelIsPlayingGet = false;
        androidx.databinding.ObservableBoolean viewModelIsPlaying = null;

        // 0x7 covers all three flags, so any cause re-reads the value. For example, after a toggle
        // dirtyFlags is 0x1, and 0x1 & 0x7 = 1 enters the block.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isPlaying
                    viewModelIsPlaying = viewModel.isPlaying();
                }
                // Moves the listener to the current observable, or drops it when this is null, so
                // only the present model's toggles reach onChangeViewModelIsPlaying.
                updateRegistration(0, viewModelIsPlaying);


                // With no model or no observable the value stays false.
                if (viewModelIsPlaying != null) {
                    // read viewModel.isPlaying.get()
                    viewModelIsPlayingGet = viewModelIsPlaying.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the button and the boolean read above; a null model therefore shows the
            // not-playing state.
            com.caldevia.convoy.v3.ui.utils.ConvoyRecyclerViewAdapterKt.setPlayingButton(this.playPauseButton, viewModelIsPlayingGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isPlaying
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
