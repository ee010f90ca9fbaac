/*
 * Declares a log tag visible only inside this file.
 */
package com.caldevia.convoy.v3.ui.settings

private const val TAG = "ConfigSheetDialog"
