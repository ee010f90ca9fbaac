package com.caldevia.convoy.v3.ui.favorites

/**
 * A private const is visible only within this file.
 */
private const val TAG = "****FAVORITES VM****"
