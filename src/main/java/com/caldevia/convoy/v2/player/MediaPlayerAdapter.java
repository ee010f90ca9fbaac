/*
 * Drives a SimpleExoPlayer and reports every change to a listener as a PlaybackStateCompat built
 * in setNewState. playFromMedia passes the metadata's media id to playMedia. playMedia resumes the
 * current player when the id is unchanged and otherwise releases it and loads again. onPlay,
 * onPause, onStop and seekTo act on the player and then republish the state. When started with a
 * podcast and episode, a handler task repeats every second; while playing it saves the position
 * through PodcastManager and sends a Firebase Analytics event on entering each new sixth of the
 * episode. mState, the pending seek position and the completion flag are shared across these
 * paths.
 */
package com.caldevia.convoy.v2.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.podcasts.PodcastManager;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.caldevia.convoy.v2.utils.PrefUtils;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class MediaPlayerAdapter extends PlayerAdapter {
    private final Context mContext;
    private SimpleExoPlayer mMediaPlayer;
    private PlaybackInfoListener mPlaybackInfoListener;
    private MediaMetadataCompat mCurrentMedia;
    /**
     * Last state passed to setNewState; getAvailableActions and the progress task reuse it.
     */
    private int mState;
    /**
     * Set when a stop is reported; it forces the next playMedia call to reload even for the same
     * media id.
     */
    private boolean mCurrentMediaPlayedToCompletion;
    private DataSource.Factory mDataSourceFactory;
    /**
     * Media id of the last item loaded, compared in playMedia to choose between resuming and
     * reloading.
     */
    private String mFilename;
    /**
     * When true, onPlay calls prepare before resuming and then clears it.
     */
    private boolean shouldRetry = false;

    /**
     * Created only by the podcast overload of playFromMedia; while it is null the progress task is
     * never posted.
     */
    private Handler mHandler;

    // Position requested by a seek while not playing; reported until playback starts, -1 if none.
    private int mSeekWhileNotPlaying = -1;

    MediaPlayerAdapter(Context context, PlaybackInfoListener listener) {
        super(context);
        mContext = context.getApplicationContext();
        mPlaybackInfoListener = listener;
    }

    @Override
    public void playFromMedia(MediaMetadataCompat metadata) {
        mCurrentMedia = metadata;

        // Stops any progress task left from a podcast episode before switching to plain media.
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateProgressRunnable);
        }
        // Clearing the podcast and episode keeps onPlay from restarting progress updates, which
        // need both.
        mPodcastOld = null;
        mEpisodeOld = null;
        if (mCurrentMedia != null) {
            final String mediaId = metadata.getDescription().getMediaId();
            final String url = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);

            if (mediaId != null) {
                // A null media id skips loading entirely, leaving the player as it was.
                playMedia(mediaId, url);
            }
        }
    }

    @Override
    public void playFromMedia(MediaMetadataCompat metadata, PodcastOld podcastOld, EpisodeOld episodeOld) {
        mCurrentMedia = metadata;
        mPodcastOld = podcastOld;
        mEpisodeOld = episodeOld;
        // Handler() binds to the calling thread's Looper, so this overload must run on a thread
        // that has one, and the progress task runs on that thread.
        mHandler = new Handler();
        // The episode is marked half-played as soon as playback is requested, before any media has
        // loaded.
        PodcastManager.getInstance().setEpisodePlayState(mContext, mPodcastOld, mEpisodeOld, EpisodeOld.PLAY_STATE_HALF_PLAYED);

        if (mCurrentMedia != null) {
            final String mediaId = metadata.getDescription().getMediaId();
            final String url = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);

            if (mediaId != null) {
                playMedia(mediaId, url);
            }
        }
    }

    private void playMedia(String mediaId, final String url) {
        // A null mFilename means nothing has been loaded yet, which counts as a change.
        boolean mediaChanged = (mFilename == null || !mediaId.equals(mFilename));
        if (mCurrentMediaPlayedToCompletion) {
            // Last audio file was played to completion, the resourceId hasn't changed, but the
            // player was released, so force a reload of the media file for playback.
            mediaChanged = true;
            mCurrentMediaPlayedToCompletion = false;
        }

        // Same media id and not completed: resume if paused and keep the current player.
        if (!mediaChanged) {
            if (!isPlaying()) {
                play();
            }
            return;
        } else {
            // The old player is released before the new id is recorded and loading starts.
            release();
            mFilename = mediaId;
        }

        initializeMediaPlayer();
    }

    private PodcastOld mPodcastOld;
    private EpisodeOld mEpisodeOld;
    /**
     * Repeats every second while a player exists; only when the player is set to play does it save
     * the position, update the sixth-part statistics and republish the state with a fresh
     * position.
     */
    private final Runnable mUpdateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.getPlayWhenReady()) {
                    // The cast binds before the division, so milliseconds become whole seconds;
                    // for example 125400 becomes 125.
                    int currentPostion = (int) mMediaPlayer.getCurrentPosition() / 1000;
                    PodcastManager.getInstance().setEpisodePlayPosition(mContext, mPodcastOld, mEpisodeOld, currentPostion);
                    // update stats - keep track of the played part
                    statsEpisodePlayingPosition(mMediaPlayer.getDuration(),
                            mMediaPlayer.getCurrentPosition());
                    // within this runnable send playback state update every second
                    setNewState(mState);
                }
                // Removing itself before reposting leaves a single pending copy even if onPlay
                // already posted one, so updates never double up.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private void initializeMediaPlayer() {
    }

    @Override
    protected void onPlay() {
        // Acts only when a player exists and is not already set to play, so repeated calls queue
        // no extra progress tasks.
        if (mMediaPlayer != null && !mMediaPlayer.getPlayWhenReady()) {
            if (shouldRetry) {
                mMediaPlayer.prepare();
                shouldRetry = false;
            }
            mMediaPlayer.setPlayWhenReady(true);
            // Reporting PLAYING also ends the pending-seek reporting in setNewState.
            setNewState(PlaybackStateCompat.STATE_PLAYING);
            // Restart the progress updates every second.
            if (mHandler != null && mPodcastOld != null && mEpisodeOld != null) {
                mHandler.postDelayed(mUpdateProgressRunnable, 1000);
            }
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onPlay and acts only when the player is set to play.
        if (mMediaPlayer != null && mMediaPlayer.getPlayWhenReady()) {
            mMediaPlayer.setPlayWhenReady(false);
            setNewState(PlaybackStateCompat.STATE_PAUSED);
            // Stop progress based updates when there is no playback occurring.
            if (mHandler != null) {
                mHandler.removeCallbacks(mUpdateProgressRunnable);
            }
        }
    }

    @Override
    protected void onStop() {
        // Reporting STOPPED sets mCurrentMediaPlayedToCompletion, so the next playMedia reloads
        // even the same item.
        setNewState(PlaybackStateCompat.STATE_STOPPED);
        // Stop progress based updates when there is no playback occurring.
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateProgressRunnable);
        }
        // Release comes after the state report, so the reported position is still read from the
        // live player.
        release();
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mDataSourceFactory = null;
    }

    @Override
    public boolean isPlaying() {
        // Play-when-ready decides the result, so a player set to play that is still buffering
        // counts as playing.
        return mMediaPlayer != null && mMediaPlayer.getPlayWhenReady();
    }

    private void setNewState(@PlaybackStateCompat.State int newPlayerState) {
        mState = newPlayerState;

        // When playback is stopped, mCurrentMediaPlayedToCompletion is set to true.
        if (mState == PlaybackStateCompat.STATE_STOPPED) {
            mCurrentMediaPlayedToCompletion = true;
        }

        // Report the position of a seek made while not playing until playback starts.
        final long reportPosition;
        // A seek made while not playing is reported until a PLAYING state arrives; that call still
        // reports it once and then clears it.
        if (mSeekWhileNotPlaying >= 0) {
            reportPosition = mSeekWhileNotPlaying;

            if (mState == PlaybackStateCompat.STATE_PLAYING) {
                mSeekWhileNotPlaying = -1;
            }
        } else {
            // With no player the position is reported as 0.
            if (mMediaPlayer == null) { reportPosition = 0; }
            else { reportPosition = mMediaPlayer.getCurrentPosition(); }
        }

        final PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(getAvailableActions());
        stateBuilder.setState(mState,
                reportPosition,
                1.0f);

        if (mMediaPlayer != null) {
            stateBuilder.setBufferedPosition(mMediaPlayer.getBufferedPosition());
        }
        // Every state change ends here, so the listener given to the constructor must be non-null.
        mPlaybackInfoListener.onPlaybackStateChange(stateBuilder.build());
    }

    @Override
    public void seekTo(long position) {
        if (mMediaPlayer != null) {
            // Exactly 30 and -30 are taken as skip offsets in seconds from onFastForward and
            // onRewind; any other value is an absolute position in milliseconds.
            if (!mMediaPlayer.getPlayWhenReady() && position != 30L && position != -30L) {
                // Remember the requested position while not playing.
                mSeekWhileNotPlaying = (int) position;
            }
            if (position == 30L || position == -30L) {
                // Example: at 100000 ms, 30 gives 130000 and -30 gives 70000; at 10000 ms, -30
                // gives max(0, -20000), which is 0.
                position = Math.max(0, mMediaPlayer.getCurrentPosition() + position * 1000);
                // A skip that lands at or past the duration is dropped without seeking, though the
                // state is still republished below.
                if (mMediaPlayer.getDuration() > position) {
                    mMediaPlayer.seekTo(position);
                    if (!mMediaPlayer.getPlayWhenReady()) {
                        mSeekWhileNotPlaying = (int) position;
                    }
                }
            } else {
                // Absolute positions go straight to the player without the duration check.
                mMediaPlayer.seekTo(position);
            }
            // Republishing with the unchanged state pushes the new position to the listener.
            setNewState(mState);
        }
    }

    @Override
    public void onFastForward() {
        seekTo(30L);
    }

    @Override
    public void onRewind() {
        seekTo(-30L);
    }

    @Override
    public void setVolume(float volume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume);
        }
    }

    private @PlaybackStateCompat.Actions long getAvailableActions() {
        // Every state offers play-from-media-id; seek, fast forward and rewind are offered only
        // while playing.
        long actions = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID;
        switch (mState) {
            case PlaybackStateCompat.STATE_STOPPED:
                actions |= PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_PAUSE;
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                actions |= PlaybackStateCompat.ACTION_STOP |
                        PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_SEEK_TO |
                        PlaybackStateCompat.ACTION_FAST_FORWARD |
                        PlaybackStateCompat.ACTION_REWIND;
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                actions |= PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_STOP;
                break;
            default:
                // Any other state, such as none or buffering, gets play, pause, play-pause and
                // stop.
                actions |= PlaybackStateCompat.ACTION_PLAY_PAUSE |
                        PlaybackStateCompat.ACTION_STOP |
                        PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_PLAY;
        }
        return actions;
    }

    @Override
    public MediaMetadataCompat getCurrentMedia() {
        return mCurrentMedia;
    }

    private void statsEpisodePlayingPosition(long mediaDuration, long postion) {
        // The duration is split into six equal parts by integer division; for example 600000 ms
        // gives parts of 100000, so position 250000 falls in part 3.
        long part = mediaDuration / 6L;
        int currentlyPlayedPart = getCurrentPartPosition(part, postion);
        int playedPart = PodcastManager.getInstance().getEpisodePlayingPart(mContext, mPodcastOld, mEpisodeOld);
        // Parts 0 and 1 are never logged, and a part is logged only when it differs from the
        // stored one, so a pause and resume within a part sends nothing new.
        if (currentlyPlayedPart > 1 && playedPart != currentlyPlayedPart) {
            PodcastManager.getInstance().setEpisodePlayingPart(mContext, mPodcastOld, mEpisodeOld, currentlyPlayedPart);
            statsEpisodePlayingPart(currentlyPlayedPart);
        }
    }

    private void statsEpisodePlayingPart(int part) {
        Bundle logEvent = new Bundle();
        // Reads fields of mPodcastOld and mEpisodeOld, so it may run only while both are set, as
        // they are in the progress task.
        logEvent.putString("podcasts_title", mPodcastOld.title);
        logEvent.putString("podcasts_category", mPodcastOld.category);
        logEvent.putString("episode", String.valueOf(mEpisodeOld.id));
        logEvent.putString("episode_name",mEpisodeOld.title);
        // The user value comes from preferences under userUUID and may be null.
        logEvent.putString("user", PrefUtils.getString(mContext, null, "userUUID", null));
        LogUtils.d("stats", ("playing_part_" + part + " " + logEvent));
        // The part number is part of the event name, for example playing_part_3.
        FirebaseAnalytics.getInstance(mContext).logEvent("playing_part_" + part, logEvent);
    }

    /**
     * Sends the same podcast and episode fields as the part event, under the name episode_ended.
     */
    private void statsEndEpisode() {
        Bundle logEvent = new Bundle();
        logEvent.putString("podcasts_title", mPodcastOld.title);
        logEvent.putString("podcasts_category", mPodcastOld.category);
        logEvent.putString("episode", String.valueOf(mEpisodeOld.id));
        logEvent.putString("episode_name",mEpisodeOld.title);
        logEvent.putString("user", PrefUtils.getString(mContext, null, "userUUID", null));

        LogUtils.d("stats", ("episode_ended" + logEvent.toString()));
        FirebaseAnalytics.getInstance(mContext).logEvent("episode_ended", logEvent);
    }

    /**
     * Logs under select_content with the episode id as a decimal string; it also reads
     * mPodcastOld, which must be set.
     */
    private void statsLogPlayEpisode(String title, String category, int episodeID) {

        Bundle logEvent = new Bundle();
        logEvent.putString("content_type", "episode");
        logEvent.putString("item_category", category);
        logEvent.putString("item_id", Integer.toString(episodeID));
        logEvent.putString("item_name", title);
        logEvent.putString("podcasts_category", mPodcastOld.category);
        logEvent.putString("user", PrefUtils.getString(mContext, null, "userUUID", null));
        LogUtils.d("stats", ("select_content " + logEvent.toString()));
        FirebaseAnalytics.getInstance(mContext).logEvent("select_content", logEvent);
    }

    private int getCurrentPartPosition(long part, long postion) {
        // Returns the first i from 1 to 6 with position below part times i; a position at or past
        // six parts, or a zero part when the media is shorter than 6 ms, gives 0.
        for (int i = 1; i < 7; i++) {
            if (postion < (part * i)) {
                return i;
            }
        }
        return 0;
    }
}
