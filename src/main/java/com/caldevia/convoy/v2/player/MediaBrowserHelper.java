package com.caldevia.convoy.v2.player;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper class to encapsulate code for connecting a {@link android.support.v4.media.MediaBrowserCompat} to the
 * media session of a media browser service and forwarding its controller callbacks.
 */

public class MediaBrowserHelper {

    private static final String TAG = MediaBrowserHelper.class.getSimpleName();

    //region Fields
    //---------------------------------------------------------------------------------------------
    private final Context mContext;
    private final MediaBrowserConnCb mMediaBrowserConnCb;
    private final MediaControllerCb mMediaControllerCb;
    private final MediaBrowserSubscriptionCallback mMediaBrowserSubCb;
    /**
     * Callbacks are never removed, and duplicates are not filtered. Registering the same callback
     * twice delivers every event twice.
     */
    private final List<MediaControllerCompat.Callback> mCb = new ArrayList<>();

    private MediaBrowserCompat mMediaBrowser;
    private MediaControllerCompat mMediaController;
    private ComponentName mServiceComponent;

    private PodcastOld mPodcastOld;
    private EpisodeOld mEpisodeOld;
    private boolean mPlayingLive;
    //---------------------------------------------------------------------------------------------
    //endregion

    /**
     * Constructor for {@link MediaBrowserHelper}
     *
     * @param context          calling context
     * @param serviceComponent component of the media browser service to connect to
     */
    public MediaBrowserHelper(Context context, ComponentName serviceComponent) {
        mContext = context;

        mServiceComponent = serviceComponent;

        mMediaBrowserConnCb = new MediaBrowserConnCb(mContext);
        mMediaControllerCb = new MediaControllerCb();
        mMediaBrowserSubCb = new MediaBrowserSubscriptionCallback();
    }

    /**
     * Creates the MediaBrowser if none exists and connects it if it isn't connected.
     */
    public void onStart() {
        // Safe to call repeatedly. A browser that is already connected is reused as is, so
        // onConnected() does not run again and no new playback request is sent.
        if (mMediaBrowser == null) {
            mMediaBrowser = new MediaBrowserCompat(mContext, mServiceComponent, mMediaBrowserConnCb, null); //no root hints
            //Connects to the Media Browser Service.
            // When the connection is established, the onConnected() method of MediaBrowserConnCb is called
            mMediaBrowser.connect();
        } else if (!mMediaBrowser.isConnected()) {
            //if mMediaBrowser is currently NOT connected
            //Connects again.
            mMediaBrowser.connect();
        } else if (mMediaController == null) {
            mMediaController = new MediaControllerCompat(mContext, mMediaBrowser.getSessionToken());
            mMediaController.registerCallback(mMediaControllerCb);
            mMediaControllerCb.onPlaybackStateChanged(mMediaController.getPlaybackState());
        }
        Log.d(TAG, "onStart: Creating MediaBrowser, and connecting");
    }

    /**
     * Always takes the episode path. The podcast and episode are read in onConnected() only if a
     * connection is made after this call.
     */
    public void onStart(PodcastOld podcastOld, EpisodeOld episodeOld) {
        mPlayingLive = false;
        mPodcastOld = podcastOld;
        mEpisodeOld = episodeOld;
        onStart();
    }

    /**
     * Release the MediaController and, if {@code disconnect} is set, disconnect the MediaBrowser
     */
    public void onStop(boolean disconnect) {

        // The controller is always released. The browser is released only when disconnect is true.
        // A kept, connected browser is reused by onStart(), which creates a new controller
        // without sending a playback request.
        if (mMediaController != null) {
            //Removing registered callbacks
            mMediaController.unregisterCallback(mMediaControllerCb);
            mMediaController = null;
        }
        if (disconnect && mMediaBrowser != null) {
            mMediaBrowser.disconnect();
            // Cleared so the next onStart() builds a fresh browser.
            mMediaBrowser = null;
            LogUtils.d(TAG, "disconnect");
        }
        resetState();
        Log.d(TAG, "onStop: Releasing MediaController, Disconnecting from MediaBrowser");
    }

    protected void onDisconnected() {
        LogUtils.d(TAG, "MediaBowser onDisconnected");
    }

    //region Private Classes
    //---------------------------------------------------------------------------------------------
    private class MediaBrowserConnCb extends MediaBrowserCompat.ConnectionCallback {

        Context context;

        public MediaBrowserConnCb(Context context) {
            this.context = context;
        }

