/*
 * Fetches a list of banners from the backend into one shared singleton and, depending on Firebase
 * Remote Config, may put a live video event banner at its front before reporting completion.
 * requestBanners enqueues the Retrofit call itself and answers through a Retrofit Callback, while
 * parseRxResponse handles a response received elsewhere and answers through a FinishCallback. Both
 * store the list and then run the matching requestVideoBanner overload, so getBanners holds the
 * event banner only after that config step has finished.
 */
package com.caldevia.convoy.v2.banners;

import android.app.Activity;
import android.content.Context;
import android.util.TimingLogger;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.backend.ApiErrorHandler;
import com.caldevia.convoy.v2.backend.ApiTokenManager;
import com.caldevia.convoy.v2.backend.BackendApi;
import com.caldevia.convoy.v2.backend.BannerOld;
import com.caldevia.convoy.v2.backend.RetrofitHelper;
import com.caldevia.convoy.v2.utils.FinishCallback;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerManager {
  private static final String TAG = BannerManager.class.getSimpleName();
  private static BannerManager sInstance;
  /**
   * Banners from the last successful response, or null before one arrives; each new response
   * replaces the whole list, and the config step may insert an event banner at index 0.
   */
  private ArrayList<BannerOld> mBannerOlds;
  /**
   * Collects timing splits across the network call and the config step; they reach the log only in
   * the requestBanners path, and only when its callback is non-null.
   */
  TimingLogger timings = new TimingLogger("TIMER", "timingBanners");
  private FirebaseRemoteConfig mFirebaseRemoteConfig;
  private static final String VIMEO_LIVE_EVENT_ID = "VimeoLiveEventID";
  /**
   * Remote Config keys read here: VIDEO_EVENT_ACTIVE switches the event banner on and
   * VIDEO_LIVE_EVENT supplies its text.
   */
  private static final String VIDEO_EVENT_ACTIVE = "VideoEventActive";
  private static final String VIDEO_LIVE_EVENT = "VideoLiveEvent";
  private static final String VIDEO_BANNER_ACTIVE = "VideoBannerActive";

  static public BannerManager getInstance() {
    if (sInstance == null) {
      sInstance = new BannerManager();
    }
    return sInstance;
  }

  public ArrayList<BannerOld> getBanners() {
    return mBannerOlds;
  }

  /**
   * Fetches banners with the stored API token; context must be an Activity, because the error path
   * casts it to one.
   */
  public void requestBanners(final Context context, final Callback<BannerOld.ListResponse> callback) {
    timings.addSplit("BEFORE BANNERS CALL");
    RetrofitHelper.create(TAG, BackendApi.class).banners(ApiTokenManager.getToken(context)).enqueue(new Callback<BannerOld.ListResponse>() {
      @Override
      public void onResponse(Call<BannerOld.ListResponse> call, Response<BannerOld.ListResponse> response) {
        timings.addSplit("AFTER BANNERS CALL");
        BannerOld.ListResponse listResponse = response.body();
        // A null body covers unsuccessful HTTP responses; in either case an error is shown and the
        // stored list is left as it was.
        if (listResponse == null || listResponse.bannerOlds == null) {
          LogUtils.d(TAG, "failed to parse podcasts result");
          // When ApiErrorHandler.handle returns false it did not deal with the message, so a short
          // toast shows it instead.
          if (!ApiErrorHandler.handle((Activity) context, response.message())) {
            Toast.makeText(context, "unknown error: " +  response.message(), Toast.LENGTH_SHORT).show();
          }
          return;
        }
        mBannerOlds = null;
        mBannerOlds = listResponse.bannerOlds;
        // The original call and response are passed on so the caller's callback gets them once the
        // event banner is in the stored list.
        requestVideoBanner(callback, call, response);
      }

      @Override
      public void onFailure(Call<BannerOld.ListResponse> call, Throwable throwable) {
        if (callback != null) {
          callback.onFailure(call, throwable);
        }
      }
    });
  }

  private void requestVideoBanner(@Nullable final Callback<BannerOld.ListResponse> callback, Call<BannerOld.ListResponse> call, Response<BannerOld.ListResponse> response) {

    mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    // 20*60 = 1200 seconds: a fetch within 20 minutes of the previous one is served from cached
    // values.
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(20*60L)
            .build();
    mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

    // The listener runs on success and on failure alike, so the getters read freshly activated
    // values, earlier ones, or the XML defaults.
    mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
      // Prepend a live video event banner when remote config enables one
      Boolean activeEventBanner = mFirebaseRemoteConfig.getBoolean(VIDEO_EVENT_ACTIVE);
      if (activeEventBanner) {
        String eventBannerDate = mFirebaseRemoteConfig.getString(VIDEO_LIVE_EVENT);
        // An empty value or "0" means no event. A value such as "Live-Show" splits on '-' into
        // ["Live", "Show"] for the banner's third argument, and the whole string is its fourth.
        if (!eventBannerDate.isEmpty() && !eventBannerDate.equals("0")) {
          timings.addSplit("AFTER VIDEOBANNER CALL");
          String[] eventBannerTitle = eventBannerDate.split("-");
          ArrayList<String> eventBannerTitleArray = new ArrayList<>(Arrays.asList(eventBannerTitle));
          BannerOld eventBanner = new BannerOld("contoy://video", "", eventBannerTitleArray, eventBannerDate);
          mBannerOlds.add(0,eventBanner);
        }
      }
      if (callback != null) {
        timings.dumpToLog();
        callback.onResponse(call, response);
      }
    });
  }

  /**
   * Same handling as requestBanners for a response obtained elsewhere; callback must be non-null,
   * since onFinish is called on the error path as well as after the config step.
   */
  public void parseRxResponse(Response<?> response, Context context, FinishCallback callback) {
    BannerOld.ListResponse listResponse = (BannerOld.ListResponse) response.body();
    if (listResponse == null || listResponse.bannerOlds == null) {
      LogUtils.d(TAG, "failed to parse podcasts result");
      if (!ApiErrorHandler.handle((Activity) context, response.message())) {
        Toast.makeText(context, "unknown error: " +  response.message(), Toast.LENGTH_SHORT).show();
      }
      callback.onFinish();
      return;
    }
    mBannerOlds = null;
    mBannerOlds = listResponse.bannerOlds;
    requestVideoBanner(callback);
  }

  /**
   * Same config step as the other overload, but it ends with onFinish and dumps no timings.
   */
  private void requestVideoBanner(FinishCallback callback) {


    mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(20*60L)
            .build();
    mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

    mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
      // Prepend a live video event banner when remote config enables one
      Boolean activeEventBanner = mFirebaseRemoteConfig.getBoolean(VIDEO_EVENT_ACTIVE);
      if (activeEventBanner) {
        String eventBannerDate = mFirebaseRemoteConfig.getString(VIDEO_LIVE_EVENT);
        if (!eventBannerDate.isEmpty() && !eventBannerDate.equals("0")) {
          timings.addSplit("AFTER VIDEOBANNER CALL");
          String[] eventBannerTitle = eventBannerDate.split("-");
          ArrayList<String> eventBannerTitleArray = new ArrayList<>(Arrays.asList(eventBannerTitle));
          BannerOld eventBanner = new BannerOld("contoy://video", "", eventBannerTitleArray, eventBannerDate);
          mBannerOlds.add(0,eventBanner);
        }
      }
      callback.onFinish();
    });
  }
}
