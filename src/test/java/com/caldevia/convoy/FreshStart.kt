package com.caldevia.convoy

import androidx.media3.session.MediaSession
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.stubs.backend.BackendServer
import com.caldevia.convoy.v2.accounts.Profile
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v3.flux.createStore
import com.caldevia.convoy.v3.store
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import org.robolectric.RuntimeEnvironment

/**
 * [AppHost.start] for a test that may not be the first in the JVM: what an earlier test left in
 * process-wide singletons (the redux store, the API token and profile held in memory, the media
 * session of the earlier test's MusicService and the MusicServiceConnection bound to it, Remote
 * Config values fetched from the earlier server) is dropped first, as a new process would have
 * none of it.
 */
object FreshStart {

    fun start(): BackendServer {
        store = createStore()
        @Suppress("UNCHECKED_CAST")
        val sessions = MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP")
            .apply { isAccessible = true }.get(null) as Map<String, MediaSession>
        sessions.values.toList().forEach { it.player.stop(); it.release() }
        ApiTokenManager.clearToken(RuntimeEnvironment.getApplication())
        Profile::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        MusicServiceConnection::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val server = AppHost.start()
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 0 })
        Firebase.remoteConfig.fetchAndActivate()
        return server
    }
}
