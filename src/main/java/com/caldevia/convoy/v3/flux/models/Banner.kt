/*
 * Serializable banner model that classifies its target url into a BannerType and reads episode or
 * podcast ids out of that url.
 */
package com.caldevia.convoy.v3.flux.models

import android.webkit.URLUtil
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Banner (
    var id: String = UUID.randomUUID().toString(),
    var url: String,
    var url_image: String,
    var isVideo: Boolean = false,
    var videoId: String? = null,
    var url_video: List<String>? = null,
    var displayType: String = ""
) {

    companion object {
        fun addType(banner: Banner, type: String): Banner {
            banner.displayType = type
            return banner
        }
    }

    fun getType(): BannerType {
        if (Regex(pattern = "convoy://podcast/\\d+/episode/\\d+").matches(url)) {
            val type = url.removePrefix("convoy://")
            return BannerType.TYPE_EPISODE
        }
        if (url.contains("convoy://podcast/")) return BannerType.TYPE_PODCAST
        if (URLUtil.isValidUrl(url)) return BannerType.TYPE_URL
        if (url.contains("convoy://live")) return BannerType.TYPE_LIVE
        if (url.contains("convoy://convoy_switch")) return BannerType.TYPE_SWITCH
        if (url.contains("convoy://category/"))  return BannerType.TYPE_CATEGORY
        return BannerType.NONE
    }

    fun getRedirectEpisode(): String {
        val url = this.url
        return url.removePrefix("convoy://").split("/")[3]
    }
    fun getRedirectPodcast(): String {
        val url = this.url
        return url.split("/").last()
    }
}
