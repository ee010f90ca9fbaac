/*
 * Shows the podcasts tab: a pull-to-refresh main list of banners, social links, new podcasts and
 * per-category podcasts, plus category-list, single-category and episode-list screens that share
 * one layout and are switched by visibility. A refresh zips the podcast and banner requests, hands
 * both responses to the podcast and banner manager singletons for parsing, and then rebuilds the
 * main list from what those singletons hold. Every move away from the main list pushes a back
 * handler onto mBackStack. The floating button and triggerBack run the top handler, which pops
 * itself and shows the screen below. Video playback in the main list is released when another
 * screen opens or the fragment pauses, and restarted when the user returns.
 */
package com.caldevia.convoy.v2.tabs.podcasts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.TabPodcastsBinding;
import com.caldevia.convoy.v2.MainActivity;
import com.caldevia.convoy.v2.PlayerActivity;
import com.caldevia.convoy.v2.VideoPlayer;
import com.caldevia.convoy.v2.backend.ApiErrorHandler;
import com.caldevia.convoy.v2.backend.ApiTokenManager;
import com.caldevia.convoy.v2.backend.BackendApi;
import com.caldevia.convoy.v2.backend.BannerOld;
import com.caldevia.convoy.v2.backend.CategoryPodcast;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.backend.RetrofitHelper;
import com.caldevia.convoy.v2.backend.SocialNetwork;
import com.caldevia.convoy.v2.banners.BannerManager;
import com.caldevia.convoy.v2.podcasts.PodcastEpisodePair;
import com.caldevia.convoy.v2.podcasts.PodcastManager;
import com.caldevia.convoy.v2.tabs.IBackable;
import com.caldevia.convoy.v2.tabs.ILittlePlayerVisibilityListener;
import com.caldevia.convoy.v2.tabs.IScrollToTop;
import com.caldevia.convoy.v2.tabs.podcasts.mainView.MainViewModel;
import com.caldevia.convoy.v2.tabs.views.EpisodeSnapper;
import com.caldevia.convoy.v2.tabs.views.PodcastSnapper;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.caldevia.convoy.v2.utils.PrefUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Apart from updateUI, the methods here dereference binding without a null check, so they must run
 * between onCreateView and onDestroyView.
 */
public class PodcastsTab extends Fragment implements IBackable, IScrollToTop, ILittlePlayerVisibilityListener {

    private static final String TAG = "PodcastsTab";

    /**
     * One handler per screen opened above the main list. Each handler pops itself before showing
     * the screen below, which is what lets triggerBack and consumeAllBacks make progress. For
     * example, main, then category list, then a category, then a podcast leaves three entries.
     * Back runs showCategory, then showCategoryList, then showMain, and a fourth back finds the
     * stack empty.
     */
    public final Stack<View.OnClickListener> mBackStack = new Stack<>();
    /**
     * When false, the next triggerBack runs no handler, returns false and resets this to true, so
     * exactly one back request goes through unhandled.
     */
    public boolean shouldTriggerBack = true;

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private TabPodcastsBinding binding;

    /**
     * Holds the zipped refresh subscription; onDestroyView disposes it so a late result is not
     * delivered to handleRxResponse.
     */
    private Disposable mRxDisposable;

    public PodcastsTab() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView");
        // Without a container or context no view is built and binding stays unset.
        if (container == null || getContext() == null) return null;

