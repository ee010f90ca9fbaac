/*
 * Turns each incoming push into a notification that opens MainActivity with the body and the deep
 * link as extras. The title and body come from the push's notification part, or from string
 * resources when the push has none. The deep link comes from the data map. Two static helpers
 * serve other code: one parses the live number, and the other stores a deep link in private
 * preferences.
 */
package com.caldevia.convoy.v2.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.ui.home.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the pushes of the subscribed topics and shows them; a tap opens MainActivity with the
 * notification's text and deep link as extras.
 */
public class ConvoyMessagingService extends FirebaseMessagingService {

    /** The number of the live show named in a push's "live" field, or -1 when there is none. */
    public static int convertLive(String live) {
        if (live == null) {
            return -1;
        }
        try {
            // Surrounding spaces are trimmed first, so " 12 " gives 12, while "12a" gives -1.
            return Integer.parseInt(live.trim());
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    /** Stores the link as the pending deep link that the home screen opens once. */
    public static void savePreferences(Context context, String link) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getString(R.string.deep_link_pref_name), Context.MODE_PRIVATE);
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putString(context.getString(R.string.deep_link_save_preference), link).apply();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification != null ? notification.getTitle() : getString(R.string.notification_title);
        String body = notification != null ? notification.getBody() : getString(R.string.default_notification_body);
        // When the push has no deepLink entry this is null, and the extra is then null too.
        String deepLink = remoteMessage.getData().get("deepLink");

        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already running in the task, the activities above it are closed and
        // that instance is brought forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("remote_notification", true);
        intent.putExtra("remote_notification_text", body);
        intent.putExtra("deepLink", deepLink);
        // The millisecond clock cut to int serves as both the request code and the notification
        // id. Each push therefore gets its own PendingIntent, so FLAG_UPDATE_CURRENT does not
        // overwrite an earlier notification's extras, and its own notification instead of
        // replacing the last one.
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O onward. Creating a channel with an id that already
        // exists is allowed, so this call runs for every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}
