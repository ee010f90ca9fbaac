// Stand-in for com.google.firebase:firebase-messaging's FirebaseMessaging (the served client waits for
// Google Play services, which this host lacks): one registration per process, its token made on first
// use, and the set of topics it is subscribed to, checked by the real topic-name rule.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseMessaging {

    private static final Pattern TOPIC = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static final String TOKEN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    private static FirebaseMessaging instance;

    private final Set<String> topics = new HashSet<>();
    private String token;

    private FirebaseMessaging() {
    }

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    @NonNull
    public synchronized Task<String> getToken() {
        // The token is random, made once per process and never sent anywhere; the library's token
        // is issued by FCM and can change.
        if (token == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 163; i++) s.append(TOKEN_CHARS.charAt(random.nextInt(TOKEN_CHARS.length())));
            token = s.toString();
        }
        return Tasks.forResult(token);
    }

    @NonNull
    public synchronized Task<Void> subscribeToTopic(@NonNull String topic) {
        // The task is already complete and never fails; the library's completes after a round trip
        // to FCM.
        topics.add(checkTopic(topic));
        return Tasks.forResult(null);
    }

    @NonNull
    public synchronized Task<Void> unsubscribeFromTopic(@NonNull String topic) {
        topics.remove(checkTopic(topic));
        return Tasks.forResult(null);
    }

    /** Stand-in only, not in the real API: the topics this installation is subscribed to, as FCM holds them. */
    @NonNull
    public synchronized Set<String> getSubscribedTopics() {
        return new HashSet<>(topics);
    }

    private static String checkTopic(String topic) {
        if (topic.startsWith("/topics/")) topic = topic.substring("/topics/".length());
        if (!TOPIC.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}.");
        }
        return topic;
    }
}
