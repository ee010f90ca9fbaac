/*
 * Callback through which a player reports playback state changes, plus an optional completion
 * hook.
 */
package com.caldevia.convoy.v2.player;

import android.support.v4.media.session.PlaybackStateCompat;

public abstract class PlaybackInfoListener {

    public void onPlaybackCompleted() {
    }

    public abstract void onPlaybackStateChange(PlaybackStateCompat state);
}
