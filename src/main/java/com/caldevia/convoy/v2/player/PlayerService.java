/*
 * Bound service that plays one podcast episode at a time in the foreground with MediaPlayer,
 * tracks its position and reports state to registered callbacks. play() posts the notification and
 * hands off to playImpl, which prefers a fully downloaded local file over the stream URL, prepares
 * asynchronously and starts a once-a-second progress tick. That tick, the audio-focus listener,
 * the headset receiver and the public controls all share mMediaPlayer, mIsPlaying and the position
 * and duration in milliseconds. Seeks are dropped and fast-forwards deferred until preparation
 * sets the duration; completion marks the episode played and leaves the foreground state.
 */
package com.caldevia.convoy.v2.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.PlayerActivity;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.podcasts.PodcastManager;
import com.caldevia.convoy.v2.podcasts.PodcastUtils;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PlayerService extends Service {

    private static final String TAG = PlayerService.class.getSimpleName();
    private static final int NOTIFICATION_ID = 5566;

    /**
     * Returned from onBind so clients in the same process can call the service's public methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    private final LocalBinder mBinder = new LocalBinder();

    /**
     * Every registered callback receives the same events; registerCallback also sends the current
     * state and progress right away.
     */
    public interface Callback {
        void onCurrentState(PodcastOld podcast, EpisodeOld episode, boolean isPlaying);
        void onProgressChanged(float progress, int currentPositionSec, int totalDurationSec);
        void onPlayerResume();
        void onPlayerPause();
        void onPlayerComplete();
        void onPlayerError(Throwable error);
    }

    private final ArrayList<Callback> mCallbacks = new ArrayList<>();
    /**
     * Built during service construction on the main thread, so the progress tick and its callbacks
     * run there.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mUpdateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mEpisodeCurrentPositionMilliSec = mMediaPlayer.getCurrentPosition();
                    // At 45,000 ms of 180,000 ms the fraction is 0.25 and callbacks get 45 and 180
                    // seconds.
                    float progress = (float) mEpisodeCurrentPositionMilliSec / mEpisodeDurationMilliSec;
                    int currentSec = mEpisodeCurrentPositionMilliSec / 1000;
                    int totalSec = mEpisodeDurationMilliSec / 1000;

                    for (Callback callback : mCallbacks) {
                        callback.onProgressChanged(progress, currentSec, totalSec);
                    }

                    // Set Episode Current Play Position
                    PodcastManager manager = PodcastManager.getInstance();
                    // The saved position is written on every tick while playing, in whole seconds.
                    manager.setEpisodePlayPosition(PlayerService.this, mPodcastOld, mEpisodeOld, currentSec);
                }

                // Rescheduling happens whenever a player exists, so the tick keeps polling during
                // preparation; removing first leaves only one pending copy.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Both kinds of loss pause through pauseImpl, which keeps the focus request in place, so a
     * later gain can resume playback; resumeImpl requests focus again.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtils.d(TAG, "onAudioFocusChange", focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    pauseImpl();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                case AudioManager.AUDIOFOCUS_GAIN:
                    resumeImpl();
                    break;
            }
        }
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "onReceive", intent.getAction());
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case Intent.ACTION_HEADSET_PLUG:
                        // The state extra is 0 when a headset is removed; pause() also gives up
                        // audio focus, so a later focus gain does not restart playback.
                        int state = intent.getIntExtra("state", 0);
                        if (state == 0) {
                            // unplug headset
                            LogUtils.d(TAG, "unplug headset");
                            pause();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private AudioManager mAudioManager;
    private MediaPlayer mMediaPlayer;
    private PodcastOld mPodcastOld;
    private EpisodeOld mEpisodeOld;
    /**
     * Stays 0 until onPrepared sets it; seek and fast-forward read 0 as "not prepared yet".
     */
    private int mEpisodeDurationMilliSec;
    private int mEpisodeCurrentPositionMilliSec;
    private boolean mIsPlaying;
    /**
     * Seconds to skip once preparation finishes, stored by fast-forward calls made before the
     * duration is known.
     */
    private int mPendingFastForwardSec;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        LogUtils.d(TAG, "onCreate");
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Registered for the service's lifetime and unregistered in onDestroy.
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "onStartCommand");
        // START_NOT_STICKY means the system does not recreate the service after killing it;
        // playback is driven by bound clients.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy");
        unregisterReceiver(mReceiver);
        stopImpl();
    }

    public void registerCallback(Callback callback) {
        LogUtils.d(TAG, "registerCallback");
        // Duplicates are not added twice, but a repeated registration still receives the current
        // state below.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }

        if (callback != null) {
            callback.onCurrentState(mPodcastOld, mEpisodeOld, isPlaying());
            // Guards the division before preparation: with duration 0 the progress reported is 0.
            float progress = mEpisodeDurationMilliSec != 0 ? (float) mEpisodeCurrentPositionMilliSec / mEpisodeDurationMilliSec : 0;
            callback.onProgressChanged(progress, mEpisodeCurrentPositionMilliSec / 1000, mEpisodeDurationMilliSec / 1000);
        }
    }

    public void unregisterCallback(Callback callback) {
        LogUtils.d(TAG, "unregisterCallback");
        if (mCallbacks.contains(callback)) {
            mCallbacks.remove(callback);
        }
    }

    public void play(PodcastOld podcastOld, EpisodeOld episodeOld) {
        LogUtils.d(TAG, "play");
        mPodcastOld = podcastOld;
        mEpisodeOld = episodeOld;
        Notification.Builder builder = new Notification.Builder(this);
        // The episode title is read here, so play needs a non-null episode.
        builder.setContentTitle(getString(R.string.notification_title, mEpisodeOld.title));
        builder.setSmallIcon(R.drawable.ic_logo_gray);
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("podcast_info", new Gson().toJson(podcastOld, PodcastOld.class));
        intent.putExtra("episode_id", episodeOld.id);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, (int) (Math.random() * Integer.MAX_VALUE), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

// Notification Channels are required for API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id leaves it unchanged, so
            // repeating this on every play is allowed.
            NotificationChannel notificationChannel = new NotificationChannel("com.caldevia.convoy", "Channel 1", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId("com.caldevia.convoy");
        }

        // The service goes to the foreground before playback starts; it leaves it on completion or
        // when the data source cannot be set.
        startForeground(NOTIFICATION_ID, builder.build());

        playImpl(episodeOld);
    }

    public void resume() {
        LogUtils.d(TAG, "resume");
        resumeImpl();
    }

    public void pause() {
        LogUtils.d(TAG, "pause");
        // Unlike the focus-loss path, an explicit pause gives up audio focus; resume requests it
        // again.
        abandonAudioFocus();
        pauseImpl();
    }

    public void seekTo(float progress) {
        LogUtils.d(TAG, "seekTo:", progress);
        seekToImpl(progress);
    }

    public void fastForward() {
        // The default skip is 30 seconds.
        fastForward(30);
    }

    public void fastForward(int forwardSec) {
        LogUtils.d(TAG, "fastForward");
        fastForwardImpl(forwardSec);
    }

    public void backForward() {
        LogUtils.d(TAG, "backForward");
        // A back-skip is a fast-forward of -30 seconds; if it arrives before preparation,
        // onPrepared does not apply it because it only uses values above zero.
        fastForwardImpl(-30);
    }

    public boolean isPlaying() {
        // mIsPlaying becomes true in playImpl before preparation ends, so this reports playing
        // before sound starts.
        return mMediaPlayer != null && mIsPlaying;
    }

    public PodcastOld getPodcast() {
        return mPodcastOld;
    }

    public EpisodeOld getEpisode() {
        return mEpisodeOld;
    }

    private void requestAudioFocus() {

        LogUtils.d(TAG, "request audio focus");

        // Request audio focus for playback
        mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private void abandonAudioFocus() {
        LogUtils.d(TAG, "abandon audio focus");
        mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
    }

    private void playImpl(EpisodeOld episodeOld) {
        // Any previous player is stopped and released first, so only one MediaPlayer exists at a
        // time.
        stopImpl();
        LogUtils.d(TAG, "playImpl");

        String path = episodeOld.audio_url;
        File localFile = PodcastUtils.getEpisodeDownloadFile(this, mPodcastOld, mEpisodeOld, true);
        // The local file is used only when it exists and the download state says complete; a
        // partial download falls back to the URL.
        if (localFile.exists()) {
            PodcastManager manager = PodcastManager.getInstance();
            // 2: episode fully downloaded
            if (EpisodeOld.DOWNLOAD_STATE_DOWNLOADED == manager.getEpisodeDownloadState(this, mPodcastOld, mEpisodeOld)) {
                LogUtils.d(TAG, "file exists");
                path = localFile.getAbsolutePath();
            }
        }

        LogUtils.d(TAG, "audio path:", path);

        mMediaPlayer = new MediaPlayer();
        // A partial wake lock keeps the CPU running while audio plays with the screen off.
        mMediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);

        try {
            mMediaPlayer.setDataSource(path);
        } catch (IOException e) {
            mIsPlaying = false;
            // An unprepared player can't be stopped, so it goes now, with the notification.
            mMediaPlayer.release();
            mMediaPlayer = null;
            stopForeground(true);
            for (Callback callback : mCallbacks) {
                callback.onPlayerError(e);
            }
            return;
        }

        requestAudioFocus();

        // Position and duration reset to 0 so callbacks show an empty bar and seeks are refused
        // until onPrepared sets the duration.
        mIsPlaying = true;
        mEpisodeCurrentPositionMilliSec = 0;
        mEpisodeDurationMilliSec = 0;

        for (Callback callback : mCallbacks) {
            callback.onProgressChanged(0f, 0, 0);
        }

        mHandler.removeCallbacks(mUpdateProgressRunnable);
        // The first tick runs one second after the call.
        mHandler.postDelayed(mUpdateProgressRunnable, 1000);

        for (Callback callback : mCallbacks) {
            callback.onPlayerResume();
        }

        // Play state 2 means completed, 1 means played
        PodcastManager manager = PodcastManager.getInstance();
        // The episode is marked half played unless it is already completed, so replaying a
        // finished episode keeps its completed state.
        if (EpisodeOld.PLAY_STATE_COMPLETED_PLAYED != manager.getEpisodePlayState(this, mPodcastOld, mEpisodeOld)) {
            manager.setEpisodePlayState(this, mPodcastOld, mEpisodeOld, EpisodeOld.PLAY_STATE_HALF_PLAYED);
        }

        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // A pause during preparation keeps the player paused.
                if (mIsPlaying) {
                    mediaPlayer.start();
                }

                // Setting the duration here unblocks seekToImpl and fastForwardImpl.
                mEpisodeDurationMilliSec = mediaPlayer.getDuration();

                if (mPendingFastForwardSec > 0) {
                    // The position is still 0 at this point, so the skip counts from the start;
                    // fastForwardImpl also calls resumeImpl, which starts playback even if
                    // mIsPlaying was cleared.
                    fastForwardImpl(mPendingFastForwardSec);
                    mPendingFastForwardSec = 0;
                }

                PodcastManager manager = PodcastManager.getInstance();
                if (EpisodeOld.PLAY_STATE_COMPLETED_PLAYED != manager.getEpisodePlayState(PlayerService.this, mPodcastOld, mEpisodeOld)) {
                    manager.setEpisodePlayState(PlayerService.this, mPodcastOld, mEpisodeOld, EpisodeOld.PLAY_STATE_HALF_PLAYED);
                }
            }
        });

        // prepareAsync returns at once and onPrepared runs later on the main looper, so the
        // completion listener below is attached before preparation can report back.
        mMediaPlayer.prepareAsync();

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mIsPlaying = false;

                PodcastManager manager = PodcastManager.getInstance();
                manager.setEpisodePlayState(PlayerService.this, mPodcastOld, mEpisodeOld, EpisodeOld.PLAY_STATE_COMPLETED_PLAYED);
                manager.setEpisodePlayPosition(PlayerService.this, mPodcastOld, mEpisodeOld, 0);

                mHandler.removeCallbacks(mUpdateProgressRunnable);

                // The position is set to the duration so the final report reads, for example, 180
                // of 180 seconds with progress 1.
                mEpisodeCurrentPositionMilliSec = mEpisodeDurationMilliSec;

                for (Callback callback : mCallbacks) {
                    callback.onProgressChanged(1f, mEpisodeCurrentPositionMilliSec / 1000, mEpisodeDurationMilliSec / 1000);
                    callback.onPlayerComplete();
                }

                // The episode is cleared before stopping, so callbacks registered afterwards
                // receive onCurrentState with nulls.
                mPodcastOld = null;
                mEpisodeOld = null;

                stopImpl();
                stopForeground(true);
            }
        });
    }

    private void stopImpl() {

        LogUtils.d(TAG, "stopImpl");

        // Clearing the flag first makes isPlaying report false even when no player exists.
        mIsPlaying = false;

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer = null;
        }

        mHandler.removeCallbacks(mUpdateProgressRunnable);
    }

    private void resumeImpl() {

        LogUtils.d(TAG, "resumeImpl");

        if (mMediaPlayer != null) {
            mIsPlaying = true;

            requestAudioFocus();

            mMediaPlayer.start();

            for (Callback callback : mCallbacks) {
                callback.onPlayerResume();
            }

            mHandler.removeCallbacks(mUpdateProgressRunnable);
            // The tick is posted at once rather than after a second, so the UI updates right after
            // resuming.
            mHandler.post(mUpdateProgressRunnable);
        }
    }

    private void pauseImpl() {

        LogUtils.d(TAG, "pauseImpl");

        mIsPlaying = false;

        if (mMediaPlayer != null) {
            mMediaPlayer.pause();

            for (Callback callback : mCallbacks) {
                callback.onPlayerPause();
            }
        }

        // The tick stops while paused, and the saved position stays as the last tick wrote it.
        mHandler.removeCallbacks(mUpdateProgressRunnable);
    }

    private void seekToImpl(float progress) {

        LogUtils.d(TAG, "seekToImpl:", progress);

        // Before preparation there is no duration to scale by, so the seek is dropped rather than
        // deferred.
        if (mEpisodeDurationMilliSec == 0) {
            LogUtils.d(TAG, "skipped since duration=0");
            return;
        }

        if (mMediaPlayer != null) {
            // Progress 0.5 on a 180,000 ms episode seeks to 90,000 ms.
            mMediaPlayer.seekTo((int) (mEpisodeDurationMilliSec * progress));
        }
    }

    private void fastForwardImpl(int seconds) {

        LogUtils.d(TAG, "fastForwardImpl:", seconds);

        if (mEpisodeDurationMilliSec == 0) {
            LogUtils.d(TAG, "set pending fastForward=" + seconds);
            // Only the latest request is kept: calls made before preparation overwrite each other
            // rather than add up.
            mPendingFastForwardSec = seconds;
            return;
        }

        if (mMediaPlayer != null) {
            // The position is the last value the tick read, so it can trail the player by up to a
            // second. At 170,000 of 180,000 ms, +30 s gives 200,000, clamped to 180,000; at 10,000
            // ms, -30 s clamps to 0.
            int validPosition = Math.max(0, mEpisodeCurrentPositionMilliSec + seconds * 1000);
            validPosition = Math.min(mEpisodeDurationMilliSec, validPosition);
            mMediaPlayer.seekTo(validPosition);
            // Playback resumes after every skip, so skipping while paused starts playing.
            resumeImpl();
        }
    }
}
