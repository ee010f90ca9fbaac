package com.caldevia.convoy.v3.flux.states

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.caldevia.convoy.v3.flux.models.from
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONException
import java.io.File

/**
 * Private to this file, so code in other files cannot reference this key.
 */
private const val ORIGINAL_ARTWORK_URI_KEY = "com.caldevia.convoy.JSON_ARTWORK_URI"


@Serializable
data class AppState (
    var bannersState: BannersState = BannersState(),
    var podcastsState: PodcastsState = PodcastsState(),
    var episodesState: EpisodesState = EpisodesState(),
    var liveState: LiveState = LiveState(),
    var userState: UserState = UserState(),
    var playerState: PlayerState = PlayerState()
    ) {

    fun initialValue(context: Context): Companion {
        return Companion
    }

    internal fun encode() : String {
        val jsonString = json.encodeToString(this)
        // Logs the size of the serialized state on every save.
        Log.v("SAVE ENCODE", "${jsonString.length} chars")
        return jsonString
    }

    // Keeps this state's live, user and player parts and takes the rest from saveState
    fun getSaveState(saveState: AppState) : AppState {
        return copy(
            bannersState = saveState.bannersState,
            podcastsState = saveState.podcastsState,
            episodesState = saveState.episodesState,
            )
    }
    fun saveState(context: Context) {
        // Runs on a background thread, so this returns before the file is written. The writes run
        // one at a time in call order (an earlier one finishing last would keep an older state),
        // and the whole file is replaced each time.
        // Encoded on the calling thread so the snapshot is taken before any later change.
        val encoded = encode()
        CoroutineScope(saveDispatcher).launch {
            val directory = File(context.filesDir, "STATE")
            directory.mkdirs()
            // The path must match the one read in loadSavedState.
            File(directory, "localState.json").writeText(encoded, Charsets.UTF_8)
        }
    }
    fun loadSavedState(context: Context) {
        val directory = File(context.filesDir, "STATE")
        directory.mkdirs()
        val file = File(directory, "localState.json")
        if (file.exists()) {
            try {
                val fileInText = file.readText(Charsets.UTF_8)
                // A decode failure throws a kotlinx SerializationException, a RuntimeException, so
                // the second catch below handles it and keeps the current state unchanged.
                val savedState = json.decodeFromString<AppState>(fileInText)
                // Only these five parts are taken from the file; playerState keeps its in-memory
                // value.
                bannersState = savedState.bannersState
                podcastsState = savedState.podcastsState
                episodesState = savedState.episodesState
                liveState = savedState.liveState
                userState = savedState.userState

                loadMediaItemsToFile(savedState.episodesState.episodes)
            } catch (e: JSONException) {
                // File has wrong Json
                LogUtils.d("****ERROR****", "appstate json exception")
            } catch (e: RuntimeException) {
                //just a runtime exception
                LogUtils.d("****ERROR****", "appstate json exception")
            }

        }
    }

    private fun loadMediaItemsToFile(episodes: Map<String, EpisodeDetail>) {
        val mediaItems = episodes.map { value ->
            val metadata = with(MediaMetadata.Builder().from(value.value)) {
                setArtworkUri(Uri.parse(value.value.podcastCover))
                setExtras(Bundle().apply {
                    putString("com.caldevia.convoy.JSON_ARTWORK_URI", value.value.podcastCover)
                })
                build()
            }
            with(MediaItem.Builder()) {
                setMediaId(value.value.id)
                setUri(value.value.audio_url)
                setMimeType(MimeTypes.AUDIO_MPEG)
                setMediaMetadata(metadata)
                build()
            }
        }
    }
    companion object {
        /**
         * ignoreUnknownKeys lets a saved file that still holds fields no longer in these classes
         * decode. isLenient also accepts unquoted keys and strings.
         */
        private val json = Json {
            isLenient = true
            ignoreUnknownKeys = true
        }
        fun getJson() = json
        /**
         * Unlike loadSavedState, this throws on malformed JSON and leaves handling to the caller.
         */
        fun decode(context: Context, jsonString: String) : AppState {
            Log.d("state", "${jsonString.length} chars")
            return getJson().decodeFromString<AppState>(jsonString)
        }
    }
}

/** The one background lane the state writes take, in call order. */
private val saveDispatcher = Dispatchers.Default.limitedParallelism(1)
