/*
 * A seek bar that follows a media controller: it sets its maximum from the track duration in the
 * metadata, and sets its progress and buffered (secondary) progress from playback states. When the
 * user lets go of the thumb, it sends a seek to the controller. The constructors install a private
 * change listener through the superclass. The public listener setter throws, so that listener
 * cannot be replaced. setMediaController registers a ControllerCallback and pushes the
 * controller's current values into it at once. disconnectController unregisters the callback and
 * drops the controller.
 */
package com.caldevia.convoy.v2.player;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.caldevia.convoy.v2.utils.LogUtils;

public class MediaSeekBar extends AppCompatSeekBar {
    public String name = "NO NAME";

    private MediaControllerCompat mMediaController;
    private ValueAnimator mProgressAnimator;
    /**
     * True between the start and the end of a user drag; set by the internal listener.
     */
    private boolean mIsTracking = false;

    public MediaSeekBar(Context context) {
        super(context);
        // Goes through super because this class's own setOnSeekBarChangeListener throws; this is
        // the only way the internal listener gets attached.
        super.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    public MediaSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    @Override
    public final void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        // Final and throwing so the listener that turns drags into seeks cannot be swapped out;
        // callers should watch the media controller instead.
        throw new UnsupportedOperationException("Cannot add listeners to a MediaSeekBar");
    }

    /**
     * A non-null controller gets a fresh callback registered on it; null unregisters the callback
     * from the current controller and clears it.
     */
    public void setMediaController(final MediaControllerCompat mediaController) {
        if (mediaController != null) {
            mControllerCallback = new ControllerCallback();
            mediaController.registerCallback(mControllerCallback);
        } else if (mMediaController != null) {
            mMediaController.unregisterCallback(mControllerCallback);
            mControllerCallback = null;
        }
        mMediaController = mediaController;
        if (mediaController != null) {
            // Replays the controller's current metadata through the same callback, so the bar has
            // the right maximum before the next change arrives. For example, a duration of 180000
            // ms sets max to 180000.
            MediaMetadataCompat metadata = mediaController.getMetadata();
            if (metadata != null) {
                mControllerCallback.onMetadataChanged(metadata);
            }
            PlaybackStateCompat state = mediaController.getPlaybackState();
            // The initial state is applied only while playing; a paused or stopped controller
            // leaves the progress as it is until its next state callback.
            if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                mControllerCallback.onPlaybackStateChanged(state);
            }
        }
    }

    /**
     * Does nothing when no controller is set; otherwise it also cancels any running progress
     * animator.
     */
    public void disconnectController() {
        if (mMediaController != null) {
            mMediaController.unregisterCallback(mControllerCallback);
            mControllerCallback = null;
            mMediaController = null;
            if (mProgressAnimator != null) {
                mProgressAnimator.cancel();
            }
        }
    }

    private OnSeekBarChangeListener mOnSeekBarChangeListener = new OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mIsTracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mMediaController != null) {
                // Progress uses the same millisecond units as the duration used for max, so
                // dragging to 60000 on a bar whose max is 180000 seeks to the 60-second mark.
                mMediaController.getTransportControls().seekTo(MediaSeekBar.this.getProgress());
            }
            mIsTracking = false;
        }
    };

    private ControllerCallback mControllerCallback;

    private class ControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            // Drops any running animator first so it cannot overwrite the progress set below.
            if(mProgressAnimator!=null){
                mProgressAnimator.cancel();
                mProgressAnimator=null;
            }

            // The long position is cast to int, and a null state resets both progress values to 0;
            // the bar moves only when a new state arrives.
            int position = (int) (state != null ? state.getPosition() : 0);
            setProgress(position);
            int bufferedPosition = (int) (state != null ? state.getBufferedPosition() : 0);
            LogUtils.d("buffer..",bufferedPosition);
            setSecondaryProgress(bufferedPosition);
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            // A missing duration key reads as 0 from getLong, as does null metadata, so max
            // becomes 0.
            int duration = metadata != null ? (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) : 0;
            MediaSeekBar.this.setMax(duration);
        }

    }


}
