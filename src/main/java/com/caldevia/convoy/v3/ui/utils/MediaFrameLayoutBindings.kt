/*
 * Binding adapter that copies the video_url binding value into MediaFrameLayout.videoUrl.
 */
@file:JvmName("MediaFrameLayoutKt")

package com.caldevia.convoy.v3.ui.utils

import androidx.databinding.BindingAdapter

@BindingAdapter("video_url")
fun setPlayingButton(layout: MediaFrameLayout, videoUrl: String) {
    layout.videoUrl = videoUrl
}
