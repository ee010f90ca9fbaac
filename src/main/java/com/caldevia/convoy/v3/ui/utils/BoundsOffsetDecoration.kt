package com.caldevia.convoy.v3.ui.utils

import android.content.res.Resources

/**
 * Uses the system display density, not a Context's, and truncates; 10 px at density 3 gives 3.
 */
fun Int.toDp() = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.toPx() = (this * Resources.getSystem().displayMetrics.density).toInt()
