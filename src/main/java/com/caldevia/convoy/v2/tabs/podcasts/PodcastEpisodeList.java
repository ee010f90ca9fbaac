/*
 * Shows one podcast as a header row followed by its episodes, and lets the user star the podcast,
 * start episode downloads and open an episode in PlayerActivity. setPodcast draws what the
 * PodcastOld already holds. When its episode list is null, loadEpisodes fetches the podcast from
 * the backend, stores the episodes on that same object and redraws, or opens a requested episode
 * directly. The adapter reads the shared PodcastOld on every bind, so updateUI only needs to
 * notify it, which a local "download_complete" broadcast does while the view is visible.
 * setActivity must be called before a download needs the storage permission.
 */
package com.caldevia.convoy.v2.tabs.podcasts;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.PodcastsEpisodeHeaderListItemBinding;
import com.caldevia.convoy.databinding.PodcastsEpisodeListItemBinding;
import com.caldevia.convoy.v2.MainActivity;
import com.caldevia.convoy.v2.PlayerActivity;
import com.caldevia.convoy.v2.accounts.Profile;
import com.caldevia.convoy.v2.backend.ApiErrorHandler;
import com.caldevia.convoy.v2.backend.ApiTokenManager;
import com.caldevia.convoy.v2.backend.BackendApi;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.backend.RetrofitHelper;
import com.caldevia.convoy.v2.backend.RevenueCatHelper;
import com.caldevia.convoy.v2.backend.SubscriptionChecker;
import com.caldevia.convoy.v2.podcasts.PodcastManager;
import com.caldevia.convoy.v2.podcasts.PodcastUtils;
import com.caldevia.convoy.v2.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PodcastEpisodeList extends CoordinatorLayout {

    private static final String TAG = "PodcastEpisodeList";
    RecyclerView episodeList;
    private Context mContext;
    private Activity mActivity;
    /**
     * The adapter last built by showEpisodes; it is null until setPodcast runs, and until then
     * updateUI does nothing.
     */
    private EpisodeListAdapter mAdapter;

    public PodcastEpisodeList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    View loading;
    View noEpisodeHint;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        episodeList = findViewById(R.id.episode_list);
        loading = findViewById(R.id.loading);
        noEpisodeHint = findViewById(R.id.no_episode_hint);
        // The layout manager is set once here; showEpisodes only swaps adapters.
        episodeList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Download completions redraw the rows only while the list is shown.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLocalReceiver);
        // Unregistering first, then registering only for VISIBLE, keeps at most one registration
        // however often the visibility is set.
        if (visibility == View.VISIBLE) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("download_complete");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mLocalReceiver, intentFilter);
        }
    }

    /**
     * Any broadcast matching the filter rebinds every row, so the download state icons are re-read
     * from PodcastManager.
     */
    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "onReceive:", intent.getAction());
            updateUI();
        }
    };

    public void setActivity(Activity activity){
        mActivity = activity;
    }

    public void updateUI() {
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setPodcast(PodcastOld podcastOld) {
        // showEpisodes runs first so something is drawn at once. Episodes already attached to the
        // PodcastOld, even an empty list, are reused, and only a null list triggers a request.
        showEpisodes(podcastOld);
        if (null == podcastOld.episodeOlds) {
            loadEpisodes(podcastOld);
        }
    }

    /**
     * An episode id to open straight after loading; -1 means none, and only values above zero are
     * acted on. It is not cleared after use.
     */
    private int mEpisodeToPlay = -1;

    public void setEpisodeToPlay(int episode_id){
        mEpisodeToPlay = episode_id;
    }

    private void loadEpisodes(final PodcastOld podcastOld) {

        LogUtils.d(TAG, "load episode list of podcast", podcastOld.id);
        // The spinner is hidden again in both onResponse and onFailure.
        loading.setVisibility(VISIBLE);
        BackendApi api = RetrofitHelper.create(TAG, BackendApi.class);
        api.podcast(ApiTokenManager.getToken(getContext()), podcastOld.id)
                .enqueue(new Callback<PodcastOld.Response>() {
                    @Override
                    public void onResponse(Call<PodcastOld.Response> call, Response<PodcastOld.Response> response) {
                        loading.setVisibility(GONE);
                        PodcastOld.Response response1 = response.body();

                        // When the response carries the user UUID header, RevenueCat is
                        // initialized with it and the label "Podcast list"; this happens whatever
                        // the body holds.
                        String uuid = response.headers().get("X-Convoy-User-UUID");
                        if (uuid != null) {
                            RevenueCatHelper.initializeRevenuecat(mContext, uuid, "Podcast list");
                        }

                        if (response1 != null && response1.podcastOld != null) {
                            // The episodes are written onto the caller's PodcastOld, so later
                            // setPodcast calls with the same object skip the network request.
                            podcastOld.episodeOlds = response1.podcastOld.episodeOlds;

                            // With a pending episode id, the player is opened for it instead of
                            // drawing the list; for example, id 42 starts PlayerActivity with the
                            // podcast's id and episode_id 42.
                            if( mEpisodeToPlay > 0 ) {
                                Intent intent = new Intent(getContext(), PlayerActivity.class);
                                intent.putExtra("podcast_id", podcastOld.id);
                                intent.putExtra("episode_id", mEpisodeToPlay);
                                getContext().startActivity(intent);
                            } else {
                                showEpisodes(podcastOld);
                            }

                        } else {
                            LogUtils.d(TAG, "failed to parse podcast result");
                            // ApiErrorHandler.handle returns whether it dealt with the message. A
                            // toast with the raw HTTP message is shown only when it did not, or
                            // when the context is not an Activity.
                            if(mContext instanceof Activity) {
                                if (!ApiErrorHandler.handle(mActivity, response.message())) {
                                    Toast.makeText(getContext(), "unknown error: " + response.message(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), "unknown error: " + response.message(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The subscription check runs on every response, successful or not, and
                        // stores the result in Profile. When it fails, the alert is shown and tab
                        // swiping is turned off, which needs the context to be a MainActivity
                        // because of the cast.
                        boolean validSubscription = SubscriptionChecker.hasValidSubscription(response);
                        Profile.getInstance().setValidSubscription(getContext(), validSubscription);
                        if (!validSubscription) {
                            LogUtils.d(TAG, "no valid subscription");
                            if(getContext() != null) {
                                MainActivity mainActivity = (MainActivity) getContext();
                                mainActivity.showInactiveAlert();
                                mainActivity.setTabSwipeable(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PodcastOld.Response> call, Throwable t) {
                        // A network failure only logs and hides the spinner; the list keeps
                        // whatever showEpisodes drew.
                        LogUtils.e(TAG, "failed to get podcast", t);
                        loading.setVisibility(GONE);
                    }
                });
    }

    private void showEpisodes(PodcastOld podcastOld) {
        LogUtils.d(TAG, "showEpisodes");
        mAdapter = new EpisodeListAdapter(podcastOld);
        if (null == episodeList) {
            // showEpisodes can run from setPodcast before the view is attached. Calling
            // onAttachedToWindow here looks up the children and sets the layout manager, so the
            // fields below are not null.
            onAttachedToWindow();
        }
        episodeList.setAdapter(mAdapter);

        // Only a known empty list shows the no-episode hint; a null list, still loading, keeps the
        // RecyclerView visible though it has no rows.
        if (podcastOld.episodeOlds != null && podcastOld.episodeOlds.isEmpty()) {
            episodeList.setVisibility(GONE);
            noEpisodeHint.setVisibility(VISIBLE);
        } else {
            episodeList.setVisibility(VISIBLE);
            noEpisodeHint.setVisibility(GONE);
        }
    }

    static class EpisodeListItemViewHolder extends RecyclerView.ViewHolder {

        private PodcastsEpisodeListItemBinding podcastsEpisodeListItemBinding;

        EpisodeListItemViewHolder(PodcastsEpisodeListItemBinding binding) {
            super(binding.getRoot());
            podcastsEpisodeListItemBinding = binding;
        }
    }

    static class EpisodeListHeaderItemViewHolder extends RecyclerView.ViewHolder {

        private PodcastsEpisodeHeaderListItemBinding podcastsEpisodeHeaderListItemBinding;

        EpisodeListHeaderItemViewHolder(PodcastsEpisodeHeaderListItemBinding binding) {
            super(binding.getRoot());
            podcastsEpisodeHeaderListItemBinding = binding;
        }
    }

    private class EpisodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final PodcastOld mPodcastOld;
        /**
         * created_at is parsed with this pattern and printed again as dd/MM/yyyy. The 'Z' is
         * matched as a literal character, so the parsed time is taken in the device's default time
         * zone.
         */
        private final SimpleDateFormat mUTCTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        private final SimpleDateFormat mDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        EpisodeListAdapter(PodcastOld podcastOld) {
            mPodcastOld = podcastOld;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // View type 0 is the header, which getItemViewType returns only for position 0; every
            // other type gets an episode row.
            if (viewType == 0) {
                PodcastsEpisodeHeaderListItemBinding podcastsEpisodeHeaderListItemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.podcasts_episode_header_list_item, parent, false
                );
                return new EpisodeListHeaderItemViewHolder(podcastsEpisodeHeaderListItemBinding);
            } else {
                PodcastsEpisodeListItemBinding podcastsEpisodeListItemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.podcasts_episode_list_item, parent, false
                );
                return new EpisodeListItemViewHolder(podcastsEpisodeListItemBinding);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof EpisodeListHeaderItemViewHolder) {
                final EpisodeListHeaderItemViewHolder viewHolder = (EpisodeListHeaderItemViewHolder) holder;
                // Depending on a PodcastManager check, the header shows either a bundled drawable
                // or the image at the podcast's cover URL; both use the same placeholder while
                // loading.
                if( PodcastManager.getInstance().isAnonymousAttack()){
                    Glide
                        .with(getContext())
                        .load(R.drawable.img_anonymous)
                        .placeholder(R.drawable.img_podcast_placeholder_112x117dp)
                        .into(viewHolder.podcastsEpisodeHeaderListItemBinding.podcastCover);
                } else {
                    Glide
                            .with(getContext())
                            .load(Uri.parse(mPodcastOld.url_cover))
                            .placeholder(R.drawable.img_podcast_placeholder_112x117dp)
                            .into(viewHolder.podcastsEpisodeHeaderListItemBinding.podcastCover);
                }

                // The star icon reflects the stored favourite state on every bind.
                viewHolder.podcastsEpisodeHeaderListItemBinding.star.setImageResource(
                        PodcastManager.getInstance().isFavoritePodcast(getContext(), mPodcastOld) ?
                                R.drawable.ic_stared : R.drawable.ic_not_stared
                );
                viewHolder.podcastsEpisodeHeaderListItemBinding.star.setOnClickListener(v -> {
                    PodcastManager podcastManager = PodcastManager.getInstance();
                    Context context = PodcastEpisodeList.this.getContext();
                    // The new state is the inverse of what is stored now. The icon is then set
                    // from a fresh read, so it shows what setFavoritePodcast actually stored.
                    boolean oldState = podcastManager.isFavoritePodcast(context, mPodcastOld);
                    podcastManager.setFavoritePodcast(getContext(), mPodcastOld, !oldState);
                    viewHolder.podcastsEpisodeHeaderListItemBinding.star.setImageResource(
                            podcastManager.isFavoritePodcast(PodcastEpisodeList.this.getContext(), mPodcastOld) ?
                                    R.drawable.ic_stared : R.drawable.ic_not_stared
                    );
                    LogUtils.d(TAG, "set podcast stared:", mPodcastOld.id, !oldState);
                });

                viewHolder.podcastsEpisodeHeaderListItemBinding.podcastTitle.setText(mPodcastOld.title);
                viewHolder.podcastsEpisodeHeaderListItemBinding.podcastAuthor.setText(mPodcastOld.authorOld.name);
                viewHolder.podcastsEpisodeHeaderListItemBinding.podcastDesc.setText(mPodcastOld.description);
            } else if (holder instanceof EpisodeListItemViewHolder) {
                final EpisodeListItemViewHolder viewHolder = (EpisodeListItemViewHolder) holder;

                // Position 0 is the header, so adapter position p maps to episode p - 1: with 3
                // episodes there are 4 rows, and row 2 shows the second episode.
                final EpisodeOld episodeOld = mPodcastOld.episodeOlds.get(position - 1);

                viewHolder.podcastsEpisodeListItemBinding.title.setText(episodeOld.title);
                viewHolder.podcastsEpisodeListItemBinding.description.setText(episodeOld.description);

                // icon for the episode's download state
                viewHolder.podcastsEpisodeListItemBinding.state.setImageResource(
                        PodcastUtils.getEpisodeStateIcon(PodcastEpisodeList.this.getContext(), mPodcastOld, episodeOld)
                );
                viewHolder.podcastsEpisodeListItemBinding.state.setOnClickListener(v -> {
                    // The state is read again at click time rather than taken from bind, since a
                    // download may have started or finished since then.
                    int downloadState = PodcastManager.getInstance().getEpisodeDownloadState(getContext(), mPodcastOld, episodeOld);
                    if (EpisodeOld.DOWNLOAD_STATE_DOWNLOADING == downloadState) {
                        Toast.makeText(getContext(), R.string.episode_is_being_downloaded, Toast.LENGTH_SHORT).show();
                    } else if (EpisodeOld.DOWNLOAD_STATE_DOWNLOADED == downloadState) {
                        Toast.makeText(getContext(), R.string.episode_was_downloaded, Toast.LENGTH_SHORT).show();
                    } else {

                        // Without write permission the download is not started. The permission is
                        // requested through mActivity, so setActivity must have been called, and
                        // the user has to tap again after granting.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5566);
                        } else {
                            Toast.makeText(getContext(), R.string.start_download_episode, Toast.LENGTH_SHORT).show();
                            PodcastManager.getInstance().downloadEpisode(getContext(), mPodcastOld, episodeOld);
                            // Rebinding all rows swaps this episode's icon to the state
                            // PodcastManager reports after the download starts.
                            PodcastEpisodeList.EpisodeListAdapter.this.notifyDataSetChanged();
                        }
                    }
                });

                // A created_at that does not match the pattern is logged, and the date view keeps
                // whatever text it had.
                try {
                    Date date = mUTCTimeFormat.parse(episodeOld.created_at);
                    viewHolder.podcastsEpisodeListItemBinding.date.setText(mDateFormat.format(date));
                } catch (ParseException e) {
                    LogUtils.e(TAG, "exception", e);
                }
                // Durations are in seconds. Under 60 they use the seconds plural, otherwise whole
                // minutes rounded down: 45 uses the seconds plural with 45, and 125 uses the
                // minutes plural with 2.
                if (episodeOld.duration < 60) {
                    viewHolder.podcastsEpisodeListItemBinding.duration.setText(getResources().getQuantityString(R.plurals.duration_sec, episodeOld.duration, episodeOld.duration));
                } else {
                    viewHolder.podcastsEpisodeListItemBinding.duration.setText(getResources().getQuantityString(R.plurals.duration_min, episodeOld.duration / 60, episodeOld.duration / 60));
                }
                // Tapping a row opens PlayerActivity with the podcast and episode ids as extras,
                // the same extras loadEpisodes uses for a pending episode.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), PlayerActivity.class);
                    intent.putExtra("podcast_id", mPodcastOld.id);
                    intent.putExtra("episode_id", episodeOld.id);
                    getContext().startActivity(intent);
                });
            }
        }

        @Override
        public int getItemCount() {
            // With no episodes loaded yet the list is empty, header included. Otherwise one extra
            // row holds the header, so an empty episode list still shows it.
            if (mPodcastOld.episodeOlds == null) {
                return 0;
            }
            return mPodcastOld.episodeOlds.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }
}
