/*
 * A media browser service that owns a MediaSessionCompat and plays either a live stream or a
 * single podcast episode through a PlayerAdapter. A client calls playFromMediaId with extras, and
 * the session callback builds a one-item queue. onPrepare then loads the full metadata, including
 * downloaded artwork, on a worker thread and puts it on the session. onPlay passes the prepared
 * metadata to the adapter; if preparation is still running, mPlayWhenPrepared defers the play
 * until it finishes. The adapter reports states through MediaPlayerListener, which copies them to
 * the session and moves the service into or out of the foreground with a notification. The
 * live/podcast mode and the current podcast and episode are kept in service fields shared by the
 * callback, browsing and notifications.
 */
package com.caldevia.convoy.v2.player;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.bumptech.glide.Glide;
import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.podcasts.PodcastManager;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PlayerExoService extends MediaBrowserServiceCompat {
    private MediaSessionCompat mSession;
    private static final String TAG = "PlayerExoService";
    private NotificationManagerCompat notificationManager;
    private MediaNotificationManager mMediaNotificationManager;
    /**
     * True from the first STATE_PLAYING until STATE_STOPPED; guards startForegroundService and
     * stopSelf so each runs once per period.
     */
    private boolean mServiceInStartedState;
    /**
     * Set by onPlayFromMediaId; while it is null, onLoadChildren returns a null result.
     */
    private String mMediaId;
    private PodcastOld mPodcastOld;
    private EpisodeOld mEpisodeOld;
    /**
     * Chooses between live and podcast metadata when browsing, preparing, playing and building
     * notifications.
     */
    private boolean mIsPlayingLive;
    private PlayerAdapter mPlayback;



    @Override
    public void onCreate() {
        super.onCreate();

        mSession = new MediaSessionCompat(this, "PlayerExoService");
        MediaSessionCallback callback = new MediaSessionCallback();
        mSession.setCallback(callback);
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        // Publishing the token lets connected MediaBrowserCompat clients build controllers for
        // this session.
        setSessionToken(mSession.getSessionToken());


        this.notificationManager = NotificationManagerCompat.from(this);

        mMediaNotificationManager = new MediaNotificationManager(this);
        // The adapter is given the listener so its states flow back to the session and the
        // notification.
        mPlayback = new MediaPlayerAdapter(this, new MediaPlayerListener());

        LogUtils.d(TAG, "onCreate: MusicService creating MediaSession, and MediaNotificationManager");

    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Stops playback when the app's task is removed from recents.
        mPlayback.stop();
    }

    @Override
    public void onDestroy() {

        if (mMediaNotificationManager != null) {
            mMediaNotificationManager.onDestroy();
        }

        // Playback stops before the session is released, so any state the stop reports still
        // reaches a live session.
        mPlayback.stop();
        mSession.release();
        LogUtils.d(TAG, "onDestroy: MediaPlayerAdapter stopped, and MediaSession released");
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // The root ID is the app-name string and is returned for any caller; onLoadChildren
        // ignores parentId.
        return new BrowserRoot(getString(R.string.app_name), null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {

        // Sends at most one playable item describing what was last requested, or null when nothing
        // was requested or the podcast models are missing.
        if (mMediaId != null) {
            if (mIsPlayingLive) {
                result.sendResult(mediaMetadataFromLiveWithOutImage());
            } else {
                if (mPodcastOld != null && mEpisodeOld != null) {
                    result.sendResult(mediaMetadataFromPodcastsWithOutImage(mPodcastOld, mEpisodeOld));
                } else {
                    result.sendResult(null);
                }
            }
        } else {
            result.sendResult(null);
        }

    }

    /**
     * Blocks on the Glide download through get(), so it must run off the main thread; onPrepare
     * calls it from its worker. The 144x144 image file's URI becomes both the album art and the
     * display icon, and a failed download throws ExecutionException.
     */
    public MediaMetadataCompat mediaMetadataFromLive(Context context) throws ExecutionException, InterruptedException {

        final String img_url = "https://media.example/assets/radio_program_top_img.png";
        File imageFile = Glide.with(context).applyDefaultRequestOptions(PodcastManager.REQUEST_OPTIONS).downloadOnly().load(img_url).submit(144, 144).get();
        Uri albumArtUri = PodcastManager.uriFromFile(imageFile);

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "convoy_live");

        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_GENRE, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, "https://live.media.example/stream");
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, albumArtUri.toString());

        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, albumArtUri.toString());
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, MediaDescriptionCompat.STATUS_NOT_DOWNLOADED);


        return builder.build();
    }


    /**
     * Same fields as mediaMetadataFromLive but without the art URIs, so it runs synchronously;
     * returns a list holding one FLAG_PLAYABLE item.
     */
    public List<MediaBrowserCompat.MediaItem> mediaMetadataFromLiveWithOutImage() {

        List<MediaBrowserCompat.MediaItem> metadatas = new ArrayList<>();

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "convoy_live");

        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_GENRE, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, "https://live.media.example/stream");

        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "Convoy live");
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, "Convoy live");
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, MediaDescriptionCompat.STATUS_NOT_DOWNLOADED);


        MediaMetadataCompat build = builder.build();
        MediaBrowserCompat.MediaItem albumMediaItem = new MediaBrowserCompat.MediaItem(
                build.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
        metadatas.add(albumMediaItem);


        return metadatas;
    }

    /**
     * Delegates to PodcastManager's image-free builder; the list holds exactly one playable item.
     */
    public List<MediaBrowserCompat.MediaItem> mediaMetadataFromPodcastsWithOutImage(PodcastOld podcastOld, EpisodeOld episodeOld) {

        List<MediaBrowserCompat.MediaItem> metadatas = new ArrayList<>();
        MediaMetadataCompat.Builder builder = PodcastManager.getInstance().mediaMetadataFromWitoutImage(this, podcastOld, episodeOld);
        MediaMetadataCompat build = builder.build();

        MediaBrowserCompat.MediaItem albumMediaItem = new MediaBrowserCompat.MediaItem(
                build.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);

        metadatas.add(albumMediaItem);

        return metadatas;
    }


    public class MediaSessionCallback extends MediaSessionCompat.Callback {
        /**
         * Holds at most one item: each accepted play request clears it and adds a single entry.
         */
        private final List<MediaSessionCompat.QueueItem> mPlaylist = new ArrayList<>();
        /**
         * -1 until the first accepted play request, then 0.
         */
        private int mQueueIndex = -1;
        /**
         * Full metadata with art; it is reset to null by each new request and filled by the
         * onPrepare worker, and onPlay depends on it.
         */
        private MediaMetadataCompat mPreparedMedia;
        // Set by a play that comes before the metadata; the worker thread then plays.
        private boolean mPlayWhenPrepared;

        /**
         * Queue edits from controllers are accepted and ignored.
         */
        @Override
        public void onAddQueueItem(MediaDescriptionCompat description) {
        }

        @Override
        public void onRemoveQueueItem(MediaDescriptionCompat description) {
        }


        @Override
        public void onPlayFromMediaId(String mediaId, final Bundle extras) {

            // A request without extras changes nothing.
            if (extras != null) {
                mSession.setExtras(extras);

                // Defaults to true, so a request without the "playing_live" flag is treated as
                // live.
                mIsPlayingLive = extras.getBoolean("playing_live", true);


                String podInfoString = extras.getString("podcast_info");
                // A missing "podcast_info" string makes Gson return null; the podcast branch below
                // then does not run.
                PodcastOld podcastOld = new Gson().fromJson(podInfoString, PodcastOld.class);


                int episodeId = extras.getInt("episode_id", 0);
                EpisodeOld selectedEpisode = PodcastManager.getInstance().findEpisodeById(podcastOld, episodeId);
                // Recorded whichever branch runs; onLoadChildren only checks that it is non-null.
                mMediaId = mediaId;

                if (mIsPlayingLive) {
                    List<MediaBrowserCompat.MediaItem> metas = mediaMetadataFromLiveWithOutImage();
                    MediaDescriptionCompat metadataCompat = metas.get(0).getDescription();

                    mPlaylist.clear();
                    // The item ID is the description's hashCode. Clearing mPreparedMedia makes an
                    // early onPlay wait for the new metadata instead of replaying the previous
                    // item's metadata.
                    mPlaylist.add(new MediaSessionCompat.QueueItem(metadataCompat, metadataCompat.hashCode()));
                    mQueueIndex = 0;
                    mPreparedMedia = null;

                    onPrepare();
                } else if (podcastOld != null && podcastOld.id != 0 && episodeId != 0) {
                    mPodcastOld = podcastOld;
                    mEpisodeOld = selectedEpisode;
                    List<MediaBrowserCompat.MediaItem> metas = mediaMetadataFromPodcastsWithOutImage(podcastOld, selectedEpisode);
                    MediaDescriptionCompat metadataCompat = metas.get(0).getDescription();

                    mPlaylist.clear();
                    mPlaylist.add(new MediaSessionCompat.QueueItem(metadataCompat, metadataCompat.hashCode()));
                    mQueueIndex = 0;
                    mPreparedMedia = null;

                    onPrepare();
                }

            }
        }


        @Override
        public void onPrepare() {
            // Once any play request has been accepted, the index and queue are set, so every later
            // call starts a worker.
            if (mQueueIndex < 0 && mPlaylist.isEmpty()) {
                return;
            }
            // A worker thread is needed because mediaMetadataFromLive blocks on an image download;
            // each call starts a new thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        if (mIsPlayingLive) {
                            // Clears the podcast models in live mode, so onPlay and the
                            // notification take the live path.
                            mPodcastOld = null;
                            mEpisodeOld = null;
                            mPreparedMedia = mediaMetadataFromLive(PlayerExoService.this);
                        } else if (mPodcastOld != null && mEpisodeOld != null) {
                            mPreparedMedia = PodcastManager.getInstance().mediaMetadataFrom(PlayerExoService.this, mPodcastOld, mEpisodeOld);
                        }
                        mSession.setMetadata(mPreparedMedia);
                        if (!mSession.isActive()) {
                            mSession.setActive(true);
                        }
                        // The deferred play is posted to the main looper so onPlay, and the
                        // adapter with it, run on the main thread like the other session
                        // callbacks.
                        if (mPlayWhenPrepared && mPreparedMedia != null) {
                            mPlayWhenPrepared = false;
                            new Handler(Looper.getMainLooper()).post(MediaSessionCallback.this::onPlay);
                        }
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

        @Override
        public void onPlay() {
            if (!isReadyToPlay()) {
                // Nothing to play.
                return;
            }
            // Example: play right after onPlayFromMediaId finds mPreparedMedia null, so it sets
            // the flag and prepares again; the worker that produces metadata clears the flag and
            // posts onPlay.
            if (mPreparedMedia == null) {
                mPlayWhenPrepared = true;
                onPrepare();
                return;
            }
            // Podcast playback passes the models to the adapter; live playback passes only
            // metadata, because live preparation nulls the models.
            if (mPodcastOld != null && mEpisodeOld != null) {
                mPlayback.playFromMedia(mPreparedMedia, mPodcastOld, mEpisodeOld);
            } else {
                mPlayback.playFromMedia(mPreparedMedia);
            }
            LogUtils.d(TAG, "onPlayFromMediaId: MediaSession active");
        }

        @Override
        public void onPause() {
            // Clearing the flag stops a pending preparation from starting playback after a pause
            // or stop.
            mPlayWhenPrepared = false;
            mPlayback.pause();
        }

        @Override
        public void onStop() {
            super.onStop();
            mPlayWhenPrepared = false;
            mPlayback.stop();
            // Deactivates the session; the next onPrepare worker activates it again.
            mSession.setActive(false);
        }

        @Override
        public void onSeekTo(long position) {
            // The position, in milliseconds, goes straight to the adapter.
            mPlayback.seekTo(position);
        }

        private boolean isReadyToPlay() {
            // One queue item is enough; without prepared metadata, onPlay waits for it.
            return (!mPlaylist.isEmpty());
        }

        @Override
        public void onFastForward() {
            mPlayback.onFastForward();
        }

        @Override
        public void onRewind() {
            mPlayback.onRewind();
        }
    }

    public class MediaPlayerListener extends PlaybackInfoListener {

        private final ServiceManager mServiceManager = new ServiceManager();

        MediaPlayerListener() {
        }

        /**
         * States other than playing, paused and stopped only update the session.
         */
        @Override
        public void onPlaybackStateChange(PlaybackStateCompat state) {
            // Report the state to the MediaSession.
            mSession.setPlaybackState(state);

            // Manage the started state of this service.
            switch (state.getState()) {
                case PlaybackStateCompat.STATE_PLAYING:
                    mServiceManager.moveServiceToStartedState(state);
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                    mServiceManager.updateNotificationForPause(state);
                    break;
                case PlaybackStateCompat.STATE_STOPPED:
                    mServiceManager.moveServiceOutOfStartedState(state);
                    break;
            }
        }

        class ServiceManager {

            /**
             * Uses the adapter's current media plus the mode and models; if getNotification throws
             * FileNotFoundException, both the notify and startForeground are skipped.
             */
            private void moveServiceToStartedState(PlaybackStateCompat state) {
                try {
                    Notification notification = mMediaNotificationManager.getNotification(
                            mPlayback.getCurrentMedia(), state, getSessionToken(), mIsPlayingLive, mPodcastOld, mEpisodeOld);

                    // All paths share NOTIFICATION_ID, so each update replaces the same notification, and
                    // startForeground uses that ID too.
                    notificationManager.notify(MediaNotificationManager.NOTIFICATION_ID, notification);

                    // Starting the service is done once per started period and keeps it alive after
                    // clients unbind. On API 26+, startForegroundService requires startForeground
                    // soon after, which follows at once; it is also called again after a pause.
                    if (!mServiceInStartedState) {
                        ContextCompat.startForegroundService(
                                getApplicationContext(),
                                new Intent(getApplicationContext(), PlayerExoService.class));
                        mServiceInStartedState = true;
                    }
                    startForeground(MediaNotificationManager.NOTIFICATION_ID, notification);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            private void updateNotificationForPause(PlaybackStateCompat state) {
                if (mServiceInStartedState) {
                    // Only while in the started state: foreground status is dropped but the
                    // notification stays, and it is then reposted with the paused state so the
                    // user can resume from it.
                    stopForeground(false);
                    try {
                        Notification notification = mMediaNotificationManager.getNotification(
                                mPlayback.getCurrentMedia(), state, getSessionToken(), mIsPlayingLive, mPodcastOld, mEpisodeOld);
                        notificationManager.notify(MediaNotificationManager.NOTIFICATION_ID, notification);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            private void moveServiceOutOfStartedState(PlaybackStateCompat state) {
                if (mServiceInStartedState) {
                    // Removes the notification and stops the started service; resetting the flag
                    // lets the next STATE_PLAYING start it again.
                    stopForeground(true);
                    stopSelf();
                    mServiceInStartedState = false;
                }
            }


        }
    }
}
