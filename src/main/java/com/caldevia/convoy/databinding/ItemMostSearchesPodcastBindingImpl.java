/*
 * Binds one Podcast into the cover image and title of a ConstraintLayout row, and sends taps on
 * the row to a view model. Setters set a dirty bit under the instance lock and then request a
 * rebind. executeBindings later takes a copy of the bits, clears them, and pushes the title and
 * cover URL to the views. Taps go through mCallback1 into _internalCallbackOnClick, which reads
 * the current fields at tap time. The constructor ends with invalidateAll, so the first pass fills
 * both views and attaches the listener.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a Podcast onto a popular-searches cover; a click asks SearchHomeViewModelOld to open it.
 * Dirty bits: 0x1 podcast set, 0x2 view model set, 0x4 full invalidate.
 */
public class ItemMostSearchesPodcastBindingImpl extends ItemMostSearchesPodcastBinding implements com.caldevia.convoy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The cover (1) and the title (2) carry binding tags; no view is found by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once with source id 1. That id comes back as sourceId in _internalCallbackOnClick,
     * which does not branch on it because the row has one clickable view.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemMostSearchesPodcastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the cover at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMostSearchesPodcastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing observable is read, so there are no local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The three views lose their binding tags once mapped, and setRootTag then links this
        // binding to the root view.
        this.coverImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.podcastTitleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.caldevia.convoy.generated.callback.OnClickListener(this, 1);
        // Without this call the views would stay empty and no listener would be attached until
        // some setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending 0x1 or 0x2 bits. No work is lost, because 0x4
                // alone passes both view masks in executeBindings (0x5 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read takes the same lock as the setters and executeBindings, so it sees bits they
        // wrote.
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
        // 5 is the podcast id and 6 the viewModel id. Any other id returns false.
        if (5 == variableId) {
            setPodcast((com.caldevia.convoy.v3.flux.models.Podcast) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.caldevia.convoy.v3.ui.search.SearchHomeViewModelOld) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPodcast(@Nullable com.caldevia.convoy.v3.flux.models.Podcast Podcast) {
        this.mPodcast = Podcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is announced to registered property callbacks before the rebind is requested,
        // so they hear of it even when the view update is deferred.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * viewModel is read only when a click arrives. Its flag 0x2 lies in no mask of
     * executeBindings, so setting it changes no view.
     */
    public void setViewModel(@Nullable com.caldevia.convoy.v3.ui.search.SearchHomeViewModelOld ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are copied and zeroed in one locked step, a setter that runs while
            // the rest of the pass executes adds a fresh bit and asks for another pass rather than
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String podcastTitle = null;
        com.caldevia.convoy.v3.flux.models.Podcast podcast = mPodcast;
        java.lang.String podcastUrlCover = null;

        // Mask 0x5 is podcast (0x1) plus full invalidate (0x4). For dirtyFlags 0x2, only the view
        // model changed, so 0x2 & 0x5 = 0 and neither getter runs.
        if ((dirtyFlags & 0x5L) != 0) {



                if (podcast != null) {
                    // read podcast.title
                    podcastTitle = podcast.getTitle();
                    // read podcast.url_cover
                    podcastUrlCover = podcast.getUrl_cover();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // A null podcast passes null to both views.
            com.caldevia.convoy.v3.ui.utils.ConvoyRecyclerViewAdapterKt.setProfilePicture(this.coverImageView, podcastUrlCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastTitleTextView, podcastTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener reads the current variables at click time, so it is attached once.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.caldevia.convoy.v3.ui.search.SearchHomeViewModelOld viewModel = mViewModel;
        // podcast
        com.caldevia.convoy.v3.flux.models.Podcast podcast = mPodcast;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // podcast.id
        java.lang.String podcastId = null;



        // A null viewModel makes the click do nothing; a null podcast passes a null id.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            if (podcast != null) {
                // read podcast.id
                podcastId = podcast.getId();
            }

            // The id is read at tap time. If setPodcast(b) replaced a but no rebind has run yet,
            // the tap still opens b.
            viewModel.openPodcast(podcastId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): podcast
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