        // attachToParent is false because the fragment manager attaches the returned view itself.
        binding = TabPodcastsBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();
        binding.podcastsMain.refresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorHighlight));
        // A pull goes through requestRxData; the spinner is turned off again inside updateUI.
        binding.podcastsMain.refresh.setOnRefreshListener(this::requestRxData);
        binding.podcastsEpisodeList.podcastEpisodeList.setActivity(getActivity());
        // Builds the main list from data the managers already hold, before any refresh has run.
        updateUI();
        return view;
    }

    /**
     * Chains two callback requests: podcasts first, and banners only after a podcast response with
     * a body, so the final updateUI sees both sets.
     */
    private void refreshList() {
        LogUtils.d(TAG, "onRefresh");

        Callback<BannerOld.ListResponse> bannerCallback = new Callback<BannerOld.ListResponse>() {

            @Override
            public void onResponse(@NonNull Call<BannerOld.ListResponse> call, @NonNull Response<BannerOld.ListResponse> response) {
                if (response.body() != null) {
                    LogUtils.d(TAG, "requestBanner done");
                } else {
                    LogUtils.d(TAG, "requestBanner error: ", response.message());
                    // A toast shows the message only when ApiErrorHandler reports it as not
                    // handled.
                    boolean handled = ApiErrorHandler.handle(getActivity(), response.message());
                    if (!handled)
                        Toast.makeText(getActivity(), "unknown error: " + response.message(), Toast.LENGTH_SHORT).show();
                }

                // Rebuilds on success and on an error body alike, so the spinner stops in both
                // cases.
                updateUI();
                binding.podcastsMain.refresh.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<BannerOld.ListResponse> call, @NonNull Throwable t) {
                LogUtils.e(TAG, "requestBanner onFailure", t);
                binding.podcastsMain.refresh.setRefreshing(false);
                updateUI();
            }

        };

        Callback<PodcastOld.ListResponse> podcastsCallback = new Callback<PodcastOld.ListResponse>() {
            @Override
            public void onResponse(@NonNull Call<PodcastOld.ListResponse> call, @NonNull Response<PodcastOld.ListResponse> response) {
                // Once the fragment is detached the response is dropped without touching the view.
                if (getContext() == null) return;
                if (response.body() != null) {
                    LogUtils.d(TAG, "requestPodcasts done");
                    // The banner request starts only here, so the banner callback's updateUI runs
                    // after the podcasts have arrived.
                    BannerManager.getInstance().requestBanners(getContext(), bannerCallback);
                } else {
                    LogUtils.d(TAG, "requestPodcasts error:", response.message());
                    boolean handled = ApiErrorHandler.handle(getActivity(), response.message());
                    if (!handled)
                        Toast.makeText(getActivity(), "unknown error: " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PodcastOld.ListResponse> call, @NonNull Throwable t) {
                LogUtils.e(TAG, "requestPodcasts onFailure", t);
                // A transport failure on the podcast request stops the spinner but does not
                // rebuild the list.
                if (binding.podcastsMain.refresh != null) binding.podcastsMain.refresh.setRefreshing(false);
            }
        };

        LogUtils.d(TAG, "requestPodcasts...");


        PodcastManager.getInstance().requestPodcasts(getContext(), podcastsCallback);

    }

    private void updateUI() {
        // A parse that finishes after onDestroyView finds no view to update.
        if (binding == null) {
            return;
        }

        // Stops the spinner on every path that reaches a rebuild, including the error paths of
        // requestRxData.
        binding.podcastsMain.refresh.setRefreshing(false);

        ArrayList<PodcastOld> podcastOlds = PodcastManager.getInstance().getPodcasts();
        ArrayList<String> categories = PodcastManager.getInstance().getPodcastCategories();

        // The order of additions is the order of rows: featured header, banner row, follow header,
        // social row, then the optional new-products block and the category blocks.
        ArrayList<MainViewModel> mainViewModels = new ArrayList<>();

        mainViewModels.add(new MainViewModel(getString(R.string.featured_podcasts)));
        // The cast selects the constructor overload that takes a podcast-click listener for the
        // banner row.
        mainViewModels.add(new MainViewModel(BannerManager.getInstance().getBanners(), (PodcastSnapper.OnPodcastClickListener) (v, banner) -> handleBannerClick(banner)));

        mainViewModels.add(new MainViewModel(getString(R.string.follow_convoy)));
        mainViewModels.add(new MainViewModel(SocialNetwork.getData(getContext().getPackageManager()), ((socialNetwork) -> handelSocialNetworkClick(socialNetwork))));

        // The new-products block appears only when the full podcast list is non-empty.
        if (podcastOlds != null && podcastOlds.size() != 0) {
            mainViewModels.add(new MainViewModel(getString(R.string.new_products)));

            ArrayList<PodcastEpisodePair> pairs = new ArrayList<>();

            ArrayList<PodcastOld> podcastNews = PodcastManager.getInstance().getNewPodcasts();
            // When getNewPodcasts returns a list, each of its podcasts becomes a pair with no
            // episode; otherwise the tail of the full list is used.
            if (podcastNews != null && podcastOlds.size() > 0) {
                for (PodcastOld podcastOld : podcastNews) {
                    PodcastEpisodePair pair = new PodcastEpisodePair();
                    pair.podcastOld = podcastOld;
                    pair.episodeOld = null;
                    pairs.add(pair);
                }

            } else {
                // Fall back to the last five podcasts
                int start = podcastOlds.size() - 5;
                // With 3 podcasts start is -2 and is clamped to 0, giving all three; with 12
                // podcasts start is 7, giving indices 7 to 11.
                if (start < 0) start = 0;

                for (int i = start; i < podcastOlds.size(); i++) {
                    PodcastEpisodePair pair = new PodcastEpisodePair();
                    pair.podcastOld = podcastOlds.get(i);
                    pair.episodeOld = null;
                    pairs.add(pair);
                }
            }

            // A tap logs the click and opens that podcast's episode list; the episode passed in is
            // only logged.
            mainViewModels.add(new MainViewModel(pairs, ((EpisodeSnapper.OnEpisodeClickListener) (podcastOlds1, episodeOld) -> {
                statsClicks("new_products", podcastOlds1.title);
                LogUtils.d(TAG, "onEpisodeClick:", podcastOlds1, episodeOld);
                showEpisodeList(podcastOlds1);
            })));
        }

        // Each category with at least one podcast adds a header row followed by one row per
        // podcast; empty categories add nothing.
        if (categories != null && categories.size() > 0) {
            ArrayList<CategoryPodcast> categoryPodcasts = new ArrayList<>();

            for (String category : categories) {

                List<PodcastOld> podcastOlds1 = PodcastManager.getInstance().getPodcastsOfCategory(category);

                if (podcastOlds1 != null && podcastOlds1.size() > 0) {

                    CategoryPodcast headerCategpryPodcast = new CategoryPodcast(CategoryPodcast.CATEGORY_TYPE, category, null);
                    categoryPodcasts.add(headerCategpryPodcast);
                    mainViewModels.add(new MainViewModel(category));

                    for (PodcastOld podcast : podcastOlds1) {

                        CategoryPodcast subCategpryPodcast = new CategoryPodcast(CategoryPodcast.PODCAST_TYPE, null, podcast);
                        categoryPodcasts.add(subCategpryPodcast);

                        mainViewModels.add(new MainViewModel(podcast, this::handlePodcastsClick));
                    }

                }
            }

            // Items are handed to the recycler only when at least one category exists; otherwise
            // it keeps the rows it had.
            binding.podcastsMain.mainViewRecyclerView.setmItems(mainViewModels);


        }

        // Every rebuild ends on the main screen with the category-list button, and mBackStack is
        // left as it was.
        showMain();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing before binding is cleared means no new zipped result is delivered after the
        // view is gone.
        if (mRxDisposable != null) mRxDisposable.dispose();
        binding = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab is hidden while attached, all pushed screens are unwound and the list is
        // scrolled up, so the tab reopens at the top of the main list.
        if (getContext() != null && !isVisibleToUser) {
            if (binding.podcastsMain.mainViewRecyclerView != null) {
                consumeAllBacks();
                scrollToTop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player restarts first; unwinding can restart it again, because the handlers that
        // return to the main list call restartPlayer.
        binding.podcastsMain.mainViewRecyclerView.restartPlayer();


        consumeAllBacks();
        scrollToTop();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video in the main list stops whenever the fragment leaves the foreground.
        releaseVideoPlayer();
    }

    private void showMain() {
        LogUtils.d(TAG, "show main UI ");
        binding.podcastsMain.mainViewRecyclerView.setVisibility(View.VISIBLE);
        binding.podcastsEpisodeList.podcastEpisodeList.setVisibility(View.GONE);
        binding.podcastsCategoryList.podcastsCategoryList.setVisibility(View.GONE);

        binding.fab.setImageResource(R.drawable.ic_category_list_s);
        // From the main list, the button opens the category list and pushes a handler that returns
        // to the main list and restarts the player.
        binding.fab.setOnClickListener(v -> {
            showCategoryList();
            mBackStack.push(v1 -> {
                mBackStack.pop();
                showMain();
                binding.podcastsMain.mainViewRecyclerView.restartPlayer();
            });
        });
    }

    /**
     * A null onBackClickListener selects the default handler, which returns to the main list.
     */
    private void showEpisodeList(PodcastOld podcastOld, View.OnClickListener onBackClickListener) {
        LogUtils.d(TAG, "show episode list of podcast", podcastOld.id);
        binding.podcastsEpisodeList.podcastEpisodeList.setVisibility(View.VISIBLE);
        binding.podcastsEpisodeList.podcastEpisodeList.setPodcast(podcastOld);
        // Resets the scroll so a newly opened podcast starts at the top.
        binding.podcastsEpisodeList.podcastEpisodeList.scrollTo(0, 0);
        binding.podcastsMain.mainViewRecyclerView.setVisibility(View.GONE);
        binding.podcastsCategoryList.podcastsCategoryList.setVisibility(View.GONE);
        binding.podcastsCategory.podcastsCategory.setVisibility(View.GONE);

        // Add episode list to backStack
        if (onBackClickListener != null)
            mBackStack.push(onBackClickListener);
        else mBackStack.push(v2 -> {
            binding.podcastsMain.mainViewRecyclerView.restartPlayer();
            mBackStack.pop();
            showMain();
        });

        binding.fab.setImageResource(R.drawable.ic_back_s);
        // On every screen except the main list, the button acts as back through triggerBack.
        binding.fab.setOnClickListener(mFabBackListener);
    }

    /**
     * Public entry point; playback is released because the main list is about to be hidden.
     */
    public void showEpisodeList(PodcastOld podcastOld) {

        releaseVideoPlayer();

        showEpisodeList(podcastOld, null);
    }

    /**
     * Shared by all screens except the main list, so a button press and a system back follow the
     * same path.
     */
    private final View.OnClickListener mFabBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            triggerBack();
        }
    };

    private void showCategoryList() {
        LogUtils.d(TAG, "show category list");
        // Runs both when opening from the main list and when backing out of a category, releasing
        // the player each time.
        releaseVideoPlayer();
        binding.podcastsCategoryList.podcastsCategoryList.setVisibility(View.VISIBLE);
        binding.podcastsCategoryList.podcastsCategoryList.setOnCategoryClickListener(mOnCategoryClickListener);
        binding.podcastsCategory.podcastsCategory.setVisibility(View.GONE);
        binding.podcastsMain.mainViewRecyclerView.setVisibility(View.GONE);
        binding.fab.setImageResource(R.drawable.ic_back_s);
        binding.fab.setOnClickListener(mFabBackListener);
    }

    /**
     * A category tap pushes a handler that returns to the category list; the handler pushed when
     * the list opened stays beneath it.
     */
    private final PodcastCategoryList.OnCategoryClickListener mOnCategoryClickListener = new PodcastCategoryList.OnCategoryClickListener() {
        @Override
        public void onCategoryClick(String category) {
            showCategory(category);
            mBackStack.push(new View.OnClickListener() {
                @Override
                public void onClick(View v2) {
                    mBackStack.pop();
                    showCategoryList();
                }
            });
        }
    };

    private void showCategory(String category) {
        LogUtils.d(TAG, "show category:", category);
        releaseVideoPlayer();
        binding.podcastsCategory.podcastsCategory.setVisibility(View.VISIBLE);
        binding.podcastsCategory.podcastsCategory.setCategory(category);
        // An episode list opened from a category gets a back handler that returns to the same
        // category rather than to the main list.
        binding.podcastsCategory.podcastsCategory.setOnPodcastClickListener(podcastOld -> showEpisodeList(podcastOld, v2 -> {
            mBackStack.pop();
            showCategory(category);
        }));
        binding.podcastsCategoryList.podcastsCategoryList.setVisibility(View.GONE);

        binding.podcastsEpisodeList.podcastEpisodeList.setVisibility(View.GONE);

        binding.fab.setImageResource(R.drawable.ic_back_s);
        binding.fab.setOnClickListener(mFabBackListener);
    }

    @Override
    public boolean triggerBack() {
        // Returns true only when a handler actually ran; an empty stack or a null top entry
        // returns false.
        if (shouldTriggerBack) {
            if (!mBackStack.empty()) {
                View.OnClickListener onClickListener = mBackStack.peek();
                // A null entry is not popped, so consumeAllBacks stops at it.
                if (onClickListener != null) {
                    // The handlers ignore their View argument, so null is passed.
                    onClickListener.onClick(null);
                    return true;
                }
            }
        } else {
            shouldTriggerBack = true;
        }
        return false;
    }

    /**
     * Repeats until triggerBack returns false, that is at an empty stack, a null top entry, or
     * when shouldTriggerBack was false. The loop ends only because each handler pops itself.
     */
    private void consumeAllBacks() {
        boolean triggerOk = triggerBack();
        while (triggerOk) {
            triggerOk = triggerBack();
        }
    }

    @Override
    public void scrollToTop() {
        if (binding.podcastsMain.mainViewRecyclerView != null) {
            binding.podcastsMain.mainViewRecyclerView.scrollTo(0, 0);
        }

    }

    @Override
    public void onLittlePlayerVisibilityChanged(boolean isVisible) {

        // dynamicMargin is the bottom spacing animated to leave room for the little player.
        if (binding.dynamicMargin != null) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.dynamicMargin.getLayoutParams();
            if (isVisible) {
                // Converts 74 dp to pixels; at density 2.75 this gives 203.5, truncated to 203.
                final int targetMargin = (int) (getResources().getDisplayMetrics().density * 74);
                // No animation runs if the margin is already at or above the target.
                if (params.bottomMargin < targetMargin) {
                    Animation a = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // The margin grows linearly from 0 to the target over 500 ms, whatever
                            // its starting value.
                            params.bottomMargin = (int) ((float) targetMargin * interpolatedTime);
                            LogUtils.d(TAG, params.bottomMargin);
                            binding.dynamicMargin.setLayoutParams(params);
                        }
                    };
                    a.setDuration(500);
                    binding.dynamicMargin.startAnimation(a);
                }
            } else {
                // Captures the current margin and shrinks it linearly to 0; from 203 it is 101 at
                // the halfway point.
                final int targetMargin = params.bottomMargin;
                if (targetMargin > 0) {
                    Animation a = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            params.bottomMargin = (int) ((float) targetMargin * (1f - interpolatedTime));
                            binding.dynamicMargin.setLayoutParams(params);
                        }
                    };
                    a.setDuration(500);
                    binding.dynamicMargin.startAnimation(a);
                }
            }
        }

        // The episode list is refreshed even when the margin did not change.
        binding.podcastsEpisodeList.podcastEpisodeList.updateUI();
    }

    public void handleBannerClick(BannerOld bannerOld) {

        //convoy://podcast/1/54
        //http...

        switch (bannerOld.getType()) {
            case BannerOld.TYPE_PODCAST: {

                String id_s = bannerOld.url.replace("convoy://podcast/", "");
                PodcastOld podcastOld = PodcastManager.getInstance().findPodcastById(Integer.parseInt(id_s));
                statsClicks("banner", podcastOld.title);
                showEpisodeList(podcastOld);

                break;
            }
            case BannerOld.TYPE_EPISODE:
                String[] values = bannerOld.url.replace("convoy://podcast/", "").split("/");
                // Any other part count ignores the banner.
                if (values.length != 3) break;

                int podcastId = Integer.parseInt(values[0]);
                int episodeId = Integer.parseInt(values[2]);

                PodcastOld podcastOld = PodcastManager.getInstance().findPodcastById(podcastId);

                // When the podcast's episodes are already loaded the player opens directly;
                // otherwise the episode list opens with that episode marked to play.
                if (podcastOld.episodeOlds != null) {
                    Intent intent = new Intent(getContext(), PlayerActivity.class);
                    intent.putExtra("podcast_id", podcastOld.id);
                    intent.putExtra("episode_id", episodeId);

                    if (getContext() != null)
                        getContext().startActivity(intent);

                } else {
                    loadEpisodes(podcastOld, episodeId);
                    statsClicks("banner", podcastOld.description);
                }


                break;
            case BannerOld.TYPE_URL: {
                // ACTION_VIEW lets the system choose an app for the URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerOld.url));
                statsClicks("banner", bannerOld.url);
                startActivity(intent);
            }
            break;
            case BannerOld.TYPE_VIDEO:
                if (getContext() != null) {
                    // Stops audio through MainActivity's media controls before the video player
                    // starts.
                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).mMediaBrowserHelper.getTransportControls().stop();
                    }
                    Intent intent = new Intent(getContext(), VideoPlayer.class);
                    statsClicks("banner", "convoy_video");
                    // The banner's eventVideoListString is passed under the "videoId" extra.
                    intent.putExtra("videoId", bannerOld.eventVideoListString);
                    getContext().startActivity(intent);
                }
                break;

            case BannerOld.TYPE_LIVE:
                if (getActivity() != null) {
                    statsClicks("banner", "convoy_live");
                    // The cast assumes the host is MainActivity; showTab(2) switches to the tab at
                    // index 2.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.showTab(2);
                }
                break;
            default:
                LogUtils.d(TAG, "la dirección URL del banner no es valida, Dirección: ", bannerOld.url);
                break;
        }
    }

    private void handelSocialNetworkClick(SocialNetwork socialNetwork) {
        statsClicks("follow_convoy", socialNetwork.name);
        // Starts the intent the SocialNetwork entry carries.
        getContext().startActivity(socialNetwork.openIntent);
    }

    private void handlePodcastsClick(PodcastOld podcastOld) {
        statsClicks("podcasts_list", podcastOld.title);
        showEpisodeList(podcastOld);
    }

    /**
     * Like showEpisodeList, but it hands the episode id to the list before setting the podcast and
     * always pushes a handler that returns to the main list.
     */
    public void loadEpisodes(PodcastOld podcastOld, int episodeToPlay) {
        LogUtils.d(TAG, "show episode list of podcast", podcastOld.id);
        binding.podcastsEpisodeList.podcastEpisodeList.setVisibility(View.VISIBLE);
        binding.podcastsEpisodeList.podcastEpisodeList.setEpisodeToPlay(episodeToPlay);
        binding.podcastsEpisodeList.podcastEpisodeList.setPodcast(podcastOld);
        binding.podcastsEpisodeList.podcastEpisodeList.scrollTo(0, 0);
        binding.podcastsMain.mainViewRecyclerView.setVisibility(View.GONE);
        binding.podcastsCategoryList.podcastsCategoryList.setVisibility(View.GONE);
        binding.podcastsCategory.podcastsCategory.setVisibility(View.GONE);

        // Add episode list to backStack
        mBackStack.push(v2 -> {
            mBackStack.pop();
            showMain();
            binding.podcastsMain.mainViewRecyclerView.restartPlayer();
        });

        binding.fab.setImageResource(R.drawable.ic_back_s);
        binding.fab.setOnClickListener(mFabBackListener);
    }

    private void statsClicks(String type, String name) {
        if (getContext() != null) {
            Bundle params = new Bundle();
            // The user id is the "userUUID" preference and may be null.
            params.putString("user", PrefUtils.getString(getContext(), null, "userUUID", null));
            params.putString("element_type", type);
            params.putString("element_name", name);
            // Each click logs one "click_element" event with user, element_type and element_name.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            LogUtils.d("stats", "click_element" + " " + params.toString());
            mFirebaseAnalytics.logEvent("click_element", params);
        }
    }

    /**
     * Called on pause and before any screen that hides the main list opens.
     */
    public void releaseVideoPlayer() {
        if (binding.podcastsMain.mainViewRecyclerView != null) {
            binding.podcastsMain.mainViewRecyclerView.releasePlayer();
        }
    }

    private void requestRxData() {

        // A new rx API instance is created on each refresh.
        BackendApi api = RetrofitHelper.rxCreate(TAG, BackendApi.class);

        List<Observable<?>> obs = new ArrayList<>();
        // Order matters: index 0 must be podcasts and index 1 banners, as handleRxResponse reads
        // them.
        obs.add(api.rxPodcasts(ApiTokenManager.getToken(getContext())));
        obs.add(api.rxBanners(ApiTokenManager.getToken(getContext())));

        // zip waits for one emission from each request and passes them on as a raw array,
        // delivered on the main thread. An error from either request logs and rebuilds from held
        // data, which also stops the spinner.
        mRxDisposable = Observable.zip(obs, objects -> objects)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objects -> {
                    handleRxResponse(objects);
                }, t -> {
                    LogUtils.e(TAG, "requestPodcasts onFailure", t);
                    updateUI();
                });

    }

    private void handleRxResponse(Object[] objects) {
        LogUtils.d(TAG, "handleRxResponse");

        // Proceeds only when both results are present.
        if (objects.length != 2) return;

        // Raw Response casts; the body types are checked with instanceof below.
        Response podcastResponse = (Response) objects[0];
        Response bannerResponse = (Response) objects[1];

        // Banners are parsed only after podcast parsing has called back, so updateUI runs once
        // with both sets in place. If either body is not the expected list type, the screen is
        // rebuilt from the data already held.
        if (podcastResponse.body() instanceof PodcastOld.ListResponse) {

            PodcastManager.getInstance().parseApiResponse(podcastResponse, getContext(), () -> {

                if (bannerResponse.body() instanceof BannerOld.ListResponse) {

                    BannerManager.getInstance().parseRxResponse(bannerResponse, getContext(), () -> {

                        updateUI();

                    });

                } else {
                    updateUI();
                }

            });

        } else {
            updateUI();
        }

    }

}
