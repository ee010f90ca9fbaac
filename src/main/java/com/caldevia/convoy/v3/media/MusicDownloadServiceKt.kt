/*
 * Ids for the download service's scheduler job, foreground notification and channel.
 */
@file:JvmName("MusicDownloadServiceKt")

package com.caldevia.convoy.v3.media

const val JOB_ID = 1

const val FOREGROUND_NOTIFICATION_ID = 50790

const val DOWNLOAD_NOTIFICATION_CHANEL_ID = "convoy_download_chanel"
