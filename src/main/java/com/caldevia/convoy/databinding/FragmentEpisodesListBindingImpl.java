/*
 * Connects the episodes list layout to its binding class without any data expressions. The
 * constructor scans the view tree once into a 30-slot array, passes slots 1 to 29 to the
 * superclass fields and keeps slot 0 as the root. The dirty-flag bookkeeping has the same shape as
 * a binding with variables. However, executeBindings only clears the flag, so after the first pass
 * hasPendingBindings reports false until invalidateAll runs again.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

public class FragmentEpisodesListBindingImpl extends FragmentEpisodesListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.detailBar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.header_constraint_layout, 3);
        sViewsWithIds.put(R.id.bannerImageView, 4);
        sViewsWithIds.put(R.id.coverCardView, 5);
        sViewsWithIds.put(R.id.podcast_cover_image_view, 6);
        sViewsWithIds.put(R.id.podcast_title_text_view, 7);
        sViewsWithIds.put(R.id.podcast_description_text_view, 8);
        sViewsWithIds.put(R.id.see_more_text_view, 9);
        sViewsWithIds.put(R.id.podcast_category_text_view, 10);
        sViewsWithIds.put(R.id.button4, 11);
        sViewsWithIds.put(R.id.button_play_promo, 12);
        sViewsWithIds.put(R.id.material_toolbar, 13);
        sViewsWithIds.put(R.id.cardTitlePodcastHome, 14);
        sViewsWithIds.put(R.id.podcast_name_text_view, 15);
        sViewsWithIds.put(R.id.sort_linear_layout, 16);
        sViewsWithIds.put(R.id.sort_episodes_linear_layout, 17);
        sViewsWithIds.put(R.id.episodes_order_button, 18);
        sViewsWithIds.put(R.id.episodes_recycler_view, 19);
        sViewsWithIds.put(R.id.loading_content_indicator, 20);
        sViewsWithIds.put(R.id.error_text_view, 21);
        sViewsWithIds.put(R.id.retry_button, 22);
        sViewsWithIds.put(R.id.paid_banner_card_view, 23);
        sViewsWithIds.put(R.id.image_vew_promoted_banner, 24);
        sViewsWithIds.put(R.id.loading_card_view, 25);
        sViewsWithIds.put(R.id.new_episodes_linear_layout, 26);
        sViewsWithIds.put(R.id.upward_image_view, 27);
        sViewsWithIds.put(R.id.new_episodes_text_view, 28);
        sViewsWithIds.put(R.id.loading_episodes_progress_bar, 29);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentEpisodesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: slot 0 for the root plus the 29 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentEpisodesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is ever registered. The casts follow the
        // superclass parameter order; bindings[4] comes first because bannerImageView is the first
        // parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.ProgressBar) bindings[29]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[13]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (android.widget.ImageView) bindings[27]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the view scan uses, so the root no longer carries it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later lookups from that view find it.
        setRootTag(root);
        // Queues one pass; since that pass only clears the flag, this just settles the pending
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable slots were reserved, so every call returns
        // false and no change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: no view is touched, and any content comes from
            // code using the view fields.
            mDirtyFlags = 0;
        }
    }
}
