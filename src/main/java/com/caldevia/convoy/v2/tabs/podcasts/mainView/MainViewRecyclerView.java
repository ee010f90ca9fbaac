/*
 * Shows the podcasts main screen as one scrolling three-column grid, with its own adapter, layout
 * manager and snap helper built in the constructor. Callers hand in a list of MainViewModel rows
 * through setmItems. The adapter turns each row's type into a layout and holder, then binds that
 * row's data and listeners. Podcast cards take one column each, and every other row spans the full
 * width. Banner players are released in two ways: per holder when it is recycled, and for the
 * whole list through releasePlayer.
 */
package com.caldevia.convoy.v2.tabs.podcasts.mainView;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.HeaderCardItemBinding;
import com.caldevia.convoy.databinding.MainViewBannerItemBinding;
import com.caldevia.convoy.databinding.MainViewCarouselItemBinding;
import com.caldevia.convoy.databinding.MainViewSocialItemBinding;
import com.caldevia.convoy.databinding.PodcastCardItemBinding;
import com.caldevia.convoy.v2.backend.BannerOld;
import com.caldevia.convoy.v2.podcasts.PodcastManager;
import com.caldevia.convoy.v2.tabs.views.PodcastSnapper;

import java.util.ArrayList;

public class MainViewRecyclerView extends RecyclerView {

    /**
     * Held by reference, so the caller's later edits to this list show only after a notify call;
     * null until setmItems runs.
     */
    private ArrayList<MainViewModel> mItems;
    final private Adapter mAdapter;

    public MainViewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // LinearSnapHelper settles each fling with the item nearest the centre.
        LinearSnapHelper startSnapHelper = new LinearSnapHelper();
        startSnapHelper.attachToRecyclerView(this);

