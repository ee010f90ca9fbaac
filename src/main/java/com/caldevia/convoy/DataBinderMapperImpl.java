/*
 * Maps layout resource ids and the tags on inflated root views to generated binding classes, and
 * maps binding-variable ids back to their names. A lookup starts in getDataBinder, which turns an
 * R.layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, reads the root view's
 * tag, and builds the binding class whose expected tag matches it, throwing when the tag is
 * missing or differs. getLayoutId runs the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. collectDependencies
 * hands back one further mapper, from the androidx base-adapters library, that sits alongside this
 * one.
 */
package com.caldevia.convoy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.databinding.AccountCardFormBindingImpl;
import com.caldevia.convoy.databinding.BottomSheetEpisodeOptionsBindingImpl;
import com.caldevia.convoy.databinding.BottomSheetGroupListBindingImpl;
import com.caldevia.convoy.databinding.BottomSheetPaymentBindingImpl;
import com.caldevia.convoy.databinding.BottomSheetSortListBindingImpl;
import com.caldevia.convoy.databinding.DownloadedEpisodeListItemBindingImpl;
import com.caldevia.convoy.databinding.EpisodeSnapperPageBindingImpl;
import com.caldevia.convoy.databinding.FragmentDayScheduleBindingImpl;
import com.caldevia.convoy.databinding.FragmentEpisodeDetailBindingImpl;
import com.caldevia.convoy.databinding.FragmentEpisodesListBindingImpl;
import com.caldevia.convoy.databinding.FragmentFavoritesHomeBindingImpl;
import com.caldevia.convoy.databinding.FragmentFavoritesListBindingImpl;
import com.caldevia.convoy.databinding.FragmentLiveBindingImpl;
import com.caldevia.convoy.databinding.FragmentPlayerSheetBindingImpl;
import com.caldevia.convoy.databinding.FragmentPlayerSheetBindingLandImpl;
import com.caldevia.convoy.databinding.FragmentPodcastGridBindingImpl;
import com.caldevia.convoy.databinding.FragmentPodcastHomeBindingImpl;
import com.caldevia.convoy.databinding.FragmentSearchHomeBindingImpl;
import com.caldevia.convoy.databinding.FragmentSettingsBindingImpl;
import com.caldevia.convoy.databinding.HeaderCardItemBindingImpl;
import com.caldevia.convoy.databinding.ItemBannerBindingImpl;
import com.caldevia.convoy.databinding.ItemCategoryBindingImpl;
import com.caldevia.convoy.databinding.ItemEpisodeBindingImpl;
import com.caldevia.convoy.databinding.ItemEpisodePlayListBindingImpl;
import com.caldevia.convoy.databinding.ItemFavoriteEpisodeBindingImpl;
import com.caldevia.convoy.databinding.ItemFavoriteEpisodeHeaderBindingImpl;
import com.caldevia.convoy.databinding.ItemFavoritePodcastBindingImpl;
import com.caldevia.convoy.databinding.ItemFavoritePodcastGridBindingImpl;
import com.caldevia.convoy.databinding.ItemLiveShowBindingImpl;
import com.caldevia.convoy.databinding.ItemMostSearchesBindingImpl;
import com.caldevia.convoy.databinding.ItemMostSearchesPodcastBindingImpl;
import com.caldevia.convoy.databinding.ItemPodcast100BindingImpl;
import com.caldevia.convoy.databinding.ItemPodcast140BindingImpl;
import com.caldevia.convoy.databinding.ItemPodcastAsHeaderBindingImpl;
import com.caldevia.convoy.databinding.ItemPodcastGridBindingImpl;
import com.caldevia.convoy.databinding.ItemRadioBindingImpl;
import com.caldevia.convoy.databinding.ItemSearchPodcastBindingImpl;
import com.caldevia.convoy.databinding.ItemTitleListBindingImpl;
import com.caldevia.convoy.databinding.LittlePlayerBindingImpl;
import com.caldevia.convoy.databinding.MainViewBannerItemBindingImpl;
import com.caldevia.convoy.databinding.MainViewCarouselItemBindingImpl;
import com.caldevia.convoy.databinding.MainViewSocialItemBindingImpl;
import com.caldevia.convoy.databinding.PayWallPodcastCardItemBindingImpl;
import com.caldevia.convoy.databinding.PaymentCardItemBindingImpl;
import com.caldevia.convoy.databinding.PlayerSeekBarBindingImpl;
import com.caldevia.convoy.databinding.PodcastCardItemBindingImpl;
import com.caldevia.convoy.databinding.PodcastSnapperBindingImpl;
import com.caldevia.convoy.databinding.PodcastSnapperPageBindingImpl;
import com.caldevia.convoy.databinding.PodcastsCategoryBindingImpl;
import com.caldevia.convoy.databinding.PodcastsCategoryListBindingImpl;
import com.caldevia.convoy.databinding.PodcastsCategoryListItemBindingImpl;
import com.caldevia.convoy.databinding.PodcastsCategoryPodcastItemBindingImpl;
import com.caldevia.convoy.databinding.PodcastsEpisodeHeaderListItemBindingImpl;
import com.caldevia.convoy.databinding.PodcastsEpisodeListBindingImpl;
import com.caldevia.convoy.databinding.PodcastsEpisodeListItemBindingImpl;
import com.caldevia.convoy.databinding.PrepaidCardFormBindingImpl;
import com.caldevia.convoy.databinding.SocialNetworkItemBindingImpl;
import com.caldevia.convoy.databinding.TabBarBindingImpl;
import com.caldevia.convoy.databinding.WelcomeSnapperBindingImpl;
import com.caldevia.convoy.databinding.WelcomeSnapperPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static tables in this class, so all
 * instances behave the same and share those tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
     * key and getDataBinder treats 0 as "not one of ours". A constant of 0 would make its layout
     * unreachable. The numbers run densely from 1 to 59 in the alphabetical order of the layout
     * names, and each switch case below uses one of them.
     */
    private static final int LAYOUT_ACCOUNTCARDFORM = 1;

    private static final int LAYOUT_BOTTOMSHEETEPISODEOPTIONS = 2;

    private static final int LAYOUT_BOTTOMSHEETGROUPLIST = 3;

    private static final int LAYOUT_BOTTOMSHEETPAYMENT = 4;

    private static final int LAYOUT_BOTTOMSHEETSORTLIST = 5;

    private static final int LAYOUT_DOWNLOADEDEPISODELISTITEM = 6;

    private static final int LAYOUT_EPISODESNAPPERPAGE = 7;

    private static final int LAYOUT_FRAGMENTDAYSCHEDULE = 8;

    private static final int LAYOUT_FRAGMENTEPISODEDETAIL = 9;

    private static final int LAYOUT_FRAGMENTEPISODESLIST = 10;

    private static final int LAYOUT_FRAGMENTFAVORITESHOME = 11;

    private static final int LAYOUT_FRAGMENTFAVORITESLIST = 12;

    private static final int LAYOUT_FRAGMENTLIVE = 13;

    /**
     * This is the only local number backed by two tagged variants, a default one and a landscape
     * one. getDataBinder tells them apart by tag, because both share the single resource id
     * R.layout.fragment_player_sheet and so also share this number.
     */
    private static final int LAYOUT_FRAGMENTPLAYERSHEET = 14;

    private static final int LAYOUT_FRAGMENTPODCASTGRID = 15;

    private static final int LAYOUT_FRAGMENTPODCASTHOME = 16;

    private static final int LAYOUT_FRAGMENTSEARCHHOME = 17;

    private static final int LAYOUT_FRAGMENTSETTINGS = 18;

    private static final int LAYOUT_HEADERCARDITEM = 19;

    private static final int LAYOUT_ITEMBANNER = 20;

    private static final int LAYOUT_ITEMCATEGORY = 21;

    private static final int LAYOUT_ITEMEPISODE = 22;

    private static final int LAYOUT_ITEMEPISODEPLAYLIST = 23;

    private static final int LAYOUT_ITEMFAVORITEEPISODE = 24;

    private static final int LAYOUT_ITEMFAVORITEEPISODEHEADER = 25;

    private static final int LAYOUT_ITEMFAVORITEPODCAST = 26;

    private static final int LAYOUT_ITEMFAVORITEPODCASTGRID = 27;

    private static final int LAYOUT_ITEMLIVESHOW = 28;

    private static final int LAYOUT_ITEMMOSTSEARCHES = 29;

    private static final int LAYOUT_ITEMMOSTSEARCHESPODCAST = 30;

    private static final int LAYOUT_ITEMPODCAST100 = 31;

    private static final int LAYOUT_ITEMPODCAST140 = 32;

    private static final int LAYOUT_ITEMPODCASTASHEADER = 33;

    private static final int LAYOUT_ITEMPODCASTGRID = 34;

    private static final int LAYOUT_ITEMRADIO = 35;

    private static final int LAYOUT_ITEMSEARCHPODCAST = 36;

    private static final int LAYOUT_ITEMTITLELIST = 37;

    /**
     * This is one of six layouts whose binding classes take an array of root views. The others are
     * ACCOUNTCARDFORM, PLAYERSEEKBAR, PODCASTSNAPPER, PREPAIDCARDFORM and WELCOMESNAPPER. Only
     * these six have cases in the View[] overload of getDataBinder.
     */
    private static final int LAYOUT_LITTLEPLAYER = 38;

    private static final int LAYOUT_MAINVIEWBANNERITEM = 39;

    private static final int LAYOUT_MAINVIEWCAROUSELITEM = 40;

    private static final int LAYOUT_MAINVIEWSOCIALITEM = 41;

    private static final int LAYOUT_PAYWALLPODCASTCARDITEM = 42;

    private static final int LAYOUT_PAYMENTCARDITEM = 43;

    private static final int LAYOUT_PLAYERSEEKBAR = 44;

    private static final int LAYOUT_PODCASTCARDITEM = 45;

    private static final int LAYOUT_PODCASTSNAPPER = 46;

    private static final int LAYOUT_PODCASTSNAPPERPAGE = 47;

    private static final int LAYOUT_PODCASTSCATEGORY = 48;

    private static final int LAYOUT_PODCASTSCATEGORYLIST = 49;

    private static final int LAYOUT_PODCASTSCATEGORYLISTITEM = 50;

    private static final int LAYOUT_PODCASTSCATEGORYPODCASTITEM = 51;

    private static final int LAYOUT_PODCASTSEPISODEHEADERLISTITEM = 52;

    private static final int LAYOUT_PODCASTSEPISODELIST = 53;

    private static final int LAYOUT_PODCASTSEPISODELISTITEM = 54;

    private static final int LAYOUT_PREPAIDCARDFORM = 55;

    private static final int LAYOUT_SOCIALNETWORKITEM = 56;

    private static final int LAYOUT_TABBAR = 57;

    private static final int LAYOUT_WELCOMESNAPPER = 58;

    /**
     * This is the highest local number and equals the entry count of INTERNAL_LAYOUT_ID_LOOKUP.
     * The table's initial capacity of 59 matches it.
     */
    private static final int LAYOUT_WELCOMESNAPPERPAGE = 59;

    /**
     * Keyed by R.layout resource id and valued by the local LAYOUT_ numbers above. It is filled
     * once in the static block during class initialization, before any method of this class can
     * run. Only get calls read it after that.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

    static {
        // Each put pairs one R.layout id with one local number, and each of the 59 local numbers
        // appears exactly once. If two layouts shared a number, the switch in getDataBinder could
        // build only one binding class for both.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.account_card_form, LAYOUT_ACCOUNTCARDFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.bottom_sheet_episode_options, LAYOUT_BOTTOMSHEETEPISODEOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.bottom_sheet_group_list, LAYOUT_BOTTOMSHEETGROUPLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.bottom_sheet_payment, LAYOUT_BOTTOMSHEETPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.bottom_sheet_sort_list, LAYOUT_BOTTOMSHEETSORTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.downloaded_episode_list_item, LAYOUT_DOWNLOADEDEPISODELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.episode_snapper_page, LAYOUT_EPISODESNAPPERPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.fragment_day_schedule, LAYOUT_FRAGMENTDAYSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.fragment_episode_detail, LAYOUT_FRAGMENTEPISODEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.fragment_episodes_list, LAYOUT_FRAGMENTEPISODESLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.fragment_favorites_home, LAYOUT_FRAGMENTFAVORITESHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.fragment_favorites_list, LAYOUT_FRAGMENTFAVORITESLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.fragment_player_sheet, LAYOUT_FRAGMENTPLAYERSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.fragment_podcast_grid, LAYOUT_FRAGMENTPODCASTGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.fragment_podcast_home, LAYOUT_FRAGMENTPODCASTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.fragment_search_home, LAYOUT_FRAGMENTSEARCHHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.header_card_item, LAYOUT_HEADERCARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_banner, LAYOUT_ITEMBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_category, LAYOUT_ITEMCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_episode, LAYOUT_ITEMEPISODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_episode_play_list, LAYOUT_ITEMEPISODEPLAYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_favorite_episode, LAYOUT_ITEMFAVORITEEPISODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_favorite_episode_header, LAYOUT_ITEMFAVORITEEPISODEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_favorite_podcast, LAYOUT_ITEMFAVORITEPODCAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_favorite_podcast_grid, LAYOUT_ITEMFAVORITEPODCASTGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_live_show, LAYOUT_ITEMLIVESHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_most_searches, LAYOUT_ITEMMOSTSEARCHES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_most_searches_podcast, LAYOUT_ITEMMOSTSEARCHESPODCAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_podcast_100, LAYOUT_ITEMPODCAST100);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_podcast_140, LAYOUT_ITEMPODCAST140);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_podcast_as_header, LAYOUT_ITEMPODCASTASHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_podcast_grid, LAYOUT_ITEMPODCASTGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_radio, LAYOUT_ITEMRADIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_search_podcast, LAYOUT_ITEMSEARCHPODCAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.item_title_list, LAYOUT_ITEMTITLELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.little_player, LAYOUT_LITTLEPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.main_view_banner_item, LAYOUT_MAINVIEWBANNERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.main_view_carousel_item, LAYOUT_MAINVIEWCAROUSELITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.main_view_social_item, LAYOUT_MAINVIEWSOCIALITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.pay_wall_podcast_card_item, LAYOUT_PAYWALLPODCASTCARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.payment_card_item, LAYOUT_PAYMENTCARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.player_seek_bar, LAYOUT_PLAYERSEEKBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.podcast_card_item, LAYOUT_PODCASTCARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.podcast_snapper, LAYOUT_PODCASTSNAPPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.podcast_snapper_page, LAYOUT_PODCASTSNAPPERPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.podcasts_category, LAYOUT_PODCASTSCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.podcasts_category_list, LAYOUT_PODCASTSCATEGORYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.podcasts_category_list_item, LAYOUT_PODCASTSCATEGORYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.podcasts_category_podcast_item, LAYOUT_PODCASTSCATEGORYPODCASTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.podcasts_episode_header_list_item, LAYOUT_PODCASTSEPISODEHEADERLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.podcasts_episode_list, LAYOUT_PODCASTSEPISODELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.podcasts_episode_list_item, LAYOUT_PODCASTSEPISODELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.prepaid_card_form, LAYOUT_PREPAIDCARDFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.social_network_item, LAYOUT_SOCIALNETWORKITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.tab_bar, LAYOUT_TABBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.welcome_snapper, LAYOUT_WELCOMESNAPPER);
        // To add a layout, the steps must stay in step: add a new constant, a put here, a case in
        // the single-view switch, and a tag entry in InnerLayoutIdLookup. If its binding class
        // takes an array of roots, it also needs a case in the View[] overload.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldevia.convoy.R.layout.welcome_snapper_page, LAYOUT_WELCOMESNAPPERPAGE);
    }

    /**
     * Builds the binding for a single inflated root view. Trace: for R.layout.tab_bar the lookup
     * gives 57, the switch lands on LAYOUT_TABBAR, and a root tag equal to "layout/tab_bar_0"
     * produces a TabBarBindingImpl. Any other non-null tag throws IllegalArgumentException naming
     * tab_bar and the received tag. A layoutId absent from the table returns null without the view
     * being touched.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an id that was never put. That is how ids of layouts
        // this mapper does not know are detected, without a separate containsKey call.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only known layouts reach the tag check. An unknown id goes straight to the null return
        // even when the view has no tag, so the tag rules apply only to layouts listed in
        // INTERNAL_LAYOUT_ID_LOOKUP.
        if(localizedLayoutId > 0) {
            // The tag is read once and reused by every comparison in the chosen case. It is the
            // only input that separates layout variants sharing one resource id, as
            // fragment_player_sheet does below.
            final Object tag = view.getTag();
            // A known layout with no tag fails loudly rather than returning null. This keeps the
            // failure distinct from the null that means "unknown layout".
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default branch. Every value stored in INTERNAL_LAYOUT_ID_LOOKUP has a
            // case here, and each case either returns or throws. So control never leaves this
            // switch for a positive local number.
            switch(localizedLayoutId) {
                case  LAYOUT_ACCOUNTCARDFORM: {
                    // The literal sits on the left of equals. A tag that is not a String therefore
                    // compares false and leads to the throw below, instead of causing a
                    // ClassCastException or NullPointerException.
                    if ("layout/account_card_form_0".equals(tag)) {
                        // This binding's constructor takes an array of root views, so the lone
                        // view is wrapped in a one-element array. The View[] overload passes its
                        // whole array to the same constructor.
                        return new AccountCardFormBindingImpl(component, new View[]{view});
                    }
                    // String concatenation calls toString on the tag, which is known to be
                    // non-null here, so the message shows whatever object was actually found on
                    // the view.
                    throw new IllegalArgumentException("The tag for account_card_form is invalid. Received: " + tag);
                }
                // From here most cases pass the root view directly to a single-view constructor.
                // They differ only in the tag literal and the class they build.
                case  LAYOUT_BOTTOMSHEETEPISODEOPTIONS: {
                    if ("layout/bottom_sheet_episode_options_0".equals(tag)) {
                        return new BottomSheetEpisodeOptionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_episode_options is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETGROUPLIST: {
                    if ("layout/bottom_sheet_group_list_0".equals(tag)) {
                        return new BottomSheetGroupListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_group_list is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPAYMENT: {
                    if ("layout/bottom_sheet_payment_0".equals(tag)) {
                        return new BottomSheetPaymentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_payment is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETSORTLIST: {
                    if ("layout/bottom_sheet_sort_list_0".equals(tag)) {
                        return new BottomSheetSortListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_sort_list is invalid. Received: " + tag);
                }
                case  LAYOUT_DOWNLOADEDEPISODELISTITEM: {
                    if ("layout/downloaded_episode_list_item_0".equals(tag)) {
                        return new DownloadedEpisodeListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for downloaded_episode_list_item is invalid. Received: " + tag);
                }
                // LAYOUT_EPISODESNAPPERPAGE uses the single-view constructor, unlike the
                // array-taking podcast_snapper and welcome_snapper layouts further down.
                case  LAYOUT_EPISODESNAPPERPAGE: {
                    if ("layout/episode_snapper_page_0".equals(tag)) {
                        return new EpisodeSnapperPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for episode_snapper_page is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDAYSCHEDULE: {
                    if ("layout/fragment_day_schedule_0".equals(tag)) {
                        return new FragmentDayScheduleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_day_schedule is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEPISODEDETAIL: {
                    if ("layout/fragment_episode_detail_0".equals(tag)) {
                        return new FragmentEpisodeDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_episode_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEPISODESLIST: {
                    if ("layout/fragment_episodes_list_0".equals(tag)) {
                        return new FragmentEpisodesListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_episodes_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFAVORITESHOME: {
                    if ("layout/fragment_favorites_home_0".equals(tag)) {
                        return new FragmentFavoritesHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_favorites_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFAVORITESLIST: {
                    if ("layout/fragment_favorites_list_0".equals(tag)) {
                        return new FragmentFavoritesListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_favorites_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLIVE: {
                    if ("layout/fragment_live_0".equals(tag)) {
                        return new FragmentLiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
                }
                // Two tag strings are accepted here. The tag, not the layout id, decides between
                // the default and the landscape binding class, because both variants share
                // R.layout.fragment_player_sheet.
                case  LAYOUT_FRAGMENTPLAYERSHEET: {
                    if ("layout/fragment_player_sheet_0".equals(tag)) {
                        return new FragmentPlayerSheetBindingImpl(component, view);
                    }
                    // This check runs only after the default tag fails to match. A view inflated
                    // from the layout-land resource carries this tag and gets
                    // FragmentPlayerSheetBindingLandImpl.
                    if ("layout-land/fragment_player_sheet_0".equals(tag)) {
                        return new FragmentPlayerSheetBindingLandImpl(component, view);
                    }
                    // Reached when the tag matches neither variant, for example a tag that belongs
                    // to another layout.
                    throw new IllegalArgumentException("The tag for fragment_player_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPODCASTGRID: {
                    if ("layout/fragment_podcast_grid_0".equals(tag)) {
                        return new FragmentPodcastGridBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_podcast_grid is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPODCASTHOME: {
                    if ("layout/fragment_podcast_home_0".equals(tag)) {
                        return new FragmentPodcastHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_podcast_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEARCHHOME: {
                    if ("layout/fragment_search_home_0".equals(tag)) {
                        return new FragmentSearchHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_HEADERCARDITEM: {
                    if ("layout/header_card_item_0".equals(tag)) {
                        return new HeaderCardItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_card_item is invalid. Received: " + tag);
                }
                // Trace: R.layout.item_banner maps to 20, so a view tagged "layout/item_banner_0"
                // yields an ItemBannerBindingImpl here. A view tagged for item_category reaches
                // this case but throws, because the layout id, not the tag, chose the case.
                case  LAYOUT_ITEMBANNER: {
                    if ("layout/item_banner_0".equals(tag)) {
                        return new ItemBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCATEGORY: {
                    if ("layout/item_category_0".equals(tag)) {
                        return new ItemCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEPISODE: {
                    if ("layout/item_episode_0".equals(tag)) {
                        return new ItemEpisodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_episode is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEPISODEPLAYLIST: {
                    if ("layout/item_episode_play_list_0".equals(tag)) {
                        return new ItemEpisodePlayListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_episode_play_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFAVORITEEPISODE: {
                    if ("layout/item_favorite_episode_0".equals(tag)) {
                        return new ItemFavoriteEpisodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_favorite_episode is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFAVORITEEPISODEHEADER: {
                    if ("layout/item_favorite_episode_header_0".equals(tag)) {
                        return new ItemFavoriteEpisodeHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_favorite_episode_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFAVORITEPODCAST: {
                    if ("layout/item_favorite_podcast_0".equals(tag)) {
                        return new ItemFavoritePodcastBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_favorite_podcast is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFAVORITEPODCASTGRID: {
                    if ("layout/item_favorite_podcast_grid_0".equals(tag)) {
                        return new ItemFavoritePodcastGridBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_favorite_podcast_grid is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLIVESHOW: {
                    if ("layout/item_live_show_0".equals(tag)) {
                        return new ItemLiveShowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_live_show is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMOSTSEARCHES: {
                    if ("layout/item_most_searches_0".equals(tag)) {
                        return new ItemMostSearchesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_most_searches is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMOSTSEARCHESPODCAST: {
                    if ("layout/item_most_searches_podcast_0".equals(tag)) {
                        return new ItemMostSearchesPodcastBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_most_searches_podcast is invalid. Received: " + tag);
                }
                // The digits are part of the layout name, and the tag literal repeats them
                // exactly; "layout/item_podcast_100_0" and "layout/item_podcast_140_0" are
                // distinct keys that map to distinct cases.
                case  LAYOUT_ITEMPODCAST100: {
                    if ("layout/item_podcast_100_0".equals(tag)) {
                        return new ItemPodcast100BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_podcast_100 is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPODCAST140: {
                    if ("layout/item_podcast_140_0".equals(tag)) {
                        return new ItemPodcast140BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_podcast_140 is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPODCASTASHEADER: {
                    if ("layout/item_podcast_as_header_0".equals(tag)) {
                        return new ItemPodcastAsHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_podcast_as_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPODCASTGRID: {
                    if ("layout/item_podcast_grid_0".equals(tag)) {
                        return new ItemPodcastGridBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_podcast_grid is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRADIO: {
                    if ("layout/item_radio_0".equals(tag)) {
                        return new ItemRadioBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_radio is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHPODCAST: {
                    if ("layout/item_search_podcast_0".equals(tag)) {
                        return new ItemSearchPodcastBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_podcast is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTITLELIST: {
                    if ("layout/item_title_list_0".equals(tag)) {
                        return new ItemTitleListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_title_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LITTLEPLAYER: {
                    if ("layout/little_player_0".equals(tag)) {
                        // This uses the same wrapping as account_card_form: the little_player
                        // binding takes an array of roots even when given a single view.
                        return new LittlePlayerBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for little_player is invalid. Received: " + tag);
                }
                case  LAYOUT_MAINVIEWBANNERITEM: {
                    if ("layout/main_view_banner_item_0".equals(tag)) {
                        return new MainViewBannerItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_view_banner_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MAINVIEWCAROUSELITEM: {
                    if ("layout/main_view_carousel_item_0".equals(tag)) {
                        return new MainViewCarouselItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_view_carousel_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MAINVIEWSOCIALITEM: {
                    if ("layout/main_view_social_item_0".equals(tag)) {
                        return new MainViewSocialItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_view_social_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PAYWALLPODCASTCARDITEM: {
                    if ("layout/pay_wall_podcast_card_item_0".equals(tag)) {
                        return new PayWallPodcastCardItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pay_wall_podcast_card_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PAYMENTCARDITEM: {
                    if ("layout/payment_card_item_0".equals(tag)) {
                        return new PaymentCardItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for payment_card_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PLAYERSEEKBAR: {
                    if ("layout/player_seek_bar_0".equals(tag)) {
                        // player_seek_bar is also array-taking, so its single root view is wrapped
                        // before construction.
                        return new PlayerSeekBarBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for player_seek_bar is invalid. Received: " + tag);
                }
                case  LAYOUT_PODCASTCARDITEM: {
                    if ("layout/podcast_card_item_0".equals(tag)) {
                        return new PodcastCardItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for podcast_card_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PODCASTSNAPPER: {
                    if ("layout/podcast_snapper_0".equals(tag)) {
                        // podcast_snapper is array-taking, while podcast_snapper_page just below
                        // uses the single-view form.
                        return new PodcastSnapperBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for podcast_snapper is invalid. Received: " + tag);
                }
                case  LAYOUT_PODCASTSNAPPERPAGE: {
                    if ("layout/podcast_snapper_page_0".equals(tag)) {
                        return new PodcastSnapperPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for podcast_snapper_page is invalid. Received: " + tag);
                }
                case  LAYOUT_PODCASTSCATEGORY: {
                    if ("layout/podcasts_category_0".equals(tag)) {
                        return new PodcastsCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for podcasts_category is invalid. Received: " + tag);
                }
                case  LAYOUT_PODCASTSCATEGORYLIST: {
                    if ("layout/podcasts_category_list_0".equals(tag)) {
                        return new PodcastsCategoryListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for podcasts_category_list is invalid. Received: " + tag);
                }
                case  LAYOUT_PODCASTSCATEGORYLISTITEM: {
                    if ("layout/podcasts_category_list_item_0".equals(tag)) {
                        return new PodcastsCategoryListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for podcasts_category_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PODCASTSCATEGORYPODCASTITEM: {
                    if ("layout/podcasts_category_podcast_item_0".equals(tag)) {
                        return new PodcastsCategoryPodcastItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for podcasts_category_podcast_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PODCASTSEPISODEHEADERLISTITEM: {
                    if ("layout/podcasts_episode_header_list_item_0".equals(tag)) {
                        return new PodcastsEpisodeHeaderListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for podcasts_episode_header_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PODCASTSEPISODELIST: {
                    if ("layout/podcasts_episode_list_0".equals(tag)) {
                        return new PodcastsEpisodeListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for podcasts_episode_list is invalid. Received: " + tag);
                }
                case  LAYOUT_PODCASTSEPISODELISTITEM: {
                    if ("layout/podcasts_episode_list_item_0".equals(tag)) {
                        return new PodcastsEpisodeListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for podcasts_episode_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PREPAIDCARDFORM: {
                    if ("layout/prepaid_card_form_0".equals(tag)) {
                        // prepaid_card_form takes an array of roots, as account_card_form does. It
                        // is one of the six layouts with a matching case in the View[] overload.
                        return new PrepaidCardFormBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for prepaid_card_form is invalid. Received: " + tag);
                }
                case  LAYOUT_SOCIALNETWORKITEM: {
                    if ("layout/social_network_item_0".equals(tag)) {
                        return new SocialNetworkItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for social_network_item is invalid. Received: " + tag);
                }
                case  LAYOUT_TABBAR: {
                    if ("layout/tab_bar_0".equals(tag)) {
                        return new TabBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tab_bar is invalid. Received: " + tag);
                }
                case  LAYOUT_WELCOMESNAPPER: {
                    if ("layout/welcome_snapper_0".equals(tag)) {
                        // This is the last of the six array-taking layouts in this switch.
                        return new WelcomeSnapperBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for welcome_snapper is invalid. Received: " + tag);
                }
                case  LAYOUT_WELCOMESNAPPERPAGE: {
                    if ("layout/welcome_snapper_page_0".equals(tag)) {
                        // This is the final case. Together with the cases above it covers local
                        // numbers 1 through 59 with no gaps.
                        return new WelcomeSnapperPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for welcome_snapper_page is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
        // that this mapper has no binding for the id.
        return null;
    }

    /**
     * Builds a binding from several root views. Only the six array-taking layouts have cases here.
     * Any other known id, such as R.layout.tab_bar, leaves the switch and returns null, as does an
     * unknown id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] always exists below.
        if(views == null || views.length == 0) {
            return null;
        }
        // This uses the same 0-means-unknown lookup as the single-view overload.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined, and the views after it are not checked here.
            // If views[0] itself is null, getTag throws a NullPointerException.
            final Object tag = views[0].getTag();
            // As in the single-view overload, a known layout whose first view has no tag throws
            // rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // This switch has no default and covers 6 of the 59 local numbers. The other 53 leave
            // the switch and reach the null return.
            switch(localizedLayoutId) {
                case LAYOUT_ACCOUNTCARDFORM: {
                    if ("layout/account_card_form_0".equals(tag)) {
                        // The array goes to the constructor unchanged. The single-view overload
                        // reaches this same constructor with a one-element array, so both paths
                        // build the same class for the same tag.
                        return new AccountCardFormBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for account_card_form is invalid. Received: " + tag);
                }
                // The tag rule is identical to the single-view case. Only the first root's tag
                // decides whether a LittlePlayerBindingImpl is built.
                case LAYOUT_LITTLEPLAYER: {
                    if ("layout/little_player_0".equals(tag)) {
                        return new LittlePlayerBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for little_player is invalid. Received: " + tag);
                }
                case LAYOUT_PLAYERSEEKBAR: {
                    if ("layout/player_seek_bar_0".equals(tag)) {
                        return new PlayerSeekBarBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for player_seek_bar is invalid. Received: " + tag);
                }
                // Trace: R.layout.podcast_snapper maps to 46. With views[0] tagged
                // "layout/podcast_snapper_0", all the views go to PodcastSnapperBindingImpl.
                case LAYOUT_PODCASTSNAPPER: {
                    if ("layout/podcast_snapper_0".equals(tag)) {
                        return new PodcastSnapperBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for podcast_snapper is invalid. Received: " + tag);
                }
                case LAYOUT_PREPAIDCARDFORM: {
                    if ("layout/prepaid_card_form_0".equals(tag)) {
                        return new PrepaidCardFormBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for prepaid_card_form is invalid. Received: " + tag);
                }
                // This is the last case. A welcome_snapper_page id reaches this switch but matches
                // no case, so it returns null here even though the single-view overload handles
                // it.
                case LAYOUT_WELCOMESNAPPER: {
                    if ("layout/welcome_snapper_0".equals(tag)) {
                        return new WelcomeSnapperBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for welcome_snapper is invalid. Received: " + tag);
                }
            }
        }
        // Returns null for an unknown layout id, or for a known layout whose binding does not take
        // an array of roots.
        return null;
    }

    /**
     * Reverse lookup from a root tag string to its R.layout id. Both
     * "layout/fragment_player_sheet_0" and "layout-land/fragment_player_sheet_0" return
     * R.layout.fragment_player_sheet. Matching is exact, so "layout/tab_bar" without the "_0"
     * suffix returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // 0 is the not-found result, the same value an unmatched tag produces below.
        if (tag == null) {
            return 0;
        }
        // The first use of InnerLayoutIdLookup triggers its static initializer. The tag table is
        // therefore built on the first getLayoutId call, not when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw a NullPointerException, so the missing case is
        // tested before the value is returned as an int.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name for a binding-variable id, or null when the id is not in InnerBrLookup,
     * because SparseArray.get gives null for a missing key. Unlike getLayoutId, there is no
     * fallback value.
     */
    @Override
    public String convertBrIdToString(int id) {
        // Like the tag table, this table is built on first access, which is the first call here.
        // For example, id 6 returns "viewModel" and id 7 returns null.
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    /**
     * Returns a new list on each call holding one mapper, the androidx data-binding base-adapters
     * mapper. This mapper declares it as a dependency, so that lookups outside this module's
     * tables can go to it.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance is created on every call. Callers that compare mappers by identity across
        // calls will see different objects.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps binding-variable ids to their names. It sits in a nested class so it is initialized
     * only when convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        /**
         * It has seven entries with keys 0 through 6, and the initial capacity of 7 matches that
         * count.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            // Id 0 is the data-binding "_all" id, which signals a change to every property. The
            // named variables 1 to 6 that follow are in alphabetical order.
            sKeys.put(0, "_all");
            // Each id in 1 to 6 names a variable the layouts declare. convertBrIdToString returns
            // exactly these strings, with no prefix.
            sKeys.put(1, "episodeDetail");
            sKeys.put(2, "liveItem");
            sKeys.put(3, "liveShow");
            sKeys.put(4, "mainViewModel");
            sKeys.put(5, "podcast");
            sKeys.put(6, "viewModel");
        }
    }

    /**
     * Maps tags to layouts, the inverse of the tag checks in getDataBinder. The tag strings here
     * must stay identical to the literals in the switch cases, or getLayoutId and getDataBinder
     * would disagree about which tags a layout accepts.
     */
    private static class InnerLayoutIdLookup {
        /**
         * It has 60 entries: one default tag for each of the 59 layouts, plus the extra landscape
         * tag for fragment_player_sheet.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

        static {
            // Every key follows the form "layout/<name>_0", and each maps to the R.layout id of
            // the same name. That id in turn is a key of INTERNAL_LAYOUT_ID_LOOKUP.
            sKeys.put("layout/account_card_form_0", com.caldevia.convoy.R.layout.account_card_form);
            sKeys.put("layout/bottom_sheet_episode_options_0", com.caldevia.convoy.R.layout.bottom_sheet_episode_options);
            sKeys.put("layout/bottom_sheet_group_list_0", com.caldevia.convoy.R.layout.bottom_sheet_group_list);
            sKeys.put("layout/bottom_sheet_payment_0", com.caldevia.convoy.R.layout.bottom_sheet_payment);
            sKeys.put("layout/bottom_sheet_sort_list_0", com.caldevia.convoy.R.layout.bottom_sheet_sort_list);
            sKeys.put("layout/downloaded_episode_list_item_0", com.caldevia.convoy.R.layout.downloaded_episode_list_item);
            sKeys.put("layout/episode_snapper_page_0", com.caldevia.convoy.R.layout.episode_snapper_page);
            sKeys.put("layout/fragment_day_schedule_0", com.caldevia.convoy.R.layout.fragment_day_schedule);
            sKeys.put("layout/fragment_episode_detail_0", com.caldevia.convoy.R.layout.fragment_episode_detail);
            sKeys.put("layout/fragment_episodes_list_0", com.caldevia.convoy.R.layout.fragment_episodes_list);
            sKeys.put("layout/fragment_favorites_home_0", com.caldevia.convoy.R.layout.fragment_favorites_home);
            sKeys.put("layout/fragment_favorites_list_0", com.caldevia.convoy.R.layout.fragment_favorites_list);
            sKeys.put("layout/fragment_live_0", com.caldevia.convoy.R.layout.fragment_live);
            // These two keys share a value, so this map is not one-to-one. Inverting it would
            // merge the landscape variant into the default one, and only the tag checks in
            // getDataBinder keep them apart.
            sKeys.put("layout/fragment_player_sheet_0", com.caldevia.convoy.R.layout.fragment_player_sheet);
            // This is the only key with the "layout-land/" prefix. getLayoutId resolves it to the
            // default layout's id, and getDataBinder then picks FragmentPlayerSheetBindingLandImpl
            // from the same tag.
            sKeys.put("layout-land/fragment_player_sheet_0", com.caldevia.convoy.R.layout.fragment_player_sheet);
            sKeys.put("layout/fragment_podcast_grid_0", com.caldevia.convoy.R.layout.fragment_podcast_grid);
            sKeys.put("layout/fragment_podcast_home_0", com.caldevia.convoy.R.layout.fragment_podcast_home);
            sKeys.put("layout/fragment_search_home_0", com.caldevia.convoy.R.layout.fragment_search_home);
            sKeys.put("layout/fragment_settings_0", com.caldevia.convoy.R.layout.fragment_settings);
            sKeys.put("layout/header_card_item_0", com.caldevia.convoy.R.layout.header_card_item);
            sKeys.put("layout/item_banner_0", com.caldevia.convoy.R.layout.item_banner);
            sKeys.put("layout/item_category_0", com.caldevia.convoy.R.layout.item_category);
            sKeys.put("layout/item_episode_0", com.caldevia.convoy.R.layout.item_episode);
            sKeys.put("layout/item_episode_play_list_0", com.caldevia.convoy.R.layout.item_episode_play_list);
            sKeys.put("layout/item_favorite_episode_0", com.caldevia.convoy.R.layout.item_favorite_episode);
            sKeys.put("layout/item_favorite_episode_header_0", com.caldevia.convoy.R.layout.item_favorite_episode_header);
            sKeys.put("layout/item_favorite_podcast_0", com.caldevia.convoy.R.layout.item_favorite_podcast);
            sKeys.put("layout/item_favorite_podcast_grid_0", com.caldevia.convoy.R.layout.item_favorite_podcast_grid);
            sKeys.put("layout/item_live_show_0", com.caldevia.convoy.R.layout.item_live_show);
            sKeys.put("layout/item_most_searches_0", com.caldevia.convoy.R.layout.item_most_searches);
            sKeys.put("layout/item_most_searches_podcast_0", com.caldevia.convoy.R.layout.item_most_searches_podcast);
            sKeys.put("layout/item_podcast_100_0", com.caldevia.convoy.R.layout.item_podcast_100);
            sKeys.put("layout/item_podcast_140_0", com.caldevia.convoy.R.layout.item_podcast_140);
            sKeys.put("layout/item_podcast_as_header_0", com.caldevia.convoy.R.layout.item_podcast_as_header);
            sKeys.put("layout/item_podcast_grid_0", com.caldevia.convoy.R.layout.item_podcast_grid);
            sKeys.put("layout/item_radio_0", com.caldevia.convoy.R.layout.item_radio);
            sKeys.put("layout/item_search_podcast_0", com.caldevia.convoy.R.layout.item_search_podcast);
            sKeys.put("layout/item_title_list_0", com.caldevia.convoy.R.layout.item_title_list);
            // This tag's layout is array-taking. getLayoutId still returns a single R.layout id
            // for it, and the choice between the View and View[] overloads is made by the caller.
            sKeys.put("layout/little_player_0", com.caldevia.convoy.R.layout.little_player);
            sKeys.put("layout/main_view_banner_item_0", com.caldevia.convoy.R.layout.main_view_banner_item);
            sKeys.put("layout/main_view_carousel_item_0", com.caldevia.convoy.R.layout.main_view_carousel_item);
            sKeys.put("layout/main_view_social_item_0", com.caldevia.convoy.R.layout.main_view_social_item);
            sKeys.put("layout/pay_wall_podcast_card_item_0", com.caldevia.convoy.R.layout.pay_wall_podcast_card_item);
            sKeys.put("layout/payment_card_item_0", com.caldevia.convoy.R.layout.payment_card_item);
            sKeys.put("layout/player_seek_bar_0", com.caldevia.convoy.R.layout.player_seek_bar);
            sKeys.put("layout/podcast_card_item_0", com.caldevia.convoy.R.layout.podcast_card_item);
            sKeys.put("layout/podcast_snapper_0", com.caldevia.convoy.R.layout.podcast_snapper);
            sKeys.put("layout/podcast_snapper_page_0", com.caldevia.convoy.R.layout.podcast_snapper_page);
            sKeys.put("layout/podcasts_category_0", com.caldevia.convoy.R.layout.podcasts_category);
            sKeys.put("layout/podcasts_category_list_0", com.caldevia.convoy.R.layout.podcasts_category_list);
            sKeys.put("layout/podcasts_category_list_item_0", com.caldevia.convoy.R.layout.podcasts_category_list_item);
            sKeys.put("layout/podcasts_category_podcast_item_0", com.caldevia.convoy.R.layout.podcasts_category_podcast_item);
            sKeys.put("layout/podcasts_episode_header_list_item_0", com.caldevia.convoy.R.layout.podcasts_episode_header_list_item);
            sKeys.put("layout/podcasts_episode_list_0", com.caldevia.convoy.R.layout.podcasts_episode_list);
            sKeys.put("layout/podcasts_episode_list_item_0", com.caldevia.convoy.R.layout.podcasts_episode_list_item);
            sKeys.put("layout/prepaid_card_form_0", com.caldevia.convoy.R.layout.prepaid_card_form);
            sKeys.put("layout/social_network_item_0", com.caldevia.convoy.R.layout.social_network_item);
            sKeys.put("layout/tab_bar_0", com.caldevia.convoy.R.layout.tab_bar);
            sKeys.put("layout/welcome_snapper_0", com.caldevia.convoy.R.layout.welcome_snapper);
            // This is the last key. Its value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP
            // maps to LAYOUT_WELCOMESNAPPERPAGE, so passing a view with this tag and the id from
            // getLayoutId to the single-view getDataBinder leads to WelcomeSnapperPageBindingImpl.
            sKeys.put("layout/welcome_snapper_page_0", com.caldevia.convoy.R.layout.welcome_snapper_page);
        }
    }
}
