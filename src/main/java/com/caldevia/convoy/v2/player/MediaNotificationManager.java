/*
 * Builds the media-style playback notification from session metadata and playback state. Callers
 * pass the metadata, state, session token, live flag, podcast and episode to getNotification,
 * which keeps the last three in fields because createContentIntent reads them when building the
 * tap intent. buildNotification creates the notification channel on Android O and higher. For
 * episodes it picks rewind, play or pause, and forward buttons; for live playback it shows a
 * single play or stop button. It loads the large icon from the description's icon URI through the
 * content resolver. Every button, the cancel button and the delete intent send media button
 * intents built by MediaButtonReceiver.
 */
package com.caldevia.convoy.v2.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.MainActivity;
import com.caldevia.convoy.v2.PlayerActivity;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Builds the media playback notification.
 */
class MediaNotificationManager {

    private static final String TAG = MediaNotificationManager.class.getSimpleName();

    /**
     * The channel id under which every notification from this class is posted, and the id
     * createChannel checks before creating the channel.
     */
    private static final String CHANNEL_ID = "com.caldevia.convoy.musicplayer.media.NOW_PLAYING";

    static final int NOTIFICATION_ID = 45609;

    //region Fields
    //---------------------------------------------------------------------------------------------
    private final Context mContext;
    private final NotificationManager mNotificationManager; //this is the notification manager which will display the notifications
    private NotificationCompat.Action mForwardAction;
    private NotificationCompat.Action mRewindAction;
    private NotificationCompat.Action mPauseAction;
    private NotificationCompat.Action mStopAction;
    private final NotificationCompat.Action mPlayAction;

    private EpisodeOld mEpisodeOld;
    private PodcastOld mPodcasts;
    private boolean mPlayingLive;

    //---------------------------------------------------------------------------------------------
    //endregion

    MediaNotificationManager(Context context) {
        mContext = context;

        //Getting reference to the system NotificationManager
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Each PendingIntent delivers a media button event for the given PlaybackStateCompat
        // action to MediaButtonReceiver, which passes it on to the media session.
        mPlayAction = new NotificationCompat.Action(R.drawable.ic_play_notification, mContext.getString(R.string.notification_play),
                MediaButtonReceiver.buildMediaButtonPendingIntent(mContext, PlaybackStateCompat.ACTION_PLAY));
        mStopAction = new NotificationCompat.Action(R.drawable.ic_stop_notification, mContext.getString(R.string.notification_stop),
                MediaButtonReceiver.buildMediaButtonPendingIntent(mContext, PlaybackStateCompat.ACTION_STOP));
        mPauseAction = new NotificationCompat.Action(R.drawable.ic_pause_notification, mContext.getString(R.string.notification_pause),
                MediaButtonReceiver.buildMediaButtonPendingIntent(mContext, PlaybackStateCompat.ACTION_PAUSE));

        mForwardAction = new NotificationCompat.Action(R.drawable.ic_fwd_30_notification,
                mContext.getString(R.string.notification_forward),
                MediaButtonReceiver.buildMediaButtonPendingIntent(mContext, PlaybackStateCompat.ACTION_FAST_FORWARD));

        mRewindAction = new NotificationCompat.Action(R.drawable.ic_rwd_30_notification,
                mContext.getString(R.string.notification_rewind),
                MediaButtonReceiver.buildMediaButtonPendingIntent(mContext, PlaybackStateCompat.ACTION_REWIND));


        //Cancel any notifications still shown by this app.
        if (mNotificationManager != null) {
            // Removes every notification this app has posted, not only the playback one, whenever
            // a manager is created.
            mNotificationManager.cancelAll();
        }
    }

    void onDestroy() {
        LogUtils.d(TAG, "onDestroy: ");
    }

    /**
     * The live flag, podcast and episode are stored first because buildNotification and
     * createContentIntent read them from fields and not from parameters.
     */
    Notification getNotification(MediaMetadataCompat metadata, PlaybackStateCompat state, MediaSessionCompat.Token token, boolean playingLive, PodcastOld podcastOld, EpisodeOld episodeOld) throws FileNotFoundException {
        mPlayingLive = playingLive;
        mPodcasts = podcastOld;
        mEpisodeOld = episodeOld;

        // Only STATE_PLAYING counts as playing, so any other state, such as buffering, shows the
        // play button.
        boolean isPlaying = state.getState() == PlaybackStateCompat.STATE_PLAYING;
        MediaDescriptionCompat description = metadata.getDescription();

        return buildNotification(state, token, isPlaying, description).build();
    }

