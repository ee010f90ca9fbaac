/*
 * Binds a podcast header row: the podcast's cover and description fill an image view and a text
 * view, a favorite flag observed through the view model's LiveData sets the state of the favorite
 * button, and four views pass their clicks to the view model. Setters and the LiveData observer
 * only record dirty bits and request a rebind. executeBindings later snapshots and clears those
 * bits, reads the variables and updates only the views whose mask matches. The click listeners are
 * fixed objects created once, attached on a full rebind, and routed back through
 * _internalCallbackOnClick by a numeric source id.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPodcastAsHeaderBindingImpl extends ItemPodcastAsHeaderBinding implements com.caldevia.convoy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included bindings and no view is looked up by id alone, so
        // mapBindings locates every bound view through its tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton shareButton;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Each listener carries the source id it hands to _internalCallbackOnClick: 1 for
     * linearEpisodes, 2 for appCompatImageButton2, 3 for shareButton and 4 for textButton,
     * matching the assignments in executeBindings.
     */
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback16;

    public ItemPodcastAsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root ConstraintLayout and indexes 1 to 6 are the bound child
        // views passed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPodcastAsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the favorite LiveData registered
        // in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Each mapped view's tag is reset to null after mapping, and setRootTag then links this
        // binding to the root view.
        this.appCompatImageButton2.setTag(null);
        this.imageView6.setTag(null);
        this.linearEpisodes.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[3];
        this.shareButton.setTag(null);
        this.textButton.setTag(null);
        this.textView11.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.caldevia.convoy.generated.callback.OnClickListener(this, 3);
        mCallback19 = new com.caldevia.convoy.generated.callback.OnClickListener(this, 4);
        mCallback18 = new com.caldevia.convoy.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.caldevia.convoy.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x8 is part of every mask in executeBindings, so this
            // bit alone forces every view and listener to be rebound, and any other pending bits
            // add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; zero means the last executeBindings
            // consumed every change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the podcast variable id and 6 the viewModel id; any other id returns false so the
        // caller learns that the variable does not belong here.
        if (5 == variableId) {
            setPodcast((com.caldevia.convoy.v3.flux.models.Podcast) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPodcast(@Nullable com.caldevia.convoy.v3.flux.models.Podcast Podcast) {
        this.mPodcast = Podcast;
        synchronized(this) {
            // Sets only bit 0x2, so the next pass refreshes the cover and description but leaves
            // the favorite state and the listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0xd, so a new view model causes podcastIsFavorite to be
            // read again and its LiveData re-registered, without touching the podcast fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPodcastIsFavorite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPodcastIsFavorite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPodcastIsFavorite, int fieldId) {
        // Only fieldId 0 counts as a change. It marks bit 0x1 so the next pass reads the new
        // favorite value, and returning true lets the base class schedule that pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 means the favorite LiveData changed, 0x2 the podcast was set, 0x4 the
     * viewModel was set, and 0x8 a full rebind is due. Mask 0xa (0x8|0x2) covers the podcast
     * fields, 0xd (0x8|0x4|0x1) the favorite state, and 0x8 alone the listeners. Example: after
     * setPodcast only, flags are 0x2. Then 0x2&0xa is nonzero, so the cover and description are
     * rebound, while 0x2&0xd and 0x2&0x8 are zero.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, and views are updated outside it; a change
        // arriving during the pass sets new bits that the next pass handles.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldevia.convoy.v3.flux.models.Podcast podcast = mPodcast;
        java.lang.String podcastUrlCover = null;
        com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld viewModel = mViewModel;
        java.lang.String podcastDescription = null;
        java.lang.Boolean viewModelPodcastIsFavoriteGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPodcastIsFavorite = null;

        if ((dirtyFlags & 0xaL) != 0) {



                // A null podcast leaves both values null, and they are passed to the adapters as
                // null.
                if (podcast != null) {
                    // read podcast.url_cover
                    podcastUrlCover = podcast.getUrl_cover();
                    // read podcast.description
                    podcastDescription = podcast.getDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.podcastIsFavorite
                    viewModelPodcastIsFavorite = viewModel.getPodcastIsFavorite();
                }
                // Runs even when the LiveData is null, which drops the observer left on an earlier
                // view model's LiveData; a non-null LiveData reports its changes to onFieldChange
                // through slot 0.
                updateLiveDataRegistration(0, viewModelPodcastIsFavorite);


                // With no view model or no value, safeUnbox below turns null into false before
                // setFavorite receives it.
                if (viewModelPodcastIsFavorite != null) {
                    // read viewModel.podcastIsFavorite.getValue()
                    viewModelPodcastIsFavoriteGetValue = viewModelPodcastIsFavorite.getValue();
                }


                // read safeUnbox(viewModel.podcastIsFavorite.getValue())
                viewModelPodcastIsFavoriteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPodcastIsFavoriteGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on a full rebind, because these listener objects never change after
            // construction.
            this.appCompatImageButton2.setOnClickListener(mCallback16);
            this.linearEpisodes.setOnClickListener(mCallback18);
            this.shareButton.setOnClickListener(mCallback17);
            this.textButton.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.caldevia.convoy.v3.ui.utils.ConvoyRecyclerViewAdapterKt.setProfilePicture(this.imageView6, podcastUrlCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, podcastDescription);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.caldevia.convoy.v3.ui.utils.ConvoyRecyclerViewAdapterKt.setFavorite(this.textButton, viewModelPodcastIsFavoriteGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelPodcastCoverImageKtTrueViewModelNotNull = false;



        // Source ids match the constructor's listeners, and each branch ignores the click while
        // viewModel is null.
        switch(sourceId) {
            case 3: {
                viewModelPodcastCoverImageKtTrueViewModelNotNull = viewModel != null;
                if (viewModelPodcastCoverImageKtTrueViewModelNotNull) {
                    // The root view's Context is handed to the view model for actions that need
                    // one.
                    viewModel.sharePodcast(getRoot().getContext());
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleFavorite();
                }
                break;
            }
            case 1: {
                viewModelPodcastCoverImageKtTrueViewModelNotNull = viewModel != null;
                if (viewModelPodcastCoverImageKtTrueViewModelNotNull) {
                    viewModel.openGroupSheet(getRoot().getContext());
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSortSheet(getRoot().getContext(), true);
                }
                break;
            }
        }
    }
}
