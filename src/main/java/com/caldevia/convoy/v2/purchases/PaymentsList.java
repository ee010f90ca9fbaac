/*
 * Vertical RecyclerView that shows PaymentPlan cards, with a snap helper. It owns the plan list,
 * which updateItems replaces as a whole and the inner adapter reads on each bind. Tapping a card
 * passes that card's package to the registered PaymentListCallback. getSelectedPackage scans the
 * same list for the first plan flagged selected. No code here changes that flag, so selection
 * comes only from the plans handed in.
 */
package com.caldevia.convoy.v2.purchases;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.PaymentCardItemBinding;
import com.caldevia.convoy.v2.backend.PaymentPlan;
import com.revenuecat.purchases.Package;

import java.util.ArrayList;

public class PaymentsList extends RecyclerView {

    private Context mContext;
    private Adapter mAdapter;

    private ArrayList<PaymentPlan> listItems = new ArrayList<>();

    /**
     * Only the attribute-set constructor exists, so the view is built from a layout.
     * LinearSnapHelper settles the item nearest the centre after a fling.
     */
    public PaymentsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        SnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(this);

        mAdapter = new Adapter();
        this.setAdapter(mAdapter);
        this.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    public void setPaymentListCallback(PaymentListCallback paymentListCallback) {
        // The callback is stored on the adapter, so it can be set before or after the items
        // arrive.
        mAdapter.setPaymentListCallback(paymentListCallback);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then rebinds every row.
     */
    public void updateItems(ArrayList<PaymentPlan> listItems) {
        this.listItems = listItems;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null when the list is empty or no plan is flagged.
     */
    public Package getSelectedPackage() {
        for (PaymentPlan paymentPlan : listItems) {
            if (paymentPlan.selected) {
                return paymentPlan.revenuePackage;
            }
        }
        return null;
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private PaymentListCallback paymentListCallback;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PaymentCardItemBinding paymentCardItemBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.payment_card_item, parent, false);
            return new PaymentsViewHolder(paymentCardItemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            PaymentsViewHolder paymentsViewHolder = (PaymentsViewHolder) holder;
            PaymentPlan paymentPlan = listItems.get(position);

            // The plan title goes into descriptionTextView, and the plan description goes into
            // subscriptionDescriptionTextView.
            paymentsViewHolder.paymentCardItemBinding.priceDescriptionTextView.setText(paymentPlan.price);

            paymentsViewHolder.paymentCardItemBinding.descriptionTextView.setText(paymentPlan.title);
            paymentsViewHolder.paymentCardItemBinding.subscriptionDescriptionTextView.setText(paymentPlan.description);

            // The listener is set again on every bind, so a recycled card reports the plan now
            // shown. Taps are ignored while no callback is set.
            paymentsViewHolder.paymentCardItemBinding.rootView.setOnClickListener(v -> {
                if (paymentListCallback != null) {
                    paymentListCallback.itemClickListener(paymentPlan.revenuePackage);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return listItems == null ? 0 : listItems.size();
        }

        public void setPaymentListCallback(PaymentListCallback paymentListCallback) {
            this.paymentListCallback = paymentListCallback;
        }

        class PaymentsViewHolder extends RecyclerView.ViewHolder {

            private final PaymentCardItemBinding paymentCardItemBinding;

            PaymentsViewHolder(PaymentCardItemBinding paymentCardItemBinding) {
                super(paymentCardItemBinding.getRoot());
                this.paymentCardItemBinding = paymentCardItemBinding;
            }

        }
    }

    public interface PaymentListCallback {
        void itemClickListener(Package revenuePackage);
    }

    public float pxFromDp(Context context, float dp) {
        // Converts dp to pixels by screen density; for example, 8 dp at density 2.0 gives 16 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }


}
