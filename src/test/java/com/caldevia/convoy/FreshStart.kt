/*
 * Lets several tests share one JVM. Each start clears the Profile singleton, starts the host and
 * asks Remote Config to fetch again. Every activity launched through it is kept so that end can
 * destroy it before the host stops.
 */
package com.caldevia.convoy

import android.app.Activity
import android.content.Intent
import com.caldevia.convoy.stubs.backend.BackendServer
import com.caldevia.convoy.v2.accounts.Profile
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * [AppHost.start] for a test that may not be the first in the JVM, with the profile held in memory
 * dropped and Remote Config fetched from this run's server; [launch] starts the activities that
 * [end] ends with the service.
 */
object FreshStart {

    private val launched = mutableListOf<ActivityController<out Activity>>()

    fun start(): BackendServer {
        // Nulls the private static sInstance by reflection, so a Profile left by an earlier test
        // is not reused.
        Profile::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val server = AppHost.start()
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 0 })
        Firebase.remoteConfig.fetchAndActivate()
        return server
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { launched += it }

    fun end() {
        // Destroys the newest activity first, then empties the list so the next test starts with
        // none.
        launched.reversed().forEach { it.destroy() }
        launched.clear()
        AppHost.stop()
    }
}
