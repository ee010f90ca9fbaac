/*
 * Runs once the short link is ready. It records an episode-share analytics event, built from a
 * media item carrying the episode id and metadata, then opens the system share chooser with plain
 * text made of a localized prompt and the short link.
 */
package com.caldevia.convoy.v3.ui.episodesList

import android.content.Context
import android.content.Intent
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.caldevia.convoy.R
import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.caldevia.convoy.v3.flux.models.from
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.component1

class EpisodeShareLinkHandler(private val episode: EpisodeDetail, private val context: Context) : (ShortDynamicLink) -> Unit {
    override fun invoke(link: ShortDynamicLink) {
        // component1 from the dynamic links ktx library yields the short link Uri.
        val (shortLink) = link
        AnalyticsHelper.sendEpisodeShare(MediaItem.Builder().setMediaId(episode.id).setMediaMetadata(MediaMetadata.Builder().from(episode).build()).build())
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            context.getString(R.string.listen_this_podcasts) + " " + shortLink
        )
        shareIntent.type = "text/plain"

        // A null title leaves the chooser with its default heading.
        val shareDialog = Intent.createChooser(shareIntent, null)
        context.startActivity(shareDialog)
    }
}
