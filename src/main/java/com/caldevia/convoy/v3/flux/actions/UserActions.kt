package com.caldevia.convoy.v3.flux.actions

/**
 * Private to this file, so TAG constants in other files cannot clash.
 */
private const val TAG = "****USER-ACTIONS****"
