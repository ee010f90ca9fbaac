/*
 * Drives the app under Robolectric against the seeded backend and Firestore, then reads the media
 * service's browse tree two ways: through the app's own connection and through a bare
 * MediaBrowserCompat. Firestore listeners fill Room in the background, so every read is polled.
 * onMain runs a suspend call on the main dispatcher while AppHost.until pumps, and childrenWhen
 * repeats that call until the list has the expected shape. The first test also edits and deletes a
 * document and waits for the tree to follow.
 */
package com.caldevia.convoy.common.media

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media3.common.MediaItem
import com.caldevia.convoy.AppHost
import com.caldevia.convoy.common.common.GET_ITEM_URI
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.v3.ui.home.MainActivity
import com.google.firebase.ktx.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The catalogue's data and outside browsers: Firestore (stand-in) -> Room -> MusicService browse tree. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component = ComponentName(app, MusicService::class.java)

    /**
     * A failure inside block is caught by runCatching and rethrown here by getOrThrow on the test
     * thread. If the coroutine never finishes while until waits, check fails with "no answer".
     */
    private fun <T> onMain(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        check(AppHost.until { result != null }) { "no answer" }
        return result!!.getOrThrow()
    }

    /** The children of [parentId] once [done] holds for them (the listeners write Room meanwhile). */
    private fun MusicServiceConnection.childrenWhen(parentId: String, done: (List<MediaItem>) -> Boolean): List<MediaItem> {
        var children = emptyList<MediaItem>()
        // The result of until is ignored. children keeps the last list fetched, so when done never
        // holds, the caller's assertions fail on that list.
        AppHost.until { children = onMain { getChildren(parentId, "YOUR_API_TOKEN", "uuid", false, false) }; done(children) }
        return children
    }

    @Test
    fun firestoreDocumentsBecomeTheChildrenOfThePodcastAndCategoryRoots() {
        val server = AppHost.start()
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val connection = MusicServiceConnection.getInstance(app, component)
            // getChildren is only called once the connection reports that it is initialized.
            AppHost.until { connection.isInitialized }
            // the hosts the app's activated Remote Config names (those of the first run in this JVM)
            val covers = Firebase.remoteConfig.getString("ConvoyPodcastCoverPath")
            val audio = Firebase.remoteConfig.getString("ConvoyEpisodesAudioPath")
            assertTrue(covers.startsWith("http://127.0.0.1:") && audio.startsWith("http://127.0.0.1:"))

            // Polled until all five seeded podcasts have reached Room through the listeners.
            val podcasts = connection.childrenWhen("__PODCAST__") { it.size == 5 }
            assertEquals(setOf("91", "96", "131", "136", "202"), podcasts.map { it.mediaId }.toSet())
            val sobremesa = podcasts.first { it.mediaId == "91" }.mediaMetadata
            assertEquals("Sobremesa", sobremesa.title.toString())
            assertEquals("Comedia", sobremesa.artist.toString())
            // The artwork is the cover host followed by cover-<id>.png, here cover-91.png for
            // podcast 91.
            assertEquals("${covers}cover-91.png", sobremesa.artworkUri.toString())
            val categories = connection.childrenWhen("__CATEGORY__") { it.size == 3 }
            assertEquals(setOf("Comedia", "Historias", "Futbol"), categories.map { it.mediaMetadata.title.toString() }.toSet())

            // a podcast's episodes, with their artwork and (through GET_ITEM_URI) their audio
            val episodes = connection.childrenWhen("91") { it.size == 3 }
            assertEquals("${covers}cover-91.png", episodes.first { it.mediaId == "9101" }.mediaMetadata.artworkUri.toString())
            var uri: String? = null
            onMain {
                // The answer arrives in the callback's extras under media_uri: the audio host
                // followed by ep-<id>.mp3, here ep-9101.mp3.
                connection.getItemUri(GET_ITEM_URI, Bundle().apply { putString("media_id", "9101") }) { _, extras ->
                    uri = extras.getString("media_uri")
                }
            }
            assertEquals("${audio}ep-9101.mp3", uri)

            // a changed document (new title and category) and a removed one
            val docs = FirebaseFirestore.getInstance().collection("podcasts")
            // Firestore document ids are uuids, not the media ids; podcast 91's id ends in 091.
            // Its fields are copied so that only title, category and updatedAt change.
            val doc91 = docs.get().result.documentChanges.first { it.document.id.endsWith("091") }.document
            docs.document(doc91.id).set(doc91.data + mapOf("title" to "Sobremesa extra", "category" to "Misterio", "updatedAt" to Timestamp.now()))
            docs.document("a0000000-0000-4000-8000-000000000096").delete()
            // Waits for both edits together: one podcast fewer and the new title present.
            val changed = connection.childrenWhen("__PODCAST__") { c -> c.size == 4 && c.any { it.mediaMetadata.title.toString() == "Sobremesa extra" } }
            assertEquals(setOf("91", "131", "136", "202"), changed.map { it.mediaId }.toSet())
            assertEquals("Misterio", changed.first { it.mediaId == "91" }.mediaMetadata.artist.toString())
            // Misterio is not among the three seeded categories, so the category root grows to
            // four.
            assertTrue(connection.childrenWhen("__CATEGORY__") { it.size == 4 }.any { it.mediaMetadata.title.toString() == "Misterio" })
        } finally {
            AppHost.stop()
        }
    }

    @Test
    fun aBrowserFromOutsideTheAppListsTheRoots() {
        val server = AppHost.start()
        try {
            // outside controllers (Android Auto, Wear) bind the service's legacy browser interface
            val legacy = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component)
            // The shadow application answers a bindService for this intent with the binder that
            // the running service returns from onBind, so MediaBrowserCompat can connect.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(legacy, component, AppHost.service.onBind(legacy))
            var children: List<String>? = null
            // lateinit lets the connection callback refer to browser, which is only assigned once
            // the constructor returns.
            lateinit var browser: MediaBrowserCompat
            browser = MediaBrowserCompat(app, component, object : MediaBrowserCompat.ConnectionCallback() {
                override fun onConnected() {
                    browser.subscribe(browser.root, object : MediaBrowserCompat.SubscriptionCallback() {
                        override fun onChildrenLoaded(parentId: String, items: List<MediaBrowserCompat.MediaItem>) {
                            children = items.map { it.mediaId!! }
                        }
                    })
                }
            }, null)
            browser.connect()
            // until turns true once onChildrenLoaded has stored the ids.
            assertTrue(AppHost.until { children != null })
            assertEquals("/", browser.root)
            assertEquals(listOf("__LIVE_ROOT__", "__PLAYLIST__", "__DOWNLOADED__", "__HISTORY__"), children)
            browser.disconnect()
        } finally {
            AppHost.stop()
        }
    }
}
