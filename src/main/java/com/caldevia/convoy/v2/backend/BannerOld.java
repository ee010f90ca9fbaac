/*
 * Gson model of a promotional banner: url and imageUrl come from JSON, and getType sorts url into
 * one of the TYPE_ constants, or -1, so callers can choose how to open it. A banner can also carry
 * a list of event video addresses; initializePlayer starts from its first entry and reports back
 * through BannerCallback.
 */
package com.caldevia.convoy.v2.backend;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BannerOld {

    private static final String TAG = "BannerOld";

    @SerializedName("url")
    public String url;

    @SerializedName("url_image")
    public String imageUrl;

    public static final int TYPE_PODCAST = 0;
    public static final int TYPE_EPISODE = 1;
    public static final int TYPE_URL = 2;
    public static final int TYPE_LIVE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final String VIDEO_PATH = "contoy://video";

    public ArrayList<String> eventVideoList;
    public String eventVideoListString;

    /**
     * Position in eventVideoList of the video being handled; reset to 0 by each initializePlayer
     * call.
     */
    private int currentIndex = 0;

    public BannerOld(final String url, String imageUrl,
                  ArrayList<String> eventVideoList,
                  String eventVideoListString) {
        this.url = url;
        this.imageUrl = imageUrl;
        this.eventVideoList = eventVideoList;
        this.eventVideoListString = eventVideoListString;
    }

    public static class ListResponse {
        @SerializedName("banners")
        public ArrayList<BannerOld> bannerOlds;
    }

    public  int getType() {
        if (url.matches("convoy://podcast/\\d+/episode/\\d+")) {
            return TYPE_EPISODE;
        } else if (url.contains("convoy://podcast/")) {
            return TYPE_PODCAST;
        } else if (URLUtil.isValidUrl(url)) {
            return TYPE_URL;
        } else if (url.contains("convoy://live")) {
            return TYPE_LIVE;
        } else if (url.contains(BannerOld.VIDEO_PATH)) {
            return TYPE_VIDEO;
        } else {
            return -1;
        }
    }

    @Override
    public String toString() {
        return "Banner{" +
                "url='" + url + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    public void initializePlayer(Context context, final BannerCallback callback) {
        currentIndex = 0;
        // An empty list starts nothing.
        if (eventVideoList.size() > 0) {
            getVideoURL(eventVideoList.get(currentIndex), context, callback);
        }
    }

    /**
     * A missing ConnectivityManager counts as metered, so the cautious answer is the default.
     */
    private boolean isVideoPlayExpensive(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return true;
        }
        return connectivityManager.isActiveNetworkMetered();
    }

    private void getVideoURL(String videoAddress, Context context, final BannerCallback callback) {
    }

    private void getEventURL(String videoAddress, Context context, final BannerCallback callback) {
    }

    private void playVideo(String videoURL, Context context, boolean isExpensive) {
    }

    public void releasePlayer() {
    }

    public interface BannerCallback {
        void showImage(String url);

        void showVideoStatus(String url, String videoStatus);

        void eventEnd(String url);

        void videoError(String error);
    }
}
