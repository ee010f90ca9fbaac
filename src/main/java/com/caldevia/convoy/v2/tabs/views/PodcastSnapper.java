/*
 * Shows banners as a horizontally paged carousel that appears endless. The adapter reports
 * LOOP_COUNT copies of the list and maps each adapter position back to a banner with a modulo.
 * setData stores the list, refreshes the adapter and jumps to the middle of the repeated range, so
 * the user can swipe both ways, and a scroll listener updates the page indicator whenever
 * scrolling stops. Each page is bound either as a video, whose player callbacks switch the page's
 * views as playback changes, or as an image chosen by setImageToUse. setImageToUse and
 * setPlaceholderResId are read at bind time, so they affect pages bound after the call.
 */
package com.caldevia.convoy.v2.tabs.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.PodcastSnapperBinding;
import com.caldevia.convoy.databinding.PodcastSnapperPageBinding;
import com.caldevia.convoy.v2.backend.BannerOld;
import com.caldevia.convoy.v2.podcasts.PodcastManager;

import java.util.ArrayList;

public class PodcastSnapper extends LinearLayout {

    private static final String TAG = "PodcastSnapper";

    /**
     * Number of times the banner list is repeated in the adapter; with 4 banners the pager holds
     * 4000 positions, so both ends lie far from the starting point.
     */
    private static final int LOOP_COUNT = 1000;
    private PodcastSnapperBinding binding;

    /**
     * Backing list read by the adapter; null until setData is called, and while null the adapter
     * reports no items.
     */
    private ArrayList<BannerOld> mBannerOlds;
    private OnPodcastClickListener mOnPodcastClickListener;
    private final LayoutInflater mInflater;
    private Adapter mAdapter;
    private final LinearLayoutManager mLinearLayoutManager;
    private int mPlaceholderResId;
    /**
     * Chooses which image path image pages take; null until setImageToUse is called.
     */
    private TypesOfImages mImageToUse;

    public enum TypesOfImages {COVER, BANNER}


