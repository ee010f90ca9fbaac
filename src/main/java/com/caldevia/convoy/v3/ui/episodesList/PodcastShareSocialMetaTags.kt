/*
 * Sets the social link preview to the podcast's title, description and cover image URL.
 */
package com.caldevia.convoy.v3.ui.episodesList

import android.net.Uri
import com.caldevia.convoy.v3.flux.models.Podcast
import com.google.firebase.dynamiclinks.DynamicLink

class PodcastShareSocialMetaTags(private val podcast: Podcast) : (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {
    override fun invoke(socialMetaTagParameters: DynamicLink.SocialMetaTagParameters.Builder) {
        socialMetaTagParameters.setTitle(podcast.title)
        socialMetaTagParameters.setDescription(podcast.description)
        socialMetaTagParameters.setImageUrl(Uri.parse(podcast.url_cover))
    }
}
