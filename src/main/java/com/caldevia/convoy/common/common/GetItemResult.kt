/*
 * Result of looking up one library item: either the item or a result code.
 */
package com.caldevia.convoy.common.common

import androidx.media3.common.MediaItem

sealed class GetItemResult {
    data class Success(val mediaItem: MediaItem) : GetItemResult()
    data class Error(val code: Int) : GetItemResult()
}
