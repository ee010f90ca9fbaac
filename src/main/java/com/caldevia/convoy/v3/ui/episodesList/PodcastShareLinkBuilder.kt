/*
 * Configures a Firebase dynamic link for a podcast by setting its deep link and link domain. It
 * then delegates the Android, iOS and social preview settings to the builder objects in this
 * package.
 */
package com.caldevia.convoy.v3.ui.episodesList

import android.net.Uri
import com.caldevia.convoy.v3.flux.models.Podcast
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters

class PodcastShareLinkBuilder(private val podcast: Podcast) : (DynamicLink.Builder) -> Unit {
    override fun invoke(shortLinkAsync: DynamicLink.Builder) {
        // Only the podcast id is in this path, unlike episode links.
        shortLinkAsync.link = Uri.parse("https://podcasts.example/home/podcast/${podcast.id}")
        shortLinkAsync.domainUriPrefix = "https://links.example"
        shortLinkAsync.androidParameters("YOUR_ANDROID_PACKAGE_NAME", PodcastShareAndroidParameters)
        shortLinkAsync.iosParameters("YOUR_IOS_BUNDLE_ID", PodcastShareIosParameters)
        shortLinkAsync.socialMetaTagParameters(PodcastShareSocialMetaTags(podcast))
    }
}
