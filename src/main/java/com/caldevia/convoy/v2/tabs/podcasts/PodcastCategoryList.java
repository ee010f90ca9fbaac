/*
 * Shows the podcast categories as a vertical RecyclerView and reports taps on a category to a
 * registered listener. The list is rebuilt each time the view is made visible. updateUI reads the
 * category names from the PodcastManager singleton and installs a fresh layout manager and
 * adapter, and each row's podcast count is read again at bind time. The RecyclerView is looked up
 * in onAttachedToWindow, so the view must be attached before it is first set visible.
 */
package com.caldevia.convoy.v2.tabs.podcasts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.PodcastsCategoryListItemBinding;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.podcasts.PodcastManager;

import java.util.ArrayList;

public class PodcastCategoryList extends LinearLayout{

    private final LayoutInflater mInflater;
    RecyclerView mList;

    public PodcastCategoryList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The child is found here rather than in the constructor because the layout's children
        // only exist once inflation has finished; updateUI reads this field.
        mList = findViewById(R.id.list);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only becoming visible triggers a reload; hiding keeps the current adapter.
        if (visibility == View.VISIBLE) {
            updateUI();
        }
    }

    private OnCategoryClickListener mOnCategoryClickListener;

    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener){
        mOnCategoryClickListener = onCategoryClickListener;
    }

    private void updateUI() {
        ArrayList<String> categories = PodcastManager.getInstance().getPodcastCategories();
        // A new adapter is built on each call, so the rows show the categories as of the last time
        // the view was shown, not later changes.
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(new PodcastCategoryList.Adapter(categories));
    }

    static class VH extends RecyclerView.ViewHolder {

        private PodcastsCategoryListItemBinding podcastsCategoryListItemBinding;

        VH(PodcastsCategoryListItemBinding binding) {
            super(binding.getRoot());
            podcastsCategoryListItemBinding = binding;
        }
    }

    private class Adapter extends RecyclerView.Adapter<VH> {

        private final ArrayList<String> mCategories;

        Adapter(ArrayList<String> mCategories) {
            this.mCategories = mCategories;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {

            PodcastsCategoryListItemBinding podcastsCategoryListItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.podcasts_category_list_item, parent, false
            );
            return new VH(podcastsCategoryListItemBinding);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            final String category = mCategories.get(position);
            holder.podcastsCategoryListItemBinding.title.setText(category);
            // The bubble shows how many podcasts PodcastManager holds for this category, looked up
            // on every bind; a category with 3 podcasts shows "3".
            ArrayList<PodcastOld> podcastOlds = PodcastManager.getInstance().getPodcastsOfCategory(category);
            holder.podcastsCategoryListItemBinding.bubble.setText(String.valueOf(podcastOlds.size()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps; with none set, taps are ignored.
                    if (mOnCategoryClickListener != null) {
                        mOnCategoryClickListener.onCategoryClick(category);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null category list yields an empty list instead of failing.
            if (mCategories == null) {
                return 0;
            }
            return mCategories.size();
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(String category);
    }
}
