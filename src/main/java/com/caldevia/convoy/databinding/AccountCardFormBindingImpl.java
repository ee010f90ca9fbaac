/*
 * Concrete binding for account_card_form. It declares no variables and no observable fields, so a
 * binding pass only clears its dirty state. The constructor lets mapBindings collect nine views
 * into an array, then passes them to the base class by slot index. Slots 4 to 8 come from the ids
 * listed in sViewsWithIds, and slots 0 to 3 are the views whose tags are cleared afterwards.
 */
package com.caldevia.convoy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.account.CardFormEditText;

@SuppressWarnings("unchecked")
public class AccountCardFormBindingImpl extends AccountCardFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. For example, btn_subscribe lands in slot
        // 8, which the constructor casts to TextView for btnSubscribe.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardholder_name, 4);
        sViewsWithIds.put(R.id.card_number, 5);
        sViewsWithIds.put(R.id.expiration_date, 6);
        sViewsWithIds.put(R.id.security_code, 7);
        sViewsWithIds.put(R.id.btn_subscribe, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final TextView mboundView3;

    public AccountCardFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 9 is the size of the bindings array, one more than the highest slot used.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private AccountCardFormBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[8]
            , (CardFormEditText) bindings[5]
            , (CardFormEditText) bindings[4]
            , (CardFormEditText) bindings[6]
            , (LinearLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (CardFormEditText) bindings[7]
            );
        // The tags on the four views without listed ids are cleared once mapBindings has read
        // them.
        this.form.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.processing.setTag(null);
        setRootTag(roots);
        // Marks everything dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and invalidateAll sets the flags to exactly that bit
                // rather than adding it to the existing ones.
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
        // No variables are declared, so the id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass just clears the flags, after which hasPendingBindings
        // reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
