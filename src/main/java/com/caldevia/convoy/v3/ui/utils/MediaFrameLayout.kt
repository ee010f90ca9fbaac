/*
 * A FrameLayout that reads a video URL from its XML attributes when it is inflated. The URL can
 * later be replaced through the video_url binding adapter.
 */
package com.caldevia.convoy.v3.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.caldevia.convoy.R

class MediaFrameLayout(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    lateinit var videoUrl: String

    init {
        context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.MediaFrameLayout, 0, 0
        ).apply {
            try {
                // The template turns a missing attribute into the text "null", so videoUrl is
                // always initialised.
                videoUrl = "${getString(0)}"
            } finally {
                // Recycling sits in finally so the TypedArray is released even if the read throws.
                recycle()
            }
        }
    }
}
