/*
 * Concrete binding for little_player, whose constructor takes an array of root views rather than a
 * single root. mapBindings walks all roots into a nine-slot array, and the private constructor
 * casts each slot into the matching LittlePlayerBinding field, with roots[0] given to the base
 * class as its root. No variables or observed fields exist, so the rebind cycle only updates
 * mDirtyFlags. invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports it
 * while it is nonzero, and executeBindings clears it. All three methods lock on this while
 * touching the flag.
 */
package com.caldevia.convoy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.player.MediaSeekBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * This class implements all the Data and Custom Objects declared in little_player.xml
 */
public class LittlePlayerBindingImpl extends LittlePlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 through 8, for example R.id.elapsed_time to slot 8, which becomes
     * elapsedTime. Slots 0 and 1 have no entry here; they hold the container and the seek bar,
     * whose tags the constructor later clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.podcast_cover, 2);
        sViewsWithIds.put(R.id.episode_title, 3);
        sViewsWithIds.put(R.id.podcast_by, 4);
        sViewsWithIds.put(R.id.btn_play_pause, 5);
        sViewsWithIds.put(R.id.total_duration, 6);
        sViewsWithIds.put(R.id.slash, 7);
        sViewsWithIds.put(R.id.elapsed_time, 8);
    }

    public LittlePlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The count 9 is the array size, covering slots 0 and 1 plus the seven ids mapped to slots
        // 2 to 8.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private LittlePlayerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root becomes the base class's root, even though mapBindings scanned every
        // root.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (MediaSeekBar) bindings[1]
            , (TextView) bindings[4]
            , (RoundedImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // Sets the tags of the two views in slots 0 and 1 to null after they have been placed in
        // the array.
        this.container.setTag(null);
        this.playerSeekBar.setTag(null);
        // Records this binding on the root views so a later bind call can find it.
        setRootTag(roots);
        // Sets one dirty bit and schedules a first binding pass. That pass has nothing to set, so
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
