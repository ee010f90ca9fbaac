/*
 * Provides shared readiness tracking and search for music sources that expose their tracks as an
 * iterable of MediaItem. A caller registers a callback through whenReady. It runs at once, or it
 * waits in a list until the state setter reaches 4 or 5, and the setter then calls the listeners
 * under the same lock. search picks which fields must match from the MediaStore focus extra. When
 * that yields nothing, it falls back to a keyword match or to every item in random order. Both
 * filter and shuffled walk iterator(), which throws here, so a subclass must override it or every
 * search throws.
 */
package com.caldevia.convoy.common.media.library

import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.media3.common.MediaItem
import com.caldevia.convoy.common.media.extensions.containsCaseInsensitive

abstract class AbstractMusicSource : MusicSource {
    /**
     * Callbacks queued by whenReady while the state is 1 to 3. The list's own monitor is the lock
     * that both whenReady and the state setter take.
     */
    private val onReadyListeners = mutableListOf<(Boolean) -> Unit>()
    /**
     * Loading state of this source: 1 to 3 while not ready yet, 4 once loaded, 5 on error.
     */
    private var currentState: Int = 1

    var loadingList: MutableSet<String> = mutableSetOf()

    var lastCallerId: String = ""


    var state: Int
        get() = currentState
        set(value) {

            // Reaching the loaded (4) or error (5) state notifies the waiting listeners
            if (value == 4 || value == 5) {

                // The state is written and the listeners run inside the lock whenReady also takes.
                // A callback registered at the same moment therefore either joins the list before
                // the loop or sees the final state and runs directly. Setting 5 calls each
                // listener with false, and setting 4 calls each with true.
                synchronized(onReadyListeners) {
                    currentState = value
                    onReadyListeners.forEach { listener ->
                        listener(currentState == 4)
                    }
                }
            } else {
                currentState = value
            }
        }



    /**
     * Called to run an action when this [MusicSource] has been initialized.
     *
     * @param performAction the action to perform
     * @return whether or not the action has been performed right away
     */
    override fun whenReady(performAction: (Boolean) -> Unit) = synchronized(onReadyListeners) {
        // States 1 to 3 queue the action and return false. Any other value runs it now, with true
        // unless the state is 5. For example, state 4 gives performAction(true) and returns true.
        when {
            currentState == 1 || currentState == 2 || currentState == 3 -> {
                onReadyListeners += performAction
                false
            }
            else -> {
                performAction(currentState != 5)
                true
            }
        }
    }

    /**
     * All comparisons go through toString() and are exact and case-sensitive. A missing extra
     * therefore matches only items whose field is also null.
     */
    override fun search(query: String, extras: Bundle) =
        //Search for artist, audio, genre
        when (extras.getString(MediaStore.EXTRA_MEDIA_FOCUS)) {
            MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE -> {

                val genre = extras.getString(extraMediaGenre)
                Log.d(
                    "***MusicSource***",
                    """Focused genre search: '$genre'"""
                )

                this.filter { item: MediaItem ->
                    item.mediaMetadata.genre?.toString() == genre
                }
            }
            MediaStore.Audio.Media.ENTRY_CONTENT_TYPE -> {
                val title = extras.getString(MediaStore.EXTRA_MEDIA_TITLE)
                val album = extras.getString(MediaStore.EXTRA_MEDIA_ALBUM)
                val artist = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST)

                Log.d(
                    "***MusicSource***",
                    "Focused media search: title='$title' album='$album' artist='$artist'"
                )
                // A track qualifies only when its artist or album artist, its album and its title
                // all equal the extras.
                var namedTracks =
                    this.filter { track ->
                        isArtist(track, artist)
                                && track.mediaMetadata.albumTitle?.toString() == album && track.mediaMetadata.title?.toString() == title
                    }
                namedTracks
            }
            MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE -> {
                val artist = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST)

                Log.d("***MusicSource***", """Focused artist search: '$artist'""")

                this.filter { track ->
                    isArtist(track, artist)
                }
            }
            MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE -> {
                val artist = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST)
                val album = extras.getString(MediaStore.EXTRA_MEDIA_ALBUM)

                Log.d(
                    "***MusicSource***",
                    """Focused album search: album='$album' artist='$artist"""
                )
                this.filter { track ->
                    isArtist(track, artist)
                            && track.mediaMetadata.albumTitle?.toString() == album

                }

            }
            else -> {
                // An unknown or absent focus yields an empty list, which always sends the search
                // to the fallback below.
                listOf()
            }
        }.let { result ->
            //If we were unable to find anything in the result, do a search for keyWord instead
            if (result.count() == 0) {

                //Search for a provided query e.g from voice assistant hey Google play Quick Mix
                // Return everything as a stand-in for performing a search.
                if (query.isNotBlank()) {
                    Log.d("***MusicSource***", """Unfocused search for '$query'""")
                    // Keeps items whose title or genre passes containsCaseInsensitive against the
                    // query.
                    filter {

                        containsCaseInsensitive(it.mediaMetadata.title?.toString(), query)
                                || containsCaseInsensitive(it.mediaMetadata.genre?.toString(), query)

                    }
                } else {
                    Log.d("***MusicSource***", """Unfocused search without keyword""")
                    // With no keyword, every item is returned, in a new random order on each call.
                    this.shuffled()
                }
            } else {
                result
            }
        }


    /**
     * Intent extra key under which a focused genre search passes the genre name.
     */
    private val extraMediaGenre: String
        get() = "android.intent.extra.genre"

    /**
     * True when either the track artist or the album artist equals the name exactly. A null name
     * matches any track whose artist or album artist is unset.
     */
    private fun isArtist(track: MediaItem, artist: String?) =
        track.mediaMetadata.artist?.toString() == artist || track.mediaMetadata.albumArtist?.toString() == artist

    override fun iterator(): Iterator<MediaItem> =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
}
