package com.caldevia.convoy.v3.ui.favorites

/**
 * Log tag string for messages from this file.
 */
private const val TAG = "****FAVORITES VM****"