        @Override
        public void onConnected() {
            // Get a MediaController for the MediaSession.
            mMediaController = new MediaControllerCompat(context, mMediaBrowser.getSessionToken());
            mMediaController.registerCallback(mMediaControllerCb);

            // If the session is already playing this episode, its current metadata is not forwarded.
            // For example, podcast 12 and episode 345 give media id "12-345". The flag is set back
            // to true right after, so later metadata changes are forwarded.
            if (mMediaController.getMetadata() != null && mPodcastOld != null && mEpisodeOld != null) {
                String mediaId = mMediaController.getMetadata().getDescription().getMediaId();
                if (mediaId != null && mediaId.equals(mPodcastOld.id + "-" + mEpisodeOld.id)) {
                    LogUtils.d(TAG, "mediaId: ", mediaId, "new: ", mPodcastOld.id + "-" + mEpisodeOld.id);
                    mMetadataChanged = false;
                }
            }

            if (mMetadataChanged) {
                mMediaControllerCb.onMetadataChanged(mMediaController.getMetadata());
            }
            mMetadataChanged = true;

            // Pushes the current state right away, so callbacks don't wait for the next change.
            mMediaControllerCb.onPlaybackStateChanged(mMediaController.getPlaybackState());
            MediaBrowserHelper.this.onConnected(mMediaController); //subclass hook

            // A play request goes out on every connection. On the episode path, both the podcast
            // and the episode must be set, or nothing is requested.
            Bundle extras = new Bundle();
            if (mPlayingLive) {
                extras.putBoolean("playing_live", true);
                getTransportControls().playFromMediaId("https://live.stream.example/stream", extras);
            } else {
                extras.putBoolean("playing_live", false);
                if (mPodcastOld != null && mEpisodeOld != null) {
                    extras.putString("podcast_info", new Gson().toJson(mPodcastOld, PodcastOld.class));
                    extras.putInt("episode_id", mEpisodeOld.id);
                    getTransportControls().playFromMediaId(mPodcastOld.id + "-" + mEpisodeOld.id, extras);
                }
            }

            // Subscribes after the play request. The loaded children reach the onChildrenLoaded()
            // hook.
            mMediaBrowser.subscribe(mMediaBrowser.getRoot(), mMediaBrowserSubCb);
        }
    }

    public class MediaBrowserSubscriptionCallback extends MediaBrowserCompat.SubscriptionCallback {
        @Override
        public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            MediaBrowserHelper.this.onChildrenLoaded(parentId, children);
        }
    }

    private class MediaControllerCb extends MediaControllerCompat.Callback {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (mMetadataChanged)
                performOnAllCallbacks(callback -> callback.onMetadataChanged(metadata));
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            performOnAllCallbacks(callback -> callback.onPlaybackStateChanged(state));
        }

        @Override
        public void onSessionDestroyed() {
            // resetState() already sends a null state, so callbacks receive null twice here.
            resetState();
            onPlaybackStateChanged(null);
            onDisconnected();
        }
    }
    //region Callbacks
    //---------------------------------------------------------------------------------------------

    /**
     * Called after the MediaBrowser has connected and the MediaController was created
     */
    protected void onConnected(MediaControllerCompat mediaController) {
    }

    /**
     * Called after a call to {@link android.support.v4.media.MediaBrowserCompat.SubscriptionCallback#onChildrenLoaded}
     *
     * @param parentId parent media id
     * @param children media items
     */
    protected void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
    }
    //---------------------------------------------------------------------------------------------
    //endregion

    /**
     * Helper method that returns a Transport Controls reference
     *
     * @return {@link android.support.v4.media.session.MediaControllerCompat.TransportControls}
     */
    public MediaControllerCompat.TransportControls getTransportControls() {
        // Only valid between onConnected() and onStop().
        if (mMediaController == null) {
            Log.d(TAG, "getTransportControls: MediaController is null!");
            throw new IllegalStateException("MediaController is null!");
        }
        return mMediaController.getTransportControls();
    }

    /**
     * Helper function used to get the reference to the connected Media Controller. **/
    protected final MediaControllerCompat getMediaController() {
        if (mMediaController == null) {
            throw new IllegalStateException("MediaController is null!");
        }
        return mMediaController;
    }

    /**
     * Helper method that tells all callbacks the playback state was cleared
     */
    private void resetState() {
        performOnAllCallbacks(callback -> callback.onPlaybackStateChanged(null));
        Log.d(TAG, "resetState: ");
    }

    //methods required for registering callbacks
    public void registerCallback(MediaControllerCompat.Callback callback) {
        // A callback added while connected gets the current metadata (subject to mMetadataChanged)
        // and playback state immediately, so it catches up.
        if (callback == null) {
            return;
        }
        mCb.add(callback);

        if (mMediaController != null) {
            MediaMetadataCompat metadataCompat = mMediaController.getMetadata();

            LogUtils.d(TAG, "mMetadataChanged: ", mMetadataChanged);
            if (metadataCompat != null && mMetadataChanged) {
                callback.onMetadataChanged(metadataCompat);
            }

            PlaybackStateCompat playbackStateCompat = mMediaController.getPlaybackState();
            if (playbackStateCompat != null) {
                callback.onPlaybackStateChanged(playbackStateCompat);
            }
        }
    }

    /**
     * Fluent pattern for performing on all available callbacks
     *
     * @param command inline implementation
     */
    private void performOnAllCallbacks(CallbackCommand command) {
        // Iterates the live list, so a callback must not call registerCallback() while being
        // notified. That would make the ArrayList throw ConcurrentModificationException.
        for (MediaControllerCompat.Callback callback : mCb) {
            if (callback != null) {
                command.perform(callback);
            }
        }
    }

    /**
     * Inline command implementation
     **/
    private interface CallbackCommand {
        void perform(MediaControllerCompat.Callback callback);
    }
    //---------------------------------------------------------------------------------------------
    //endregion
    //---------------------------------------------------------------------------------------------
    // when false, metadata changes are not forwarded to the registered callbacks
    boolean mMetadataChanged = true;
}
