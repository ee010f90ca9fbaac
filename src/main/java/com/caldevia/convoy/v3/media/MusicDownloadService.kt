/*
 * Runs ExoPlayer downloads as a foreground service. The DownloadManager and notification helper
 * come from MusicDownloadServiceUtil. The progress notification lists each download's request data
 * as text. A listener posts a separate notification when a download completes or fails. On API 21
 * and later, a PlatformScheduler lets the service be restarted when its requirements are met.
 */
package com.caldevia.convoy.v3.media

import android.app.Notification
import android.content.Context
import com.caldevia.convoy.R
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util

/**
 * The arguments are the foreground notification id, the default update interval, and the channel
 * id and name resource; 0 gives the channel no description resource.
 */
class MusicDownloadService: DownloadService(
	FOREGROUND_NOTIFICATION_ID,
	DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
	DOWNLOAD_NOTIFICATION_CHANEL_ID, R.string.convoy_download_notification_channel_name, 0
) {
	private var downloadManager: DownloadManager? = null

	override fun getDownloadManager(): DownloadManager {
		val downloadManager = MusicDownloadServiceUtil.getDownloadManager(this)
		// add download terminal state notification
		val downloadNotificationHelper = MusicDownloadServiceUtil.getDownloadNotificationHelper(this)
		if (downloadNotificationHelper != null) {
			// Terminal notifications take ids from FOREGROUND_NOTIFICATION_ID + 1 (50791, 50792,
			// …), so they never replace the foreground notification.
			val terminalStateNotificationHelper = TerminalStateNotificationHelper(this, downloadNotificationHelper, FOREGROUND_NOTIFICATION_ID + 1)
			downloadManager?.addListener(terminalStateNotificationHelper)
		}
		// The util must supply a manager; a null here throws.
		return downloadManager!!
	}

	override fun getScheduler(): Scheduler? {
		// PlatformScheduler relies on the job scheduler from API 21, so older devices get no
		// scheduler.
		return if (Util.SDK_INT >= 21) {
			PlatformScheduler(this, JOB_ID)
		} else null
	}

	override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
		val notificationTextBuilder = StringBuilder()
		for (download in downloads) {
			// Each download's request data is decoded as UTF-8 text and placed on its own line;
			// for example, two downloads "A" and "B" give "A\nB\n".
			notificationTextBuilder.append(Util.fromUtf8Bytes(download.request.data)).append('\n')
		}
		val downloadNotificationHelper = MusicDownloadServiceUtil.getDownloadNotificationHelper(this)
		return downloadNotificationHelper!!.buildProgressNotification(
			this,
			R.drawable.ic_download,
			null,
			notificationTextBuilder.toString(),
			downloads,
			Requirements.NETWORK
		)
	}

	private class TerminalStateNotificationHelper (
		context: Context,
		private val notificationHelper: DownloadNotificationHelper,
		firstNotificationId: Int
	): DownloadManager.Listener {

		private val context: Context = context.applicationContext
		/**
		 * This counter rises with each posted notification, so every terminal notification keeps
		 * its own id.
		 */
		private var nextNotificationId = firstNotificationId

		override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
			var notification: Notification? = null
			// Only the completed and failed states produce a notification; every other state
			// yields null and nothing is posted.
			notification = when (download.state) {
				Download.STATE_COMPLETED -> {
					notificationHelper.buildDownloadCompletedNotification(
						context,
						R.drawable.ic_download_done,
						null,
						Util.fromUtf8Bytes(download.request.data)
					)
				}
				Download.STATE_FAILED -> {
					notificationHelper.buildDownloadFailedNotification(
						context,
						R.drawable.ic_download_done,
						null,
						Util.fromUtf8Bytes(download.request.data)
					)
				}
				else -> null
			}
			if (notification != null) {
				// The post-increment means the first notification uses firstNotificationId itself.
				NotificationUtil.setNotification(context, nextNotificationId++, notification)
			}
		}
	}
}
