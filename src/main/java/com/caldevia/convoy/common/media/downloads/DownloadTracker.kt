/*
 * Keeps an in-memory map from each media URI to its latest Download. The map is filled from the
 * DownloadManager's index at construction and kept current by a listener on that manager, which
 * also reports the new entry count to the registered Listeners. toggleDownload reads this map: an
 * entry that has not failed is removed through MusicDownloadService, and otherwise a
 * StartDownloadHelper prepares the item and, once it is prepared, sends an add request to the same
 * service. The map changes only when the manager reports a change.
 */
package com.caldevia.convoy.common.media.downloads

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.caldevia.convoy.common.R
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

private const val TAG = "DownloadTracker"

/** Tracks media that has been downloaded, keyed by the media URI. */
class DownloadTracker(
    context: Context,
    private val dataSourceFactory: DataSource.Factory,
    downloadManager: DownloadManager,
) {

    /** Listens for changes in the tracked downloads. */
    interface Listener {
        /** Called when the tracked downloads changed, with the number of downloads now tracked. */
        fun onDownloadsChanged(downloadListSize: Int)
    }

    /**
     * The application context is kept because it is used long after the call that built the
     * tracker, for service intents and toasts.
     */
    private val context: Context = context.applicationContext
    /**
     * Copy-on-write lets a listener remove itself during notification without breaking the loop,
     * and adding the same listener twice keeps one copy.
     */
    private val listeners: CopyOnWriteArraySet<Listener> = CopyOnWriteArraySet()
    /**
     * Holds one entry per request URI; a newer Download for the same URI replaces the older one.
     */
    private val downloads: HashMap<Uri, Download> = HashMap()
    private val downloadIndex: DownloadIndex = downloadManager.downloadIndex

    /**
     * The helper for the latest start request; each new start replaces it and releases the
     * previous one.
     */
    private var startDownloadHelper: StartDownloadHelper? = null

    init {
        downloadManager.addListener(DownloadManagerListener())
        // Runs once here. If the index query fails, the map keeps only the rows read before the
        // error.
        loadDownloads()
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** A failed download counts as absent, so toggleDownload retries it instead of removing it. */
    fun isDownloaded(mediaItem: MediaItem): Boolean {
        // An item without a local configuration has no URI, so it counts as not downloaded.
        val download = mediaItem.localConfiguration?.uri?.let { downloads[it] }
        return download != null && download.state != Download.STATE_FAILED
    }

    fun getDownloadRequest(uri: Uri): DownloadRequest? {
        val download = downloads[uri]
        // Returns null both for an unknown URI and for a failed download.
        return if (download != null && download.state != Download.STATE_FAILED) download.request else null
    }

    /**
     * Removes the item's download when there is one (queued, running or complete), otherwise
     * prepares the item and starts downloading the whole stream.
     */
    fun toggleDownload(mediaItem: MediaItem, renderersFactory: RenderersFactory) {
        val download = mediaItem.localConfiguration?.uri?.let { downloads[it] }
        if (download != null && download.state != Download.STATE_FAILED) {
            // The entry is not removed here; onDownloadRemoved drops it when the manager reports
            // the removal.
            DownloadService.sendRemoveDownload(
                context, MusicDownloadService::class.java, download.request.id, false
            )
        } else {
            // The previous helper is released before a new one takes its place, so at most one
            // preparation is held at a time.
            startDownloadHelper?.release()
            startDownloadHelper = StartDownloadHelper(
                DownloadHelper.forMediaItem(context, mediaItem, renderersFactory, dataSourceFactory),
                mediaItem
            )
        }
    }

    private fun loadDownloads() {
        try {
            // use closes the cursor even when reading throws.
            downloadIndex.getDownloads().use { loadedDownloads ->
                while (loadedDownloads.moveToNext()) {
                    val download = loadedDownloads.download
                    downloads[download.request.uri] = download
                }
            }
        } catch (e: IOException) {
            Log.w(TAG, "Failed to query downloads", e)
        }
    }

    private inner class DownloadManagerListener : DownloadManager.Listener {
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            downloads[download.request.uri] = download
            // Listeners receive the map size even when it has not changed. For example, a download
            // moving from queued to completed keeps its one entry and still reports 1.
            listeners.forEach { it.onDownloadsChanged(downloads.size) }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            // Removing a URI that is not in the map leaves the map as it is, yet the listeners are
            // still called.
            downloads.remove(download.request.uri)
            listeners.forEach { it.onDownloadsChanged(downloads.size) }
        }
    }

    private inner class StartDownloadHelper(
        private val downloadHelper: DownloadHelper,
        private val mediaItem: MediaItem
    ) : DownloadHelper.Callback {

        init {
            // Preparation starts as soon as the helper is built; results arrive later through
            // onPrepared or onPrepareError.
            downloadHelper.prepare(this)
        }

        fun release() {
            downloadHelper.release()
        }

        override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
            // A stream with zero periods is only logged; the download still starts.
            if (helper.periodCount == 0) {
                Log.d(TAG, "No periods found. Downloading entire stream.")
            }
            // No track selection is offered: the whole stream is downloaded.
            startDownload(buildDownloadRequest())
            // The request is already built, so the helper's resources can be freed.
            downloadHelper.release()
        }

        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            // No download is started and the map is untouched, so the next toggle tries again.
            Toast.makeText(context, R.string.download_start_error, Toast.LENGTH_LONG).show()
            Log.e(TAG, "Failed to start download", e)
        }

        private fun startDownload(downloadRequest: DownloadRequest) {
            // The request goes to MusicDownloadService, started without the foreground flag.
            DownloadService.sendAddDownload(
                context, MusicDownloadService::class.java, downloadRequest, /* foreground= */ false
            )
        }

        /**
         * The title is kept as the request data (shown in the notifications) and the media id
         * becomes the download id, so each episode maps to one download entry.
         */
        private fun buildDownloadRequest(): DownloadRequest =
            downloadHelper.getDownloadRequest(
                mediaItem.mediaMetadata.title?.let { Util.getUtf8Bytes(it.toString()) }
            ).copyWithId(mediaItem.mediaId)
    }
}
