package com.caldevia.convoy.v3.ui.home

/**
 * File-private, so other files can declare the same name without a clash.
 */
private const val TAG = "MainActivityViewModel"
