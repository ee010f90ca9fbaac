/*
 * Shows a compact bar for the current podcast episode and reacts to playback events that arrive
 * through PlayerService.Callback. onCurrentState passes the podcast, the episode and the playing
 * flag to update, which reloads the cover only when the podcast id changes and keeps both objects
 * for later taps. The play/pause button does not control playback directly: it asks the registered
 * LittlePlayerListener for the opposite of mIsPlaying, which onPlayerPlay and onPlayerPause keep
 * current. A gesture detector on the whole view opens PlayerActivity on a single tap and, while
 * playback is stopped, asks MainActivity to dismiss the bar on a fling.
 */
package com.caldevia.convoy.v2.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.LittlePlayerBinding;
import com.caldevia.convoy.v2.MainActivity;
import com.caldevia.convoy.v2.PlayerActivity;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.podcasts.PodcastManager;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.google.gson.Gson;

/**
 * Compact player bar showing the current episode with a play/pause button.
 */
public class LittlePlayer extends FrameLayout implements PlayerService.Callback {

    private static final String TAG = LittlePlayer.class.getSimpleName();

    public LittlePlayerBinding binding;
    private EpisodeOld mEpisodeOld;
    private PodcastOld mPodcastOld;

    // Interface instance
    private LittlePlayerListener mListener;

    /**
     * Set only by onPlayerPlay and onPlayerPause; it decides which request the button sends and
     * whether a fling may dismiss the bar.
     */
    private boolean mIsPlaying;
    /**
     * Last total duration reported by onProgressChanged, in seconds; it stays 0 until the first
     * report.
     */
    private int mTotalSec = 0;

    public LittlePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the layout with this view as parent and attaches it, so the bound views become
        // children of this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.little_player, this, true);

        binding.btnPlayPause.setOnClickListener(v -> {
            if (mListener != null) {
                // The argument is the requested new state, so it is true when the bar believes
                // playback is paused; with no listener set, taps do nothing.
                mListener.onPlayPause(!mIsPlaying);
            }
        });

        GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                LogUtils.d(TAG, "onFling", velocityX);
                // A fling only dismisses a paused bar, and the direction goes to MainActivity as
                // true for a leftward fling (negative velocityX); the cast requires the bar to be
                // hosted in MainActivity.
                if (!mIsPlaying){
                    ((MainActivity) getContext()).dismissLittlePlayer(velocityX < 0);
                }
                // The fling is consumed even when the bar stays.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                // Until update has stored an episode there is nothing to open, but the tap is
                // still consumed.
                if (mEpisodeOld == null) {
                    return true;
                }
                Intent intent = new Intent(getContext(), PlayerActivity.class);
                // The podcast travels as JSON and the episode as its id, matching the extras the
                // notification's content intent puts into PlayerActivity's intent.
                intent.putExtra("podcast_info", new Gson().toJson(mPodcastOld, PodcastOld.class));
                intent.putExtra("episode_id", mEpisodeOld.id);
                getContext().startActivity(intent);

                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // GestureDetector reports flings and confirmed single taps only if onDown returns
                // true; returning false would drop the rest of the gesture.
                return true;
            }
        });

        // The detector's result is returned, so any touch it handles is consumed by this view.
        setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    @Override
    public void onCurrentState(PodcastOld podcastOld, EpisodeOld episodeOld, boolean isPlaying) {
        LogUtils.d(TAG, "onCurrentState:",isPlaying,podcastOld,episodeOld);
        update(podcastOld,episodeOld,isPlaying);
    }

    @Override
    public void onPlayerResume() {
        LogUtils.d(TAG, "onPlayerResume");
        binding.btnPlayPause.setImageResource(R.drawable.ic_pause_yellow);
    }

    public void onPlayerPlay() {
        mIsPlaying = true;
        binding.btnPlayPause.setImageResource(R.drawable.ic_pause_yellow);
    }


    @Override
    public void onPlayerPause() {
        LogUtils.d(TAG, "onPlayerPause");
        mIsPlaying = false;
        binding.btnPlayPause.setImageResource(R.drawable.ic_play_yellow);
    }

    @Override
    public void onPlayerComplete() {
        LogUtils.d(TAG, "onPlayerComplete");
        binding.btnPlayPause.setImageResource(R.drawable.ic_play_yellow);
    }

    @Override
    public void onPlayerError(Throwable error) {
        LogUtils.e(TAG, "onPlayerError", error);
        binding.btnPlayPause.setImageResource(R.drawable.ic_play_yellow);
    }

    @Override
    public void onProgressChanged(float progress, int elapsedSec, int totalSec) {
        LogUtils.d(TAG, "onProgressChanged", progress, elapsedSec, totalSec);

        if (mTotalSec != totalSec) {
            mTotalSec = totalSec;
        }

        // Formats the time as m:ss with unpadded minutes: 125 seconds gives 2 and 5, shown as
        // 2:05, and 3725 seconds shows as 62:05.
        int minutes = elapsedSec / 60;
        int seconds = elapsedSec % 60;

        String elapsedMin = String.valueOf(minutes);
        String elapsedSec2 = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        binding.elapsedTime.setText(elapsedMin + ":" + elapsedSec2);

        // The total uses the same format, so 59 seconds shows as 0:59.
        int minutes2 = totalSec / 60;
        int seconds2 = totalSec % 60;

        String totalMin = String.valueOf(minutes2);
        String totalSec2 = seconds2 < 10 ? "0" + seconds2 : String.valueOf(seconds2);
        binding.totalDuration.setText(totalMin + ":" + totalSec2);

        binding.playerSeekBar.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Does nothing when podcastOld is null, leaving the previous cover, texts, icon and stored
     * objects in place.
     */
    private void update(PodcastOld podcastOld, EpisodeOld episodeOld,boolean isPlaying) {
        if (podcastOld != null) {
            // Ids are compared rather than objects, so a new object for the same podcast does not
            // reload the cover.
            if (mPodcastOld == null || mPodcastOld.id != podcastOld.id) {
                // When isAnonymousAttack is true, a bundled image replaces the podcast's cover
                // URL.
                if (PodcastManager.getInstance().isAnonymousAttack()) {
                    Glide.with(getContext())
                            .load(R.drawable.img_anonymous)
                            .placeholder(R.drawable.img_podcast_placeholder_44x44dp)
                            .into(binding.podcastCover);
                } else {
                    Glide.with(getContext())
                            .load(Uri.parse(podcastOld.url_cover))
                            .placeholder(R.drawable.img_podcast_placeholder_44x44dp)
                            .into(binding.podcastCover);
                }
            }
            // With a null episode the title and author keep their old text, but mEpisodeOld is
            // still set to null below, so later taps do not open the player.
            if (episodeOld != null) {
                binding.episodeTitle.setText(episodeOld.title);
                binding.podcastBy.setText(getContext().getString(R.string.podcast_by_someone, podcastOld.authorOld.name));
            }

            if (isPlaying) {
                binding.btnPlayPause.setImageResource(R.drawable.ic_pause_yellow);
            } else {
                binding.btnPlayPause.setImageResource(R.drawable.ic_play_yellow);
            }

            // A TextView scrolls marquee text only while it is selected.
            binding.episodeTitle.setSelected(true);
            // Stored after the cover check so the next call compares against this podcast.
            mPodcastOld = podcastOld;
            mEpisodeOld = episodeOld;


        }

    }


    public interface LittlePlayerListener {
        void onPlayPause(boolean play);
    }

    public void setListener(LittlePlayerListener listener) {
        mListener = listener;
    }

}
