package com.caldevia.convoy.v3.ui.episodesList

import android.widget.TextView

private const val PODCAST_ID = "podcastId"

/**
 * Assumes no word wrapping: 450px of text in a 200px-wide view needs ceil(2.25) = 3 lines of
 * lineHeight.
 */
private fun TextView.isEllipsizedByMeasure(): Boolean {
    val textWidth = paint.measureText(text.toString())
    val ellipsized: Double = (textWidth / measuredWidth).toDouble()
    val lines = kotlin.math.ceil(ellipsized)
    val heightRequired = lineHeight * lines
    return heightRequired > measuredHeight
}
