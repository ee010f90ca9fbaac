/*
 * Concrete binding for the payment bottom sheet. It maps the 27 views that carry ids, plus the
 * root at slot 0, into an array and passes them to the abstract parent's constructor. It then
 * keeps one dirty-flag word for the data-binding rebind cycle. It tracks no observable fields, the
 * local field count being 0, so executeBindings evaluates nothing and only clears the flag that
 * invalidateAll sets.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

public class BottomSheetPaymentBindingImpl extends BottomSheetPaymentBinding  {

    /**
     * Null because no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots run from 1 to
        // 27, and slot 0 is the root, so the array needs 28 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_close, 1);
        sViewsWithIds.put(R.id.ic_logo_constraint, 2);
        sViewsWithIds.put(R.id.subscribe_layout, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.title_text_view2, 5);
        sViewsWithIds.put(R.id.sub_title_text_view, 6);
        sViewsWithIds.put(R.id.sub_title_text_view2, 7);
        sViewsWithIds.put(R.id.linearLayoutCompat, 8);
        sViewsWithIds.put(R.id.linearLayoutCompat2, 9);
        sViewsWithIds.put(R.id.linearLayoutCompat3, 10);
        sViewsWithIds.put(R.id.linearLayoutCompat4, 11);
        sViewsWithIds.put(R.id.linearLayoutCompat5, 12);
        sViewsWithIds.put(R.id.payment_list, 13);
        sViewsWithIds.put(R.id.final_subscription_message_text_view, 14);
        sViewsWithIds.put(R.id.restore_purchase_button, 15);
        sViewsWithIds.put(R.id.maybe_later_text_view, 16);
        sViewsWithIds.put(R.id.sig_in_button, 17);
        sViewsWithIds.put(R.id.loading_view, 18);
        sViewsWithIds.put(R.id.login_layout, 19);
        sViewsWithIds.put(R.id.login_title, 20);
        sViewsWithIds.put(R.id.btn_google_sign_in, 21);
        sViewsWithIds.put(R.id.btn_twitter_sign_in, 22);
        sViewsWithIds.put(R.id.btn_facebook_sign_in, 23);
        sViewsWithIds.put(R.id.btn_apple_sign_in, 24);
        sViewsWithIds.put(R.id.loading_login, 25);
        sViewsWithIds.put(R.id.user_debug_view, 26);
        sViewsWithIds.put(R.id.user_debug_text, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomSheetPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one more than the highest slot, 27, so every mapped view fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private BottomSheetPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // btnAppleSignIn, the first view parameter, takes bindings[24], the slot given to
        // R.id.btn_apple_sign_in above. Any slot change in the map must be mirrored here. The
        // leading 0 is the count of observable fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[24]
            , (com.facebook.login.widget.LoginButton) bindings[23]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.ProgressBar) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (com.caldevia.convoy.v2.purchases.PaymentsList) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            );
        // Slot 0 is the root ConstraintLayout. It is kept privately because the parent already
        // exposes the root through getRoot.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so the tag is cleared before
        // setRootTag stores this binding on the root, where a later bind on the same view can find
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag only needs to be nonzero to mark pending work, and 0x1 is the single
                // bit used here.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so the flag
        // stays set until that pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
        // concurrent reset is seen whole.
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
        // With no observed fields, change events never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does; afterwards hasPendingBindings reports false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
