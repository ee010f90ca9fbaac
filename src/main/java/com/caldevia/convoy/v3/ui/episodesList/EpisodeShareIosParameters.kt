/*
 * Sets the iOS App Store id and minimum app version for episode share links;
 * EpisodeShareLinkBuilder passes it to iosParameters.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.google.firebase.dynamiclinks.DynamicLink

object EpisodeShareIosParameters : (DynamicLink.IosParameters.Builder) -> Unit{
    override fun invoke(iosParameters: DynamicLink.IosParameters.Builder) {
        iosParameters.appStoreId = "YOUR_APP_STORE_ID"
        iosParameters.setMinimumVersion("2.0.17")
    }
}
