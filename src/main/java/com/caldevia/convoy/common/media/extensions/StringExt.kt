package com.caldevia.convoy.common.media.extensions

/**
 * True when [source] contains [target], ignoring case; a null source contains nothing.
 */
fun containsCaseInsensitive(source: String?, target: String): Boolean =
    source?.contains(target, ignoreCase = true) ?: false
