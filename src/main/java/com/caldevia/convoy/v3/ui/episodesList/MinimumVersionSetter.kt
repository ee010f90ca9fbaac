/*
 * Sets the minimum version on a Firebase Dynamic Links Android parameters builder to 32.
 */
package com.caldevia.convoy.v3.ui.episodesList

import com.google.firebase.dynamiclinks.DynamicLink

internal object MinimumVersionSetter : (DynamicLink.AndroidParameters.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.AndroidParameters.Builder) {
        builder.setMinimumVersion(32)
    }
}