    /**
     * Inflates the layout into this view and wires the pager with a horizontal layout manager, a
     * snap helper and the indicator listener before the adapter is attached.
     */
    public PodcastSnapper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.podcast_snapper, this, true);

        setOrientation(LinearLayout.VERTICAL);

        mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.pager.setLayoutManager(mLinearLayoutManager);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // The snap helper settles the list on a single page after each drag or fling.
        pagerSnapHelper.attachToRecyclerView(binding.pager);
        binding.pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so the indicator changes once per settled page
                // rather than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int pos = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // Maps the repeated position back to the real banner and adds one, so the
                    // indicator receives a 1-based index; position 2001 with 4 banners gives 2001
                    // % 4 + 1 = 2.
                    int calculatedPos = mAdapter.getCalculatedPosition(pos) + 1;
                    binding.indicator.setIndicator(calculatedPos, mAdapter.getRealCount());
                }
            }
        });
        mAdapter = new Adapter();
        binding.pager.setAdapter(mAdapter);
    }

    /**
     * Replaces the banner list; only a non-null list triggers a refresh and the jump to the
     * middle, and for a null list no refresh is requested.
     */
    public void setData(ArrayList<BannerOld> items) {

        mBannerOlds = items;
        if (mBannerOlds != null) {

            mAdapter.notifyDataSetChanged();

            //Scroll to the center constant value in dp so scroll to 0.0 is not perfect center
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Half of the screen width left over after 289 + 16 + 16 dp, converted back from dp.
            // Example: 360 dp wide at density 3 gives (360 - 321) / 2 = 19.5 dp, which is 58 px
            // after truncation.
            int offsetPx = (int) ((displayMetrics.widthPixels / displayMetrics.density - 289 - 16 - 16) / 2 * displayMetrics.density);
            // Starts at the middle copy: size * 1000 / 2 equals size * 500, a multiple of the
            // size, so the first banner is shown; with 4 banners that is position 2000, and 2000 %
            // 4 = 0.
            mLinearLayoutManager.scrollToPositionWithOffset(mBannerOlds.size() * LOOP_COUNT / 2, offsetPx);

            //For setting up initial indicator of first item
            binding.indicator.setIndicator(0, mAdapter.getRealCount());
        }
    }

    /**
     * Releases the player of every banner in the list without checking its type, and leaves the
     * list itself in place.
     */
    public void releasePlayer() {

        if (mBannerOlds != null) {

            for (BannerOld bannerOld : mBannerOlds) {

                bannerOld.releasePlayer();
            }
        }
    }

    public void  setImageToUse(TypesOfImages image) {

        mImageToUse = image;
    }

    public void setOnPodcastClickListener(OnPodcastClickListener listener) {
        mOnPodcastClickListener = listener;
    }

    /**
     * Receives the tapped page's view and the real banner behind it, not the repeated adapter
     * position.
     */
    public interface OnPodcastClickListener {
        void onPodcastClick(View view, BannerOld bannerOld);
    }

    /**
     * Holds one page's binding so that binding and the player callbacks can reach its views.
     */
    static class VH extends RecyclerView.ViewHolder {

        private PodcastSnapperPageBinding podcastSnapperPageBinding;

        VH(PodcastSnapperPageBinding binding) {
            super(binding.getRoot());
            this.podcastSnapperPageBinding = binding;
        }
    }

    public void setPlaceholderResId(int resId) {
        mPlaceholderResId = resId;
    }

    /**
     * Adapter over the repeated list; every position maps to mBannerOlds through the modulo of the
     * real size.
     */
    private class Adapter extends RecyclerView.Adapter<VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int position) {

            PodcastSnapperPageBinding podcastSnapperPageBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.podcast_snapper_page, parent, false);
            return new VH(podcastSnapperPageBinding);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {

            // getRealCount is never 0 here, because getItemCount returns 0 for an empty or null
            // list and then no page is bound.
            int realPosition = position % getRealCount();
            BannerOld bannerOld = mBannerOlds.get(realPosition);

            // Pages are recycled, so each branch sets the visibility of every overlay view and
            // none carries over from the page bound before.
            if (bannerOld.getType() == BannerOld.TYPE_VIDEO){


                // video

                holder.podcastSnapperPageBinding.loadingView.setVisibility(View.VISIBLE);
                holder.podcastSnapperPageBinding.podcastCover.setVisibility(View.GONE);
                holder.podcastSnapperPageBinding.videoStatusTextView.setVisibility(View.GONE);
                holder.podcastSnapperPageBinding.blackMaskView.setVisibility(View.GONE);
                holder.podcastSnapperPageBinding.fullScreenImage.setVisibility(View.VISIBLE);
                holder.podcastSnapperPageBinding.messageTextView.setVisibility(View.GONE);


                // The callback captures this holder; its methods change the page as the player
                // reports an error, a still image, the end of the event or a status update.
                bannerOld.initializePlayer(getContext(), new BannerOld.BannerCallback() {
                    @Override
                    public void videoError(String error) {

                        // An error hides the spinner and shows the reported message text in place
                        // of the video.
                        holder.podcastSnapperPageBinding.loadingView.setVisibility(View.GONE);
                        holder.podcastSnapperPageBinding.messageTextView.setVisibility(View.VISIBLE);
                        holder.podcastSnapperPageBinding.messageTextView.setText(error);
                    }

                    @Override
                    public void showImage(String url) {

                        // INVISIBLE rather than GONE keeps the spinner's space in the layout while
                        // the cover image is shown.
                        holder.podcastSnapperPageBinding.loadingView.setVisibility(View.INVISIBLE);
                        holder.podcastSnapperPageBinding.podcastCover.setVisibility(View.VISIBLE);

                        Uri uri = Uri.parse(url);
                        Glide.with(getContext()).load(uri)
                                .placeholder(mPlaceholderResId)
                                .into(holder.podcastSnapperPageBinding.podcastCover);
                    }

                    @Override
                    public void eventEnd(String eventUrl) {

                        holder.podcastSnapperPageBinding.loadingView.setVisibility(View.GONE);
                        holder.podcastSnapperPageBinding.messageTextView.setVisibility(View.VISIBLE);
                        holder.podcastSnapperPageBinding.messageTextView.setText(getContext().getString(R.string.video_ended));

                        // Without an event image only the ended message is shown; with one, the
                        // image is loaded and the black mask is made visible with it.
                        if (eventUrl != null){

                            holder.podcastSnapperPageBinding.podcastCover.setVisibility(View.VISIBLE);
                            holder.podcastSnapperPageBinding.blackMaskView.setVisibility(View.VISIBLE);

                            Uri uri = Uri.parse(eventUrl);
                            Glide.with(getContext()).load(uri)
                                    .centerCrop()
                                    .placeholder(mPlaceholderResId)
                                    .into(holder.podcastSnapperPageBinding.podcastCover);

                        }
                    }

                    @Override
                    public void showVideoStatus(String newImage, String statusString) {

                        holder.podcastSnapperPageBinding.loadingView.setVisibility(View.INVISIBLE);
                        holder.podcastSnapperPageBinding.podcastCover.setVisibility(View.VISIBLE);

                        Uri uri = Uri.parse(newImage);
                        Glide.with(getContext()).load(uri)
                                .centerCrop()
                                .placeholder(mPlaceholderResId)
                                .into(holder.podcastSnapperPageBinding.podcastCover);

                        holder.podcastSnapperPageBinding.videoStatusTextView.setText(statusString);
                        holder.podcastSnapperPageBinding.videoStatusTextView.setVisibility(View.VISIBLE);
                    }
                });



            } else { // image


                holder.podcastSnapperPageBinding.loadingView.setVisibility(View.INVISIBLE);
                holder.podcastSnapperPageBinding.podcastCover.setVisibility(View.VISIBLE);
                holder.podcastSnapperPageBinding.videoStatusTextView.setVisibility(View.GONE);
                holder.podcastSnapperPageBinding.blackMaskView.setVisibility(View.GONE);
                holder.podcastSnapperPageBinding.fullScreenImage.setVisibility(View.GONE);
                holder.podcastSnapperPageBinding.messageTextView.setVisibility(View.GONE);


                // When PodcastManager reports isAnonymousAttack, every image page shows the
                // bundled img_anonymous_b drawable instead of the banner's own image.
                if (PodcastManager.getInstance().isAnonymousAttack()) {

                    Glide.with(getContext()).load(R.drawable.img_anonymous_b)
                            .placeholder(mPlaceholderResId)
                            .into(holder.podcastSnapperPageBinding.podcastCover);

                } else {

                    // If mImageToUse was never set, neither branch runs and no new image is loaded
                    // into this page's cover.
                    if (mImageToUse == TypesOfImages.COVER) {

                        Uri uri = Uri.parse(bannerOld.imageUrl);
                        Glide.with(getContext()).load(uri)
                                .placeholder(mPlaceholderResId)
                                .into(holder.podcastSnapperPageBinding.podcastCover);


                    } else if (mImageToUse == TypesOfImages.BANNER) {

                        // A null imageUrl still goes through Glide with a null Uri, so a new
                        // request replaces the one the recycled cover view held before.
                        if (bannerOld.imageUrl != null) {

                            Uri uri = Uri.parse(bannerOld.imageUrl);
                            Glide.with(getContext()).load(uri)
                                    .placeholder(mPlaceholderResId)
                                    .into(holder.podcastSnapperPageBinding.podcastCover);

                        } else {

                            Uri uri = null;
                            Glide.with(getContext()).load(uri)
                                    .placeholder(mPlaceholderResId)
                                    .into(holder.podcastSnapperPageBinding.podcastCover);
                        }
                    }
                }
            }

            // The listener is reinstalled on every bind so a recycled page reports the banner it
            // now shows.
            holder.itemView.setOnClickListener(view -> {
                if (mOnPodcastClickListener != null) {
                    mOnPodcastClickListener.onPodcastClick(view, bannerOld);
                }
            });
        }

        @Override
        public void onViewRecycled(VH holder) {

            // getAdapterPosition returns a negative value when the holder no longer has an adapter
            // position, and then no player is released.
            int position = holder.getAdapterPosition();
            if (position >= 0) {

                int realPosition = getCalculatedPosition(position);
                BannerOld bannerOld = mBannerOlds.get(realPosition);

                if (bannerOld != null) {
                    // Only video banners own a player, so image pages are skipped.
                    if (bannerOld.getType() == BannerOld.TYPE_VIDEO){

                        bannerOld.releasePlayer();
                    }
                }
            }

            super.onViewRecycled(holder);
        }

        @Override
        public int getItemCount() {
            // For example, 3 banners give 3000 positions.
            return mBannerOlds != null && mBannerOlds.size() > 0 ? mBannerOlds.size() * LOOP_COUNT : 0;
        }

        /**
         * Maps a repeated position back to its banner index; returns 0 when there is no list,
         * which the scroll listener then passes on as indicator position 1.
         */
        int getCalculatedPosition(int currentPosition) {
            return mBannerOlds != null && mBannerOlds.size() > 0 ? currentPosition % mBannerOlds.size() : 0;
        }

        /**
         * Number of distinct banners, used as the indicator's page count.
         */
        int getRealCount() {
            return mBannerOlds == null ? 0 : mBannerOlds.size();
        }
    }
}
