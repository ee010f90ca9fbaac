/*
 * Binds a live radio item: the LiveItemViewModel's current LiveItem supplies the cover image,
 * title and description, and its isPlaying ObservableBoolean drives the mini play/pause button.
 * Setting the live item, or a change of isPlaying, only records a dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits and updates only the views whose mask
 * matches. The view model variable is stored, but no binding expression here reads it.
 */
package com.caldevia.convoy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.ui.live.LiveItemViewModel;

public class ItemRadioBindingImpl extends ItemRadioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the card is found by id, landing in slot 5; the other bound views are located
        // through their tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.card_live_image, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRadioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 cover image, 2 title, 3 description, 4 play button, 5 card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CardView) bindings[5]
            , (ImageView) bindings[1]
            , (AppCompatImageButton) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.imageView7.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.miniPlayPause.setTag(null);
        this.textView15.setTag(null);
        this.textView80.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x8, which sits in both masks of executeBindings, so every view is refreshed
            // on the next pass.
            mDirtyFlags = 0x8L;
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
        // 2 is the liveItem variable id and 6 the viewModel id; other ids return false.
        if (2 == variableId) {
            setLiveItem((LiveItemViewModel) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.caldevia.convoy.v3.ui.live.LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveItem(@Nullable LiveItemViewModel LiveItem) {
        this.mLiveItem = LiveItem;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new live item re-registers isPlaying and refreshes
            // the cover, the texts and the button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.caldevia.convoy.v3.ui.live.LiveViewModel ViewModel) {
        // Only the reference is stored: no dirty bit, notification or rebind follows, and
        // executeBindings never reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveItemIsPlaying((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveItemIsPlaying(ObservableBoolean LiveItemIsPlaying, int fieldId) {
        // Only fieldId 0 marks bit 0x1; returning true lets the base class schedule the rebind
        // that updates the play button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 means isPlaying changed, 0x2 the liveItem was set, and 0x8 a full rebind is
     * due. Mask 0xb (0x8|0x2|0x1) covers the play state and 0xa (0x8|0x2) the cover and texts.
     * Example: isPlaying flips and flags become 0x1. Then 0x1&0xb is nonzero, so the button is
     * updated, and 0x1&0xa is zero, so the LiveItem is not read and the texts stay as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock; any change during the pass sets fresh bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean liveItemIsPlayingGet = false;
        LiveItemViewModel liveItem = mLiveItem;
        java.lang.String liveItemLiveItemValueCoverUrl = null;
        ObservableBoolean liveItemIsPlaying = null;
        com.caldevia.convoy.v3.flux.models.LiveItem liveItemLiveItemValue = null;
        java.lang.String liveItemLiveItemValueTitle = null;
        java.lang.String liveItemLiveItemValueDescription = null;

        if ((dirtyFlags & 0xbL) != 0) {



                if (liveItem != null) {
                    // read liveItem.isPlaying
                    liveItemIsPlaying = liveItem.isPlaying();
                }
                // Called even when isPlaying is null, which unregisters whatever slot 0 held for
                // an earlier live item.
                updateRegistration(0, liveItemIsPlaying);


                // With no live item or no observable, the button receives the default false.
                if (liveItemIsPlaying != null) {
                    // read liveItem.isPlaying.get()
                    liveItemIsPlayingGet = liveItemIsPlaying.get();
                }
                // The LiveItem fields are read only when the live item itself was set or a full
                // rebind is due, not on an isPlaying change alone.
                if ((dirtyFlags & 0xaL) != 0) {

                        if (liveItem != null) {
                            // read liveItem.liveItemValue
                            liveItemLiveItemValue = liveItem.getLiveItemValue();
                        }


                        // A null LiveItem leaves the cover, title and description null for the
                        // adapters.
                        if (liveItemLiveItemValue != null) {
                            // read liveItem.liveItemValue.cover_url
                            liveItemLiveItemValueCoverUrl = liveItemLiveItemValue.getCover_url();
                            // read liveItem.liveItemValue.title
                            liveItemLiveItemValueTitle = liveItemLiveItemValue.getTitle();
                            // read liveItem.liveItemValue.description
                            liveItemLiveItemValueDescription = liveItemLiveItemValue.getDescription();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            com.caldevia.convoy.v3.ui.utils.ConvoyRecyclerViewAdapterKt.setProfilePicture(this.imageView7, liveItemLiveItemValueCoverUrl);
            TextViewBindingAdapter.setText(this.textView15, liveItemLiveItemValueDescription);
            TextViewBindingAdapter.setText(this.textView80, liveItemLiveItemValueTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.caldevia.convoy.v3.ui.utils.ConvoyRecyclerViewAdapterKt.setLivePlayingButton(this.miniPlayPause, liveItemIsPlayingGet);
        }
    }
}
