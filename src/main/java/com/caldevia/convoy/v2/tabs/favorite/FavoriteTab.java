/*
 * Shows the user's favorite podcasts in a grid and a downloaded-episode list whose rows swipe open
 * to a delete button, and refreshes both when the tab is created, resumed, shown or the small
 * player toggles. updateUI runs showMyFavorites and then showDownloaded, and each hides its view
 * when it has nothing to show. While the tab has been shown, a local receiver re-runs
 * showDownloaded on a "download_complete" broadcast. Tapping a favorite logs an analytics event
 * and hands the podcast to the podcasts tab, and tapping a downloaded row opens the player with
 * that one episode. All views are reached through binding, which is set in onCreateView and
 * cleared in onDestroyView.
 */
package com.caldevia.convoy.v2.tabs.favorite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.DownloadedEpisodeListItemBinding;
import com.caldevia.convoy.databinding.TabFavoriteBinding;
import com.caldevia.convoy.v2.MainActivity;
import com.caldevia.convoy.v2.PlayerActivity;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.podcasts.PodcastEpisodePair;
import com.caldevia.convoy.v2.podcasts.PodcastManager;
import com.caldevia.convoy.v2.podcasts.PodcastUtils;
import com.caldevia.convoy.v2.tabs.ILittlePlayerVisibilityListener;
import com.caldevia.convoy.v2.tabs.IScrollToTop;
import com.caldevia.convoy.v2.tabs.podcasts.PodcastsTab;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.caldevia.convoy.v2.utils.PrefUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FavoriteTab extends Fragment
        implements IScrollToTop,
        ILittlePlayerVisibilityListener {

    private final static String TAG = FavoriteTab.class.getSimpleName();

    /**
     * View binding for the tab layout; null before onCreateView inflates it and after
     * onDestroyView.
     */
    private TabFavoriteBinding binding;
    private boolean mOrderDownloadedEpisodesByDate = false;

    public FavoriteTab() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LogUtils.d(TAG, "onCreateView");

        // With no parent container or no attached context, no view is built, null is returned and
        // binding stays unset.
        if (container == null) {
            return null;
        }

        if (getContext() == null) {
            return null;
        }

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = TabFavoriteBinding.inflate(inflater, container, false);

        View rootView = binding.getRoot();

        binding.downloadedList.setLayoutManager(new LinearLayoutManager(getContext()));
        // add this control to enable nestedScrollView
        binding.downloadedList.setNestedScrollingEnabled(false);

        // Each tap flips the flag and rebuilds the downloaded list from scratch.
        binding.downloadedListOrder.setOnClickListener(v -> {
            mOrderDownloadedEpisodesByDate = !mOrderDownloadedEpisodesByDate;

            showDownloaded();
        });

        // Both sections are filled before the view is returned, so the first frame already shows
        // the current data.
        updateUI();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the binding releases the destroyed views; the broadcast registration is kept
        // until onDestroy.
        binding = null;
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs only once the view exists and the pager reports the tab as visible: refresh, jump
        // to the top, then register for download broadcasts.
        if (getContext() != null && binding != null && isVisibleToUser) {
            updateUI();
            scrollToTop();

            IntentFilter filter = new IntentFilter();
            filter.addAction("download_complete");
            // Unregistered first, so each showing leaves one registration; it stays until the tab
            // is destroyed.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLocalReceiver);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mLocalReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration that setUserVisibleHint leaves in place.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mLocalReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume refreshes both sections and resets the scroll position, so data changed
        // while the tab was paused is shown.
        updateUI();
        scrollToTop();
    }

    /**
     * Registered for "download_complete" in setUserVisibleHint; any matching broadcast rebuilds
     * only the downloaded list, not the favorites grid.
     */
    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "onReceive:", intent.getAction());

            showDownloaded();
        }
    };

    private void updateUI() {
        LogUtils.d(TAG, "updateUI");

        showMyFavorites();

        showDownloaded();
    }

    private void showRecommendations() {
        LogUtils.d(TAG, "showRecommendations");
    }

    /**
     * Resolves each favorite id to a podcast, first from the manager's loaded podcasts and then
     * from the copy kept in preferences. Ids found in neither place are dropped. For example, with
     * ids [3, 7], where 3 is loaded and 7 is only in preferences, the grid shows both; if 7 is in
     * neither, it shows one.
     */
    private void showMyFavorites() {

        LogUtils.d(TAG, "showMyFavorites");

        if (binding.gridFavorite == null) {
            return;
        }

        PodcastManager manager = PodcastManager.getInstance();
        ArrayList<Integer> ids = manager.getFavoritePodcastIds(getContext());

        ArrayList<PodcastOld> podcastOlds = new ArrayList<>();
        // A null id list is treated like an empty one and ends with the grid hidden.
        if (ids != null) {
            for (int id : ids) {
                PodcastOld podcastOld = manager.findPodcastById(id);

                if (podcastOld != null) {
                    podcastOlds.add(podcastOld);
                } else {
                    LogUtils.d(TAG, "cannot find podcast " + id + ", try to get from pref");
                    podcastOld = manager.getPodcastFromPref(getContext(), id);
                    if (podcastOld != null) {
                        LogUtils.d(TAG, "found podcast " + id + " from pref");
                        podcastOlds.add(podcastOld);
                    } else {
                        LogUtils.d(TAG, "cannot find podcast " + id + " from pref");
                    }
                }
            }
        }

        // No podcast resolved, so the grid is hidden and its old data and listener are left as
        // they were.
        if (podcastOlds.isEmpty()) {
            binding.gridFavorite.setVisibility(View.GONE);
            return;
        }

        binding.gridFavorite.setVisibility(View.VISIBLE);
        binding.gridFavorite.setData(podcastOlds);

        // The listener is set again on every refresh and replaces the previous one, so a tap never
        // fires twice.
        binding.gridFavorite.setOnPodcastClickListener((podcastItem, podcastOld1) -> {
            LogUtils.d(TAG, "onPodcastClick:", podcastOld1.id);
            statsFavoriteClick(podcastOld1.title);

            showEpisodeList(podcastOld1);
        });
    }

    /**
     * Builds a fresh row list and a new adapter on each call. Because every DownloadedEpisode
     * starts collapsed, any expanded descriptions fold back after a refresh.
     */
    private void showDownloaded() {
        LogUtils.d(TAG, "showDownloaded");
        if (binding.downloadedList == null) {
            return;
        }

        ArrayList<DownloadedEpisode> episodes = new ArrayList<>();
        ArrayList<String> files = new ArrayList<>();

        // File names that PodcastUtils cannot turn into a podcast/episode pair are skipped rather
        // than shown as empty rows.
        for (String file : files) {
            PodcastEpisodePair pair = PodcastUtils.getDownloadedEpisode(getContext(), file);
            if (pair == null) {
                continue;
            }
            DownloadedEpisode episode = new DownloadedEpisode();
            episode.pair = pair;

            episodes.add(episode);
        }

        // With no rows the list is hidden and its previous adapter is kept; otherwise it is made
        // visible before the new adapter is attached.
        if (episodes.isEmpty()) {
            binding.downloadedList.setVisibility(View.GONE);
            return;
        } else {
            binding.downloadedList.setVisibility(View.VISIBLE);
        }

        DownloadedEpisodeAdapter adapter = new DownloadedEpisodeAdapter();
        adapter.setList(episodes);
        binding.downloadedList.setAdapter(adapter);
    }

    /**
     * Switches the main pager to tab 1, then asks the podcasts fragment held there to open this
     * podcast's episode list. Nothing happens if the fragment is detached from its activity.
     */
    private void showEpisodeList(PodcastOld podcastOld) {

        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }

        mainActivity.showTab(1);

        // switch to PodcastsTab
        final String myPodcastsTag = "android:switcher:" + R.id.pager + ":" + 1;
        Fragment fragment = getFragmentManager().findFragmentByTag(myPodcastsTag);

        // If the pager has not created the page at position 1 yet, the lookup returns null and the
        // episode list is not opened.
        if (fragment != null) {
            ((PodcastsTab) fragment).showEpisodeList(podcastOld);
        }
    }

    @Override
    public void scrollToTop() {
        // Scrolls the outer scroller to its origin.
        if (binding.scroller != null) {
            binding.scroller.scrollTo(0, 0);
        }
    }

    @Override
    public void onLittlePlayerVisibilityChanged(boolean visible) {
        if (binding.dynamicMargin != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.dynamicMargin.getLayoutParams();
            if (visible) {
                // Converts 74 dp to pixels; at a density of 2.0 the target margin is 148 px.
                final int bottomMargin = (int) (74.0f * getResources().getDisplayMetrics().density);
                // Animates only when the current margin is below the target, so repeated "visible"
                // calls do not restart the animation.
                if (lp.bottomMargin < bottomMargin) {
                    Animation a = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // The margin grows from 0 toward the target over 500 ms; halfway
                            // through, with a 148 px target, it is 74 px.
                            lp.bottomMargin = (int) (bottomMargin * interpolatedTime);
                            binding.dynamicMargin.setLayoutParams(lp);
                        }
                    };
                    a.setDuration(500);
                    binding.dynamicMargin.startAnimation(a);
                }
            } else {
                if (lp.bottomMargin > 0) {
                    // The starting margin is captured so the animation shrinks from the actual
                    // current value; from 148 px it is 37 px at three quarters of the way.
                    final int bottomMargin = lp.bottomMargin;
                    Animation a = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            lp.bottomMargin = (int) (bottomMargin * (1.0f - interpolatedTime));
                            binding.dynamicMargin.setLayoutParams(lp);
                        }
                    };
                    a.setDuration(500);
                    binding.dynamicMargin.startAnimation(a);
                }
            }
        }
        // Both sections are refreshed after every visibility change, whether or not the margin
        // moved.
        updateUI();
    }

    /**
     * Logs a "click_element" analytics event for a favorite tap, tagged with the stored user UUID,
     * the "favorites" type and the podcast's title. Nothing is logged without a context.
     */
    private void statsFavoriteClick(String podcastName) {
        if (getContext() == null) {
            return;
        }

        {
            Bundle bundle = new Bundle();
            // When no UUID is stored, the preference default of null is what goes into the bundle.
            bundle.putString("user", PrefUtils.getString(getContext(), null, "userUUID", null));
            bundle.putString("element_type", "favorites");
            bundle.putString("element_name", podcastName);

            LogUtils.d("stats", "click_element " + bundle.toString());

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            mFirebaseAnalytics.logEvent("click_element", bundle);
        }
    }

    /**
     * Binds DownloadedEpisode rows to swipeable list items. Expanding, deleting and opening the
     * player all act on the row object and the list held here.
     */
    class DownloadedEpisodeAdapter extends RecyclerView.Adapter<DownloadedEpisodeAdapter.ViewHolder> {

        /**
         * Parses episode timestamps in the ISO-like form with literal 'T' and 'Z' and re-formats
         * them as day/month/year, so "2020-03-05T10:00:00.000Z" shows as "05/03/2020".
         */
        private final SimpleDateFormat mUTCTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        private final SimpleDateFormat mDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        private ArrayList<DownloadedEpisode> mList;

        /**
         * The list is kept by reference, so the delete handler's removals change the caller's list
         * too; the full refresh redraws every row.
         */
        void setList(ArrayList<DownloadedEpisode> list) {
            mList = list;

            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DownloadedEpisodeListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.downloaded_episode_list_item, parent, false);

            ViewHolder holder = new ViewHolder(binding);

            return holder;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private DownloadedEpisodeListItemBinding downloadedEpisodeListItemBinding;

            ViewHolder(DownloadedEpisodeListItemBinding binding) {
                super(binding.getRoot());

                downloadedEpisodeListItemBinding = binding;
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            final DownloadedEpisode item = mList.get(position);

            // A cover cached in the app's files directory is named after the podcast id; podcast
            // 12 looks for "cover_12.png".
            File file = new File(getContext().getFilesDir(), "cover_" + item.pair.podcastOld.id + ".png");

            // The cover source is picked in order: a fixed image when the manager reports the
            // anonymous flag, then the cached file, then the podcast's cover URL.
            if (PodcastManager.getInstance().isAnonymousAttack()) {
                Glide.with(getContext())
                        .load(R.drawable.img_anonymous)
                        .placeholder(R.drawable.img_podcast_placeholder_42x42dp)
                        .into(holder.downloadedEpisodeListItemBinding.thumb);
            } else if (file.exists()) {
                Glide.with(getContext())
                        .load(file)
                        .placeholder(R.drawable.img_podcast_placeholder_42x42dp)
                        .into(holder.downloadedEpisodeListItemBinding.thumb);
            } else {
                Glide.with(getContext())
                        .load(item.pair.podcastOld.url_cover)
                        .placeholder(R.drawable.img_podcast_placeholder_42x42dp)
                        .into(holder.downloadedEpisodeListItemBinding.thumb);
            }

            holder.downloadedEpisodeListItemBinding.title.setText(item.pair.episodeOld.title);
            holder.downloadedEpisodeListItemBinding.subtitle.setText(item.pair.podcastOld.title);

            // If the timestamp does not parse, the error is logged and the date view keeps
            // whatever text it already had.
            try {
                Date date = mUTCTimeFormat.parse(item.pair.episodeOld.created_at);
                holder.downloadedEpisodeListItemBinding.date.setText(mDateFormat.format(date));
            } catch (ParseException e) {
                LogUtils.e(TAG, "exception", e);
            }

            holder.downloadedEpisodeListItemBinding.state.setImageResource(PodcastUtils.getEpisodeStateIcon(getContext(), item.pair.podcastOld, item.pair.episodeOld));
            // The arrow icon and the description visibility follow the row object's expanded flag,
            // so a recycled view shows the right state for its new row.
            holder.downloadedEpisodeListItemBinding.arrow.setImageResource(item.isExpanded() ? R.drawable.ic_arrow_down : R.drawable.ic_arrow);
            // A direct tap on the arrow flips the stored flag and updates the icon and description
            // in place, without rebinding the row.
            holder.downloadedEpisodeListItemBinding.arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setExpanded(!item.isExpanded());
                    holder.downloadedEpisodeListItemBinding.arrow.setImageResource(item.isExpanded() ? R.drawable.ic_arrow_down : R.drawable.ic_arrow);
                    holder.downloadedEpisodeListItemBinding.description.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
                }
            });

            holder.downloadedEpisodeListItemBinding.description.setText(item.pair.episodeOld.description);
            holder.downloadedEpisodeListItemBinding.description.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);

            holder.itemView.setOnClickListener(v -> {
                // The arrow branch covers listeners, such as SwipeLayout's tap routing, that
                // report the arrow view as the clicked view. Any other view opens the player.
                if (v == holder.downloadedEpisodeListItemBinding.arrow) {
                    item.setExpanded(!item.isExpanded());
                    holder.downloadedEpisodeListItemBinding.arrow.setImageResource(item.isExpanded() ? R.drawable.ic_arrow_down : R.drawable.ic_arrow);
                    holder.downloadedEpisodeListItemBinding.description.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
                } else {
                    Intent intent = new Intent(getContext(), PlayerActivity.class);

                    // The podcast handed to the player carries only this episode, looked up by id,
                    // and its json field is cleared before Gson serializes it. This changes the
                    // shared PodcastOld object held by the row.
                    ArrayList<EpisodeOld> episodeOlds = new ArrayList<>();
                    EpisodeOld episodeOld = PodcastManager.getInstance().findEpisodeById(item.pair.podcastOld, item.pair.episodeOld.id);

                    episodeOlds.add(episodeOld);
                    item.pair.podcastOld.episodeOlds = episodeOlds;
                    item.pair.podcastOld.json = null;

                    // The player receives the serialized podcast under "podcast_info" and the
                    // episode id under "episode_id".
                    intent.putExtra("podcast_info", new Gson().toJson(item.pair.podcastOld, PodcastOld.class));

                    intent.putExtra("episode_id", item.pair.episodeOld.id);
                    getContext().startActivity(intent);
                }
            });

            // Deletes the episode through the manager, drops the row from the backing list and
            // redraws the whole list, then confirms with a toast.
            holder.downloadedEpisodeListItemBinding.btnDelete.setOnClickListener(v -> {
                PodcastManager.getInstance().deleteEpisode(getContext(), item.pair.podcastOld, item.pair.episodeOld);

                mList.remove(item);
                notifyDataSetChanged();

                Toast.makeText(getContext(), R.string.episode_is_deleted, Toast.LENGTH_SHORT).show();
            });

            // A recycled item may still be swiped open from a previous row, so the content margins
            // are reset and the open flag cleared. Each bind therefore starts closed.
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) holder.downloadedEpisodeListItemBinding.content.getLayoutParams();
            flp.rightMargin = 0;
            flp.leftMargin = 0;
            holder.downloadedEpisodeListItemBinding.content.setLayoutParams(flp);
            holder.downloadedEpisodeListItemBinding.itemView.clearOpenState();
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until setList has been called.
            return mList != null ? mList.size() : 0;
        }
    }
}
