/*
 * Runs downloads as an Android service built around DownloadUtil's DownloadManager. The
 * constructor names the foreground notification and its channel, and getForegroundNotification
 * lists the active downloads by title. A listener added in getDownloadManager posts a separate
 * notice for each download that completes or fails, so those notices never replace the progress
 * notification.
 */
package com.caldevia.convoy.common.media.downloads

import android.app.Notification
import android.content.Context
import androidx.media3.common.util.NotificationUtil
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import androidx.media3.exoplayer.scheduler.Scheduler
import com.caldevia.convoy.R

/**
 * The job id that PlatformScheduler uses to resume downloads once their requirements are met.
 */
private const val JOB_ID = 1

/**
 * Terminal-state notifications take IDs counting up from one above this.
 */
private const val FOREGROUND_NOTIFICATION_ID = 50790

/** The service that runs the downloads of [DownloadUtil]'s DownloadManager. */
class MusicDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    DownloadUtil.DOWNLOAD_NOTIFICATION_CHANNEL_ID,
    R.string.convoy_download_notification_channel_name,
    0
) {

    override fun getDownloadManager(): DownloadManager {
        // DownloadUtil must hand back a manager here; a null one throws.
        val downloadManager = DownloadUtil.getDownloadManager(this)!!
        // Completed and failed downloads get their own notifications.
        DownloadUtil.getDownloadNotificationHelper(this)?.let { downloadNotificationHelper ->
            downloadManager.addListener(
                TerminalStateNotificationHelper(
                    this, downloadNotificationHelper, FOREGROUND_NOTIFICATION_ID + 1
                )
            )
        }
        return downloadManager
    }

    /**
     * DownloadService uses this scheduler to wait for its requirements through the platform job
     * system.
     */
    override fun getScheduler(): Scheduler = PlatformScheduler(this, JOB_ID)

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // Each download's request data is its title, one line per download.
        val notificationText = StringBuilder()
        // With two downloads titled A and B, the text is A, a newline, B and a newline; with no
        // downloads it is empty.
        for (download in downloads) {
            notificationText.append(Util.fromUtf8Bytes(download.request.data)).append('\n')
        }
        // The helper must exist by now; a null one throws rather than showing no notification.
        return DownloadUtil.getDownloadNotificationHelper(this)!!.buildProgressNotification(
            this,
            R.drawable.ic_download,
            null,
            notificationText.toString(),
            downloads,
            notMetRequirements
        )
    }

    private class TerminalStateNotificationHelper(
        context: Context,
        private val notificationHelper: DownloadNotificationHelper,
        firstNotificationId: Int
    ) : DownloadManager.Listener {

        private val context: Context = context.applicationContext
        /**
         * Starts at the id passed in and grows by one per terminal notice: one above the
         * foreground id, then two above, and so on.
         */
        private var nextNotificationId = firstNotificationId

        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            // Only the completed and failed states produce a notice; queued, downloading and other
            // states yield null and post nothing.
            val notification = when (download.state) {
                Download.STATE_COMPLETED -> notificationHelper.buildDownloadCompletedNotification(
                    context,
                    R.drawable.ic_download_done,
                    null,
                    Util.fromUtf8Bytes(download.request.data)
                )
                Download.STATE_FAILED -> notificationHelper.buildDownloadFailedNotification(
                    context,
                    R.drawable.ic_download_done,
                    null,
                    Util.fromUtf8Bytes(download.request.data)
                )
                else -> null
            }
            if (notification != null) {
                // Each terminal notice takes a new ID, so earlier ones stay visible.
                NotificationUtil.setNotification(context, nextNotificationId++, notification)
            }
        }
    }
}
