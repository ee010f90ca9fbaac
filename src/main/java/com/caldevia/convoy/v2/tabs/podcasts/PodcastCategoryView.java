/*
 * Shows the podcasts of one category as a vertical RecyclerView under the category name, and
 * passes a tapped podcast to a registered listener. setCategory stores the name and rebuilds the
 * list. Making the view visible rebuilds it again, so the shown podcasts follow PodcastManager's
 * data at that moment. Nothing is drawn until a category has been set.
 */
package com.caldevia.convoy.v2.tabs.podcasts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.PodcastsCategoryPodcastItemBinding;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.podcasts.PodcastManager;

import java.util.ArrayList;

public class PodcastCategoryView extends LinearLayout {

    private final LayoutInflater mInflater;
    TextView categoryTitle;
    RecyclerView list;

    public PodcastCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        list = findViewById(R.id.list);
        // Children are found on attach and again in updateUI, which uses them once a category is set.
        categoryTitle = findViewById(R.id.category_title);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            updateUI();
        }
    }

    private OnPodcastClickListener mOnPodcastClickListener;

    public void setOnPodcastClickListener(OnPodcastClickListener onPodcastClickListener){
        mOnPodcastClickListener = onPodcastClickListener;
    }

    private String mCategory;

    /**
     * Calling this while the view is hidden still builds the list, so it is ready when the view is
     * shown.
     */
    public void setCategory(String category){
        mCategory = category;
        updateUI();
    }

    private void updateUI() {

        // Without a category there is nothing to look up, so a visibility change before
        // setCategory, or setCategory(null), leaves the view as it was.
        if(mCategory == null) {
            return;
        }

        // The children are looked up again here because setCategory can run before
        // onAttachedToWindow has filled these fields.
        list = findViewById(R.id.list);
        categoryTitle = findViewById(R.id.category_title);
        categoryTitle.setText(mCategory);

        // The podcasts come from PodcastManager by category name and go to a new adapter; a null
        // list from the manager gives an empty RecyclerView through getItemCount.
        ArrayList<PodcastOld> podcastOlds = PodcastManager.getInstance().getPodcastsOfCategory(mCategory);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new PodcastCategoryView.Adapter(podcastOlds));
    }

    static class VH extends RecyclerView.ViewHolder {

        private PodcastsCategoryPodcastItemBinding podcastsCategoryPodcastItemBinding;

        VH(PodcastsCategoryPodcastItemBinding binding) {
            super(binding.getRoot());
            podcastsCategoryPodcastItemBinding = binding;
        }
    }

    private class Adapter extends RecyclerView.Adapter<VH> {

        private final ArrayList<PodcastOld> mPodcastOlds;

        Adapter(ArrayList<PodcastOld> mPodcastOlds) {
            this.mPodcastOlds = mPodcastOlds;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {

            PodcastsCategoryPodcastItemBinding podcastsCategoryPodcastItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.podcasts_category_podcast_item, parent, false
            );
            return new VH(podcastsCategoryPodcastItemBinding);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Each row shows the title, author name and description of the PodcastOld at its
            // position; that object, captured as final, is what the click listener passes on.
            final PodcastOld podcastOld = mPodcastOlds.get(position);
            holder.podcastsCategoryPodcastItemBinding.podcastTitle.setText(podcastOld.title);
            holder.podcastsCategoryPodcastItemBinding.podcastAuthor.setText(podcastOld.authorOld.name);
            holder.podcastsCategoryPodcastItemBinding.podcastDesc.setText(podcastOld.description);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped while no listener is set.
                    if(mOnPodcastClickListener != null){
                        mOnPodcastClickListener.onPodcastClick(podcastOld);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (mPodcastOlds == null) {
                return 0;
            }
            return mPodcastOlds.size();
        }
    }

    public interface OnPodcastClickListener {
        void onPodcastClick(PodcastOld podcastOld);
    }
}
