/*
 * Prepares a Robolectric run the way a device would surround the app. start calls stop first, then
 * seeds the backend and creates the manifest's content providers. It reports a validated internet
 * network and clears static state left by earlier tests through reflection. Finally it creates
 * MusicService, so that binding to it returns its binder. until and settle advance the main looper
 * against real time, and the tests wait only through them.
 */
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
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.session.MediaLibraryService
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.media.MusicService
import com.caldevia.convoy.common.media.downloads.DownloadUtil
import com.caldevia.convoy.common.media.downloads.MusicDownloadService
import com.caldevia.convoy.stubs.Seed
import com.caldevia.convoy.stubs.backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * What a device does beside the app, for a run under Robolectric: the stand-ins started and
 * seeded, a validated network, and the app's declared MusicService bound when the app binds it.
 */
object AppHost {

    /**
     * These are the service controllers of the current run. A null controller makes stop return
     * early after the download service is handled.
     */
    private var controller: org.robolectric.android.controller.ServiceController<MusicService>? = null
    private var downloadService: org.robolectric.android.controller.ServiceController<MusicDownloadService>? = null
    /**
     * Kept across runs, so start reseeds the existing backend rather than starting a new one.
     */
    private var server: BackendServer? = null

    /** The app's MusicService of the current run. */
    lateinit var service: MusicService

    /**
     * Ends the bound service (its media session). The backend and the Firebase stand-ins live for
     * the whole run, as servers do: Remote Config keeps serving the first fetch's host.
     */
    fun stop() {
        downloadService?.destroy()
        downloadService = null
        val controller = controller ?: return
        this.controller = null
        // A player whose playback thread ended with an earlier test's environment would wait for it
        // forever on release (the paused clock never times out): only its sessions are released.
        val player = controller.get().sessions.firstOrNull()?.player as? ExoPlayer
        // No session, or a player that is not an ExoPlayer, also takes the full destroy path.
        if (player == null || player.playbackLooper.thread.isAlive) controller.destroy()
        else controller.get().sessions.forEach { it.release() }
    }

    fun start(): BackendServer {
        stop()
        val app: Application = RuntimeEnvironment.getApplication()
        // The first start launches and seeds a backend. Later starts refill the same server
        // through its URL.
        val server = this.server?.also { Seed.fill(it.url()) } ?: Seed.start()
        // The system creates the manifest's content providers (e.g. the Facebook SDK's initializer)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            // Each provider class is loaded by its manifest name. A class that cannot be found
            // throws and aborts start.
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are attached to whichever network is currently active, so
        // Utils.isNetworkAvailable reports internet on it.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
        // A new process starts with a new store (the activities of earlier tests keep the old one)
        // and no token in memory.
        com.caldevia.convoy.v3.store = com.caldevia.convoy.v3.flux.createStore()
        com.caldevia.convoy.v2.backend.ApiTokenManager.clearToken(app)
        // A new process has neither the earlier run's service nor its MusicServiceConnection.
        MusicServiceConnection::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Nor its download manager: DownloadUtil's, and the one media3 keeps for each download service class.
        DownloadUtil::class.java.declaredFields.filter { it.name != "INSTANCE" && !java.lang.reflect.Modifier.isFinal(it.modifiers) }
            .forEach { it.isAccessible = true; it.set(DownloadUtil, null) }
        (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Created only after every static reset above, so the new service starts from cleared
        // singletons. It is created but not started: onCreate runs, and bind requests are answered
        // below.
        val controller = Robolectric.buildService(MusicService::class.java).create()
        this.controller = controller
        this.server = server
        service = controller.get()
        val component = ComponentName(app, MusicService::class.java)
        val binder = service.onBind(Intent(MediaLibraryService.SERVICE_INTERFACE).setComponent(component))
        // Any bindService call for this component now receives this binder, so the app's bind to
        // MusicService reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
        return server
    }

    /** A device starts the download service the app asked for; Robolectric leaves it to the test. */
    fun runDownloadService() {
        val app: Application = RuntimeEnvironment.getApplication()
        var intent: Intent? = null
        // Pulls queued started-service intents one at a time until one names MusicDownloadService.
        // Intents for other services are consumed along the way.
        check(until { shadowOf(app).nextStartedService?.takeIf { it.component?.className == MusicDownloadService::class.java.name }?.also { intent = it } != null }) { "no download service started" }
        // The service is built once per run and reused. Every later call delivers another start
        // command, each with start id 1.
        downloadService = (downloadService ?: Robolectric.buildService(MusicDownloadService::class.java, intent).create())
            .withIntent(intent).startCommand(0, 1)
    }

    /** Runs the main looper for [millis] of real time, so that network and binder work lands. */
    fun settle(millis: Long = 1500) {
        // A condition that never holds makes until run for its full time.
        until(millis) { false }
    }

    /**
     * Runs the main looper until [done] holds, for [millis] at most; returns whether it held. Each
     * round moves the paused clock on by [tick] (none by default).
     */
    fun until(millis: Long = 10000, tick: Duration = Duration.ZERO, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        // Wall-clock time bounds the wait, while the looper clock moves only by tick. The 10 ms
        // sleep lets work on other threads, such as network calls, progress between rounds.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(tick)
            if (done()) return true
            Thread.sleep(10)
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return done()
    }

    /** The text of every shown TextView under [root], in layout order. */
    fun visibleTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Views that are invisible or gone are skipped together with all their children.
            // Ancestors above root are not checked.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
