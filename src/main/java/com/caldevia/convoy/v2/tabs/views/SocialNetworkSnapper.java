/*
 * Shows social network icons in a horizontal list that snaps to the nearest item. setData stores
 * the list and refreshes the adapter, each item displays its entry's drawable resource, and a tap
 * hands that SocialNetwork to the listener set with setmOnSocialNetworkClickListener.
 */
package com.caldevia.convoy.v2.tabs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.SocialNetworkItemBinding;
import com.caldevia.convoy.v2.backend.SocialNetwork;

import java.util.ArrayList;

public class SocialNetworkSnapper extends RecyclerView {

    private ArrayList<SocialNetwork> mPairs;
    private final LayoutInflater mInflater;
    private OnSocialNetworkClickListener mOnSocialNetworkClickListener;

    public SocialNetworkSnapper(Context context, AttributeSet attrs) {
        super(context, attrs);

        mInflater = LayoutInflater.from(context);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(linearLayoutManager);

        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(this);

        mAdapter = new Adapter();
        setAdapter(mAdapter);
    }

    /**
     * items must not be null, because its size is logged before it is stored; the list is kept by
     * reference, not copied.
     */
    public void setData(ArrayList<SocialNetwork> items) {
        Log.v("Count", "count " + items.size());
        mPairs = items;
        mAdapter.notifyDataSetChanged();
    }

    public void setmOnSocialNetworkClickListener(OnSocialNetworkClickListener listener) {
        mOnSocialNetworkClickListener = listener;
    }

    public interface OnSocialNetworkClickListener {
        void onSocialNetworkClick(SocialNetwork socialNetwork);
    }

    /**
     * Created in the constructor and reused for every setData call.
     */
    private final Adapter mAdapter;

    class VH extends RecyclerView.ViewHolder {

        private SocialNetworkItemBinding socialNetworkItemBinding;

        VH(SocialNetworkItemBinding binding) {
            super(binding.getRoot());
            this.socialNetworkItemBinding = binding;
        }
    }

    private class Adapter extends RecyclerView.Adapter<VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int position) {

            SocialNetworkItemBinding socialNetworkItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.social_network_item, parent, false);
            return new VH(socialNetworkItemBinding);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {

            final SocialNetwork pair = mPairs.get(position);

            // imageResource is a drawable resource id, set directly on the icon view without an
            // image loader.
            holder.socialNetworkItemBinding.socialNetworkIcon.setImageResource(pair.imageResource);

            // Each bind installs a fresh listener so a recycled item reports the entry it now
            // shows; the listener field is read at click time.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSocialNetworkClickListener != null) {
                        mOnSocialNetworkClickListener.onSocialNetworkClick(pair);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setData has supplied a list.
            if (mPairs != null) {
                return mPairs.size();
            }
            return 0;
        }
    }
}
