/*
 * Configures a Firebase dynamic link for one episode by setting its deep link and link domain. It
 * then delegates the Android, iOS and social preview settings to the small builder objects in this
 * package.
 */
package com.caldevia.convoy.v3.ui.episodesList

import android.net.Uri
import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters

class EpisodeShareLinkBuilder(private val episode: EpisodeDetail) : (DynamicLink.Builder) -> Unit {
    override fun invoke(shortLinkAsync: DynamicLink.Builder) {
        // The deep link path carries both the podcast id and the episode id.
        shortLinkAsync.link = Uri.parse("https://podcasts.example/home/podcast/${episode.podcastId}/episode/${episode.id}")
        shortLinkAsync.domainUriPrefix = "https://links.example"
        // The Android settings are shared with podcast links through
        // PodcastShareAndroidParameters.
        shortLinkAsync.androidParameters("YOUR_ANDROID_PACKAGE_NAME", PodcastShareAndroidParameters)
        shortLinkAsync.iosParameters("YOUR_IOS_BUNDLE_ID", EpisodeShareIosParameters)
        shortLinkAsync.socialMetaTagParameters(EpisodeShareSocialMetaTags(episode))
    }
}
