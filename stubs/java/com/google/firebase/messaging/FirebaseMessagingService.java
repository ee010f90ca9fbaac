// Stand-in for com.google.firebase:firebase-messaging's FirebaseMessagingService: the service an app
// extends to receive its messages through onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        // Returns null, while the library's service returns a binder.
        return null;
    }

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }
}
