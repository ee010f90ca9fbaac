package com.caldevia.convoy.v3.utils

import android.util.Log

/**
 * enabled starts true and is never read in this class; both methods log at verbose level.
 */
class PlatformLogger {
	/**
	 * The state of the logger.
	 */
	var enabled = true

	/**
	 * Log the specified debug [msg].
	 *
	 * @param msg The debug [msg] to log.
	 */
	fun logDebug(msg: String) {
		Log.v("**Logger debug** ", msg)
	}

	/**
	 * Log the specified error [msg].
	 *
	 * @param msg The error [msg] to log.
	 */
	fun logError(msg: String) {
		Log.v("**Logger Error**", msg)
	}
}
