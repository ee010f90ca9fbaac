/*
 * Tracks Firestore listener registrations by key so they can be detached one at a time or all
 * together. Adding under an existing key replaces the map entry without detaching the earlier
 * registration.
 */
package com.caldevia.convoy.common.data.network

import com.caldevia.convoy.common.utils.LogUtils
import com.google.firebase.firestore.ListenerRegistration

class FirestoreEpisodesListenerManager {

    private val listeners: MutableMap<String, ListenerRegistration> = mutableMapOf()


    fun addListener(key: String, registration: ListenerRegistration) {
        listeners[key] = registration
    }

    fun listenerExists(key: String): Boolean {
        return listeners.containsKey(key)
    }

    /**
     * Detaches the registration before dropping the entry; an unknown key does nothing.
     */
    fun removeListener(key: String) {
        listeners[key]?.remove()
        listeners.remove(key)
    }

    fun removeAll() {
        listeners.values.forEach {
            it.remove()
        }
        listeners.clear()
        LogUtils.d("***FIREBASE-DATA***", "all listeners are removed")
    }

    fun hasActiveListeners(): Boolean {
        return listeners.isNotEmpty()
    }
}
