/*
 * Declares a shared download timeout of thirty seconds for this package.
 */
package com.caldevia.convoy.common.media.library

const val DOWNLOAD_TIMEOUT_SECONDS: Long = 30
