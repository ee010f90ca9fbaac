/*
 * Builds media notification builders from the current metadata of a MediaSessionCompat. One
 * builder is for a podcast episode and opens the player screen; the other is for the live stream
 * and opens the main screen. Each one first creates a silent, default-importance notification
 * channel on API 26 and later. It then fills the title, text, subtext and large icon from the
 * metadata's description. Last, it adds a tap intent and a delete intent that sends a stop
 * media-button action. A builder is returned rather than a Notification so callers can add actions
 * or a style first. A null result means the inputs were missing.
 */
package com.caldevia.convoy.v2.player;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.caldevia.convoy.v2.MainActivity;
import com.caldevia.convoy.v2.PlayerActivity;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.google.gson.Gson;

public class MediaStyleHelper {
    /**
     * Build a notification using the information from the given media session. Makes heavy use
     * of {@link MediaMetadataCompat#getDescription()} to extract the appropriate information.
     *
     * @param context      Context used to construct the notification.
     * @param mediaSession Media session to get information.
     * @return A pre-built notification with information from the given media session.
     */
    public static NotificationCompat.Builder from(
            Context context, MediaSessionCompat mediaSession, PodcastOld podcastOld, EpisodeOld episodeOld) {
        // Returns before the session is touched when either model is missing; callers must handle
        // a null builder.
        if (podcastOld == null || episodeOld == null) {
            return null;
        }
        // Recreating a channel with an existing ID does not add a second channel. On API 26 and
        // later, the channel's own sound setting controls sound, which is why it is cleared here
        // as well as on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = "CaldeVia-02";
            String CHANNEL_NAME = "CaldeVia";
            NotificationChannel chan = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

            chan.setSound(null, null);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }

        MediaControllerCompat controller = mediaSession.getController();
        MediaMetadataCompat mediaMetadata = controller.getMetadata();
        // Precondition: the session must already hold metadata, because getDescription is called
        // on it directly here.
        MediaDescriptionCompat description = mediaMetadata.getDescription();


        Intent intent = new Intent(context, PlayerActivity.class);
        // The podcast is passed as Gson JSON and the episode as its id, under the same
        // "podcast_info" and "episode_id" keys that PlayerExoService.onPlayFromMediaId reads from
        // its extras.
        intent.putExtra("podcast_info", new Gson().toJson(podcastOld, PodcastOld.class));
        intent.putExtra("episode_id", episodeOld.id);
        // A random request code makes this PendingIntent distinct from ones held by earlier
        // notifications, so FLAG_UPDATE_CURRENT does not rewrite their extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context,(int) (Math.random() * Integer.MAX_VALUE), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // This channel ID must match the one created above, or the notification has no channel on
        // API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "CaldeVia-02");
        // Swiping the notification away fires the delete intent, which MediaButtonReceiver
        // delivers to the session as a stop command.
        builder
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setSubText(description.getDescription())
                .setLargeIcon(description.getIconBitmap())
                .setContentIntent(contentIntent)
                .setSound(null)
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return builder;
    }
    /**
     * Returns null until the session has metadata; the live variant carries no podcast extras.
     */
    public static NotificationCompat.Builder fromLiveStreaming(
            Context context, MediaSessionCompat mediaSession) {

        MediaControllerCompat controller = mediaSession.getController();
        MediaMetadataCompat mediaMetadata = controller.getMetadata();

         if (mediaMetadata == null) {
             return null;
         }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = "CaldeVia-02";
            String CHANNEL_NAME = "CaldeVia";
            NotificationChannel chan = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

            chan.setSound(null, null);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }


        MediaDescriptionCompat description = mediaMetadata.getDescription();


        // Tapping the live notification opens the main screen with no extras.
        Intent intent = new Intent(context, MainActivity.class);

        PendingIntent contentIntent = PendingIntent.getActivity(context,(int) (Math.random() * Integer.MAX_VALUE), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "CaldeVia-02");
        builder
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setSubText(description.getDescription())
                .setLargeIcon(description.getIconBitmap())
                .setContentIntent(contentIntent)
                .setSound(null)
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);


        return builder;
    }


}
