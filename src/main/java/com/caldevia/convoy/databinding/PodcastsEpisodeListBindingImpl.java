/*
 * Fills a PodcastsEpisodeListBinding from a podcasts_episode_list tree whose root is a
 * PodcastEpisodeList. mapBindings returns four slots: the root at 0 and episode_list, loading and
 * no_episode_hint at 1 to 3. The private constructor casts them, sending the root to the parent's
 * podcastEpisodeList field rather than to a private one. A single mDirtyFlags word under the
 * object's lock records whether executeBindings still has to run.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldevia.convoy.R;

/**
 * No variables: the adapter sets these views itself, so nothing is observed or bound and the only
 * dirty bit is 0x1, a full rebind.
 */
public class PodcastsEpisodeListBindingImpl extends PodcastsEpisodeListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.episode_list, 1);
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.no_episode_hint, 3);
    }
    // views
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PodcastsEpisodeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PodcastsEpisodeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to PodcastEpisodeList, so construction fails with a ClassCastException if
        // the layout's root is ever a different view type.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.caldevia.convoy.v2.tabs.podcasts.PodcastEpisodeList) bindings[0]
            );
        // Because the root is already a public field, its tag is cleared through that field
        // instead of through a separate mboundView0.
        this.podcastEpisodeList.setTag(null);
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count given to super is 0, so
        // this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
