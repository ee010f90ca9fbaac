/*
 * Keeps the podcast catalogue in one lazily created shared instance and stores user and episode
 * state in preferences. requestPodcasts hands a response to parseApiResponse, which waits for a
 * remote-config fetch before it stores the list and derives categories, new podcasts and
 * favorites. The lookup methods read that in-memory list, so they return null or empty results
 * until a parse succeeds. Favorites are kept as a JSON id list, mirrored to messaging topics and
 * posted to the backend. Episode state is keyed by episode id, and the metadata builders use that
 * state to choose local or streamed audio.
 */
package com.caldevia.convoy.v2.podcasts;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.MainActivity;
import com.caldevia.convoy.v2.accounts.Profile;
import com.caldevia.convoy.v2.backend.ApiErrorHandler;
import com.caldevia.convoy.v2.backend.ApiTokenManager;
import com.caldevia.convoy.v2.backend.BackendApi;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.Favorite;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.backend.RetrofitHelper;
import com.caldevia.convoy.v2.backend.RevenueCatHelper;
import com.caldevia.convoy.v2.backend.SubscriptionChecker;
import com.caldevia.convoy.v2.utils.FinishCallback;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.caldevia.convoy.v2.utils.PrefUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PodcastManager {
    private static final String TAG = PodcastManager.class.getSimpleName();

    /**
     * Authority placed on every cover URI built by uriFromFile; a resolver finds the serving
     * content provider by this value.
     */
    private static final String AUTHORITY = "com.caldevia.convoy.V2.player.provider";

    /**
     * Created by the first getInstance call and then shared, so every caller sees the same
     * catalogue fields.
     */
    private static PodcastManager sInstance = null;

    /**
     * Width and height, in pixels, requested from Glide for the cover in mediaMetadataFrom.
     */
    public static final int NOTIFICATION_LARGE_ICON_SIZE = 144; // px
    /**
     * The placeholder drawable is used when the cover URL is null, and the decoded resource is
     * cached on disk so repeated metadata builds reuse it.
     */
    public static final RequestOptions REQUEST_OPTIONS = new RequestOptions()
            .fallback(R.drawable.img_podcast_placeholder_165x165dp)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * Catalogue from the last successful parse; null until then, and replaced as a whole on each
     * successful parse.
     */
    private ArrayList<PodcastOld> mPodcastOlds;
    /**
     * Podcasts whose ids appear in the NewPodcasts remote-config value, rebuilt on each successful
     * parse.
     */
    public ArrayList<PodcastOld> mNewPodcastOlds;
    /**
     * Distinct non-null categories, kept in the order they are first met in the catalogue.
     */
    private ArrayList<String> mCategories;

    /**
     * Assigned at the start of each parse; getNewsIds reads it, so that method only works once a
     * parse has begun.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Copy of the AnonymousAttack remote-config flag, read when a fetch completes; false until
     * then.
     */
    private boolean anonymousAttack = false;

    public static PodcastManager getInstance() {
        if (sInstance == null) {
            sInstance = new PodcastManager();
        }

        return sInstance;
    }

    /**
     * Returns the live field rather than a copy, so changes made by a caller affect every later
     * lookup.
     */
    public ArrayList<PodcastOld> getPodcasts() {
        return this.mPodcastOlds;
    }

    /**
     * Fetches the catalogue with the stored API token. A completed HTTP exchange goes through
     * parseApiResponse, which calls the callback only after remote config and parsing finish. A
     * network failure goes straight to the callback.
     */
    public void requestPodcasts(Context context, Callback<PodcastOld.ListResponse> callback) {
        RetrofitHelper.create(TAG, BackendApi.class)
                .podcasts(ApiTokenManager.getToken(context))
                .enqueue(new Callback<PodcastOld.ListResponse>() {
                    @Override
                    public void onResponse(Call<PodcastOld.ListResponse> call,
                                           Response<PodcastOld.ListResponse> response) {
                        parseApiResponse(call, response, context, callback);
                    }

                    @Override
                    public void onFailure(Call<PodcastOld.ListResponse> call, Throwable t) {
                        if (callback != null) {
                            callback.onFailure(call, t);
                        }
                    }
                });
    }

    /**
     * All work runs inside the remote-config completion listener, so the catalogue, the news ids
     * and the AnonymousAttack flag are read after the fetch ends, whether it succeeded or failed.
     * The caller's callback is delayed until then. The context has to be a MainActivity, because
     * the error and subscription branches cast it.
     */
    public void parseApiResponse(Call<PodcastOld.ListResponse> call,
                                 Response<PodcastOld.ListResponse> response, Context context,
                                 Callback<PodcastOld.ListResponse> callback) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetched values may be reused for 1200 seconds (20*60) before another fetch goes to the
        // server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(20*60) // 20 minutes
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // These XML defaults apply when a fetch fails or a key is missing.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            anonymousAttack = mFirebaseRemoteConfig.getBoolean("AnonymousAttack");

            PodcastOld.ListResponse data = response.body();
            // When the backend sends the user UUID header, the purchase SDK is initialised with it
            // on every parse.
            String nameUser = response.headers().get("X-Convoy-User-UUID");
            if (nameUser != null) {
                RevenueCatHelper.initializeRevenuecat(context, nameUser, "podcast manager, parse Api response" );
            }
            // A missing body or list leaves the previous catalogue and the derived lists
            // untouched.
            if (data != null && data.podcastOlds != null) {
                mPodcastOlds = data.podcastOlds;

                ArrayList<String> categories = new ArrayList<>();
                ArrayList<Integer> favoriteIds = new ArrayList<>();
                // Reads mFirebaseRemoteConfig, which was assigned at the top of this method.
                ArrayList<Integer> newsIds = getNewsIds();
                mNewPodcastOlds = new ArrayList<>();
                for (PodcastOld podcastOld : mPodcastOlds) {
                    if (podcastOld.category != null) {
                        if (!categories.contains(podcastOld.category)) {
                            LogUtils.d(TAG, "found category:", podcastOld.category);
                            categories.add(podcastOld.category);
                        }
                    }

                    // The server's favorite flags become the local favorite list through
                    // setFavoritePodcasts below.
                    if (podcastOld.favorite) {
                        favoriteIds.add(podcastOld.id);
                    }

                    // Example: NewPodcasts "3-8" marks podcasts 3 and 8 as new; they are listed in
                    // catalogue order, not config order.
                    if (newsIds.contains(podcastOld.id)) {
                        mNewPodcastOlds.add(podcastOld);
                    }
                }

                mCategories = categories;

                // Overwrites the stored favorites with the server's list and subscribes each id to
                // its messaging topic.
                setFavoritePodcasts(context, favoriteIds);
            } else {
                LogUtils.d(TAG, "failed to parse podcasts result");
                // The backend error handler sees the HTTP message first; a toast appears only when
                // the handler reports it did not handle it.
                if (!ApiErrorHandler.handle((Activity) context, response.message())) {
                    Toast.makeText(context,
                            "unknown error: " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            // Called on both branches after the catalogue fields are updated, so the callback can
            // read them in onResponse.
            if (callback != null) {
                callback.onResponse(call, response);
            }

            // Subscription status is checked even when parsing failed; an inactive account gets
            // the alert and tab swiping is turned off.
            boolean hasValidSubscription = SubscriptionChecker.hasValidSubscription(response);
            Profile.getInstance().setValidSubscription(context, hasValidSubscription);
            if (!hasValidSubscription) {
                LogUtils.d(TAG, "no valid subscription");

                MainActivity activity = (MainActivity) context;
                activity.showInactiveAlert();
                activity.setTabSwipeable(false);
            }
        });




    }

    /**
     * Same flow as the other parseApiResponse, but it takes an untyped response, casts the body to
     * the list type and reports completion through onFinish instead of a Retrofit callback. The
     * callback is dereferenced without a null check.
     */
    public void parseApiResponse(Response<?> response, Context context,
                                 FinishCallback callback) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(20*60) // 20 minutes
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {

            anonymousAttack = mFirebaseRemoteConfig.getBoolean("AnonymousAttack");

            // Throws ClassCastException if the body holds some other type.
            PodcastOld.ListResponse data = (PodcastOld.ListResponse) response.body();

            String nameUser = response.headers().get("X-Convoy-User-UUID");
            if (nameUser != null) {
                RevenueCatHelper.initializeRevenuecat(context, nameUser, "parse Api Response 223" );
            }

            if (data != null && data.podcastOlds != null) {
                mPodcastOlds = data.podcastOlds;

                ArrayList<String> categories = new ArrayList<>();
                ArrayList<Integer> favoriteIds = new ArrayList<>();
                ArrayList<Integer> newsIds = getNewsIds();
                mNewPodcastOlds = new ArrayList<>();
                for (PodcastOld podcastOld : mPodcastOlds) {
                    if (podcastOld.category != null) {
                        if (!categories.contains(podcastOld.category)) {
                            LogUtils.d(TAG, "found category:", podcastOld.category);
                            categories.add(podcastOld.category);
                        }
                    }

                    if (podcastOld.favorite) {
                        favoriteIds.add(podcastOld.id);
                    }

                    if (newsIds.contains(podcastOld.id)) {
                        mNewPodcastOlds.add(podcastOld);
                    }
                }

                mCategories = categories;

                setFavoritePodcasts(context, favoriteIds);
                LogUtils.d("[MainActivity]", "termina podcasts");
                // onFinish runs before the subscription check below, so listeners see the new
                // catalogue but not yet the updated subscription state.
                callback.onFinish();
            } else {
                LogUtils.d(TAG, "failed to parse podcasts result");
                if (!ApiErrorHandler.handle((Activity) context, response.message())) {
                    Toast.makeText(context,
                            "unknown error: " + response.message(), Toast.LENGTH_SHORT).show();
                }
                // Called on the failure branch too, so a waiting caller is released either way.
                callback.onFinish();
            }


            boolean hasValidSubscription = SubscriptionChecker.hasValidSubscription(response);
            Profile.getInstance().setValidSubscription(context, hasValidSubscription);
            if (!hasValidSubscription) {
                LogUtils.d(TAG, "no valid subscription");

                MainActivity activity = (MainActivity) context;
                activity.showInactiveAlert();
                activity.setTabSwipeable(false);
            }
        });



    }

    /**
     * Linear scan of the in-memory catalogue; returns null when no catalogue is loaded or the id
     * is absent.
     */
    public PodcastOld findPodcastById(int id) {
        if (mPodcastOlds == null || mPodcastOlds.size() <= 0) {
            return null;
        }

        for (PodcastOld podcastOld : mPodcastOlds) {
            if (id == podcastOld.id) {
                return podcastOld;
            }
        }

        return null;
    }

    /**
     * Searches only the episodes already attached to the podcast, either parsed or set through
     * setEpisodes; returns null otherwise.
     */
    public EpisodeOld findEpisodeById(PodcastOld podcastOld, int id) {
        if (podcastOld == null || podcastOld.episodeOlds == null
                || podcastOld.episodeOlds.size() <= 0) {
            return null;
        }

        for (EpisodeOld episodeOld : podcastOld.episodeOlds) {
            if (id == episodeOld.id) {
                return episodeOld;
            }
        }

        return null;
    }

    /**
     * Replaces the podcast's episode list in place; findEpisodeById and findPodcastByEpisodeId
     * later search this list.
     */
    public void setEpisodes(PodcastOld podcastOld, ArrayList<EpisodeOld> episodeOlds) {
        if (podcastOld != null) {
            podcastOld.episodeOlds = episodeOlds;
        }
    }

    public ArrayList<String> getPodcastCategories() {
        return mCategories;
    }

    /**
     * Always returns a new list. A null category or a missing catalogue gives an empty list, and
     * podcasts with a null category never match.
     */
    public ArrayList<PodcastOld> getPodcastsOfCategory(String category) {
        ArrayList<PodcastOld> podcastOlds = new ArrayList<>();
        if (category == null || mPodcastOlds == null) {
            return podcastOlds;
        }

        for (PodcastOld podcastOld : mPodcastOlds) {
            if (category.equals(podcastOld.category)) {
                podcastOlds.add(podcastOld);
            }
        }

        return podcastOlds;
    }

    public ArrayList<PodcastOld>getNewPodcasts() {
        return mNewPodcastOlds;
    }

    /**
     * Decodes the JSON id list stored under favorite_podcasts; returns null when nothing has been
     * stored yet, because Gson returns null for null input.
     */
    public ArrayList<Integer> getFavoritePodcastIds(Context context) {
        String json = PrefUtils.getString(context, null, "favorite_podcasts", null);
        Type listType = new TypeToken<ArrayList<Integer>>(){}.getType();
        return new Gson().fromJson(json, listType);
    }

    /**
     * Reads preferences on every call instead of using the catalogue's favorite flag.
     */
    public boolean isFavoritePodcast(Context context, PodcastOld podcastOld) {
        ArrayList<Integer> ids = getFavoritePodcastIds(context);
        if (ids != null && ids.contains(podcastOld.id)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Toggles one favorite. Only a real change adds or removes the id and its topic subscription.
     * The list is still rewritten and posted to the backend on every call, even when nothing
     * changed.
     */
    public void setFavoritePodcast(Context context, PodcastOld podcastOld, boolean favorite) {
        ArrayList<Integer> ids = getFavoritePodcastIds(context);
        if (ids == null) {
            ids = new ArrayList<>();
        }

        if (favorite && !ids.contains(podcastOld.id)) {
            ids.add(podcastOld.id);
            subscribeToPodcastNotifications(podcastOld.id);
        } else if (!favorite && ids.contains(podcastOld.id)){
            // The Integer cast selects remove-by-value; a plain int would be treated as a list
            // index.
            ids.remove((Integer) podcastOld.id);
            unsubscribeToPodcastNotifications(podcastOld.id);
        }

        Type listType = new TypeToken<ArrayList<Integer>>(){}.getType();
        String json = new Gson().toJson(ids, listType);

        // A favorited podcast is also cached in full under its id, where getPodcastFromPref reads
        // it.
        if (favorite) {
            savePodcastToPref(context, podcastOld);
        }

        PrefUtils.setString(context, null, "favorite_podcasts", json);

        // call api
        postFavorites(context, ids);
    }

    /**
     * Subscribes to the topic podcasts-<id>, e.g. podcasts-42; the outcome, failure included, is
     * only logged.
     */
    private void subscribeToPodcastNotifications(int podcastId) {
        FirebaseMessaging.getInstance()
                .subscribeToTopic("podcasts-" + podcastId)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        LogUtils.d(TAG,"Subscribe to podcasts-" + podcastId);
                    }
                });
    }

    /**
     * Counterpart of the subscribe method; completion is only logged.
     */
    private void unsubscribeToPodcastNotifications(int podcastId) {
        FirebaseMessaging.getInstance()
                .unsubscribeFromTopic("podcasts-" + podcastId)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        LogUtils.d(TAG,"Unsubscribe from podcasts-" + podcastId);
                    }
                });
    }

    /**
     * Replaces the stored favorites with exactly these ids and subscribes each one to its topic.
     */
    private void setFavoritePodcasts(Context context, ArrayList<Integer> ids) {
        Type listType = new TypeToken<ArrayList<Integer>>(){}.getType();
        String json = new Gson().toJson(ids, listType);

        for (int id : ids) {
            LogUtils.d(TAG,"register FCM: ", id);
            subscribeToPodcastNotifications(id);
        }
        PrefUtils.setString(context, null, "favorite_podcasts", json);
    }

    /**
     * Sends the whole favorite list, one request item per id, so the backend receives the full set
     * rather than a change; the reply is only logged.
     */
    private void postFavorites(Context context, ArrayList<Integer> ids) {
        LogUtils.d(TAG, "postFavorites...");

        ArrayList<Favorite.Request> requestBodyArrayList = new ArrayList<>();
        for (int id : ids) {
            requestBodyArrayList.add(new Favorite.Request(id));
        }

        RetrofitHelper.create(TAG, BackendApi.class).favorites(
                ApiTokenManager.getToken(context), requestBodyArrayList)
                .enqueue(new Callback<Favorite.Response>() {
                    @Override
                    public void onResponse(Call<Favorite.Response> call,
                                           Response<Favorite.Response> response) {
                        LogUtils.d(TAG, "postFavorites done");
                    }

                    @Override
                    public void onFailure(Call<Favorite.Response> call, Throwable t) {
                        LogUtils.e(TAG, "postFavorites onFailure", t);
                    }
                });
    }

    /**
     * Download state is keyed by episode id alone; the podcast is used only for the null check.
     * Returns 0 when nothing is stored or either argument is null.
     */
    public int getEpisodeDownloadState(Context context,
                                       PodcastOld podcastOld, EpisodeOld episodeOld) {
        if (podcastOld == null || episodeOld == null) {
            return 0;
        }

        return PrefUtils.getInt(context, "episode_download_state",
                String.valueOf(episodeOld.id), 0);
    }

    /**
     * podcastId is logged but is not part of the preference key.
     */
    public void setEpisodeDownloadState(Context context,
                                        int podcastId, int episodeId, int state) {
        LogUtils.d(TAG, "setEpisodeDownloadState:", podcastId, episodeId, state);

        PrefUtils.setInt(context, "episode_download_state",
                String.valueOf(episodeId), state);
    }

    /**
     * Same key scheme as the download state, in its own preference group; 0 when unset or when
     * either argument is null.
     */
    public int getEpisodePlayState(Context context,
                                   PodcastOld podcastOld, EpisodeOld episodeOld) {
        if (podcastOld == null || episodeOld == null) {
            return 0;
        }

        return PrefUtils.getInt(context, "episode_play_state",
                String.valueOf(episodeOld.id), 0);
    }

    /**
     * Null arguments are skipped, so no state is written for them.
     */
    public void setEpisodePlayState(Context context, PodcastOld podcastOld, EpisodeOld episodeOld, int state) {
        if (podcastOld == null || episodeOld == null) {
            return;
        }

        LogUtils.d(TAG, "setEpisodePlayState:", podcastOld.id, episodeOld.id, state);

        PrefUtils.setInt(context, "episode_play_state",
                String.valueOf(episodeOld.id), state);
    }

    /**
     * Returns 0 when no position is stored or either argument is null.
     */
    public int getEpisodePlayPosition(Context context,
                                      PodcastOld podcastOld, EpisodeOld episodeOld) {
        if (podcastOld == null || episodeOld == null) {
            return 0;
        }

        return PrefUtils.getInt(context, "episode_play_position",
                String.valueOf(episodeOld.id), 0);
    }

    public void setEpisodePlayPosition(Context context,
                                       PodcastOld podcastOld, EpisodeOld episodeOld, int position) {
        if (podcastOld == null || episodeOld == null) {
            return;
        }

        LogUtils.d(TAG, "setEpisodePlayPosition:", podcastOld.id, episodeOld.id, position);

        PrefUtils.setInt(context, "episode_play_position",
                String.valueOf(episodeOld.id), position);
    }

    /**
     * Accepts parts 1 to 6 only; any other value is dropped without writing, so part 7, for
     * example, leaves the stored part unchanged.
     */
    public void setEpisodePlayingPart(Context context,
                                      PodcastOld podcastOld, EpisodeOld episodeOld, int part) {
        if (podcastOld == null || episodeOld == null) {
            return;
        }
        if (part < 1 || part > 6) {
            return;
        }

        LogUtils.d(TAG, "setEpisodePartPosition:", podcastOld.id, episodeOld.id, part);

        PrefUtils.setInt(context, "episode_play_part",
                String.valueOf(episodeOld.id), part);
    }

    /**
     * A result of 0 means no part is stored, since setEpisodePlayingPart rejects values below 1.
     */
    public int getEpisodePlayingPart(Context context,
                                     PodcastOld podcastOld, EpisodeOld episodeOld) {
        if (podcastOld == null || episodeOld == null) {
            return 0;
        }

        return PrefUtils.getInt(context, "episode_play_part",
                String.valueOf(episodeOld.id), 0);
    }

    /**
     * Logs analytics, marks the episode as downloading and caches the podcast JSON. Nothing here
     * fetches the file, and the state only becomes downloaded through setEpisodeDownloadState.
     */
    public void downloadEpisode(Context context,
                                PodcastOld podcastOld, EpisodeOld episodeOld) {
        if (podcastOld == null || episodeOld == null) {
            return;
        }

        LogUtils.d(TAG, "downloadEpisode:", episodeOld);
        statsDownloadEpisode(context,podcastOld, episodeOld);
        setEpisodeDownloadState(context,
                podcastOld.id, episodeOld.id, EpisodeOld.DOWNLOAD_STATE_DOWNLOADING);
        savePodcastToPref(context, podcastOld);
    }

    /**
     * Logs a download_episode event with ids as strings; null titles or a null category are passed
     * through as null.
     */
    private void statsDownloadEpisode(Context context, PodcastOld podcastOld, EpisodeOld episodeOld) {
        Bundle params = new Bundle();
        params.putString("podcasts_id", String.valueOf(podcastOld.id));
        params.putString("podcasts_title", podcastOld.title);
        params.putString("podcasts_category", podcastOld.category);
        params.putString("episode", String.valueOf(episodeOld.id));
        params.putString("episode_name", episodeOld.title);

        FirebaseAnalytics.getInstance(context).logEvent("download_episode", params);
    }

    /**
     * Resets the state only and leaves the file on disk. mediaMetadataFrom then streams, because
     * it needs both the file and the downloaded state.
     */
    public void deleteEpisode(Context context,
                              PodcastOld podcastOld, EpisodeOld episodeOld) {
        if (podcastOld == null || episodeOld == null) {
            return;
        }

        LogUtils.d(TAG, "deleteEpisode:", episodeOld);
        setEpisodeDownloadState(context,
                podcastOld.id, episodeOld.id, EpisodeOld.DOWNLOAD_STATE_NOT_DOWNLOADED);
    }

    /**
     * Caches the whole podcast, episodes included, as JSON under its id, overwriting any earlier
     * copy.
     */
    private void savePodcastToPref(Context context, PodcastOld podcastOld) {
        if (podcastOld == null) {
            return;
        }

        LogUtils.d(TAG, "save podcast", podcastOld.id);
        String json = new Gson().toJson(podcastOld, PodcastOld.class);
        PrefUtils.setString(context, "podcast_info", String.valueOf(podcastOld.id), json);
    }

    /**
     * Rebuilds a podcast from its cached JSON and keeps the raw string in its json field; returns
     * null when the podcast was never cached.
     */
    public PodcastOld getPodcastFromPref(Context context, int podcastId) {
        String json = PrefUtils.getString(
                context, "podcast_info", String.valueOf(podcastId), null);

        if (json == null) {
            LogUtils.d(TAG, "podcast info not found:", podcastId);
            return null;
        } else {
            PodcastOld podcastOld = new Gson().fromJson(json, PodcastOld.class);
            if (podcastOld != null) {
                podcastOld.json = json;
            }

            return podcastOld;
        }
    }

    /**
     * Finds the owning podcast by scanning each loaded episode list. Podcasts without episodes are
     * skipped, and the first match wins.
     */
    public PodcastOld findPodcastByEpisodeId(int episodeId) {
        if (mPodcastOlds == null) {
            return null;
        }
        for (PodcastOld podcastOld : mPodcastOlds) {
            if (podcastOld.episodeOlds == null) {
                continue;
            }
            for (EpisodeOld episodeOld : podcastOld.episodeOlds) {
                if (episodeId == episodeOld.id) {
                    return podcastOld;
                }
            }
        }

        return null;
    }

    /**
     * Builds the same metadata as mediaMetadataFrom without downloading the cover: the remote
     * cover URL goes straight into the art and icon keys. The builder is returned unbuilt.
     */
    public MediaMetadataCompat.Builder mediaMetadataFromWitoutImage(Context context, PodcastOld podcastOld, EpisodeOld episodeOld) {
        File file = PodcastUtils.getEpisodeDownloadFile(context, podcastOld, episodeOld, true);
        // Streams from the URL unless the local file exists and its state is downloaded; a file
        // whose state is anything else is ignored.
        String url = episodeOld.audio_url;
        // download state 2: download finished
        if (file.exists() && EpisodeOld.DOWNLOAD_STATE_DOWNLOADED ==
                PodcastManager.getInstance().getEpisodeDownloadState(context, podcastOld, episodeOld)) {
            LogUtils.d(TAG, "file exists");
            url = file.getAbsolutePath();
        }


        // Duration arrives in seconds; for example, 1800 becomes 1,800,000 ms.
        long duration = TimeUnit.SECONDS.toMillis(episodeOld.duration);
        MediaMetadataCompat.Builder builderMedia = new MediaMetadataCompat.Builder();
        // The media id joins the podcast and episode ids, e.g. 7-123.
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                podcastOld.id + "-" + episodeOld.id);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_TITLE, episodeOld.title);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, podcastOld.title);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, podcastOld.title);
        builderMedia.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_GENRE, podcastOld.category);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, podcastOld.url_cover);

        //For Notification
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, podcastOld.title);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, episodeOld.title);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, podcastOld.title);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, podcastOld.url_cover);
        // Marked as not downloaded even when the local file was chosen above.
        builderMedia.putLong(
                MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS,
                MediaDescriptionCompat.STATUS_NOT_DOWNLOADED);

        return builderMedia;
    }

    /**
     * Blocks the calling thread until Glide has the cover on disk, then exposes the cover through
     * a content URI; Glide failures surface as ExecutionException.
     */
    public MediaMetadataCompat mediaMetadataFrom(Context context,
                    PodcastOld podcastOld, EpisodeOld episodeOld) throws ExecutionException, InterruptedException {
        long duration = TimeUnit.SECONDS.toMillis(episodeOld.duration);

        File file = PodcastUtils.getEpisodeDownloadFile(context, podcastOld, episodeOld, true);
        String url = episodeOld.audio_url;
        // download state 2: download finished
        if (file.exists() && EpisodeOld.DOWNLOAD_STATE_DOWNLOADED ==
                PodcastManager.getInstance().getEpisodeDownloadState(context, podcastOld, episodeOld)) {
            LogUtils.d(TAG, "file exists");
            url = file.getAbsolutePath();
        }

        //Cover Image
        Uri iconUri = null;
        // downloadOnly yields the cached file rather than a bitmap, requested at 144 by 144
        // pixels.
        File coverFile = Glide.with(context)
                .applyDefaultRequestOptions(REQUEST_OPTIONS)
                .downloadOnly()
                .load(podcastOld.url_cover)
                .submit(NOTIFICATION_LARGE_ICON_SIZE, NOTIFICATION_LARGE_ICON_SIZE)
                .get();
        iconUri = uriFromFile(coverFile);

        MediaMetadataCompat.Builder builderMedia = new MediaMetadataCompat.Builder();
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                podcastOld.id + "-" + episodeOld.id);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_TITLE, episodeOld.title);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, podcastOld.title);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, podcastOld.title);
        builderMedia.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_GENRE, podcastOld.category);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, iconUri.toString());

        //For Notification
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, podcastOld.title);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, episodeOld.title);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, podcastOld.title);
        builderMedia.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, iconUri.toString());
        builderMedia.putLong(
                MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS,
                MediaDescriptionCompat.STATUS_NOT_DOWNLOADED);

        return builderMedia.build();
    }

    /**
     * Builds a content URI on AUTHORITY with the whole file path appended as a single path
     * segment; the provider for that authority must map it back to the file.
     */
    public static Uri uriFromFile(File file) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY)
                .appendPath(file.getPath())
                .build();
    }

    /**
     * Reflects the last completed remote-config fetch; false before any parse.
     */
    public boolean isAnonymousAttack() { return anonymousAttack; }

    /**
     * Parses the NewPodcasts string as ids separated by '-', so "5-12" gives [5, 12], and an empty
     * string gives an empty list. A non-numeric piece throws NumberFormatException.
     */
    private ArrayList<Integer> getNewsIds() {
        ArrayList<Integer> newsIds = new ArrayList<>();
        String ids = mFirebaseRemoteConfig.getString("NewPodcasts");
        if (ids.isEmpty()) {
            return newsIds;
        }

        String[] split = ids.split("-");
        for (String id: split) {
            newsIds.add(Integer.parseInt(id));
        }
        return newsIds;
    }

}
