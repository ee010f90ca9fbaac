package com.caldevia.convoy

import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.session.MediaLibraryService
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.media.MusicService
import com.caldevia.convoy.stubs.Seed
import com.caldevia.convoy.stubs.backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * What a device does beside the app, for a run under Robolectric: the stand-ins started and
 * seeded, a validated network, and the app's declared MusicService bound when the app binds it.
 */
object AppHost {

    private var previous: MusicService? = null

    fun start(): BackendServer {
        val app: Application = RuntimeEnvironment.getApplication()
        val server = Seed.start()
        // The system creates the manifest's content providers (e.g. the Facebook SDK's initializer)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
        // A test is a new process: the earlier test's media session is released (media3 allows one
        // session per id in a process) and the app's process-wide service connection starts anew
        previous?.sessions?.forEach { it.release() }
        MusicServiceConnection::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        previous = service
        val component = ComponentName(app, MusicService::class.java)
        val binder = service.onBind(Intent(MediaLibraryService.SERVICE_INTERFACE).setComponent(component))
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
        return server
    }

    /** Runs the main looper for [millis] of real time, so that network and binder work lands. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until [done] holds, for [millis] at most; returns whether it held. */
    fun until(millis: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    /** The text of every shown TextView under [root], in layout order. */
    fun visibleTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
