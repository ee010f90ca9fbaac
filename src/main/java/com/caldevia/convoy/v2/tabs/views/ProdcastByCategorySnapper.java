/*
 * Shows podcasts grouped under category headings in a three-column grid that snaps while
 * scrolling. The list holds CategoryPodcast entries whose type field chooses the row kind: a
 * heading entry spans the full width and shows its category text, while a podcast entry fills one
 * column with its cover image. setData swaps the list and refreshes the grid, and tapping a cover
 * passes its PodcastOld to the listener set with setOnPodcastClickListener.
 */
package com.caldevia.convoy.v2.tabs.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.HeaderCardItemBinding;
import com.caldevia.convoy.databinding.PodcastCardItemBinding;
import com.caldevia.convoy.v2.backend.CategoryPodcast;
import com.caldevia.convoy.v2.backend.PodcastOld;

import java.util.ArrayList;

public class ProdcastByCategorySnapper extends RecyclerView {

    private ArrayList<CategoryPodcast> mPairs;
    private final LayoutInflater mInflater;
    private OnPodcastClickListener mOnPodcastClickListener;

    public ProdcastByCategorySnapper(Context context, AttributeSet attrs) {
        super(context, attrs);

        mInflater = LayoutInflater.from(context);

        // The snap helper settles scrolling on the nearest item.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(this);

        // The adapter is created before the span lookup below, which asks it for view types.
        mAdapter = new Adapter();
        setAdapter(mAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A heading takes all three spans so it sits on its own row; podcasts take one
                // span each, placing up to three covers per row, so a heading followed by five
                // podcasts fills rows of 1, 3 and 2 items.
                if (mAdapter.getItemViewType(position) == CategoryPodcast.CATEGORY_TYPE) {
                    return 3;
                }
                return 1;
            }
        });
        setLayoutManager(gridLayoutManager);
    }

    public void setOnPodcastClickListener(OnPodcastClickListener listener) {
        mOnPodcastClickListener = listener;
    }

    /**
     * The list is kept by reference, and a null list makes the grid empty.
     */
    public void setData(ArrayList<CategoryPodcast> pairs) {
        mPairs = pairs;
        mAdapter.notifyDataSetChanged();
    }

    public interface OnPodcastClickListener {
        void onPodcastClick(PodcastOld podcastOld);
    }

    /**
     * Assigned once in the constructor; the span lookup and setData both read it.
     */
    private final Adapter mAdapter;

    class VHHeader extends RecyclerView.ViewHolder {

        private HeaderCardItemBinding headerCardItemBinding;

        VHHeader(HeaderCardItemBinding binding) {
            super(binding.getRoot());
            this.headerCardItemBinding = binding;
        }
    }

    class VHPodcast extends RecyclerView.ViewHolder {

        private PodcastCardItemBinding podcastCardItemBinding;

        VHPodcast(PodcastCardItemBinding binding) {
            super(binding.getRoot());
            this.podcastCardItemBinding = binding;
        }
    }

    /**
     * Adapter that turns each CategoryPodcast into a heading or podcast holder according to
     * getItemViewType.
     */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The second argument is the view type returned by getItemViewType.
            // Only 0 and 1 are valid, and any other value throws.
            if (viewType == CategoryPodcast.CATEGORY_TYPE) {

                HeaderCardItemBinding headerCardItemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.header_card_item, parent, false);
                return new VHHeader(headerCardItemBinding);

            } else if (viewType == CategoryPodcast.PODCAST_TYPE) {

                PodcastCardItemBinding podcastCardItemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.podcast_card_item, parent, false);
                return new VHPodcast(podcastCardItemBinding);

                //Default case indicates unknown type, in our case has to be 0 or 1
            } else {
                throw new RuntimeException("No existe el tipo " + viewType + " asegurate de escogerlos tipos correctos para la lista");
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

            // The holder's class, fixed by getItemViewType at creation, decides which fields of
            // pair are read: category for headings, podcastOld for covers.
            final CategoryPodcast pair = mPairs.get(position);

            // Headings show the category text uppercased using the device's default locale.
            if (holder instanceof VHHeader) {

                ((VHHeader) holder).headerCardItemBinding.categoryPodcastsTextView
                        .setText(pair.category.toUpperCase());

            } else if (holder instanceof VHPodcast) {

                // Each cover shows the placeholder drawable until Glide has loaded url_cover.
                Glide.with(getContext())
                        .load(Uri.parse(pair.podcastOld.url_cover))
                        .placeholder(R.drawable.img_podcast_placeholder_165x165dp)
                        .into(((VHPodcast) holder).podcastCardItemBinding.podcastImageView);
                ((VHPodcast) holder).itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so one set after binding still
                        // receives taps.
                        if (mOnPodcastClickListener != null) {
                            mOnPodcastClickListener.onPodcastClick(pair.podcastOld);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (mPairs != null) {
                return mPairs.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each entry's type field decides its holder and, through the span lookup, its width.
            return mPairs.get(position).type;
        }
    }
}
