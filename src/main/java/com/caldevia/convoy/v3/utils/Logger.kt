package com.caldevia.convoy.v3.utils

/**
 * A basic logger to log messages to the console/log.
 */
object Logger {
	/**
	 * Holds the enabled flag; the enabled property below reads and writes it here.
	 */
	private val platformLogger = PlatformLogger()

	/**
	 * The state of the logger.
	 */
	var enabled: Boolean
		get() = platformLogger.enabled
		set(value) { platformLogger.enabled = value }

	/**
	 * Log the specified debug [message].
	 *
	 * @param message The debug [message] to log.
	 * @param category The category of the [message] to log. [Category.NONE] by default.
	 */
	fun d(message: String, category: Category = Category.NONE) {
		// Logs only when both the global flag and the category's own flag are true; error logging
		// skips both checks.
		if (enabled && category.isEnabled) platformLogger.logDebug(message)
	}

	/**
	 * Log the specified error [message], regardless of the logger state.
	 *
	 * @param message The error [message] to log.
	 * @param exception An optional error exception. Null by default.
	 */
	fun e(message: String, exception: Throwable? = null) {
		if (exception != null) {
			platformLogger.logError(message)
			return
		}
		platformLogger.logError(message)
	}

	/**
	 * Logger categories.
	 */
	enum class Category(val isEnabled: Boolean) {
		/**
		 * The lifecycle category.
		 */
		LIFECYCLE(true),
		/**
		 * The default category.
		 */
		NONE(true)
	}
}
