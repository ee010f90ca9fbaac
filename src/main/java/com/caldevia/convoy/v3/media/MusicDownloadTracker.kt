/*
 * Keeps an in-memory map of ExoPlayer downloads keyed by media URI, filled from the
 * DownloadManager's index at construction and then kept current by a listener on that manager.
 * Each state change becomes store dispatches (downloaded flag, progress) or analytics events, and
 * registered listeners are told after every change. A toggle either asks MusicDownloadService to
 * remove a tracked download or prepares a DownloadHelper whose callback starts one. Progress of
 * unfinished downloads is polled on the main looper once per interval while a flag stays set.
 */
package com.caldevia.convoy.v3.media

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.caldevia.convoy.R
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.Utils
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadIndex
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

const val TAG_TRACK = "MusicDownloadTracker"

/**
 * Delay between progress polls posted by checkDownloadPosition.
 */
private const val POSITION_UPDATE_INTERVAL_MILLIS: Long = 1000L

/** Tracks media that has been downloaded. */
class MusicDownloadTracker(
  context: Context,
  private val httpDataSourceFactory: HttpDataSource.Factory,
  downloadManager: DownloadManager,
) {

  /** Listens for changes in the tracked downloads. */
  interface Listener {
    /** Called when the tracked downloads changed. */
    fun onDownloadsChanged()
  }

  private val context: Context = context.applicationContext
  private val listeners: CopyOnWriteArraySet<Listener> = CopyOnWriteArraySet()
  /**
   * Every download seen, keyed by request URI, failed ones included; the public readers treat a
   * failed entry as if it were absent.
   */
  private val downloads: HashMap<Uri, Download> = HashMap()
  /**
   * Subset polled for progress; entries are dropped once a download reaches the completed, failed
   * or removing state.
   */
  private val incompleteDownloads: HashMap<Uri, Download> = HashMap()
  private val downloadIndex: DownloadIndex = downloadManager.downloadIndex
  /**
   * Posted progress polls run on the main thread.
   */
  private val handler: Handler = Handler(Looper.getMainLooper())

  /**
   * At most one preparation is live: a new toggle releases the previous helper before replacing
   * it.
   */
  private var startDownloadDialogHelper: StartDownloadDialogHelper? = null
  /**
   * Checked by each poll to decide whether it schedules the next one.
   */
  private var updatePosition: Boolean = false

  init {
    // The listener is registered before the index is read, so changes reported from then on also
    // reach the maps.
    downloadManager.addListener(DownloadManagerListener())
    loadDownloads()
  }

  fun addListener(listener: Listener) {
    listeners.add(element = listener)
  }

  fun removeListener(listener: Listener) {
    listeners.remove(element = listener)
  }

  /**
   * Any state but failed counts, so queued or still-running downloads also return true; an item
   * without a playback URI returns false.
   */
  fun isDownloaded(mediaItem: MediaItem): Boolean {
    val download = mediaItem.playbackProperties?.uri?.let { downloads[it] }
    return download != null && download.state != Download.STATE_FAILED
  }

  fun getDownloadRequest(uri: Uri): DownloadRequest? {
    val download = downloads[uri]
    return if (download != null && download.state != Download.STATE_FAILED) download.request else null
  }

  /**
   * A tracked, non-failed download is removed; otherwise a helper starts preparing, and the
   * download itself is only sent once preparation succeeds.
   */
  fun toggleDownload(mediaItem: MediaItem, renderersFactory: RenderersFactory) {
    val download = mediaItem.playbackProperties?.uri?.let { downloads[it] }
    if (download != null && download.state != Download.STATE_FAILED) {
      DownloadService.sendRemoveDownload(context, MusicDownloadService::class.java, download.request.id, false)
    } else {
      startDownloadDialogHelper?.release()
      // HttpDataSource.Factory extends DataSource.Factory, so this cast cannot fail.
      val dataSourceFactory = httpDataSourceFactory as DataSource.Factory
      val downloadHelper = DownloadHelper.forMediaItem(context, mediaItem, renderersFactory, dataSourceFactory)
      startDownloadDialogHelper = StartDownloadDialogHelper(downloadHelper, mediaItem)
    }
  }

  private fun loadDownloads() {
    try {
      // use closes the index cursor even when reading throws.
      downloadIndex.downloads.use { loadedDownloads ->
        while (loadedDownloads.moveToNext()) {
          val download: Download = loadedDownloads.download
          downloads[download.request.uri] = download

          // Queued, in-progress and other non-completed downloads, except failed ones, are seeded
          // for progress polling.
          if (loadedDownloads.download.state != Download.STATE_COMPLETED &&
            loadedDownloads.download.state != Download.STATE_FAILED) {
            incompleteDownloads[download.request.uri] = download
          }
        }
      }
    } catch (e: IOException) {
      // Downloads that cannot be read stay untracked.
    }
  }

  /**
   * Posts one run after the interval; that run first reschedules itself while updatePosition
   * holds, then dispatches each incomplete download's percentage. It clears the flag once the sum
   * reaches 99 per download: 99.5 and 98.6 give 198.1 ≥ 198, so polling stops though neither
   * reached 100, and an empty map stops it at once. The run already posted still executes once
   * more without rescheduling.
   */
  private fun checkDownloadPosition(): Boolean {
    return handler.postDelayed({
      if (updatePosition) {
        checkDownloadPosition()
      }

      var totalProgress: Float = 0.0f

      incompleteDownloads.entries.forEach {
        val mediaItem = it.value.request.toMediaItem()
        val episodeId = mediaItem.mediaId
        store.dispatch(EpisodesActions.UpdateEpisodeDownloadProgress(episodeId, it.value.percentDownloaded))
        totalProgress += it.value.percentDownloaded
      }

      if (totalProgress >= (incompleteDownloads.size * 99.0f)) {
        updatePosition = false
      }
    }, POSITION_UPDATE_INTERVAL_MILLIS)
  }

  private inner class DownloadManagerListener : DownloadManager.Listener {
    override fun onDownloadChanged(
      downloadManager: DownloadManager,
      download: Download,
      finalException: Exception?
    ) {
      // The map is updated first, so even failed downloads keep their latest state there.
      downloads[download.request.uri] = download
      when (download.state) {
        Download.STATE_COMPLETED -> {
          incompleteDownloads.remove(download.request.uri)
          val mediaItem = download.request.toMediaItem()
          val episodeId = mediaItem.mediaId
          store.dispatch(EpisodesActions.ToggleEpisodeDownloadStatus(
            id = episodeId,
            isDownloaded = true,
            eventType = Utils.getConnectionType(context)))
        }
        Download.STATE_FAILED -> {
          incompleteDownloads.remove(download.request.uri)
          val currentEpisodeDetail = store.state.episodesState.episodes[download.request.toMediaItem().mediaId]
          // Only FAILURE_REASON_NONE gets its own label; every other reason is reported as
          // unknown.
          val failureReason = when (download.failureReason) {
            Download.FAILURE_REASON_NONE -> "failure_reason_none"
            else -> "failure_reason_unknown"
          }

          // The analytics event is skipped when the episode is not in the store.
          currentEpisodeDetail?.let {
            AnalyticsHelper.sendDownloadInterrupted(
              episode = currentEpisodeDetail,
              connectionType = Utils.getConnectionType(context),
              reason = failureReason
            )
          }
        }
        // The episode is marked not downloaded as soon as removal starts; onDownloadRemoved later
        // drops the map entry.
        Download.STATE_REMOVING -> {
          incompleteDownloads.remove(download.request.uri)
          val mediaItem = download.request.toMediaItem()
          val episodeId = mediaItem.mediaId
          store.dispatch(EpisodesActions.ToggleEpisodeDownloadStatus(
            id = episodeId,
            isDownloaded = false,
            eventType = Utils.getConnectionType(context)
          ))
        }
        else -> {
          // Reached for queued, downloading, stopped and restarting states.
          val hasConnection = Utils.isNetworkAvailable(context)
          if (!hasConnection) {
            val episode = store.state.episodesState.episodes[download.request.toMediaItem().mediaId]
            episode?.let {
              AnalyticsHelper.sendDownloadInterrupted(
                episode = episode,
                connectionType = Utils.getConnectionType(context),
                reason = "connection_lost"
              )
            }
          }
          incompleteDownloads[download.request.uri] = download
          // Without a network the flag goes false, so the poll chain ends after its next run.
          updatePosition = hasConnection
          checkDownloadPosition()
        }
      }
      // Listeners are told after every change, whatever the state.
      listeners.forEach { listener -> listener.onDownloadsChanged() }
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
      downloads.remove(download.request.uri)
      listeners.forEach { listener -> listener.onDownloadsChanged() }
    }
  }

  /**
   * Constructing this starts asynchronous preparation at once; the result arrives through
   * onPrepared or onPrepareError.
   */
  private inner class StartDownloadDialogHelper(
    val downloadHelper: DownloadHelper,
    val mediaItem: MediaItem
  ) : DownloadHelper.Callback, DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    init {
      downloadHelper.prepare(this)
    }

    fun release() {
      downloadHelper.release()
    }

    // DownloadHelper.Callback implementation.
    override fun onPrepared(helper: DownloadHelper) {
      onDownloadPrepared(helper)
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
      Toast.makeText(context, R.string.download_start_error, Toast.LENGTH_LONG).show()
      Log.e(TAG_TRACK, R.string.download_start_error.toString(), e)
    }

    // DialogInterface.OnClickListener implementation.
    override fun onClick(dialog: DialogInterface, which: Int) {
      // Selections are cleared for every period before the request is built; a request with no
      // stream keys starts nothing.
      for (periodIndex in 0 until downloadHelper.periodCount) {
        downloadHelper.clearTrackSelections(periodIndex)
      }

      val downloadRequest: DownloadRequest = buildDownloadRequest()
      if (downloadRequest.streamKeys.isEmpty()) {
        return
      }
      startDownload(downloadRequest)
    }

    // DialogInterface.OnDismissListener implementation.
    override fun onDismiss(dialog: DialogInterface) {
      downloadHelper.release()
    }

    /**
     * Walks periods, then renderers, track groups and formats in order, returning the first format
     * that carries DRM init data, or null when none does.
     */
    fun getFirstFormatWithDrmOnitData(helper: DownloadHelper): Format? {
      for (periodIndex in 0 until helper.periodCount) {
        val mappedTrackInfo: MappedTrackInfo = helper.getMappedTrackInfo(periodIndex)
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
          val trackGroups: TrackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
          for (trackGroupIndex in 0 until trackGroups.length) {
            val trackGroup: TrackGroup = trackGroups[trackGroupIndex]
            for (formatIndex in 0 until trackGroup.length) {
              val format: Format = trackGroup.getFormat(formatIndex)
              if (format.drmInitData != null) {
                return format
              }
            }
          }
        }
      }
      return null
    }

    fun onDownloadPrepared(helper: DownloadHelper) {
      // Only a helper with zero periods is acted on here: it downloads the whole stream and
      // releases the helper; with one or more periods this method does nothing.
      if (helper.periodCount == 0) {
        Log.d(TAG_TRACK, "No periods found. Downloading entiere stream")
        startDownload()
        downloadHelper.release()
        return
      }
    }

    fun startDownload() {
      startDownload(buildDownloadRequest())
    }

    fun startDownload(downloadRequest: DownloadRequest) {
      // foreground is false, so the service is not asked to start in the foreground.
      DownloadService.sendAddDownload(context, MusicDownloadService::class.java, downloadRequest,  /* foreground= */false)
    }

    fun buildDownloadRequest(): DownloadRequest {
      // The request's custom data is the title in UTF-8, or null without a title; the id is
      // replaced by mediaId so toMediaItem().mediaId in the listener yields the episode id used in
      // store dispatches.
      return downloadHelper.getDownloadRequest(mediaItem.mediaMetadata.title?.let { Util.getUtf8Bytes(it.toString()) })
        .copyWithId(mediaItem.mediaId)
    }
  }
  
}
