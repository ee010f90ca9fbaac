/*
 * Sets the link preview shown by social apps to the episode's title and description. The preview
 * image is the podcast cover stored on the episode.
 */
package com.caldevia.convoy.v3.ui.episodesList

import android.net.Uri
import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.google.firebase.dynamiclinks.DynamicLink

class EpisodeShareSocialMetaTags(private val episode: EpisodeDetail) : (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {
    override fun invoke(socialMetaTagParameters: DynamicLink.SocialMetaTagParameters.Builder) {
        socialMetaTagParameters.setTitle(episode.title)
        socialMetaTagParameters.setDescription(episode.description)
        socialMetaTagParameters.setImageUrl(Uri.parse(episode.podcastCover))
    }
}
