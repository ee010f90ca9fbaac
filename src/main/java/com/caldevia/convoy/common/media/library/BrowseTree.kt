/*
 * Builds an in-memory browse hierarchy for a media library by filling two maps: one from a media
 * id to its children, and one from a media id to its item. The constructor puts the live,
 * playlist, downloaded and history folders under "/". It also adds two live stream items whose
 * URLs come from Firebase Remote Config, and loads the source items whose writer is "/".
 * updateMusicSource later rebuilds the children of one id from a source, grouping items by writer
 * and adding a browsable podcast entry when a writer has no list yet. get and
 * getMediaItemByMediaId only read the maps.
 */
package com.caldevia.convoy.common.media.library

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import com.caldevia.convoy.common.utils.LogUtils
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * Represents a tree of media.
 *
 * At its root, it contains the live, playlist, downloaded and history folders.
 * The items of a [MusicSource] are grouped under the entry named by their
 * [MediaMetadata.writer].
 *
 */
class BrowseTree(
    val context: Context,
    musicSource: MusicSource,
    private val recentMediaId: String? = null,
) {

    val searchableByUnknownCaller = false
    private val podcastMediaId = "__PODCAST__"
    private val liveMediaId = "__LIVE__"
    private val liveHDMediaId = "__LIVE_HD__"
    private val liveParentMediaId = "__LIVE_ROOT__"
    private val playlistMediaId = "__PLAYLIST__"
    private val downloadedMediaId = "__DOWNLOADED__"
    private val historyMediaId = "__HISTORY__"
    private val recentMediaIdRoot = "__RECENT__"

    /**
     * Filled by reloadMusicSource. A reload overwrites entries but never removes them, so items
     * from earlier loads stay retrievable.
     */
    private val mediaIdToMediaItem: MutableMap<String, MediaItem> = mutableMapOf()

    /**
     * Children of each browsable media id.
     */
    private val mediaIdToChildren = mutableMapOf<String, MutableList<MediaItem>>()

    init {
        LogUtils.d("***BROWSE-TREE***", "INIT BROWSE TREE")
        // root menu items
        val mRoot = mediaIdToChildren["/"] ?: mutableListOf()
        // The root folders are browsable but not playable, so a client lists their children rather
        // than playing them.
        val liveRootMetadata = MediaMetadata.Builder().run {
            setIsBrowsable(true)
            setIsPlayable(false)
            build()
        }
        mRoot.add(
            MediaItem.Builder()
                .setMediaId(liveParentMediaId)
                .setMediaMetadata(liveRootMetadata)
                .build()
        )
        val playlistMetadata = MediaMetadata.Builder().run {
            setIsBrowsable(true)
            setIsPlayable(false)
            build()
        }
        mRoot.add(
            MediaItem.Builder()
                .setMediaId(playlistMediaId)
                .setMediaMetadata(playlistMetadata)
                .build()
        )
        val downloadedMetadata = MediaMetadata.Builder().run {
            setIsBrowsable(true)
            setIsPlayable(false)
            build()
        }
        mRoot.add(
            MediaItem.Builder()
                .setMediaId(downloadedMediaId)
                .setMediaMetadata(downloadedMetadata)
                .build()
        )
        val historyMetadata = MediaMetadata.Builder().run {
            setIsBrowsable(true)
            setIsPlayable(false)
            build()
        }
        mRoot.add(
            MediaItem.Builder()
                .setMediaId(historyMediaId)
                .setMediaMetadata(historyMetadata)
                .build()
        )

        // Holds the normal and HD stream items, built the same way and told apart only by id and
        // Remote Config key.
        val liveRoot = mediaIdToChildren[liveParentMediaId] ?: mutableListOf()

        liveRoot.add(
            buildLiveItem(
                liveMediaId, Firebase.remoteConfig.getString("LiveStreamingUrl")
            ).build()
        )
        liveRoot.add(
            buildLiveItem(
                liveHDMediaId, Firebase.remoteConfig.getString("LiveStreamingUrlHD")
            ).build()
        )

        mediaIdToChildren[liveParentMediaId] = liveRoot


        // The root list is stored only after this reload, so "/" ends up holding the four folders
        // built above, replacing whatever the reload put there.
        reloadMusicSource(musicSource, "/")
        mediaIdToChildren["/"] = mRoot


    }

    /**
     * Rebuilds the children of mediaId from the source items whose writer equals mediaId. existing
     * is read only for the log line.
     */
    private fun reloadMusicSource(musicSource: MusicSource, mediaId: String) {
        val mediaItems =
            musicSource.filter { item -> item.mediaMetadata.writer == mediaId }

        val existing =
            mediaIdToChildren[mediaId]


        LogUtils.d(
            "***BROWSE TREE***",
            "MUSIC SOURCE SIZE: ${mediaItems.size} PARENT ID $mediaId MUSIC SOURCE COUNT ${existing?.size} BEFORE"
        )

        // Clearing first makes each call rebuild the list for mediaId from scratch.
        mediaIdToChildren[mediaId] = mutableListOf()

        mediaItems.forEach { item ->
            item.mediaMetadata.writer?.let { writer ->
                val podcast =
                    mediaIdToChildren[writer] ?: buildPodcastRoot(item)

                // Removing by id before adding keeps one entry per id. For example, two items with
                // id a leave only the later one in the list.
                podcast.removeAll { it.mediaId == item.mediaId }

                podcast.add(item)

                // When the item matches recentMediaId, the recent root is replaced by a list
                // holding just that item.
                if (item.mediaId == recentMediaId) {
                    mediaIdToChildren[recentMediaIdRoot] =
                        mutableListOf(item)
                }

                mediaIdToMediaItem[item.mediaId] = item

            }


        }
    }

    /**
     * Returns the builder rather than the item, so callers call build(). The stream is marked as a
     * playable radio station with MPEG audio, grouped under podcastMediaId through the writer
     * field, and given an artwork URI in its extras.
     */
    private fun buildLiveItem(liveRoot: String, liveUrl: String) =
        MediaItem.Builder().setMediaId(liveRoot).setMediaMetadata(
            MediaMetadata.Builder().run {
                setTitle("Live")
                setDisplayTitle("Live")
                setArtist("Northwind Radio")
                setAlbumTitle("Live")
                setArtworkUri(Uri.parse("https://www.station.example/assets/radio_cover.63075b40.png"))
                setTrackNumber(1)
                setTotalTrackCount(1)
                setMediaType(MediaMetadata.MEDIA_TYPE_RADIO_STATION)
                setIsBrowsable(false)
                setIsPlayable(true)
                setWriter(podcastMediaId)
                val extras = Bundle()
                extras.putString(
                    "com.caldevia.convoy.JSON_ARTWORK_URI",
                    "https://www.station.example/assets/radio_cover.63075b40.png"
                )
                setExtras(extras)
                build()
            }).setMediaId(liveRoot).setUri(liveUrl)
            .setMimeType(MimeTypes.AUDIO_MPEG)

    /**
     * Returns null for any id never given a children list.
     */
    fun get(mediaId: String) = mediaIdToChildren[mediaId]

    fun getMediaItemByMediaId(mediaId: String) = mediaIdToMediaItem[mediaId]

    fun updateMusicSource(musicSource: MusicSource, mediaId: String) {
        reloadMusicSource(musicSource, mediaId)
    }

    /**
     * Adds a browsable entry for the podcast named by the [MediaMetadata.writer] of the
     * given [MediaItem] and returns the new, empty list of that podcast's children.
     */
    private fun buildPodcastRoot(mediaItem: MediaItem): MutableList<MediaItem> {
        // Reuses the writer's existing list if there is one, so the podcast entry is appended next
        // to entries already there.
        val list = mediaIdToChildren[mediaItem.mediaMetadata.writer] ?: mutableListOf()
        val podcastMetadata = mediaItem.mediaMetadata.buildUpon().run {
            setIsBrowsable(true)
            setIsPlayable(false)
            build()
        }
        // The podcast entry copies the item but takes the URL-encoded writer as its id; for
        // example, the writer My Show becomes My+Show. The single-argument encode in the other
        // branch relies on the platform default charset.
        val podcast = mediaItem.buildUpon().run {
            setMediaId(
                if (Charset.isSupported("UTF-8")) {
                    URLEncoder.encode(
                        mediaItem.mediaMetadata.writer.toString(),
                        "UTF-8"
                    )
                } else {
                    URLEncoder.encode(mediaItem.mediaMetadata.writer.toString())
                }
            )
            setMediaMetadata(podcastMetadata)
            build()
        }

        list.add(podcast)


        // The entry list is stored under the raw writer, while the empty children list below is
        // stored under the encoded id. The two keys therefore differ whenever encoding changes the
        // writer.
        mediaIdToChildren[mediaItem.mediaMetadata.writer.toString()] = list


        val children = mutableListOf<MediaItem>()
        mediaIdToChildren[podcast.mediaId] = children

        return children
    }
}
