/*
 * Sets the minimum Android app version code for share links; both the podcast and the episode link
 * builders use it.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.google.firebase.dynamiclinks.DynamicLink

object PodcastShareAndroidParameters : (DynamicLink.AndroidParameters.Builder) -> Unit {
    override fun invoke(androidParameters: DynamicLink.AndroidParameters.Builder) {
        androidParameters.setMinimumVersion(32)
    }
}
