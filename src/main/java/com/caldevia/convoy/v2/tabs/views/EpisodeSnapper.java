/*
 * Horizontal carousel of podcast episodes that snaps each page to the centre and seems to scroll
 * without end. setData stores the pairs and jumps to the middle of a virtual range LOOP_COUNT
 * times the list size, offset so one page sits centred. The adapter maps each virtual position
 * back onto the real list by modulo, loads a cover with Glide and passes taps, with that page's
 * podcast and episode, to the registered listener.
 */
package com.caldevia.convoy.v2.tabs.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.EpisodeSnapperPageBinding;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.podcasts.PodcastEpisodePair;
import com.caldevia.convoy.v2.podcasts.PodcastManager;

import java.util.ArrayList;

public class EpisodeSnapper extends RecyclerView {
    private final LayoutInflater mInflater;
    private final LinearLayoutManager mLinearLayoutManager;
    private final Adapter mAdapter;
    private ArrayList<PodcastEpisodePair> mPairs;
    private EpisodeSnapper.OnEpisodeClickListener mOnEpisodeClickListener;
    /**
     * Each real item repeats this many times to fake an endless loop; 3 pairs give 3000 positions.
     */
    private static final int LOOP_COUNT = 1000;

    public EpisodeSnapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);

        mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(mLinearLayoutManager);

        // LinearSnapHelper settles each fling with the nearest page centred.
        new LinearSnapHelper().attachToRecyclerView(this);

        mAdapter = new Adapter();
        setAdapter(mAdapter);
    }

    public void setData(ArrayList<PodcastEpisodePair> pairs) {
        mPairs = pairs;
        mAdapter.notifyDataSetChanged();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float pageDp = 165; // dp
        float padding = 10; // dp
        // Centres a 165 dp page plus 10 dp padding: on a 360 dp screen at density 3 (1080 px),
        // (360 - 165 - 10) / 2 = 92.5 dp, times 3 gives 277 px after truncation.
        int offsetPx = (int) (((dm.widthPixels / dm.density - pageDp - padding) / 2) * dm.density);

        // The start position is size * 500, always a multiple of the size, so the first pair is
        // centred; 3 pairs start at 1500 with about 1500 pages each way. An empty list starts at
        // 0.
        mLinearLayoutManager.scrollToPositionWithOffset(mPairs.size() * LOOP_COUNT / 2, offsetPx);
    }

    public void setOnEpisodeClickListener(OnEpisodeClickListener onEpisodeClickListener) {
        mOnEpisodeClickListener = onEpisodeClickListener;
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(PodcastOld podcastOld, EpisodeOld episodeOld);
    }

    static class VH extends RecyclerView.ViewHolder {
        private EpisodeSnapperPageBinding episodeSnapperPageBinding;
        VH(EpisodeSnapperPageBinding binding) {
            super(binding.getRoot());
            episodeSnapperPageBinding = binding;
        }
    }

    private class Adapter extends RecyclerView.Adapter<VH> {
        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            EpisodeSnapperPageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.episode_snapper_page, parent, false);
            return new VH(binding);
        }

        @Override
        public void onBindViewHolder(final VH holder, int position) {
            // Folds the virtual position onto the real list, e.g. position 1501 with 3 pairs shows
            // pair 1.
            final PodcastEpisodePair pair = mPairs.get(position % getRealCount());
            // When the podcast manager reports isAnonymousAttack, every page shows the bundled
            // anonymous image instead of the podcast's cover URL.
            if(PodcastManager.getInstance().isAnonymousAttack()) {
                Glide.with(getContext())
                        .load(R.drawable.img_anonymous)
                        .placeholder(R.drawable.img_podcast_placeholder_165x165dp)
                        .into(holder.episodeSnapperPageBinding.podcastCover);
            } else {
                Glide.with(getContext())
                        .load(Uri.parse(pair.podcastOld.url_cover))
                        .placeholder(R.drawable.img_podcast_placeholder_165x165dp)
                        .into(holder.episodeSnapperPageBinding.podcastCover);
            }
            holder.episodeSnapperPageBinding.title.setText(pair.podcastOld.title);
            // The listener field is read at tap time, so one set after binding still receives
            // clicks.
            holder.itemView.setOnClickListener(v -> {
                if (mOnEpisodeClickListener != null) {
                    mOnEpisodeClickListener.onEpisodeClick(pair.podcastOld, pair.episodeOld);
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty or missing list yields zero pages, so onBindViewHolder never takes a modulo
            // by zero.
            if (mPairs == null || mPairs.size() <= 0) return 0;
            return mPairs.size() * LOOP_COUNT;
        }

        int getRealCount() {
            if (mPairs == null) return 0;
            return mPairs.size();
        }
    }
}
