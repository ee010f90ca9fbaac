/*
 * Wraps playback in the rules for audio focus and headphone unplugging, and leaves the actual
 * playing to subclasses through onPlay, onPause and onStop. play starts only if focus is granted,
 * and it then listens for the noisy broadcast. pause and stop drop that receiver and give focus
 * back, except during a transient focus loss. The focus listener and the receiver call the same
 * play, pause, stop and setVolume paths as user commands. mPlayOnAudioFocus carries a transient
 * loss through to the later regain.
 */
package com.caldevia.convoy.v2.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.v4.media.MediaMetadataCompat;

import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;

/**
 * The player the service drives: play, pause and stop take and give back audio focus and pause
 * when headphones are unplugged; the subclass does the playing.
 */
public abstract class PlayerAdapter {

    private static final float MEDIA_VOLUME_DEFAULT = 1.0f;
    /**
     * This volume is used while focus is lost with ducking allowed; a regain while still playing
     * restores 1.0.
     */
    private static final float MEDIA_VOLUME_DUCK = 0.2f;

    private static final IntentFilter AUDIO_NOISY_INTENT_FILTER =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    /**
     * Prevents double registration, and prevents unregistering a receiver that is not registered,
     * which throws IllegalArgumentException.
     */
    private boolean mAudioNoisyReceiverRegistered = false;
    private final BroadcastReceiver mAudioNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && isPlaying()) {
                pause();
            }
        }
    };

    private final Context mApplicationContext;
    private final AudioManager mAudioManager;
    private boolean mPlayOnAudioFocus = false;

    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Resumes only a pause that a transient loss caused. If the player is still
                // playing, it was only ducked, so full volume comes back.
                if (mPlayOnAudioFocus && !isPlaying()) {
                    play();
                } else if (isPlaying()) {
                    setVolume(MEDIA_VOLUME_DEFAULT);
                }
                // Cleared on every regain, so a later pause by the user is not undone by the next
                // gain.
                mPlayOnAudioFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                setVolume(MEDIA_VOLUME_DUCK);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying()) {
                    // Set before pause, so pause keeps the focus request and the regain can resume
                    // playback.
                    mPlayOnAudioFocus = true;
                    pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // A permanent loss gives up focus and clears the flag before stop, so nothing
                // resumes later.
                abandonAudioFocus();
                mPlayOnAudioFocus = false;
                stop();
                break;
        }
    };

    public PlayerAdapter(Context context) {
        // The receiver is registered on the application context, so it does not hold an activity.
        mApplicationContext = context.getApplicationContext();
        mAudioManager = (AudioManager) mApplicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public abstract void playFromMedia(MediaMetadataCompat metadata);

    public abstract void playFromMedia(MediaMetadataCompat metadata, PodcastOld podcastOld, EpisodeOld episodeOld);

    public abstract MediaMetadataCompat getCurrentMedia();

    public abstract boolean isPlaying();

    public final void play() {
        // If focus is refused, nothing plays and no receiver is registered.
        if (requestAudioFocus()) {
            registerAudioNoisyReceiver();
            onPlay();
        }
    }

    protected abstract void onPlay();

    public final void pause() {
        // During a transient loss the focus request stays registered, so the listener still
        // receives the regain.
        if (!mPlayOnAudioFocus) {
            abandonAudioFocus();
        }
        unregisterAudioNoisyReceiver();
        onPause();
    }

    protected abstract void onPause();

    public final void stop() {
        abandonAudioFocus();
        unregisterAudioNoisyReceiver();
        onStop();
    }

    protected abstract void onStop();

    public abstract void seekTo(long position);

    public abstract void onFastForward();

    public abstract void onRewind();

    public abstract void setVolume(float volume);

    @SuppressWarnings("deprecation")
    private boolean requestAudioFocus() {
        final int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @SuppressWarnings("deprecation")
    private void abandonAudioFocus() {
        mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
    }

    private void registerAudioNoisyReceiver() {
        if (!mAudioNoisyReceiverRegistered) {
            mApplicationContext.registerReceiver(mAudioNoisyReceiver, AUDIO_NOISY_INTENT_FILTER);
            mAudioNoisyReceiverRegistered = true;
        }
    }

    private void unregisterAudioNoisyReceiver() {
        if (mAudioNoisyReceiverRegistered) {
            mApplicationContext.unregisterReceiver(mAudioNoisyReceiver);
            mAudioNoisyReceiverRegistered = false;
        }
    }
}
