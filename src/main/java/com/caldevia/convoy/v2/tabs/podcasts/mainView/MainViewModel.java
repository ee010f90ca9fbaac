/*
 * Describes one row of the podcasts main screen as a tagged record: each constructor sets type to
 * one kind and fills only the fields that kind uses, leaving the others null. MainViewRecyclerView
 * reads type to pick the row layout and the grid width, then reads the matching fields to bind
 * data and click listeners.
 */
package com.caldevia.convoy.v2.tabs.podcasts.mainView;

import com.caldevia.convoy.v2.backend.BannerOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.backend.SocialNetwork;
import com.caldevia.convoy.v2.podcasts.PodcastEpisodePair;
import com.caldevia.convoy.v2.tabs.views.EpisodeSnapper;
import com.caldevia.convoy.v2.tabs.views.PodcastSnapper;
import com.caldevia.convoy.v2.tabs.views.ProdcastByCategorySnapper;
import com.caldevia.convoy.v2.tabs.views.SocialNetworkSnapper;

import java.util.ArrayList;

public class MainViewModel {

    /**
     * These values become the adapter's view types, so each one selects a layout and holder;
     * PODCAST_TYPE is the only one given a single grid column.
     */
    public static final int TITLE_TYPE = 0;
    public static final int BANNER_TYPE = 1;
    public static final int SOCIAL_TYPE = 2;
    public static final int CAROUSEL_TYPE = 3;
    public static final int PODCAST_TYPE = 4;

    /**
     * Fields for other kinds stay null, so code reading a model should check type before touching
     * any field.
     */
    public PodcastOld podcastOld;
    public String title = null;
    public ArrayList<BannerOld> bannerOlds = null;
    public PodcastSnapper.OnPodcastClickListener bannerClickListener = null;
    public ArrayList<SocialNetwork> socialNetworks = null;
    public SocialNetworkSnapper.OnSocialNetworkClickListener socialNetworkClickListener = null;
    public ArrayList<PodcastEpisodePair> carouselItems = null;
    public EpisodeSnapper.OnEpisodeClickListener carouselClickListener = null;
    public ProdcastByCategorySnapper.OnPodcastClickListener podcastsClickListener = null;
    /**
     * Each constructor overwrites this default, so CAROUSEL_TYPE here never survives construction.
     */
    public int type = CAROUSEL_TYPE;

    public MainViewModel(PodcastOld podcastOld, ProdcastByCategorySnapper.OnPodcastClickListener podcastsClickListener){
        type = PODCAST_TYPE;
        this.podcastOld = podcastOld;
        this.podcastsClickListener = podcastsClickListener;
    }

    /**
     * Passing two untyped nulls to this and the next two constructors is ambiguous and will not
     * compile; cast the arguments.
     */
    public MainViewModel(ArrayList<PodcastEpisodePair> carouselItems, EpisodeSnapper.OnEpisodeClickListener carouselClickListener ) {
        type = CAROUSEL_TYPE;
        this.carouselItems = carouselItems;
        this.carouselClickListener = carouselClickListener;
    }

    public MainViewModel(ArrayList<BannerOld> bannerOlds, PodcastSnapper.OnPodcastClickListener bannerClickListener) {
        type = BANNER_TYPE;
        this.bannerOlds = bannerOlds;
        this.bannerClickListener = bannerClickListener;
    }

    public MainViewModel(ArrayList<SocialNetwork> socialNetworks, SocialNetworkSnapper.OnSocialNetworkClickListener socialNetworkClickListener) {
        type = SOCIAL_TYPE;
        this.socialNetworks = socialNetworks;
        this.socialNetworkClickListener = socialNetworkClickListener;
    }

    /**
     * Only title is set; the binder upper-cases it, so it should not be null.
     */
    public MainViewModel(String title) {
        type = TITLE_TYPE;
        this.title = title;
    }
}