    /**
     * Configures the notification from the description and the playing state.
     */
    private NotificationCompat.Builder buildNotification(PlaybackStateCompat state, MediaSessionCompat.Token token,
                                                         boolean update, MediaDescriptionCompat description) throws FileNotFoundException {
        //Create the notification channel on Android O and higher
        if (isAndroidOOrHigher()) {
            // Channels exist only from Android O, and posting to an unregistered channel there
            // shows nothing, so the channel is ensured on every build.
            createChannel();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
        //To set the notification style we are using a MediaStyle object
        androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
        style.setMediaSession(token);

        // The indices refer to the order of the addAction calls below: for episodes, 0, 1 and 2
        // are rewind, play/pause and forward; live playback adds only one action, at index 0.
        if (!mPlayingLive) {
            style.setShowActionsInCompactView(0, 1, 2);
        } else {
            style.setShowActionsInCompactView(0);
        }

        // The cancel button and the delete intent both send ACTION_STOP, so dismissing the
        // notification stops playback.
        style.setShowCancelButton(true)
                .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(mContext,
                        PlaybackStateCompat.ACTION_STOP));

        builder.setStyle(style);  //apply styling to the notification builder

        builder.setContentIntent(createContentIntent()) //this click sets up intent to activity
                .setContentText(description.getSubtitle()) //notification sub-title
                .setContentTitle(description.getTitle())
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(mContext, PlaybackStateCompat.ACTION_STOP))
                .setLargeIcon(getAlbumBitmap(description.getIconUri()))
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_logo_gray)
                .setSound(null)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        if (!mPlayingLive) {
            builder.addAction(mRewindAction);
            // The parameter named update carries isPlaying here, so playing shows pause and any
            // other state shows play.
            builder.addAction(update ? mPauseAction : mPlayAction);
            builder.addAction(mForwardAction);
        } else {
            // Live playback offers stop instead of pause, with no seek buttons.
            builder.addAction(update ? mStopAction : mPlayAction);
        }

        return builder;
    }

    /**
     * Only needed on Android O and higher
     */
    private void createChannel() {
        //Checking whether a notification channel ID already exists or not
        if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            // The user-visible name of the channel.
            CharSequence name = "Podcasts";
            // The user-visible description of the channel.
            String description = "Podcasts MediaSession";

            // Low importance shows the notification without sound or heads-up.
            int importance = NotificationManager.IMPORTANCE_LOW; //show the notification without making a peep

            //Initialize a notification channel
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Configure the notification channel.
            notificationChannel.setDescription(description);
            // On Android O and higher the channel's sound setting applies instead of the builder's
            // setSound(null), so the channel itself is silenced.
            notificationChannel.setSound(null, null);
            //register this channel with the system
            mNotificationManager.createNotificationChannel(notificationChannel);
            Log.d(TAG, "createChannel: New channel created");
        } else {
            Log.d(TAG, "createChannel: Existing channel reused");
        }
    }

    /**
     * @return boolean depending on android version
     */
    private boolean isAndroidOOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Points the notification to PlayerActivity, or to MainActivity while playing live
     */
    private PendingIntent createContentIntent() {

        Intent openUi;
        // For episodes the intent carries the podcast as JSON and the episode id, so mEpisodeOld
        // must be non-null here.
        if (!mPlayingLive) {
            openUi = new Intent(mContext, PlayerActivity.class);
            openUi.putExtra("podcast_info", new Gson().toJson(mPodcasts, PodcastOld.class));
            openUi.putExtra("episode_id", mEpisodeOld.id);
        } else {
            openUi = new Intent(mContext, MainActivity.class);
        }

        // If the activity is already on top it receives this intent instead of a new copy being
        // stacked.
        openUi.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A random request code makes each PendingIntent distinct; with a fixed code,
        // FLAG_UPDATE_CURRENT would replace the extras of any earlier matching intent with the
        // newest ones.
        return PendingIntent.getActivity(mContext, (int) (Math.random() * Integer.MAX_VALUE), openUi, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private Bitmap getAlbumBitmap(Uri path) throws FileNotFoundException {
        // Opens the icon URI read-only through the content resolver; FileNotFoundException from
        // here propagates out of getNotification to its caller.
        ParcelFileDescriptor fd = mContext.getContentResolver().openFileDescriptor(path, "r");
        try {
            return BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
        } finally {
            try {
                // Closed in finally after decoding; a close failure is only logged, so the decoded
                // bitmap is still returned.
                fd.close();
            } catch (IOException e) {
                Log.w(TAG, "getAlbumBitmap: close failed", e);
            }
        }
    }


}