        // The adapter must exist before the span lookup below, because the lookup reads view types
        // through it.
        mAdapter = new Adapter();
        setAdapter(mAdapter);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Example: rows title, podcast, podcast, podcast, podcast give a full-width title,
                // then three podcasts in one row, then the fourth podcast alone on the next row.
                if (mAdapter.getItemViewType(position) == MainViewModel.PODCAST_TYPE) {
                    return 1;
                }
                return 3;
            }
        });

        setLayoutManager(manager);
    }

    /**
     * Replaces the whole list and rebinds every visible row; no per-item diffing is done.
     */
    public void setmItems(ArrayList<MainViewModel> mItems) {
        this.mItems = mItems;
        mAdapter.notifyDataSetChanged();
    }

    public void releasePlayer() {
        mAdapter.releasePlayer();
    }

    /**
     * Does no player work itself; it rebinds every row, so banner rows receive their data and
     * listener again through onBindViewHolder.
     */
    public void restartPlayer() {
        mAdapter.notifyDataSetChanged();
    }

    public class Adapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder viewHolder = null;

            if (viewType == MainViewModel.BANNER_TYPE) {
                MainViewBannerItemBinding mainViewBannerItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.main_view_banner_item, parent, false);
                viewHolder = new VHBanner(mainViewBannerItemBinding);
            } else if (viewType == MainViewModel.CAROUSEL_TYPE) {
                MainViewCarouselItemBinding mainViewCarouselItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.main_view_carousel_item, parent, false);
                viewHolder = new VHCarousel(mainViewCarouselItemBinding);
            } else if (viewType == MainViewModel.TITLE_TYPE) {
                HeaderCardItemBinding header_Card_ItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.header_card_item, parent, false);
                viewHolder = new VHHeader(header_Card_ItemBinding);
            } else if (viewType == MainViewModel.PODCAST_TYPE) {
                PodcastCardItemBinding podcastCardItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.podcast_card_item, parent, false);
                viewHolder = new VHPodcast(podcastCardItemBinding);
            } else if (viewType == MainViewModel.SOCIAL_TYPE) {
                MainViewSocialItemBinding mainViewSocialItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.main_view_social_item, parent, false);
                viewHolder = new VHSocial(mainViewSocialItemBinding);
            } else {
                // An unknown type fails at once instead of returning a null holder.
                throw new RuntimeException("No existe el tipo " + viewType + " asegurate de escogerlos tipos correctos para la lista");
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MainViewModel model = mItems.get(position);
            if (holder instanceof VHHeader) {
                ((VHHeader) holder).header_Card_ItemBinding.categoryPodcastsTextView.setText(model.title.toUpperCase());
            } else if (holder instanceof VHPodcast) {
                VHPodcast podcast = (VHPodcast) holder;
                // When the PodcastManager flag is set, a bundled drawable replaces the cover URL;
                // both branches show the same placeholder while loading.
                if (PodcastManager.getInstance().isAnonymousAttack()) {
                    Glide.with(getContext()).
                            load(R.drawable.img_anonymous).
                            placeholder(R.drawable.img_podcast_placeholder_165x165dp).
                            into(podcast.podcastCardItemBinding.podcastImageView);
                } else {
                    Glide.with(getContext()).
                            load(Uri.parse(model.podcastOld.url_cover)).
                            placeholder(R.drawable.img_podcast_placeholder_165x165dp).
                            into(podcast.podcastCardItemBinding.podcastImageView);
                }
                // The listener is reset on each bind and captures this row's model, so a recycled
                // card opens the podcast it currently shows; a null listener makes the click do
                // nothing.
                podcast.itemView.setOnClickListener(v -> {
                    if (model.podcastsClickListener != null)
                        model.podcastsClickListener.onPodcastClick(model.podcastOld);
                });
            } else if (holder instanceof VHBanner) {
                VHBanner banner = (VHBanner) holder;
                // The banner snapper is reconfigured on every bind with the placeholder, this
                // row's banners, the BANNER image kind and the row's listener.
                banner.mainViewBannerItemBinding.featuredPodcasts.setPlaceholderResId(R.drawable.img_podcast_placeholder_340x227dp);
                banner.mainViewBannerItemBinding.featuredPodcasts.setData(model.bannerOlds);
                banner.mainViewBannerItemBinding.featuredPodcasts.setImageToUse(PodcastSnapper.TypesOfImages.BANNER);
                banner.mainViewBannerItemBinding.featuredPodcasts.setOnPodcastClickListener(model.bannerClickListener);
            } else if (holder instanceof VHSocial) {
                VHSocial social = (VHSocial) holder;
                // The social strip gets its networks and click listener on every bind.
                social.mainViewSocialItemBinding.featuredSocialNetworks.setData(model.socialNetworks);
                social.mainViewSocialItemBinding.featuredSocialNetworks.setmOnSocialNetworkClickListener(model.socialNetworkClickListener);
            } else if (holder instanceof VHCarousel) {
                VHCarousel carousel = (VHCarousel) holder;
                // The carousel gets this row's episode pairs and click listener.
                carousel.mainViewCarouselItemBinding.newProducts.setData(model.carouselItems);
                carousel.mainViewCarouselItemBinding.newProducts.setOnEpisodeClickListener(model.carouselClickListener);
            }
        }

        @Override
        public int getItemCount() {
            // Returns zero before setmItems is called, so an empty view asks for no view types.
            return (mItems != null) ? mItems.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The span lookup and onCreateViewHolder both rely on this value.
            return mItems.get(position).type;
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // The banner's player is stopped when its holder leaves the screen and is recycled,
            // before the base class handles the recycling.
            if (holder instanceof VHBanner) ((VHBanner) holder).mainViewBannerItemBinding.featuredPodcasts.releasePlayer();
            super.onViewRecycled(holder);
        }

        /**
         * Works from the model data rather than from holders, so it reaches every BannerOld in
         * every row, on screen or not. Rows whose bannerOlds is null are skipped.
         */
        public void releasePlayer() {
            if (mItems != null) {
                for (MainViewModel item : mItems) {
                    if (item.bannerOlds != null) {
                        for (BannerOld bannerOld : item.bannerOlds) bannerOld.releasePlayer();
                    }
                }
            }
        }
    }

    /**
     * Each holder only keeps its binding, so onBindViewHolder can reach child views directly; the
     * binding's root becomes itemView.
     */
    static class VHHeader extends ViewHolder {

        private HeaderCardItemBinding header_Card_ItemBinding;

        VHHeader(HeaderCardItemBinding binding) {
            super(binding.getRoot());
            header_Card_ItemBinding = binding;
        }
    }

    static class VHBanner extends ViewHolder {

        private MainViewBannerItemBinding mainViewBannerItemBinding;

        VHBanner(MainViewBannerItemBinding binding) {
            super(binding.getRoot());
            mainViewBannerItemBinding = binding;
        }
    }

    static class VHCarousel extends ViewHolder {

        private MainViewCarouselItemBinding mainViewCarouselItemBinding;

        VHCarousel(MainViewCarouselItemBinding binding) {
            super(binding.getRoot());
            mainViewCarouselItemBinding = binding;
        }
    }

    static class VHSocial extends ViewHolder {

        private MainViewSocialItemBinding mainViewSocialItemBinding;

        VHSocial(MainViewSocialItemBinding binding) {
            super(binding.getRoot());
            mainViewSocialItemBinding = binding;
        }
    }

    static class VHPodcast extends ViewHolder {

        private PodcastCardItemBinding podcastCardItemBinding;

        VHPodcast(PodcastCardItemBinding binding) {
            super(binding.getRoot());
            podcastCardItemBinding = binding;
        }
    }
}
