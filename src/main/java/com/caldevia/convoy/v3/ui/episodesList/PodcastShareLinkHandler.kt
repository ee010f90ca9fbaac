package com.caldevia.convoy.v3.ui.episodesList

import android.content.Context
import android.content.Intent
import com.caldevia.convoy.R
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.component1

/**
 * Runs once the podcast short link is ready and opens the system share chooser with a localized
 * prompt followed by the link. Unlike the episode handler, it sends no analytics event.
 */
class PodcastShareLinkHandler(private val context: Context) : (ShortDynamicLink) -> Unit {
    override fun invoke(link: ShortDynamicLink) {
        val (shortLink) = link
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            context.getString(R.string.listen_this_podcasts) + " " + shortLink
        )
        shareIntent.type = "text/plain"

        val shareDialog = Intent.createChooser(shareIntent, null)
        context.startActivity(shareDialog)
    }
}
