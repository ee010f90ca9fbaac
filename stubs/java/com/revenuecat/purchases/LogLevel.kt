// Stand-in for RevenueCat purchases (com.revenuecat.purchases): the log level set on Purchases.
package com.revenuecat.purchases

/**
 * Only ERROR; the library has more levels.
 */
enum class LogLevel { ERROR }
