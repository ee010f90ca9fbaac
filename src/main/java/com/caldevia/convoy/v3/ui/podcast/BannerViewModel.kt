/*
 * Exposes a Banner's id, and its second video URL or null, for binding.
 */
package com.caldevia.convoy.v3.ui.podcast

import androidx.databinding.ObservableField

import com.caldevia.convoy.v3.flux.models.Banner

class BannerViewModel(val banner: Banner) {
    val videoUrl = ObservableField(banner.url_video?.getOrNull(1))
    val id = banner.id
}
