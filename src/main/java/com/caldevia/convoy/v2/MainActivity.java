/*
 * Hosts the app's main screen: a three-page tab pager, a mini player docked at the bottom, and the
 * routing of stored deep links. On create, it clears restored fragments and fetches podcasts and
 * banners together. Once both are parsed, or either fails, initUI builds the pager and either
 * starts the subscription check or opens the tab chosen by a pending link or by whether favorites
 * exist. A media browser connection to the playback service feeds session extras, metadata and
 * playback state into the mini player, which it slides in or out. The current podcast, episode and
 * playing flag are shared by these callbacks.
 */
package com.caldevia.convoy.v2;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.ActivityMainBinding;
import com.caldevia.convoy.v2.accounts.Profile;
import com.caldevia.convoy.v2.backend.ApiErrorHandler;
import com.caldevia.convoy.v2.backend.ApiTokenManager;
import com.caldevia.convoy.v2.backend.BackendApi;
import com.caldevia.convoy.v2.backend.BannerOld;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.backend.RetrofitHelper;
import com.caldevia.convoy.v2.backend.RevenueCatHelper;
import com.caldevia.convoy.v2.backend.SignOut;
import com.caldevia.convoy.v2.banners.BannerManager;
import com.caldevia.convoy.v2.player.LittlePlayer;
import com.caldevia.convoy.v2.player.MediaBrowserHelper;
import com.caldevia.convoy.v2.player.PlayerExoService;
import com.caldevia.convoy.v2.podcasts.PodcastManager;
import com.caldevia.convoy.v2.tabs.IBackable;
import com.caldevia.convoy.v2.tabs.ILittlePlayerVisibilityListener;
import com.caldevia.convoy.v2.tabs.IScrollToTop;
import com.caldevia.convoy.v2.tabs.favorite.FavoriteTab;
import com.caldevia.convoy.v2.tabs.podcasts.PodcastsTab;
import com.caldevia.convoy.v2.tabs.radio.RadioTab;
import com.caldevia.convoy.v2.tabs.views.TabBar;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.google.gson.Gson;
import com.revenuecat.purchases.Package;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements TabBar.TabContentHost {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Tab constants are pager positions and also index TAB_CLASSES, so page 0 is FavoriteTab, 1 is
     * PodcastsTab and 2 is RadioTab.
     */
    public static final int TAB_FAVORITE = 0;
    public static final int TAB_PODCASTS = 1;
    public static final int TAB_RADIO = 2;
    public static final int TAB_BLOG = 2;
    public static final int TAB_ACCOUNT = 3;

    /**
     * Order matters: TabAdapter creates pages from this array by position, and showTab selects the
     * tab bar entry with the class at the same index.
     */
    public static final Class[] TAB_CLASSES = {
            FavoriteTab.class,
            PodcastsTab.class,
            RadioTab.class,
    };

    /**
     * Positions visited when broadcasting mini player visibility; a position with no created page
     * yields no fragment and is skipped by the instanceof check.
     */
    private static final int[] TAB_IDS = {
            TAB_FAVORITE,
            TAB_PODCASTS,
            TAB_RADIO,
            TAB_ACCOUNT,
    };

    private ActivityMainBinding binding;
    private LittlePlayer mLittlePlayer;
    public MediaBrowserHelper mMediaBrowserHelper;
    /**
     * Podcast and episode of the current session, taken from the session extras on connect and
     * cleared when live media starts; both must be non-null for the mini player to show.
     */
    private PodcastOld mPodcastOld;
    private EpisodeOld mEpisodeOld;
    /**
     * Last playback state seen by MediaBrowserListener, read by onConnected to draw the play or
     * pause state.
     */
    private boolean mIsPlaying;
    /**
     * True only when the last back press fell through to the activity, and read by onStop to
     * choose the argument for the media browser helper.
     */
    private boolean backPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "onCreate");
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mLittlePlayer = binding.littlePlayer;

        // A deep link from a push notification extra is saved first, so initUI can read it later
        // through getPendingLink.
        savePreferences(getIntent().getStringExtra("fcm_extra"));

        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(0x00000000);
        w.setNavigationBarColor(0x00000000);
        // Transparent system bars with fullscreen-stable layout let the content draw behind the
        // status and navigation bars.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Check if there is stored profile
        if (ApiTokenManager.getToken(this) != null) {
            // The profile is reloaded only when a token exists; with no token, onResume sends the
            // user back to WelcomeActivity.
            Profile.loadFromPreference(this);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments restored from a saved state are removed so that initUI later builds the pager
        // from fresh instances rather than stale tabs.
        for(Fragment fragment : fragmentManager.getFragments()){
            transaction.remove(fragment);
        }
        transaction.commitNow();
        requestRxData();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5566);
        }
        // The application context is used, so the browser connection does not hold this activity;
        // it connects in onStart.
        mMediaBrowserHelper = new MediaBrowserConnection(this.getApplicationContext());
        // Mini player taps are forwarded to the session's transport controls, so the UI changes
        // only after the service reports a new state.
        binding.littlePlayer.setListener(play -> {
            if (play) {
                mMediaBrowserHelper.getTransportControls().play();
            } else {
                mMediaBrowserHelper.getTransportControls().pause();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG,"onResume");
        if (ApiTokenManager.getToken(this) == null) {
            LogUtils.d(TAG, "null api token");
            // If no api token exists, return to WelcomeActivity
            Toast.makeText(this,"No api token",Toast.LENGTH_SHORT).show();
            // finishAffinity closes this activity and the ones below it in the task, so back
            // cannot return to the main screen without a token.
            startActivity(new Intent(this, WelcomeActivity.class));
            finishAffinity();
        }
    }

    @Override
    protected void onStart() {
        LogUtils.d(TAG, "onStart");
        super.onStart();
        // The connection is started before the callback is registered; each onStart registers a
        // new MediaBrowserListener instance.
        mMediaBrowserHelper.onStart();
        MediaBrowserListener listener = new MediaBrowserListener();
        mMediaBrowserHelper.registerCallback(listener);
    }

    @Override
    protected void onStop() {
        LogUtils.d(TAG, "onPause");
        mMediaBrowserHelper.onStop(true);
        // The seek bar is detached from the media controller so it stops following playback while
        // the activity is stopped.
        mLittlePlayer.binding.playerSeekBar.disconnectController();
        // Passes true unless the back press that led here fell through to the activity.
        mMediaBrowserHelper.onStop(!backPressed);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Reset first, so only a back press that no tab consumed marks the activity as leaving.
        backPressed = false;

        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<item id>", and item id
        // equals position here, so this finds the current tab.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + binding.pager.getCurrentItem());
        // The visible tab gets the first chance to handle back, for example closing an inner list;
        // true from triggerBack means it consumed the press.
        if (fragment instanceof IBackable && ((IBackable) fragment).triggerBack()) {
            return;
        }
        backPressed = true;
        super.onBackPressed();
    }

    /**
     * A chained variant of the startup fetch: podcasts, then banners, then initUI. A podcast
     * transport failure skips banners and builds the UI at once.
     */
    private void requestData() {
        LogUtils.d(TAG, "requestData");
        binding.loading.setVisibility(View.VISIBLE);
        Callback<BannerOld.ListResponse> bannerCallback = new Callback<BannerOld.ListResponse>() {
            @Override
            public void onResponse(Call<BannerOld.ListResponse> call, Response<BannerOld.ListResponse> response) {
                if (response.body() != null) {
                    LogUtils.d(TAG, "requestBanner done");
                } else {
                    LogUtils.d(TAG, "requestBanner error: ", response.message());
                    if (!ApiErrorHandler.handle(MainActivity.this, response.message())) {
                        Toast.makeText(MainActivity.this, "unknown error: " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached on success and on an error body alike, so the UI is built even when
                // banners fail.
                initUI("requestData");
            }

            @Override
            public void onFailure(Call<BannerOld.ListResponse> call, Throwable t) {
                LogUtils.e(TAG, "requestBanner onFailure", t);
                initUI("requestData");
            }
        };
        Callback<PodcastOld.ListResponse> podcastCallback = new Callback<PodcastOld.ListResponse>() {
            @Override
            public void onResponse(Call<PodcastOld.ListResponse> call, Response<PodcastOld.ListResponse> response) {
                if (response.body() != null) {
                    LogUtils.d(TAG, "requestPodcasts done");
                } else {
                    LogUtils.d(TAG, "requestPodcasts error:", response.message());
                    if (!ApiErrorHandler.handle(MainActivity.this, response.message())) {
                        Toast.makeText(MainActivity.this, "unknown error: " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Banners are requested only after the podcast request returns, on both success
                // and error bodies.
                BannerManager.getInstance().requestBanners(MainActivity.this, bannerCallback);
            }

            @Override
            public void onFailure(Call<PodcastOld.ListResponse> call, Throwable t) {
                LogUtils.e(TAG, "requestPodcasts onFailure", t);
                initUI("requestData");
            }
        };
        LogUtils.d(TAG, "requestPodcasts...");
        PodcastManager.getInstance().requestPodcasts(this, podcastCallback);
    }

    private void requestRxData() {
        //Show loading
        binding.loading.setVisibility(View.VISIBLE);
        // Both requests are made with the same stored token; the list order fixes the order of the
        // results in handleRxResponse.
        BackendApi backendApi = RetrofitHelper.rxCreate(TAG, BackendApi.class);
        List<Observable<? extends Response<?>>> apiCalls = new ArrayList<>();
        apiCalls.add(backendApi.rxPodcasts(ApiTokenManager.getToken(this)));
        apiCalls.add(backendApi.rxBanners(ApiTokenManager.getToken(this)));
        // zip emits once each source has emitted, passing the raw results array on; an error from
        // either source goes to the error handler instead.
        Observable.zip(apiCalls, objects -> objects)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responses -> handleRxResponse(responses), throwable -> {
                    LogUtils.e(TAG, "requestPodcasts onFailure", throwable);
                    // On any failure, the UI is built from whatever podcast and banner data the
                    // managers already hold.
                    initUI("errorDataresponses");
                });
    }

    private void handleRxResponse(Object[] responses) {
        LogUtils.d(TAG, "handleRxResponse");
        // initUI runs after podcasts and then banners finish parsing. If either body is null or of
        // another type, the UI is built from the data already held.
        if (responses.length == 2 ){
            Response podcastsResponse = (Response) responses[0];
            Response bannersResponse = (Response) responses[1];
            if (podcastsResponse.body() instanceof PodcastOld.ListResponse) {
                // Banner parsing starts inside the podcast completion callback, which keeps the
                // order podcasts, banners, initUI.
                PodcastManager.getInstance().parseApiResponse(podcastsResponse, this, () -> {
                    if (bannersResponse.body() instanceof BannerOld.ListResponse) {
                        BannerManager.getInstance().parseRxResponse(bannersResponse, this, () -> initUI("rxDataResponses"));
                    } else {
                        initUI("rxDataResponses");
                    }
                });
            } else {
                initUI("rxDataResponses");
            }
        }
    }

    /**
     * Can run more than once, for example again after a successful subscription check, so it
     * starts by removing every fragment and rebuilding the pager.
     */
    private void initUI(String event){
        LogUtils.d(TAG, "initUI ", event);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for(Fragment fragment : fragmentManager.getFragments()){
            transaction.remove(fragment);
        }
        // The state-loss variant is used because this can run from network or billing callbacks
        // after the activity state was saved.
        transaction.commitNowAllowingStateLoss();
        binding.loading.setVisibility(View.GONE);
        binding.tabBar.setTabContentHost(this);
        binding.pager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        binding.pager.addOnPageChangeListener(mOnPageChangeListener);
        // A limit of 4 covers all three pages, so every tab stays created and the tag lookups in
        // showTab, notifyLittlePlayerVisibilityChanged and handlePendingLink can find it.
        binding.pager.setOffscreenPageLimit(4);
        // Without a valid subscription, swiping is locked and the billing check starts; on success
        // it calls initUI again, which then takes the else branch.
        if(!Profile.getInstance().hasValidSubscription()) {
            LogUtils.d(TAG,"no valid subscription");
            showInactiveAlert();
            setTabSwipeable(false);
        } else {
            setTabSwipeable(true);
            /*If we have a pending link go to that, else if there are fav podcasts show first tab, otherwise show podcasts*/
            ArrayList<Integer> favs = PodcastManager.getInstance().getFavoritePodcastIds(this);
            String pendingLink = getPendingLink();
            // A pending link wins over the favorites rule; a null or empty favorites list opens
            // the podcasts tab.
            if (pendingLink != null) {
                handlePendingLink(pendingLink);
            } else if (favs != null && favs.size() > 0) {
                showTab(TAB_FAVORITE);
            } else {
                showTab(TAB_PODCASTS);
            }
        }
    }

    @Override
    public void showTab(int tabIndex) {
        LogUtils.d(TAG, "show tab:", tabIndex);
        binding.pager.setCurrentItem(tabIndex);
        binding.tabBar.setSelectedTab(TAB_CLASSES[tabIndex]);
        //Always go to top
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tabIndex);
        if (fragment instanceof IScrollToTop) {
            ((IScrollToTop) fragment).scrollToTop();
        }
    }

    public void setTabSwipeable(boolean swipeable) {
        // Both the tab bar and the pager are locked or unlocked together, so neither can switch
        // pages on its own.
        binding.tabBar.setSwipeable(swipeable);
        binding.pager.setSwipeable(swipeable);
    }

    private void showLittlePlayer() {
        LogUtils.d(TAG, "showLittlePlayer");

        // Left and right margins are reset because dismissLittlePlayer slides the player sideways
        // with them.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.littlePlayer.getLayoutParams();
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        int bottomMargin = lp.bottomMargin;
        // It animates only when the player is hidden below the screen (negative bottom margin);
        // otherwise it is already in place and only listeners are notified.
        if (bottomMargin < 0) {
            Animation a = new Animation() {

                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        lp.bottomMargin = 0;
                    } else {
                        // The margin shrinks linearly toward 0. For example, a start of -120 gives
                        // -60 halfway, and the last frame sets exactly 0 to avoid rounding.
                        lp.bottomMargin = (int) (bottomMargin * (1.0f - interpolatedTime));
                    }
                    binding.littlePlayer.setLayoutParams(lp);
                }

            };
            a.setDuration(500);
            binding.littlePlayer.startAnimation(a);

        }

        notifyLittlePlayerVisibilityChanged(true);
    }

    private void hideLittlePlayer() {
        LogUtils.d(TAG, "hideLittlePlayer");

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.littlePlayer.getLayoutParams();
        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The player slides down by its own height. For a 120 px player the margin is -60
                // halfway and -120 at the end. This runs even if it is already hidden.
                lp.bottomMargin = (int) (-binding.littlePlayer.getHeight() * interpolatedTime);
                binding.littlePlayer.setLayoutParams(lp);
            }

        };
        a.setDuration(500);
        binding.littlePlayer.startAnimation(a);

        notifyLittlePlayerVisibilityChanged(false);
    }

    public void dismissLittlePlayer(boolean toLeft) {
        LogUtils.d(TAG, "dismissLittlePlayer");

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.littlePlayer.getLayoutParams();

        // The width is captured before the animation, so the full slide distance stays fixed while
        // the margins change.
        int currentWidth = binding.littlePlayer.getWidth();
        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The margins move opposite ways so the width is kept. For a 1080 px player going
                // left, the end state is leftMargin -1080 and rightMargin 1080. The bottom margin
                // is left as it was.
                lp.leftMargin = (int) (currentWidth * interpolatedTime * (toLeft ? -1 : 1));
                lp.rightMargin = -lp.leftMargin;
                binding.littlePlayer.setLayoutParams(lp);
            }

        };
        a.setDuration(500);
        binding.littlePlayer.startAnimation(a);

        notifyLittlePlayerVisibilityChanged(false);
    }

    private void notifyLittlePlayerVisibilityChanged(boolean visible) {
        // Each page that implements the listener interface is told, so tabs can adjust for the
        // player covering their bottom area.
        for (int tabId : TAB_IDS) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tabId);
            if (fragment instanceof ILittlePlayerVisibilityListener) {
                ((ILittlePlayerVisibilityListener) fragment).onLittlePlayerVisibilityChanged(visible);
            }
        }
    }

    public void showInactiveAlert() {
        // Runs the billing check and loops on recoverable outcomes: failure and no offerings call
        // this method again. Success or a sign-out ends the loop.
        RevenueCatHelper.validateRevenuecatUser(MainActivity.this, new RevenueCatHelper.RevenueCatHelpernCallback() {
            @Override
            public void onSuccess() {
                // The subscription is marked valid before the UI is rebuilt, so initUI skips the
                // inactive branch this time.
                Profile.getInstance().setValidSubscription(MainActivity.this, true);
                initUI("showInactiveAlert");
                setTabSwipeable(true);
            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(MainActivity.this, "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
                showInactiveAlert();
            }

            @Override
            public void onUserCancel() {
                // Canceling the purchase flow signs the user out rather than leaving the app
                // locked.
                signOut();
            }

            @Override
            public void onOffersFound(List<Package> packages) {

            }

            @Override
            public void onNoOffersFound() {
                Toast.makeText(MainActivity.this, getString(R.string.no_offerings), Toast.LENGTH_SHORT).show();
                showInactiveAlert();
            }

            @Override
            public void onUninitializedRevenuecat() {
                Toast.makeText(MainActivity.this, getString(R.string.revenuecat_error), Toast.LENGTH_SHORT).show();
                signOut();
            }

            @Override
            public void onNotPurchasesFound() {
                // Only a message is shown here, with no retry or sign-out, unlike the other
                // failure paths.
                Toast.makeText(MainActivity.this, getText(R.string.restore_purchase_not_found), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void signOut() {
        // Local account data is cleared first, then the welcome screen replaces this task.
        SignOut.signOut(MainActivity.this);
        // Return to Welcome Activity
        startActivity(new Intent(this, WelcomeActivity.class));
        finishAffinity();
    }

    private String getPendingLink() {
        SharedPreferences pendingLink = getSharedPreferences(getResources().getString(R.string.deep_link_pref_name), Context.MODE_PRIVATE);
        // Returns null when no link is stored, including after deletePendingLink.
        return pendingLink.getString(getResources().getString(R.string.deep_link_save_preference), null);
    }

    private void handlePendingLink(String link) {
        // The link is cleared before it is handled, so a later initUI does not open it again.
        deletePendingLink();
        LogUtils.d(TAG, link);
        // Exact matches on the radio and podcasts links only switch tabs; any other value is
        // treated as a podcast path.
        if (link.equals("https://audio-host.example/radio")) {
            showTab(TAB_RADIO);
        } else if (link.equals("https://audio-host.example/podcasts")) {
            showTab(TAB_PODCASTS); //Will go to tab but not close list of episodes/podcasts
        } else  {
            // The podcasts prefix is stripped. For example, a path of podcasts/12/e/345 leaves
            // "12/e/345", which splits into three parts, while podcasts/12 leaves "12".
            String podcastsEpisode = link.replace("https://audio-host.example/podcasts/", "");
            String[] split = podcastsEpisode.split("/");
            // Three segments are read as "podcastId/x/episodeId", and the middle one is ignored.
            // Both ids must be numeric, otherwise the link is ignored.
            if (split.length == 3) { //If we get podcast id and episode id go to podcast/episode
                deletePendingLink();
                PodcastOld podcast;
                int pendingEpisodeId;
                try {
                    podcast = PodcastManager.getInstance().findPodcastById(Integer.parseInt(split[0]));
                    pendingEpisodeId = Integer.parseInt(split[2]);
                } catch (NumberFormatException ex) {
                    return;
                }
                if (podcast == null) {
                    return;
                }
                // With episodes already loaded, the player opens directly; otherwise the podcasts
                // tab loads the episodes and goes on to the pending episode id.
                if (podcast.episodeOlds != null) {
                    //We received episode information, go to it
                    Intent intent = new Intent(this, PlayerActivity.class);
                    intent.putExtra("podcast_id", podcast.id);
                    intent.putExtra("episode_id", pendingEpisodeId);
                    startActivity(intent);
                } else {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + TAB_PODCASTS);
                    if (fragment instanceof PodcastsTab) {
                        ((PodcastsTab) fragment).loadEpisodes(podcast, pendingEpisodeId);
                    }
                }
            } else { // Open Podcast episode when receiving podcastId
                LogUtils.d(TAG, "podcastsEpisode: " + podcastsEpisode);
                // A single segment is read as the podcast id; -1 means it is not numeric, and the
                // link is dropped.
                int podcastId = parsePodcastId(podcastsEpisode);
                if (podcastId != -1) {
                     PodcastOld podcast = PodcastManager.getInstance().findPodcastById(podcastId);
                     if (podcast != null) {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + TAB_PODCASTS);
                        if (fragment instanceof PodcastsTab) {
                            showTab(TAB_PODCASTS);
                            ((PodcastsTab) fragment).shouldTriggerBack = false;
                            ((PodcastsTab) fragment).showEpisodeList(podcast);
                        }
                    }
                }
            }

        }
    }

    private int parsePodcastId(String podcastId) {
        try {
            // Parsed as a double and truncated, so "12" and "12.9" both give 12, while "12/e" or
            // "abc" give -1.
            double id = Double.parseDouble(podcastId);
            return (int) id;
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    private void deletePendingLink() {
        SharedPreferences pendingLink = getSharedPreferences(getResources().getString(R.string.deep_link_pref_name), Context.MODE_PRIVATE);
        String pendingLinkString = getResources().getString(R.string.deep_link_save_preference);
        SharedPreferences.Editor editor = pendingLink.edit();
        // Putting null for a key removes it in SharedPreferences, so getPendingLink returns its
        // default of null.
        editor.putString(pendingLinkString, null);
        editor.apply();
    }

    private void savePreferences(String podurl) {
        LogUtils.d(TAG, "FCM_", podurl);
        // A null extra keeps any link already stored rather than clearing it.
        if (podurl != null) {
            SharedPreferences fcm = getSharedPreferences(getResources().getString(R.string.deep_link_pref_name), Context.MODE_PRIVATE);
            String fcmString = getResources().getString(R.string.deep_link_save_preference);
            SharedPreferences.Editor editor = fcm.edit();
            editor.putString(fcmString, podurl);
            editor.apply();
        }
    }

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // True only between a user drag and the return to idle, so programmatic page changes do
        // not call showTab again.
        private boolean mDragged;

        @Override
        public void onPageSelected(int position) {
            if(mDragged) {
                // A swipe selects the matching tab bar entry and scrolls the new page to the top.
                showTab(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if(ViewPager.SCROLL_STATE_DRAGGING == state) {
                mDragged = true;
            } else if(state==ViewPager.SCROLL_STATE_IDLE) {
                mDragged = false;
            }
        }
    };

    /*Custom class to get media browser info from session*/
    private class MediaBrowserConnection extends MediaBrowserHelper {

        private MediaBrowserConnection(Context context) {
            super(context, new ComponentName(context, PlayerExoService.class));
        }

        @Override
        protected void onConnected(@NonNull MediaControllerCompat mediaController) {
            Bundle extras = mediaController.getExtras();
            if (extras != null) {
                // The service passes the current podcast as JSON and the episode id in its session
                // extras; -1 marks a missing id.
                String podcast = extras.getString("podcast_info");
                mPodcastOld = new Gson().fromJson(podcast, PodcastOld.class);
                int episodeId = extras.getInt("episode_id", -1);
                mEpisodeOld = PodcastManager.getInstance().findEpisodeById(mPodcastOld, episodeId);
                // The seek bar is attached before the visibility decision, so it follows the
                // session even while the player is hidden.
                mLittlePlayer.binding.playerSeekBar.setMediaController(mediaController);
                if (mPodcastOld != null && mEpisodeOld != null) {
                    // The playing flag comes from the latest state callback, which may arrive
                    // after this.
                    binding.littlePlayer.onCurrentState(mPodcastOld, mEpisodeOld, mIsPlaying);
                    showLittlePlayer();
                } else {
                    hideLittlePlayer();
                }
            } else {
                hideLittlePlayer();
            }
        }

        @Override
        protected void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children) {
            super.onChildrenLoaded(parentId, children);
        }
    }

    /*Handles playback state and metadata changes*/
    private class MediaBrowserListener extends MediaControllerCompat.Callback {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // A null state is treated as not playing, which shows the pause state with elapsed
            // time 0.
            mIsPlaying = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
            // On stop, only the flag is updated, and the mini player keeps its last display.
            if (state != null && state.getState() == PlaybackStateCompat.STATE_STOPPED) {
                return;
            }
            LogUtils.d(TAG, "onPlaybackStateChanged");
            updateTimer(state != null ? ((int)state.getPosition()) : 0);
            if (mIsPlaying) {
                binding.littlePlayer.onPlayerPlay();
            } else {
                binding.littlePlayer.onPlayerPause();
            }

        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (metadata == null) {
                return;
            }
            LogUtils.d(TAG, "onMetadataChanged");

            String mediaId = metadata.getDescription().getMediaId();
            if (mediaId != null) {
                // Live media clears the held podcast and episode, so later metadata keeps the
                // player hidden until a reconnect supplies new extras.
                if (mediaId.equals("convoy_live")) {
                    // If media is live, little player should be hidden
                    mPodcastOld = null;
                    mEpisodeOld = null;
                    hideLittlePlayer();
                } else {
                    // The duration in milliseconds becomes the seek bar maximum, which updateTimer
                    // then uses to compute the remaining time.
                    int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
                    mLittlePlayer.binding.playerSeekBar.setMax(duration);
                    if (mPodcastOld != null && mEpisodeOld != null) {
                        // Passes true for playing here, rather than the tracked mIsPlaying value.
                        binding.littlePlayer.onCurrentState(mPodcastOld, mEpisodeOld, true );
                        showLittlePlayer();
                    } else {
                        hideLittlePlayer();
                    }
                }
            } else {
                hideLittlePlayer();
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            super.onQueueChanged(queue);
        }

        private void updateTimer(int currentTime) {
            // Positions are in milliseconds, and hours are not displayed. For example, 3725000 ms
            // is 3725 s, so 3725 % 3600 = 125 s gives minutes 2, and 3725 % 60 gives seconds 5,
            // shown as "02:05".
            int timeInSeconds = currentTime / 1000;
            int hours = timeInSeconds % 3600;
            int minutes = hours / 60;
            int seconds = timeInSeconds % 60;
            String time = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            mLittlePlayer.binding.elapsedTime.setText(time);

            int total = mLittlePlayer.binding.playerSeekBar.getMax();
            int totalSeconds = (total / 1000);
            // Remaining time is the seek bar maximum minus elapsed time. With a maximum of 4000000
            // ms and an elapsed time of 3725 s, this gives 275 s, shown as "-04:35".
            int remaining = totalSeconds - timeInSeconds;
            int totalHours = remaining % 3600;
            int totalMinutes = totalHours / 60;
            int totalSeconds2 = remaining % 60;

            String totalTime = String.format(Locale.getDefault(), "-%02d:%02d", totalMinutes, totalSeconds2);
            mLittlePlayer.binding.totalDuration.setText(totalTime);
        }
    }

    private class TabAdapter extends FragmentPagerAdapter {

        TabAdapter(FragmentManager fm) {
            // Only the visible page reaches RESUMED, so hidden tabs stay started but not resumed.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            LogUtils.d(TAG, "get tab:", position);
            try {
                // Pages are built by reflection, so each tab class needs an accessible no-argument
                // constructor; if that fails, null is returned.
                return (Fragment) TAB_CLASSES[position].newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public int getCount() {
            // The page count follows TAB_CLASSES, so adding a tab means adding its class there.
            return TAB_CLASSES.length;
        }
    }
}
